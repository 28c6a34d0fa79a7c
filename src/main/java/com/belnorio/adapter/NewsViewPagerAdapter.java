/*
 * Serves a list of BaseListFragment pages to a ViewPager, one page per entry in list order; the
 * list is kept by reference, so its size sets the page count.
 */
package com.belnorio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnorio.base.BaseListFragment;

import java.util.List;

public class NewsViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseListFragment> mBaseListFragment;
    public NewsViewPagerAdapter(List<BaseListFragment> mBaseListFragment,FragmentManager fm) {
        super(fm);
        this.mBaseListFragment=mBaseListFragment;
    }

    @Override
    public Fragment getItem(int position) {
      return mBaseListFragment.get(position);
    }

    @Override
    public int getCount() {
        return mBaseListFragment.size();
    }

}
