package com.belnorio.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.indicator.PagerSlidingTabStrip;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = (TextView) finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    target.titleBarLeftIv = (ImageView) finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    view = finder.findRequiredView(source, R.id.news_pagerslidingtab, "field 'newsPagerslidingtab'");
    target.newsPagerslidingtab = (PagerSlidingTabStrip) finder.castView(view, R.id.news_pagerslidingtab, "field 'newsPagerslidingtab'");
    view = finder.findRequiredView(source, R.id.news_viewpager, "field 'newsViewpager'");
    target.newsViewpager = (ViewPager) finder.castView(view, R.id.news_viewpager, "field 'newsViewpager'");
  }

  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.titleBarLeftIv = null;
    target.newsPagerslidingtab = null;
    target.newsViewpager = null;
  }
}
