/*
 * Binds LikeUsersActivity's title and right-hand text views by id. It makes the left title-bar
 * icon call the activity's no-argument onClick through a debounced listener. unbind clears the two
 * stored fields.
 */
package com.belnorio;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LikeUsersActivity$$ViewBinder<T extends LikeUsersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'right_tv_title_bar'");
    target.right_tv_title_bar = finder.castView(view, R.id.title_bar_right_tv, "field 'right_tv_title_bar'");
    // This view is needed only for its listener, so it is not stored and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarTitle = null;
    target.right_tv_title_bar = null;
  }
}
