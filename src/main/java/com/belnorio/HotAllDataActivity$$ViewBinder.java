/*
 * Wires HotAllDataActivity's annotated fields to views in the layout and sends back-icon clicks to
 * target.onClick. Each lookup fails on a missing id, and unbind clears the same four fields that
 * bind sets.
 */
package com.belnorio;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.view.RefreshLayout;

public class HotAllDataActivity$$ViewBinder<T extends HotAllDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is both a stored field and a click source, so this one lookup names both uses
    // in its failure message.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    // Clicks go through a debouncing listener, so rapid repeat taps on back do not each reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.hot_all_gridview, "field 'hotAllGridview'");
    target.hotAllGridview = finder.castView(view, R.id.hot_all_gridview, "field 'hotAllGridview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.hotAllGridview = null;
    target.refreshLayout = null;
  }
}
