/*
 * Tells which vendor made the device by comparing Build.MANUFACTURER with a fixed name, ignoring
 * case.
 */
package com.ms.sdk.plugin.explain.notch;

import android.os.Build;

/**
 * 按厂商判断手机系统
 */
public class RomUtils {

    public static boolean isHuawei() {
        return is("huawei");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    private static boolean is(String manufacturer) {
        // The literal is the receiver, so a null MANUFACTURER yields false; only the whole name
        // matches, e.g. "HUAWEI" but not "HONOR".
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
