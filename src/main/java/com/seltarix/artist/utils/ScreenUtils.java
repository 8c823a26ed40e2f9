/*
 * Converts dp to pixels, rounded to nearest: 48 dp at density 2 gives 96 pixels.
 */
package com.seltarix.artist.utils;

import android.content.Context;

/**
 * 屏幕相关工具
 */
public class ScreenUtils {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
