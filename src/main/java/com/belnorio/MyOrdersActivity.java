/*
 * Shows the user's orders as five swipeable tabs. onCreate binds the views and builds a
 * BasePagerAdapter over the tab strip and pager. It then registers the tab fragments and selects
 * the tab index passed in the "currentpage" extra. The back arrow finishes the activity.
 */
package com.belnorio;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.adapter.BasePagerAdapter;
import com.belnorio.fragment.AlreadyCancleFragment;
import com.belnorio.fragment.AlreadyPayFragment;
import com.belnorio.fragment.OrderAllFragment;
import com.belnorio.fragment.PayBackFragment;
import com.belnorio.fragment.WaitForPayFragment;
import com.belnorio.indicator.PagerSlidingTabStrip;

public class MyOrdersActivity extends AppCompatActivity {
    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.myorder_pagerslidingtab)
    PagerSlidingTabStrip myorderPagerslidingtab;
    @Bind(R.id.myorder_viewpager)
    public ViewPager myorderViewpager;
    /**
     * Index of the tab to open first, read from the launching intent. It defaults to 0, the first
     * tab registered in setupAdapter.
     */
    private int currentpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        titleBarTitle.setText("我参与的活动");
        //接收外界传进来的值，当由哪个tab进来，应加载哪个页面
        currentpage = getIntent().getIntExtra("currentpage",0);

        initData();
        // This runs after initData so the pager already has its adapter and tabs; for example,
        // currentpage 2 opens the third tab added.
        myorderViewpager.setCurrentItem(currentpage);

    }
    //添加各个tab页
    public void setupAdapter(BasePagerAdapter adapter) {
        adapter.addTab("全部", OrderAllFragment.class);
        adapter.addTab("待支付", WaitForPayFragment.class);
        adapter.addTab("已报名", AlreadyPayFragment.class);
        adapter.addTab("已取消", AlreadyCancleFragment.class);
        adapter.addTab("退款", PayBackFragment.class);
    }

    private void initData() {
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), myorderPagerslidingtab, myorderViewpager, this);
        setupAdapter(adapter);

    }

    @OnClick(R.id.title_bar_left_iv)
    public void onClick() {
        this.finish();
    }
}
