/*
 * Converts dp to pixels using the screen density, rounding half up: 3 dp at density 1.5 gives 4.5
 * + 0.5 = 5 px.
 */
package com.belnorio.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转成px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
