/*
 * Hosts the news section: a title bar showing the section heading with its left icon hidden, above
 * a tab strip and pager with four tabs. Each tab shows one news list fragment. initView inflates
 * and binds the views first, and initData relies on that to configure them and build the pager
 * adapter.
 */
package com.belnorio.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.adapter.BasePagerAdapter;
import com.belnorio.base.BaseFragment;
import com.belnorio.indicator.PagerSlidingTabStrip;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.news_pagerslidingtab)
    PagerSlidingTabStrip newsPagerslidingtab;
    @Bind(R.id.news_viewpager)
    ViewPager newsViewpager;

    @Override
    public void initData() {
        titleBarTitle.setText("资讯");
        // setTextSize with one argument uses scaled pixels, so 24 follows the user's font size
        // setting.
        titleBarTitle.setTextSize(24);
        titleBarLeftIv.setVisibility(View.GONE);
        // getChildFragmentManager nests the tab fragments under this fragment rather than the
        // activity.
        BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(), newsPagerslidingtab, newsViewpager, mContext);
        setupAdapter(adapter);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news1, null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Tabs are added in display order, and each pairs a title with the fragment class shown under
     * it.
     */
    public void setupAdapter(BasePagerAdapter adapter) {
        adapter.addTab("达人故事", NewsSuperFragment.class);
        adapter.addTab("组织", NewsOrganizedFragment.class);
        adapter.addTab("快报", NewsBulletinFragment.class);
        adapter.addTab("技能get", NewsSkillFragment.class);
    }
}
