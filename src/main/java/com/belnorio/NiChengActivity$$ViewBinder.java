/*
 * Binds NiChengActivity's back icon, title, confirm text and name input into its fields. Clicks on
 * the back icon and the confirm text go to onClick(View), which branches on the view's id. Every
 * view is required, so a layout missing any of the four ids fails at bind; unbind nulls all four
 * fields.
 */
package com.belnorio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class NiChengActivity$$ViewBinder<T extends com.belnorio.NiChengActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    // The confirm text is both stored in a field, so initData can label it, and wired for clicks.
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'onClick'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nicheng_et, "field 'nichengEt'");
    target.nichengEt = finder.castView(view, R.id.nicheng_et, "field 'nichengEt'");
  }

  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.nichengEt = null;
  }
}
