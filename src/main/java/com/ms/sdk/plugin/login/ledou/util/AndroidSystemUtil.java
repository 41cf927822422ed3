/*
 * Pins the font scale of the given context's resources to 1, so text sizes ignore the system font
 * setting.
 */
package com.ms.sdk.plugin.login.ledou.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 界面不随系统字体大小缩放
 */
public class AndroidSystemUtil {

    public static void setResourcesConfig(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only a scale other than 1, such as 1.3, triggers updateConfiguration, which changes the
        // resources in place.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
