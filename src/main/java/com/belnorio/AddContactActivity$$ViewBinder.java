/*
 * Finds each required view of the add/edit contact layout by its id, casts it, and stores it in
 * the matching field of the target activity, so bind must run before the activity reads any of
 * those fields. Clicks on the title-bar right text, the card-type text, the submit button and the
 * title-bar left image all go to the activity's single onClick, which tells them apart by view id.
 * unbind sets the stored fields back to null.
 */
package com.belnorio;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddContactActivity$$ViewBinder<T extends AddContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'onClick'");
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_con_et_name, "field 'addConEtName'");
    target.addConEtName = finder.castView(view, R.id.add_con_et_name, "field 'addConEtName'");
    view = finder.findRequiredView(source, R.id.info_male_rb, "field 'infoMaleRb'");
    target.infoMaleRb = finder.castView(view, R.id.info_male_rb, "field 'infoMaleRb'");
    view = finder.findRequiredView(source, R.id.info_female_rb, "field 'infoFemaleRb'");
    target.infoFemaleRb = finder.castView(view, R.id.info_female_rb, "field 'infoFemaleRb'");
    view = finder.findRequiredView(source, R.id.add_con_et_phone, "field 'addConEtPhone'");
    target.addConEtPhone = finder.castView(view, R.id.add_con_et_phone, "field 'addConEtPhone'");
    view = finder.findRequiredView(source, R.id.add_con_tv_cardtype, "field 'addConTvCardtype' and method 'onClick'");
    target.addConTvCardtype = finder.castView(view, R.id.add_con_tv_cardtype, "field 'addConTvCardtype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_con_et_cardcontent, "field 'addConEtCardcontent'");
    target.addConEtCardcontent = finder.castView(view, R.id.add_con_et_cardcontent, "field 'addConEtCardcontent'");
    view = finder.findRequiredView(source, R.id.add_con_btn, "field 'addConBtn' and method 'onClick'");
    target.addConBtn = finder.castView(view, R.id.add_con_btn, "field 'addConBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.info_radiogroup, "field 'radioGroup'");
    // The left image gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.addConEtName = null;
    target.infoMaleRb = null;
    target.infoFemaleRb = null;
    target.addConEtPhone = null;
    target.addConTvCardtype = null;
    target.addConEtCardcontent = null;
    target.addConBtn = null;
    target.radioGroup = null;
  }
}
