/*
 * Reads a file from the app's assets into a string, defaulting to the application context and
 * UTF-8; readStream reads it fully and closes it.
 */
package com.ms.sdk.utils;

import android.content.Context;

import java.io.IOException;

/**
 * assets 读取
 */
public class ResourceUtils {

    public static String readAssets2String(String assetsFilePath) {
        return readAssets2String(Utils.getApp(), assetsFilePath, "UTF-8");
    }

    public static String readAssets2String(Context context, String assetsFilePath) {
        return readAssets2String(context, assetsFilePath, "UTF-8");
    }

    /**
     * 按 charsetName 读 assets 文件为字符串，文件不存在或读失败返回 null
     */
    public static String readAssets2String(Context context, String assetsFilePath, String charsetName) {
        try {
            // A missing asset makes open throw an IOException, so it returns null just like a read
            // or charset failure.
            return new String(FileIOUtils.readStream(context.getAssets().open(assetsFilePath)), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
