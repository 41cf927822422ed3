/*
 * Marks an activity's window as allowed to draw into the notch on Huawei devices. It reaches the
 * vendor LayoutParamsEx class through reflection, wraps the window's own LayoutParams, adds the
 * notch flag, then passes that same LayoutParams object back to setAttributes.
 */
package com.ms.sdk.plugin.explain.notch;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 华为刘海屏设置
 */
public class HuaweiNotchScreen implements INotchScreen {

    @Override
    public void setDisplayInNotch(Activity activity) {
        //华为 LayoutParamsEx 中的刘海屏标记
        final int FLAG_NOTCH_SUPPORT = 0x00010000;
        // Where the vendor class or method is absent, the reflection throws and the empty catch
        // leaves the window unchanged.
        try {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
            activity.getWindow().setAttributes(layoutParams);
        } catch (final Exception e) {
            // ignore
        }
    }
}
