/*
 * Binds ItemFindActivity's four view fields from the layout and sends clicks on the back icon, the
 * share text and the send button to the single target.onClick(View). The clicked view is passed
 * along, so that method tells the three apart by id. unbind clears only the fields, since the
 * three click sources are not stored.
 */
package com.belnorio;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.view.MyListView;

public class ItemFindActivity$$ViewBinder<T extends ItemFindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with its description if the id is missing from the inflated
    // layout, so every id here must exist.
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.et_prepara_send_msg, "field 'etPreparaSendMsg'");
    target.etPreparaSendMsg = finder.castView(view, R.id.et_prepara_send_msg, "field 'etPreparaSendMsg'");
    view = finder.findRequiredView(source, R.id.lv_discuss_content, "field 'lv_discuss_content'");
    target.lv_discuss_content = finder.castView(view, R.id.lv_discuss_content, "field 'lv_discuss_content'");
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "method 'onClick'");
    // p0 is the clicked view; debouncing drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.lv = null;
    target.etPreparaSendMsg = null;
    target.lv_discuss_content = null;
  }
}
