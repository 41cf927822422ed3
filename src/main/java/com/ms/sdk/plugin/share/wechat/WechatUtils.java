/*
 * Helpers that prepare share content: hex conversion in both directions, saving a bitmap taken
 * from a content Uri or a byte array as a PNG in the external cache directory, and turning that
 * file into a content Uri the receiving app may read. savaImageByUri and saveImageByByte both end
 * in savaImage, which always writes the same file name, so each save replaces the last.
 * getWxFileProviderPath calls isWXUserFileProvider and, when both the app version and Android
 * level pass, returns getFileUri's granted Uri instead of the plain path.
 */
package com.ms.sdk.plugin.share.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.utils.ImageUtils;
import com.ms.sdk.utils.StringUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public class WechatUtils {

    public static final String TAG = "WechatUtils";

    /**
     * 字节数组转16进制字符串
     *
     * @return 16进制字符串
     */
    public static String toHexString(byte[] b) {
        StringBuilder buffer = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // Masking gives 0..255, so byte -1 becomes 255 and prints "ff"; 0x0a prints "a" and is
            // padded to "0a" below.
            int value = b[i] & 0xFF;
            String hv = Integer.toHexString(value);
            if (hv.length() < 2) {
                buffer.append(0);
            }
            buffer.append(hv);
        }
        return buffer.toString().toLowerCase();
    }

    public static byte[] toByteArray(String hexString) {
        if (StringUtils.isEmpty(hexString)) {
            return null;
        }
        hexString = hexString.toLowerCase();
        // Half the string length, rounded down: "0a1b" gives two bytes.
        byte[] byteArray = new byte[hexString.length() >> 1];
        int index = 0;
        // index moves two characters per step; for "0a1b", i=0 reads "0a", i=1 reads "1b", and at
        // i=2 index 4 passes the last position, so the array returns.
        for (int i = 0; i < hexString.length(); i++) {
            if (index > hexString.length() - 1) {
                return byteArray;
            }
            byte highDit = (byte) (Character.digit(hexString.charAt(index), 16) & 0xFF);
            byte lowDit = (byte) (Character.digit(hexString.charAt(index + 1), 16) & 0xFF);
            // High nibble shifted left four, OR low nibble: '1','b' gives 0x1b, which is 27.
            byteArray[i] = (byte) (highDit << 4 | lowDit);
            index += 2;
        }
        return byteArray;
    }

    /**
     * 读取Uri指向的图片并保存到本地
     *
     * @return 保存后的路径，失败返回空串
     */
    public static String savaImageByUri(Context context, String imagePath) {
        // Any failure, such as a bad Uri, a missing file or an unreadable image, is logged and
        // gives "".
        try {
            MSLog.i(TAG, "savaImageByUri imagePath: " + imagePath);

            Uri mImageUri = Uri.parse(imagePath);
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(mImageUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap bitmap = ImageUtils.getBitmap(new FileInputStream(fileDescriptor));
            return savaImage(context, bitmap);
        } catch (Exception e) {
            MSLog.i(TAG, "savaImageByUri e: " + e.getMessage());
            return "";
        }
    }

    /**
     * 保存图片到本地，供微信分享使用
     */
    public static String saveImageByByte(Context context,byte[] imageData) {
        Bitmap bitmap = ImageUtils.bytes2Bitmap(imageData);
        return savaImage(context,bitmap);
    }

    /**
     * 保存图片到本地，供微信分享使用
     */
    public static String savaImage(Context context, Bitmap bitmap) {
        // One fixed file name, so a later save overwrites the earlier image.
        String path = context.getExternalCacheDir().getAbsolutePath() + "/image/share/msld-share-temp.png";
        boolean success = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
        // Returns "" on failure, like savaImageByUri.
        return success ? path : "";
    }

    /**
     * 跨进程共享文件路径，适配7.0
     */
    public static String getWxFileProviderPath(int wechatVersion,String tmpFilePath) {
        // If both checks pass, the temp file is exposed as a content Uri for the receiving
        // package; otherwise the raw path comes back unchanged.
        if (isWXUserFileProvider(wechatVersion)) {
            return getFileUri(ApplicationCache.get(), "com.tencent.mm",
                    tmpFilePath);
        } else {
            return tmpFilePath;
        }

    }

    public static String getFileUri(Context context, String pckName, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        // A missing file returns "" before any Uri is built.
        if (!file.exists()) {
            return "";
        }

        // The host package name plus a fixed suffix; a provider with this authority must be
        // declared, or getUriForFile throws IllegalArgumentException.
        String authority = context.getPackageName() + ".ms.update.fileProvider";
        Uri contentUri = FileProvider.getUriForFile(context,
                authority,
                file);
        MSLog.d(TAG, " authority " + authority + " contentUri:" + contentUri);
        // Grants read access to the named package so it can open the Uri.
        context.grantUriPermission(pckName,
                contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return contentUri != null ? contentUri.toString() : "";
    }

    public static boolean isWXUserFileProvider(int wechatVersion) {
        // Both must hold: a new enough app version and Android 7.0 (API 24) or later.
        return checkVersionValid(wechatVersion) && checkAndroidNotBelowN();
    }

    /**
     * 是否不低于 N
     */
    private static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /**
     * 是否不低于微信版本 654314752
     */
    private static boolean checkVersionValid(int wechatVersion) {
        // Fixed threshold; the -1 from getWXVersion before init fails it.
        return wechatVersion >= 654314752;
    }
}
