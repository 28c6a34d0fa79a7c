/*
 * Binds the views of InformationDetailActivity to its fields and routes clicks on them to the
 * activity's single onClick handler. bind looks up each view by id, casts it to the field's type
 * and stores it in the target, then attaches a debounced click listener to the views that take
 * clicks. Each listener calls target.onClick with the clicked view, and onClick tells the views
 * apart by id. unbind clears the stored fields; it leaves the click listeners in place.
 */
package com.belnorio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InformationDetailActivity$$ViewBinder<T extends InformationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field and/or method that needs the view, so a missing id
   * fails with a message that says which member wanted it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so the reuse
    // does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    // Every clickable view gets its own DebouncingOnClickListener, and all of them call the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'onClick'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_tv_nicheng, "field 'detailTvNicheng'");
    target.detailTvNicheng = finder.castView(view, R.id.detail_tv_nicheng, "field 'detailTvNicheng'");
    view = finder.findRequiredView(source, R.id.detail_rel_nicheng, "field 'detailRelNicheng' and method 'onClick'");
    target.detailRelNicheng = finder.castView(view, R.id.detail_rel_nicheng, "field 'detailRelNicheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_male_rb, "field 'infoMaleRb' and method 'onClick'");
    target.infoMaleRb = finder.castView(view, R.id.info_male_rb, "field 'infoMaleRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_female_rb, "field 'infoFemaleRb' and method 'onClick'");
    target.infoFemaleRb = finder.castView(view, R.id.info_female_rb, "field 'infoFemaleRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_photo_iv, "field 'infoPhotoIv' and method 'onClick'");
    target.infoPhotoIv = finder.castView(view, R.id.info_photo_iv, "field 'infoPhotoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The field name keeps its underscore style even though the id is info_personsignature; the id
    // and the field are matched only by this line.
    view = finder.findRequiredView(source, R.id.info_personsignature, "field 'info_personsignature_tv'");
    target.info_personsignature_tv = finder.castView(view, R.id.info_personsignature, "field 'info_personsignature_tv'");
    view = finder.findRequiredView(source, R.id.info_tv_place, "field 'infoTvPlace'");
    target.infoTvPlace = finder.castView(view, R.id.info_tv_place, "field 'infoTvPlace'");
    view = finder.findRequiredView(source, R.id.info_rel_place, "field 'infoRelPlace' and method 'onClick'");
    target.infoRelPlace = finder.castView(view, R.id.info_rel_place, "field 'infoRelPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_info_personsign_tv, "field 'infoInfoPersonsignTv'");
    target.infoInfoPersonsignTv = finder.castView(view, R.id.info_info_personsign_tv, "field 'infoInfoPersonsignTv'");
    // radiogroup is stored but gets no listener; gender clicks arrive through the two radio
    // buttons.
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.ll_my_tag, "field 'll_my_tag'");
    target.ll_my_tag = finder.castView(view, R.id.ll_my_tag, "field 'll_my_tag'");
    // detail_rel_signature and rel_signtitle are bound only for clicks, with no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.detail_rel_signature, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_signtitle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fifteen fields that bind set, in the same order; the views keep the listeners that
   * point back at the target.
   */
  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.detailTvNicheng = null;
    target.detailRelNicheng = null;
    target.infoMaleRb = null;
    target.infoFemaleRb = null;
    target.infoPhotoIv = null;
    target.info_personsignature_tv = null;
    target.infoTvPlace = null;
    target.infoRelPlace = null;
    target.infoInfoPersonsignTv = null;
    target.radiogroup = null;
    target.phoneTv = null;
    target.ll_my_tag = null;
  }
}
