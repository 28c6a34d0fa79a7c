/*
 * Binds the search screen's views. bind looks up each required view in the source by resource id,
 * casts it to the field's type and stores it on the target. It then wires three clickable views to
 * the target's single onClick method. unbind clears the eleven view fields so the target no longer
 * references them. The click listeners set in bind stay attached to their views.
 */
package com.belnorio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("unchecked")
public class SeacherActivity$$ViewBinder<T extends SeacherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in order and each is required. A missing id makes findRequiredView fail before any
   * later field is set, and the quoted description names the field or method in that failure.
   * castView then converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seacher_et, "field 'seacherEt'");
    target.seacherEt = finder.castView(view, R.id.seacher_et, "field 'seacherEt'");
    view = finder.findRequiredView(source, R.id.seacher_gv, "field 'seacher_gv'");
    target.seacher_gv = finder.castView(view, R.id.seacher_gv, "field 'seacher_gv'");
    view = finder.findRequiredView(source, R.id.ll_record, "field 'll_rocord'");
    target.ll_rocord = finder.castView(view, R.id.ll_record, "field 'll_rocord'");
    view = finder.findRequiredView(source, R.id.search_listview, "field 'search_listview'");
    target.search_listview = finder.castView(view, R.id.search_listview, "field 'search_listview'");
    view = finder.findRequiredView(source, R.id.search_et_delete, "field 'search_et_delete'");
    target.search_et_delete = finder.castView(view, R.id.search_et_delete, "field 'search_et_delete'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'tv_remind'");
    target.tv_remind = finder.castView(view, R.id.tv_remind, "field 'tv_remind'");
    view = finder.findRequiredView(source, R.id.search_fl, "field 'search_fl'");
    target.search_fl = finder.castView(view, R.id.search_fl, "field 'search_fl'");
    view = finder.findRequiredView(source, R.id.search_activi, "field 'searchActiviListView'");
    target.searchActiviListView = finder.castView(view, R.id.search_activi, "field 'searchActiviListView'");
    view = finder.findRequiredView(source, R.id.search_news, "field 'searchNewsListView'");
    target.searchNewsListView = finder.castView(view, R.id.search_news, "field 'searchNewsListView'");
    view = finder.findRequiredView(source, R.id.search_user, "field 'searchUserListView'");
    target.searchUserListView = finder.castView(view, R.id.search_user, "field 'searchUserListView'");
    // All three click targets call the same target.onClick, which tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.rel_seacher, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a rapid double tap reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.search_remove_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled, so any later access through them sees null.
   */
  @Override public void unbind(T target) {
    target.seacherEt = null;
    target.seacher_gv = null;
    target.ll_rocord = null;
    target.search_listview = null;
    target.search_et_delete = null;
    target.sc = null;
    target.tv_remind = null;
    target.search_fl = null;
    target.searchActiviListView = null;
    target.searchNewsListView = null;
    target.searchUserListView = null;
  }
}
