/*
 * Connects MakeSurePayActivity to its inflated layout. bind looks up each view by resource id and
 * stores it in the matching package-visible field of the activity. It also attaches debounced
 * click listeners that all forward to the activity's single onClick(View) handler, which tells the
 * sources apart by view id. unbind reverses only the field assignments, so after it runs every
 * bound field is null and activity code that still touches one would throw NullPointerException.
 */
package com.belnorio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MakeSurePayActivity$$ViewBinder<T extends com.belnorio.MakeSurePayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the description string when an id is absent
   * from source, so the layout must contain all 23 ids looked up here. castView then converts the
   * found view to the declared type of the receiving field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    // This view is both stored and clickable, so one lookup feeds the field and the listener
    // below; its description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'onClick'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_remain, "field 'tv_time_remain'");
    target.tv_time_remain = finder.castView(view, R.id.tv_time_remain, "field 'tv_time_remain'");
    // The cb_zfb checkbox gets a listener as well, although the activity acts on its checked state
    // only when tv_pay is clicked.
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'onClick'");
    target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_join, "field 'ivJoin'");
    target.ivJoin = finder.castView(view, R.id.iv_join, "field 'ivJoin'");
    view = finder.findRequiredView(source, R.id.tv_join_desc, "field 'tvJoinDesc'");
    target.tvJoinDesc = finder.castView(view, R.id.tv_join_desc, "field 'tvJoinDesc'");
    view = finder.findRequiredView(source, R.id.tv_join_time, "field 'tvJoinTime'");
    target.tvJoinTime = finder.castView(view, R.id.tv_join_time, "field 'tvJoinTime'");
    view = finder.findRequiredView(source, R.id.tv_join_place, "field 'tvJoinPlace'");
    target.tvJoinPlace = finder.castView(view, R.id.tv_join_place, "field 'tvJoinPlace'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_categrory, "field 'orderCategrory'");
    target.orderCategrory = finder.castView(view, R.id.order_categrory, "field 'orderCategrory'");
    view = finder.findRequiredView(source, R.id.order_single_price, "field 'orderSinglePrice'");
    target.orderSinglePrice = finder.castView(view, R.id.order_single_price, "field 'orderSinglePrice'");
    view = finder.findRequiredView(source, R.id.order_count, "field 'orderCount'");
    target.orderCount = finder.castView(view, R.id.order_count, "field 'orderCount'");
    view = finder.findRequiredView(source, R.id.order_all_price, "field 'orderAllPrice'");
    target.orderAllPrice = finder.castView(view, R.id.order_all_price, "field 'orderAllPrice'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.mylistview, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.mylistview, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.linearlayout_bottom, "field 'linearlayout_bottom'");
    target.linearlayout_bottom = finder.castView(view, R.id.linearlayout_bottom, "field 'linearlayout_bottom'");
    // The back icon, the pay button and the call view are bound only for clicks and have no field,
    // which is why unbind never mentions them.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the 20 fields set in bind; the five click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.tv_time_remain = null;
    target.cbZfb = null;
    target.ivJoin = null;
    target.tvJoinDesc = null;
    target.tvJoinTime = null;
    target.tvJoinPlace = null;
    target.orderId = null;
    target.orderTime = null;
    target.orderCategrory = null;
    target.orderSinglePrice = null;
    target.orderCount = null;
    target.orderAllPrice = null;
    target.nickName = null;
    target.tv_sign = null;
    target.photo = null;
    target.myListView = null;
    target.tvPayStatus = null;
    target.linearlayout_bottom = null;
  }
}
