/*
 * Feeds a ViewPager with fragments and keeps a PagerSlidingTabStrip in step with it. The
 * constructor attaches this adapter to the pager and binds the strip. Each addTab appends a title
 * and a fragment class at the same index and notifies both. getItem builds the fragment from its
 * class when the pager first needs that page.
 */
package com.belnorio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.belnorio.indicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签+ViewPager的适配器：构造时绑定到ViewPager和页签，addTab按顺序添加页面
 */
public class BasePagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final PagerSlidingTabStrip mTabStrip;
    private final List<String> mTitles = new ArrayList<>();
    /**
     * Parallel to mTitles: index i of each list describes tab i, and getCount follows mTitles.
     */
    private final List<Class<? extends Fragment>> mClasses = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager, Context context) {
        super(fm);
        mContext = context;
        mTabStrip = tabStrip;
        // The pager gets this adapter before the strip is bound to it.
        viewPager.setAdapter(this);
        tabStrip.setViewPager(viewPager);
    }

    public void addTab(String title, Class<? extends Fragment> clss) {
        mTitles.add(title);
        mClasses.add(clss);
        notifyDataSetChanged();
        // The strip is notified on its own so its tab count matches the pager's after each add.
        mTabStrip.notifyDataSetChanged();
    }

    /**
     * Fragment.instantiate needs a public no-argument constructor in the class; without one it
     * throws at runtime when the page is first shown.
     */
    @Override
    public Fragment getItem(int position) {
        // 用无参构造创建页面
        return Fragment.instantiate(mContext, mClasses.get(position).getName());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面的列表适配器只创建一次，所以离开的页面保留视图，不再销毁
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
