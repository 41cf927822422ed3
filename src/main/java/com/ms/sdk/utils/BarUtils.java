/*
 * Reads the status bar height from the platform's own dimension resource, not from the app's
 * resources.
 */
package com.ms.sdk.utils;

import android.content.res.Resources;

/**
 * 状态栏
 */
public class BarUtils {

    /**
     * 状态栏高度（px），系统没有该资源时返回 0
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which is why 0 is the fallback.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
