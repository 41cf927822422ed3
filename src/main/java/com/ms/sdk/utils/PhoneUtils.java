/*
 * Builds a tel: URI from the number and starts the ACTION_DIAL activity from the application
 * context, which requires FLAG_ACTIVITY_NEW_TASK.
 */
package com.ms.sdk.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 电话
 */
public class PhoneUtils {

    /**
     * 打开拨号界面并填好号码
     */
    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
