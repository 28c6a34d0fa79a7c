/*
 * Fills a SearchActiviAdapter.ViewHolder's four view fields from an item row and clears them
 * again. bind finds each required id under the source view through ButterKnife's Finder and casts
 * it to the field's type. unbind nulls the same four fields, so the holder no longer refers to the
 * row's views.
 */
package com.belnorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.view.RoundRectImageView;

public class SearchActiviAdapter$ViewHolder$$ViewBinder<T extends SearchActiviAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what the Finder reports if the id is missing, so the row layout
    // must hold all four ids.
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
    target.headImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
