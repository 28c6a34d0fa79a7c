/*
 * Connects SelectLivePlaceActivity to its layout. bind looks up each view by id and stores the
 * title-bar back arrow, title and right-hand text in the activity's fields. It routes clicks on
 * the back arrow and on the five city rows to the activity's single onClick method. unbind clears
 * only the three stored fields, and the click listeners stay on their views.
 */
package com.belnorio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectLivePlaceActivity$$ViewBinder<T extends SelectLivePlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that carries the quoted description if the id is
    // absent, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    // The debounced wrapper ignores a tap that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    // The city rows bind no field, only the click, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.selected_place_whole, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_beijing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_guangzhou, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_shanghai, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_shenzhen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
  }
}
