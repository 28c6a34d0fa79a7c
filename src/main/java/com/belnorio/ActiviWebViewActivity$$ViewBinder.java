/*
 * Binds the activity detail screen's views into an ActiviWebViewActivity. bind finds each required
 * view by id and casts it to the type of the matching field. For the back icon, the right
 * title-bar view and the sign-up text, it also attaches a debounced listener that passes the
 * clicked view to the target's single onClick(View), which tells them apart by id. unbind nulls
 * all six fields but leaves the listeners on the views.
 */
package com.belnorio;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActiviWebViewActivity$$ViewBinder<T extends ActiviWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the layout lacks the id, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar_left_iv, "field 'titleBarLeftIv' and method 'onClick'");
    target.titleBarLeftIv = finder.castView(view, R.id.title_bar_left_iv, "field 'titleBarLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'titleBarTitle'");
    target.titleBarTitle = finder.castView(view, R.id.title_bar_title, "field 'titleBarTitle'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'onClick'");
    // castView casts to the field's declared type, ImageView here, so the layout view at this id
    // must be an ImageView.
    target.titleBarRightTv = finder.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.webview_tv_price, "field 'webviewTvPrice'");
    target.webviewTvPrice = finder.castView(view, R.id.webview_tv_price, "field 'webviewTvPrice'");
    view = finder.findRequiredView(source, R.id.webview_tv_sign_up, "field 'webviewTvSignUp' and method 'onClick'");
    target.webviewTvSignUp = finder.castView(view, R.id.webview_tv_sign_up, "field 'webviewTvSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLeftIv = null;
    target.titleBarTitle = null;
    target.titleBarRightTv = null;
    target.webview = null;
    target.webviewTvPrice = null;
    target.webviewTvSignUp = null;
  }
}
