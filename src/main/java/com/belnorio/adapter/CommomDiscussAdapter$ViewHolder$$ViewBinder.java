/*
 * Binds the fields of CommomDiscussAdapter.ViewHolder through ButterKnife. bind looks up each of
 * the five views by id and casts it into its field. unbind sets the same fields back to null.
 */
package com.belnorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.view.CircleImageView;

public class CommomDiscussAdapter$ViewHolder$$ViewBinder<T extends CommomDiscussAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from the layout. The quoted field name is used in
   * that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avctor, "field 'ivAvctor'");
    target.ivAvctor = finder.castView(view, R.id.iv_avctor, "field 'ivAvctor'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
  }

  /**
   * Clearing the fields lets the holder stop referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivAvctor = null;
    target.nicknameTv = null;
    target.time = null;
    target.content = null;
    target.tvReply = null;
  }
}
