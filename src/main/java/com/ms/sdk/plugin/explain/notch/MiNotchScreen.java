/*
 * Lets the window draw into the notch area in both orientations by calling a hidden Window method
 * through reflection.
 */
package com.ms.sdk.plugin.explain.notch;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * 小米刘海屏设置
 */
public class MiNotchScreen implements INotchScreen {

    @Override
    public void setDisplayInNotch(Activity activity) {
        //来自Window类中隐藏的一个属性
        final int FLAG_NOTCH_SUPPORT=0x00000100;
        final int FLAG_NOTCH_LANDSCAPE_EXT=0x00000200;
        final int FLAG_NOTCH_PORTRAIT_EXT =  0x00000400;
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            // The three flags are OR-ed into one mask; any lookup or call failure is swallowed,
            // leaving the window unchanged.
            method.invoke(activity.getWindow(), FLAG_NOTCH_SUPPORT | FLAG_NOTCH_LANDSCAPE_EXT | FLAG_NOTCH_PORTRAIT_EXT);
        } catch (final Exception e) {
            // ignore
        }
    }
}
