/*
 * Binds the about screen's views into an AboutUsActivity instance. bind looks up the title and
 * version text views by id and stores them in the target's fields, then attaches a debounced click
 * listener to the back icon that calls the target's onClick. unbind clears the two fields.
 */
package com.belnorio;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.version_code, "field 'versionCode'");
    target.versionCode = finder.castView(view, R.id.version_code, "field 'versionCode'");
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.versionCode = null;
  }
}
