/*
 * A BitmapImageViewTarget that adds nothing, so Glide loads bitmaps into the view exactly as the
 * base target does.
 */
package com.belnorio.view;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide加载Bitmap到ImageView的目标
 */
public class MyBitmapImageViewTarget extends BitmapImageViewTarget {

    public MyBitmapImageViewTarget(ImageView view) {
        super(view);
    }
}
