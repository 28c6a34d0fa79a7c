/*
 * Binds the five views of PersonSingleInfoFragment by resource id into its fields and clears them
 * again on unbind.
 */
package com.belnorio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belnorio.R;

public class PersonSingleInfoFragment$$ViewBinder<T extends com.belnorio.fragment.PersonSingleInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id isn't in the layout;
   * castView then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.info_tv_sign, "field 'infoTvSign'");
    target.infoTvSign = finder.castView(view, R.id.info_tv_sign, "field 'infoTvSign'");
    view = finder.findRequiredView(source, R.id.info_tv_city, "field 'infoTvCity'");
    target.infoTvCity = finder.castView(view, R.id.info_tv_city, "field 'infoTvCity'");
    view = finder.findRequiredView(source, R.id.info_tv_sex, "field 'infoTvSex'");
    target.infoTvSex = finder.castView(view, R.id.info_tv_sex, "field 'infoTvSex'");
    view = finder.findRequiredView(source, R.id.info_tv_age, "field 'infoTvAge'");
    target.infoTvAge = finder.castView(view, R.id.info_tv_age, "field 'infoTvAge'");
  }

  /**
   * Nulls every bound field so the fragment holds no views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.llTags = null;
    target.infoTvSign = null;
    target.infoTvCity = null;
    target.infoTvSex = null;
    target.infoTvAge = null;
  }
}
