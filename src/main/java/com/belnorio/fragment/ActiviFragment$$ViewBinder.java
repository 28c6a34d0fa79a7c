/*
 * Wires up the fragment's views. bind finds each id in source, casts it into the matching target
 * field, and gives both title-bar views and the search row listeners that all call target.onClick;
 * unbind sets those fields back to null.
 */
package com.belnorio.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorio.R;

public class ActiviFragment$$ViewBinder<T extends ActiviFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {


      View view;
      // If the layout lacks this id, the lookup fails at bind time with an error that uses this
      // description.
      view = finder.findRequiredView(source, R.id.title_bar_left_tv,
          "field 'titleBarLeftTv' and method 'onClick'");
      target.titleBarLeftTv = finder.castView(view,
          R.id.title_bar_left_tv, "field 'titleBarLeftTv'");
      // The debouncing listener ignores a repeat click that arrives before the previous one is
      // handled, so a double tap calls onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {

            target.onClick(view);
        }

      });
      view = finder.findRequiredView(source, R.id.title_bar_right_tv,
          "field 'titleBarRightTv' and method 'onClick'");
      target.titleBarRightTv = finder.castView(view,
          R.id.title_bar_right_tv, "field 'titleBarRightTv'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {

            target.onClick(view);
        }

      });
      view = finder.findRequiredView(source, R.id.activi_listview,
          "field 'activiListview'");
      target.activiListview = finder.castView(view,
          R.id.activi_listview, "field 'activiListview'");

      view = finder.findRequiredView(source, R.id.refreshlayout,
          "field 'refreshlayout'");
      target.refreshlayout = finder.castView(view,
          R.id.refreshlayout, "field 'refreshlayout'");




    // The search row only gets a listener; no field keeps a reference to it.
    view =
        finder.findRequiredView(source, R.id.rel_seacher,
            "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {

          target.onClick(view);
      }

    });

  }

  /**
   * Only the fields are cleared and the listeners stay on the views; the fragment's handler relies
   * on refreshlayout becoming null here.
   */
  @Override
  public void unbind(T target) {

    
    target.titleBarLeftTv = null;
    target.titleBarRightTv = null;
    
    target.activiListview = null;
    
    target.refreshlayout = null;


  }

}
