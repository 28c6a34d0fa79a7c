/*
 * Binds MainActivity's layout to its fields: bind finds the content frame and the five tab views
 * in the given source and casts each into the matching target field. It also gives each tab a
 * debouncing click listener that forwards to target.onClick, so all five tabs share one handler.
 * unbind clears the same six fields, but the click listeners stay on the views.
 */
package com.belnorio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.belnorio.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here instead of leaving
   * a null field. The quoted text only names the member in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.tab_first, "field 'tabFirst' and method 'onClick'");
    target.tabFirst = finder.castView(view, R.id.tab_first, "field 'tabFirst'");
    // The listener goes on the same view that was just looked up and passes that view on, so
    // onClick can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_second, "field 'tabSecond' and method 'onClick'");
    target.tabSecond = finder.castView(view, R.id.tab_second, "field 'tabSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_up_to_out, "field 'tabUpToOut' and method 'onClick'");
    target.tabUpToOut = finder.castView(view, R.id.tab_up_to_out, "field 'tabUpToOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_third, "field 'tabThird' and method 'onClick'");
    target.tabThird = finder.castView(view, R.id.tab_third, "field 'tabThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_fourth, "field 'tabFourth' and method 'onClick'");
    target.tabFourth = finder.castView(view, R.id.tab_fourth, "field 'tabFourth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mainContent = null;
    target.tabFirst = null;
    target.tabSecond = null;
    target.tabUpToOut = null;
    target.tabThird = null;
    target.tabFourth = null;
  }
}
