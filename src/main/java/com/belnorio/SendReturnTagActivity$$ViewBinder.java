/*
 * Binds SendReturnTagActivity's title, right-hand text, tag grid and tag list into its fields.
 * Taps on the right-hand text and on the back arrow go to onClick through debounced listeners, and
 * the grid and list get no listener here.
 */
package com.belnorio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SendReturnTagActivity$$ViewBinder<T extends SendReturnTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'onClick'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_gv_mytag, "field 'tagGvMytag'");
    target.tagGvMytag = finder.castView(view, R.id.tag_gv_mytag, "field 'tagGvMytag'");
    view = finder.findRequiredView(source, R.id.tag_lv_alltag, "field 'tagLvAlltag'");
    target.tagLvAlltag = finder.castView(view, R.id.tag_lv_alltag, "field 'tagLvAlltag'");
    // The back arrow has a click but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the four stored fields, and the listeners set in bind stay attached.
   */
  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.tagGvMytag = null;
    target.tagLvAlltag = null;
  }
}
