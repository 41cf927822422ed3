package com.ms.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
        InputStream is = null;
        try {
            is = context.getAssets().open(assetsFilePath);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return new String(os.toByteArray(), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
