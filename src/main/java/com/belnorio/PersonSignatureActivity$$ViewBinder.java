/*
 * Attaches PersonSignatureActivity's back icon, title, confirm text and signature input to its
 * fields. Taps on the back icon and the confirm text go to onClick(View), which tells them apart
 * by id. All four ids must exist in the layout at bind time, and unbind sets the four fields back
 * to null.
 */
package com.belnorio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PersonSignatureActivity$$ViewBinder<T extends com.belnorio.PersonSignatureActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The back icon is needed both as a field and as a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'onClick'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personsignatur_et, "field 'personsignaturEt'");
    target.personsignaturEt = finder.castView(view, R.id.personsignatur_et, "field 'personsignaturEt'");
  }

  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.personsignaturEt = null;
  }
}
