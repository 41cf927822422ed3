/*
 * Stand-in for the maker's ContextUtil (cannot be had here); only the dp conversion is called.
 */
package com.idsky.zenvidex.utilities.basic.utils;

import android.content.Context;

public class ContextUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
