/*
 * Binds FindFragment's title_bar_right_iv and rel_title_bar views from the given source through
 * ButterKnife's Finder, requiring both to be present, and routes clicks on the icon to
 * target.onClick. unbind nulls both fields so the fragment keeps no views after teardown.
 */
package com.belnorio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_right_iv, "field 'title_bar_right_iv' and method 'onClick'");
    target.title_bar_right_iv = finder.castView(view, R.id.title_bar_right_iv, "field 'title_bar_right_iv'");
    // DebouncingOnClickListener drops clicks that come too close after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_title_bar, "field 'rel_title_bar'");
    target.rel_title_bar = finder.castView(view, R.id.rel_title_bar, "field 'rel_title_bar'");
  }

  @Override public void unbind(T target) {
    target.title_bar_right_iv = null;
    target.rel_title_bar = null;
  }
}
