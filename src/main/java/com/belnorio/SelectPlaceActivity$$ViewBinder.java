/*
 * Binding order matters to SelectPlaceActivity: giving a view a click listener makes it clickable,
 * so the activity's later setClickable(false) on the location entry holds only because it runs
 * after bind. unbind nulls all nine fields but leaves the listeners attached to their views.
 */
package com.belnorio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds all nine views of activity_select_place. Clicks on the back arrow, the located city and
 * the five city options are sent to onClick.
 */
public class SelectPlaceActivity$$ViewBinder<T extends SelectPlaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Ids are looked up in source, and a missing id raises an exception carrying the quoted
   * description, so the layout must contain every id used below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener: the view is cast and stored, and then the
    // same reference gets the click handler.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    // The debounced wrapper drops a tap that comes before the main thread has re-enabled clicks
    // after the previous one, so a quick double tap on the arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the right-hand text are only stored, and taps on them are not forwarded.
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    // The location entry's text and clickable state are set from MyLocationListener.
    view = finder.findRequiredView(source, R.id.selected_place_location, "field 'selectedPlaceLocation' and method 'onClick'");
    target.selectedPlaceLocation = finder.castView(view, R.id.selected_place_location, "field 'selectedPlaceLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five city rows repeat the location entry's pattern, and onClick maps each id to a fixed
    // city string.
    view = finder.findRequiredView(source, R.id.selected_place_whole, "field 'selectedPlaceWhole' and method 'onClick'");
    target.selectedPlaceWhole = finder.castView(view, R.id.selected_place_whole, "field 'selectedPlaceWhole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_beijing, "field 'selectedPlaceBeijing' and method 'onClick'");
    target.selectedPlaceBeijing = finder.castView(view, R.id.selected_place_beijing, "field 'selectedPlaceBeijing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_guangzhou, "field 'selectedPlaceGuangzhou' and method 'onClick'");
    target.selectedPlaceGuangzhou = finder.castView(view, R.id.selected_place_guangzhou, "field 'selectedPlaceGuangzhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_shanghai, "field 'selectedPlaceShanghai' and method 'onClick'");
    target.selectedPlaceShanghai = finder.castView(view, R.id.selected_place_shanghai, "field 'selectedPlaceShanghai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_place_shenzhen, "field 'selectedPlaceShenzhen' and method 'onClick'");
    target.selectedPlaceShenzhen = finder.castView(view, R.id.selected_place_shenzhen, "field 'selectedPlaceShenzhen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, so anything that reads them after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.selectedPlaceLocation = null;
    target.selectedPlaceWhole = null;
    target.selectedPlaceBeijing = null;
    target.selectedPlaceGuangzhou = null;
    target.selectedPlaceShanghai = null;
    target.selectedPlaceShenzhen = null;
  }
}
