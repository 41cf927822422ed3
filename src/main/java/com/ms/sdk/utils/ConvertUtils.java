/*
 * Converts between dp and px using the system display density, rounding to the nearest int by
 * adding 0.5 before truncation; e.g. 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.ms.sdk.utils;

import android.content.res.Resources;

/**
 * 单位换算
 */
public class ConvertUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
