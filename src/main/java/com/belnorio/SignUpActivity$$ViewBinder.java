/*
 * Binds the sign-up screen's view fields to the views with matching ids inside the given source,
 * and sends clicks on five of those views to the activity's single onClick, which tells them apart
 * by view id. bind must run before the activity touches any bound field. unbind clears the same
 * fields again. Each click listener is a DebouncingOnClickListener, which filters rapid repeated
 * clicks before forwarding the tapped view.
 */
package com.belnorio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SignUpActivity$$ViewBinder<T extends com.belnorio.SignUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local View is reused for every lookup. Each required view is found first and then cast to
   * the field's declared type, and a missing or mistyped view fails with the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that depends on this id.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    // The listener forwards the clicked view itself, so onClick can switch on its id. The same
    // pattern repeats for the pay, minus, plus and add-contact views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_join, "field 'ivJoin'");
    target.ivJoin = finder.castView(view, R.id.iv_join, "field 'ivJoin'");
    view = finder.findRequiredView(source, R.id.tv_join_desc, "field 'tvJoinDesc'");
    target.tvJoinDesc = finder.castView(view, R.id.tv_join_desc, "field 'tvJoinDesc'");
    view = finder.findRequiredView(source, R.id.tv_join_place, "field 'tvJoinPlace'");
    target.tvJoinPlace = finder.castView(view, R.id.tv_join_place, "field 'tvJoinPlace'");
    view = finder.findRequiredView(source, R.id.tv_join_time_data, "field 'tvJoinTimeData'");
    target.tvJoinTimeData = finder.castView(view, R.id.tv_join_time_data, "field 'tvJoinTimeData'");
    view = finder.findRequiredView(source, R.id.tv_join_time_week, "field 'tvJoinTimeWeek'");
    target.tvJoinTimeWeek = finder.castView(view, R.id.tv_join_time_week, "field 'tvJoinTimeWeek'");
    view = finder.findRequiredView(source, R.id.tv_join_price, "field 'tvJoinPrice'");
    target.tvJoinPrice = finder.castView(view, R.id.tv_join_price, "field 'tvJoinPrice'");
    view = finder.findRequiredView(source, R.id.tv_join_price_bottom, "field 'tvJoinPriceBottom'");
    target.tvJoinPriceBottom = finder.castView(view, R.id.tv_join_price_bottom, "field 'tvJoinPriceBottom'");
    // This view gets both a field and a click listener, so the description again lists field and
    // method.
    view = finder.findRequiredView(source, R.id.tv_join_pay, "field 'tvJoinPay' and method 'onClick'");
    target.tvJoinPay = finder.castView(view, R.id.tv_join_pay, "field 'tvJoinPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_join_less, "field 'ivJoinLess' and method 'onClick'");
    target.ivJoinLess = finder.castView(view, R.id.iv_join_less, "field 'ivJoinLess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_join_more, "field 'ivJoinMore' and method 'onClick'");
    target.ivJoinMore = finder.castView(view, R.id.iv_join_more, "field 'ivJoinMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_info_num, "field 'tvJoinInfoNum'");
    target.tvJoinInfoNum = finder.castView(view, R.id.tv_join_info_num, "field 'tvJoinInfoNum'");
    view = finder.findRequiredView(source, R.id.tv_join_listview, "field 'tvJoinListview'");
    target.tvJoinListview = finder.castView(view, R.id.tv_join_listview, "field 'tvJoinListview'");
    view = finder.findRequiredView(source, R.id.tv_join_isshow, "field 'tvJoinIsshow'");
    target.tvJoinIsshow = finder.castView(view, R.id.tv_join_isshow, "field 'tvJoinIsshow'");
    // Field names here are used as they stand. The description string has to match the field it
    // refers to, because it only appears in error messages.
    view = finder.findRequiredView(source, R.id.et_join_count_ticket, "field 'et_tickeycount'");
    target.et_tickeycount = finder.castView(view, R.id.et_join_count_ticket, "field 'et_tickeycount'");
    view = finder.findRequiredView(source, R.id.tv_time_remain, "field 'tv_time_remain'");
    target.tv_time_remain = finder.castView(view, R.id.tv_time_remain, "field 'tv_time_remain'");
    // The add-contact view is only given a listener and has no field, so unbind below has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_join_addcontact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all seventeen fields assigned in bind, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.ivJoin = null;
    target.tvJoinDesc = null;
    target.tvJoinPlace = null;
    target.tvJoinTimeData = null;
    target.tvJoinTimeWeek = null;
    target.tvJoinPrice = null;
    target.tvJoinPriceBottom = null;
    target.tvJoinPay = null;
    target.ivJoinLess = null;
    target.ivJoinMore = null;
    target.tvJoinInfoNum = null;
    target.tvJoinListview = null;
    target.tvJoinIsshow = null;
    target.et_tickeycount = null;
    target.tv_time_remain = null;
  }
}
