/*
 * Converts between density-independent pixels and pixels, and reports the screen size in pixels
 * from the current display metrics.
 */
package com.ixlanor.memorial.common;

import android.content.Context;

/**
 * 功能描述：屏幕尺寸与dp、px换算
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        // In pixels, for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp转px，四舍五入 */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
