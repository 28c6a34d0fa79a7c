/*
 * Finds the contact-list screen's views by id and stores each one in the matching field of the
 * target activity, so bind must run before the activity reads any of those fields. Taps on the
 * right title text, the left title image and the add text go to the activity's onClick, which
 * tells them apart by view id. unbind sets all six fields back to null.
 */
package com.belnorio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.view.RefreshLayout;

public class CommonContactActivity$$ViewBinder<T extends CommonContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    // The layout id addcontact_listview is stored in the field listview; the two names differ.
    view = finder.findRequiredView(source, R.id.addcontact_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.addcontact_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'title_bar_right_tv' and method 'onClick'");
    target.title_bar_right_tv = finder.castView(view, R.id.title_bar_right_tv, "field 'title_bar_right_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is cast to the custom RefreshLayout type, so the layout must declare that class.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_tv_add, "field 'contactTvAdd' and method 'onClick'");
    target.contactTvAdd = finder.castView(view, R.id.contact_tv_add, "field 'contactTvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.listview = null;
    target.title_bar_right_tv = null;
    target.refreshLayout = null;
    target.titleBarLeftIv = null;
    target.contactTvAdd = null;
  }
}
