/*
 * Fills a SearchNewsAdapter.ViewHolder's four view fields from an item row and clears them again.
 * bind looks up each required id under the source view through ButterKnife's Finder and casts the
 * result to the field's declared type. unbind sets the four fields back to null.
 */
package com.belnorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.view.RoundRectImageView;

public class SearchNewsAdapter$ViewHolder$$ViewBinder<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");

  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are dropped; the views themselves are left as they are.
    target.headImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
