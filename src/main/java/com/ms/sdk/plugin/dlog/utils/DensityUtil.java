/*
 * Lazily created singleton that measures the default display once and caches its width and height
 * in portrait terms. getScreenSize picks the measuring API by SDK level. getWidth and getHeight
 * then swap the raw values whenever the orientation is not portrait, so later rotations do not
 * change the cached answer.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DensityUtil {
    // 缓存屏幕像素信息
    private int[] mDensity = null;
    private static DensityUtil mInstance = null;

    private DensityUtil() {

    }

    /**
     * 获取单例对象
     */
    public static DensityUtil getInstance() {
        if (null != mInstance) {
            return mInstance;
        }

        synchronized (DensityUtil.class) {
            if (null == mInstance) {
                mInstance = new DensityUtil();
            }

            return mInstance;
        }

    }

    /**
     * 获取屏幕实际宽高
     * 
     * @return (0) 宽 (1) 高
     */
    public int[] getScreenSize(Context context) {
        // 缓存有值就直接返回
        if (null != mDensity) {
            return mDensity;
        }

        try {
            // The array is cached before measuring, so if anything below throws, the zero-filled
            // or partly filled array stays cached and is returned on every later call.
            mDensity = new int[2];
            int screenWidth = 0;
            int screenHeight = 0;
            int orientation = context.getResources().getConfiguration().orientation;
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();

            if (Build.VERSION.SDK_INT >= 13) {
                Point p = new Point();
                // API 17 and above uses getRealSize, which includes areas taken by system
                // decorations; API 13 to 16 uses getSize, which can exclude them; older levels use
                // getWidth and getHeight.
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(p);
                    screenWidth = p.x;
                    screenHeight = p.y;
                } else {
                    display.getSize(p);
                    screenWidth = p.x;
                    screenHeight = p.y;
                }
            } else {
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }

            // 获得横竖屏在宽高相关信息
            mDensity[0] = getWidth(screenWidth, screenHeight, orientation);
            mDensity[1] = getHeight(screenWidth, screenHeight, orientation);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cached array itself is returned, so a caller that writes into it changes what every
        // later caller sees.
        return mDensity;

    }

    /**
     * 
     * 获取屏幕高
     * 
     * @param screenWidth 屏幕宽
     * @param screenHeight 屏幕高
     * @param orientation 当前横竖屏状态
     */
    private int getHeight(int screenWidth, int screenHeight, int orientation) {
        int tmp = screenHeight;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return tmp;
        }
        return screenWidth;
    }

    /**
     * 
     * 获取屏幕宽
     * 
     * @param screenWidth 屏幕宽
     * @param screenHeight 屏幕高
     * @param orientation 当前横竖屏状态
     */
    private int getWidth(int screenWidth, int screenHeight, int orientation) {
        int tmp = screenWidth;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return tmp;
        }
        return screenHeight;
    }
}
