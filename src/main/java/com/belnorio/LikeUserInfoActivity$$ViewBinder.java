/*
 * Wires LikeUserInfoActivity's views into its fields. bind looks up each view by resource id in
 * the given source, casts it to the field's type and stores it. It also attaches debounced click
 * listeners that forward taps on the follow and fan count views to the activity's onClick. unbind
 * clears the same nine fields, so the activity holds no view references afterwards. bind must run
 * after the layout has been set, because every lookup is required.
 */
package com.belnorio;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.indicator.PagerSlidingTabStrip;
import com.belnorio.view.CircleImageView;

public class LikeUserInfoActivity$$ViewBinder<T extends LikeUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes findRequiredView fail instead of leaving the
    // field null. The quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.pagerslidingtab, "field 'pagerslidingtab'");
    target.pagerslidingtab = finder.castView(view, R.id.pagerslidingtab, "field 'pagerslidingtab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.my_iv_photo, "field 'myIvPhoto'");
    target.myIvPhoto = finder.castView(view, R.id.my_iv_photo, "field 'myIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_fouce, "field 'tvFouce' and method 'onClick'");
    target.tvFouce = finder.castView(view, R.id.tv_fouce, "field 'tvFouce'");
    // Both listeners pass the tapped view through, so the activity's single onClick can tell the
    // two count views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.iv_v, "field 'iv_v'");
    target.iv_v = finder.castView(view, R.id.iv_v, "field 'iv_v'");
  }

  /**
   * Clears exactly the fields bind set. The click listeners attached in bind are left on their
   * views.
   */
  @Override public void unbind(T target) {
    target.pagerslidingtab = null;
    target.viewpager = null;
    target.myIvPhoto = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.tvFouce = null;
    target.tvFans = null;
    target.iv_sex = null;
    target.iv_v = null;
  }
}
