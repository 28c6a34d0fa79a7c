/*
 * Finds the title text, left icon, tab strip and pager of NewsFragment by id in the given source
 * and stores each in its field, failing if any is missing. No click handlers are attached. unbind
 * clears all four fields.
 */
package com.belnorio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belnorio.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    view = finder.findRequiredView(source, R.id.news_pagerslidingtab, "field 'newsPagerslidingtab'");
    target.newsPagerslidingtab = finder.castView(view, R.id.news_pagerslidingtab, "field 'newsPagerslidingtab'");
    view = finder.findRequiredView(source, R.id.news_viewpager, "field 'newsViewpager'");
    target.newsViewpager = finder.castView(view, R.id.news_viewpager, "field 'newsViewpager'");
  }

  /**
   * Runs when the fragment unbinds, so the four fields stop pointing into the discarded view tree.
   */
  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.titleBarLeftIv = null;
    target.newsPagerslidingtab = null;
    target.newsViewpager = null;
  }
}
