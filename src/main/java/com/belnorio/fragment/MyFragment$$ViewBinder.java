/*
 * Wires fourteen view fields of MyFragment to views found by id in the given source, and sends
 * clicks on thirteen views to the target's one onClick(View) method. bind looks up each required
 * view through the Finder. Where a field exists, it casts the view into that field. Where a click
 * method is named, it attaches a DebouncingOnClickListener that forwards to onClick. unbind clears
 * exactly the fourteen fields that bind assigned, so the fragment keeps no view references after
 * its view is torn down.
 */
package com.belnorio.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.R;

/**
 * T is bound to MyFragment or a subclass, so the package-visible fields and onClick used below can
 * be reached through target.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for each id. findRequiredView fails when an id is absent
   * and uses the description text to name the field or method involved, so every id here must
   * exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both bindings at once.
    view = finder.findRequiredView(source, R.id.my_tv_daren, "field 'myTvDaren' and method 'onClick'");
    // castView converts the found view to the field's declared type, so a layout view of another
    // type fails here during binding.
    target.myTvDaren = finder.castView(view, R.id.my_tv_daren, "field 'myTvDaren'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same onClick, and the fragment tells the views apart by
        // p0.getId().
        target.onClick(p0);
      }
    });
    // mtIvEmail gets no listener, so a tap on it does nothing through this binder.
    view = finder.findRequiredView(source, R.id.mt_iv_email, "field 'mtIvEmail'");
    target.mtIvEmail = finder.castView(view, R.id.mt_iv_email, "field 'mtIvEmail'");
    view = finder.findRequiredView(source, R.id.my_iv_photo, "field 'myIvPhoto' and method 'onClick'");
    target.myIvPhoto = finder.castView(view, R.id.my_iv_photo, "field 'myIvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_tv_nicheng, "field 'myTvNicheng' and method 'onClick'");
    target.myTvNicheng = finder.castView(view, R.id.my_tv_nicheng, "field 'myTvNicheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rel_join_activi, "field 'myRelJoinActivi' and method 'onClick'");
    target.myRelJoinActivi = finder.castView(view, R.id.my_rel_join_activi, "field 'myRelJoinActivi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_tv_wait_for_pay, "field 'myTvWaitForPay' and method 'onClick'");
    target.myTvWaitForPay = finder.castView(view, R.id.my_tv_wait_for_pay, "field 'myTvWaitForPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_tv_already_sign, "field 'myTvAlreadySign' and method 'onClick'");
    target.myTvAlreadySign = finder.castView(view, R.id.my_tv_already_sign, "field 'myTvAlreadySign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_tv_pay_back, "field 'myTvPayBack' and method 'onClick'");
    target.myTvPayBack = finder.castView(view, R.id.my_tv_pay_back, "field 'myTvPayBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id my_rel_setting is stored in the field tv_setting. The field name and the id
    // differ, so search by id when tracing this view.
    view = finder.findRequiredView(source, R.id.my_rel_setting, "field 'tv_setting' and method 'onClick'");
    target.tv_setting = finder.castView(view, R.id.my_rel_setting, "field 'tv_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rel_play_coin, myTvActivi, myTvFocus, myTvFans and myIvV are bound for display only, with no
    // click handler.
    view = finder.findRequiredView(source, R.id.rel_play_coin, "field 'rel_play_coin'");
    target.rel_play_coin = finder.castView(view, R.id.rel_play_coin, "field 'rel_play_coin'");
    view = finder.findRequiredView(source, R.id.my_tv_activi, "field 'myTvActivi'");
    target.myTvActivi = finder.castView(view, R.id.my_tv_activi, "field 'myTvActivi'");
    view = finder.findRequiredView(source, R.id.my_tv_focus, "field 'myTvFocus'");
    target.myTvFocus = finder.castView(view, R.id.my_tv_focus, "field 'myTvFocus'");
    view = finder.findRequiredView(source, R.id.my_tv_fans, "field 'myTvFans'");
    target.myTvFans = finder.castView(view, R.id.my_tv_fans, "field 'myTvFans'");
    view = finder.findRequiredView(source, R.id.my_iv_v, "field 'myIvV'");
    target.myIvV = finder.castView(view, R.id.my_iv_v, "field 'myIvV'");
    // From here on, views are looked up only to attach click handlers. No field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.my_tv_common_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_my_savaactivity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rel_activi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rel_focus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_rel_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set, so the fragment no longer points into a view tree that is
   * being destroyed.
   */
  @Override public void unbind(T target) {
    target.myTvDaren = null;
    target.mtIvEmail = null;
    target.myIvPhoto = null;
    target.myTvNicheng = null;
    target.myRelJoinActivi = null;
    target.myTvWaitForPay = null;
    target.myTvAlreadySign = null;
    target.myTvPayBack = null;
    target.tv_setting = null;
    target.rel_play_coin = null;
    target.myTvActivi = null;
    target.myTvFocus = null;
    target.myTvFans = null;
    target.myIvV = null;
  }
}
