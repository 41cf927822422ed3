/*
 * Lets an activity's window draw into the display cutout on Android P and later by switching its
 * cutout mode to short edges.
 */
package com.ms.sdk.plugin.explain.notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Android P 及以上的刘海屏设置
 */
@TargetApi(Build.VERSION_CODES.P)
public class AndroidPNotchScreen implements INotchScreen {

    @Override
    public void setDisplayInNotch(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // Writing the attributes back through setAttributes is what makes the window apply the
        // changed mode.
        activity.getWindow().setAttributes(attributes);
    }
}
