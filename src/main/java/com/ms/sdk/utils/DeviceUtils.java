/*
 * Returns the device's ANDROID_ID from secure settings, turning a null answer into an empty string
 * so callers need no null check.
 */
package com.ms.sdk.utils;

import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * ANDROID_ID，取不到返回 ""
     */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
