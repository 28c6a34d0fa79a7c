/*
 * Two static bitmap and size helpers. dip2px forwards to DensityUtil. toRoundCorner returns a new
 * ARGB_8888 bitmap the same size as its input, with the corners cut to the given radius.
 */
package com.belnorio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CommonUtils {

    /**
     * The int is widened to float for DensityUtil, so rounding is the same as calling it directly.
     */
    public static int dip2px(Context context, int dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * 把图片切成圆角，pixels为圆角的半径
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Draws an opaque rounded rectangle first as a mask. SRC_IN then keeps the source bitmap
        // only where the mask has alpha, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
