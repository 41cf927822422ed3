/*
 * Base for SDK dialogs that applies shared setup in its constructors: hardware acceleration, no
 * title bar, and a font scale pinned to 1.0. The one-argument constructor uses a style resolved by
 * name at runtime, and the two-argument one takes a theme id directly. Subclasses must set their
 * content view after construction, because the no-title feature is requested here.
 */
package com.ms.sdk.plugin.policy.function.common;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import com.ms.sdk.base.utils.ResourceToolsUtils;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, ResourceToolsUtils.getStyle("MsSdkStyleLoginDialog"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
    }

    /**
     * Returns early on a null Resources or Configuration, and updates only when the scale is not
     * already 1.0.
     */
    public static void setResourcesConfig(Context context) {
        Resources resoure = context.getResources();
        if (resoure == null) {
            return;
        }
        Configuration config = resoure.getConfiguration();
        if (config == null) {
            return;
        }
        if (config.fontScale != (float) 1.0) {
            config.fontScale = (float) 1.0;
            resoure.updateConfiguration(config, resoure.getDisplayMetrics());
        }
    }
}
