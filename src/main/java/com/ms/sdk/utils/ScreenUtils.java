/*
 * Reads the display's real pixel size, including system bars, and the current orientation from the
 * application's resources.
 */
package com.ms.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕尺寸与方向
 */
public class ScreenUtils {

    /**
     * 屏幕宽（px，含系统栏）
     */
    public static int getScreenWidth() {
        return getRealSize().x;
    }

    /**
     * 屏幕高（px，含系统栏）
     */
    public static int getScreenHeight() {
        return getRealSize().y;
    }

    public static boolean isLandscape() {
        // Each orientation check compares against one constant, so an undefined orientation makes
        // both isLandscape and isPortrait false.
        return Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Queried fresh on every call, so width and height swap after a rotation instead of keeping
     * their first values.
     */
    private static Point getRealSize() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
