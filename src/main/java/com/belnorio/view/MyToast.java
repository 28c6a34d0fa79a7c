/*
 * Adds a TextView, or a view the caller supplies, directly to the WindowManager as an overlay
 * window. Nothing removes it on a timer: it stays until the next show of the same kind replaces it
 * or until hide removes it.
 */
package com.belnorio.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 *
 * 类名称：MyToast 类描述：自定义弹出框
 */
public class MyToast {
	/**
	 * All state is static and shared: a new show first removes the text view or custom view that
	 * the last show of its kind added, so hide removes every one still shown.
	 */
	private static WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
	private static WindowManager wm;
	private static TextView tv;
	private static View mView;

	/**
	 * Text variant with a fixed 20sp size, wrap-content size and toast-type window parameters kept
	 * in the shared mParams.
	 */
	public static void show(String msg, Context mContext) {
		if (tv != null) {
			// Removal goes through the WindowManager saved by the earlier show, before wm is
			// replaced with one from the new context.
			wm.removeView(tv);
		}
		wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

		tv = new TextView(mContext);
		tv.setText(msg);
		tv.setTextSize(20.0f);

		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.format = PixelFormat.TRANSLUCENT;
		mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		mParams.setTitle("Toast");
		// The overlay takes neither focus nor touches, so input reaches the windows behind it, and
		// the screen stays on while it is shown.
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

		wm.addView(tv, mParams);
	}

	/**
	 * Text variant in which the caller picks a text appearance style resource and the window
	 * layout parameters.
	 */
	public static void show(String string, Context mContext, int textStyle,
			WindowManager.LayoutParams mLayoutParams) {
		if (tv != null) {
			wm.removeView(tv);
		}
		wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

		tv = new TextView(mContext);
		tv.setText(string);
		tv.setTextAppearance(mContext, textStyle);
		wm.addView(tv, mLayoutParams);
	}

	/**
	 * The view is tracked in mView, apart from tv, so one text and one custom view can be on
	 * screen at the same time.
	 */
	public static void show(View view, Context mContext,
			WindowManager.LayoutParams mLayoutParams) {
		if (mView != null) {
			wm.removeView(mView);
		}
		wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mView = view;
		wm.addView(mView, mLayoutParams);
	}

	public static void hide() {
		if (wm != null) {
			if (tv != null) {
				wm.removeView(tv);
				tv = null;
			}
			if (mView != null) {
				wm.removeView(mView);
				mView = null;
			}
			// Both fields are null at this point, so wm is dropped and the next show fetches it
			// again.
			if (tv == null && mView == null) {
				wm = null;
			}
		}
	}

}
