/*
 * Wires MyOrdersActivity's views for ButterKnife. bind looks up each view in the source by
 * resource id, casts it into the matching activity field, and attaches the back arrow's click
 * handler. unbind clears the same four fields so the activity stops referencing its views. Every
 * lookup is required, so bind only works after the activity has inflated a layout that holds all
 * four ids.
 */
package com.belnorio;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.indicator.PagerSlidingTabStrip;

public class MyOrdersActivity$$ViewBinder<T extends com.belnorio.MyOrdersActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    // The debouncing listener filters out rapid repeat taps before forwarding to the activity's
    // no-argument onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.myorder_pagerslidingtab, "field 'myorderPagerslidingtab'");
    target.myorderPagerslidingtab = finder.castView(view, R.id.myorder_pagerslidingtab, "field 'myorderPagerslidingtab'");
    view = finder.findRequiredView(source, R.id.myorder_viewpager, "field 'myorderViewpager'");
    target.myorderViewpager = finder.castView(view, R.id.myorder_viewpager, "field 'myorderViewpager'");
  }

  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.myorderPagerslidingtab = null;
    target.myorderViewpager = null;
  }
}
