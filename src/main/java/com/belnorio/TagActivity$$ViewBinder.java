/*
 * Binds TagActivity's views after its layout is set. Each id is looked up with findRequiredView,
 * which fails with the quoted description if the view is absent. The view is then cast into the
 * activity's field. The right text view and the left icon both get debounced listeners that call
 * the same target.onClick, which tells them apart by view id. unbind clears the four fields. The
 * left icon has no field, so only its listener stays on the view.
 */
package com.belnorio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TagActivity$$ViewBinder<T extends TagActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.tagGvMytag = null;
    target.tagLvAlltag = null;
  }
}
