/*
 * Converts dp to pixels using the screen density, rounded to nearest: 10 dp at density 1.5 gives
 * 15.
 */
package com.seltarix.artist.utils;

import android.content.Context;

/**
 * 单位转换工具
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
