package com.belnorio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = (TextView) finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    target.titleBarLeftIv = (ImageView) finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
  }

  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.titleBarLeftIv = null;
  }
}
