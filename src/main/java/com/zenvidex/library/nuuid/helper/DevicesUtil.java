/*
 * Derives a name-based UUID from the device's ANDROID_ID followed by its IMEI, treating a null
 * part as empty.
 */
package com.zenvidex.library.nuuid.helper;

import android.content.Context;
import android.provider.Settings;

import com.ms.sdk.utils.q.adapt.QAdaptManager;

import java.util.UUID;

/**
 * 由设备标识生成UUID
 */
public class DevicesUtil {

    /**
     * 用 ANDROID_ID 和 IMEI 生成，两者都取不到时返回 ""（调用方改用随机UUID）
     */
    public static String getUuidForDevices(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String imei = QAdaptManager.getImei(context);
        String devices = (androidId == null ? "" : androidId) + (imei == null ? "" : imei);
        if (UuidTextUtil.isEmpty(devices)) {
            return "";
        }
        // nameUUIDFromBytes hashes the joined string, so the same inputs always give the same
        // UUID; getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(devices.getBytes()).toString();
    }
}
