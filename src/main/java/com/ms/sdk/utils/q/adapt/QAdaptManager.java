/*
 * Static helpers that choose storage paths, device identifiers and image-saving behaviour from the
 * running SDK level and the app's target SDK. isQFileLimit combines the target SDK, the device SDK
 * and the legacy-storage flag. getFilePath uses that result to choose between the app-specific
 * external directory and the shared external storage root, with internal files as the fallback
 * when no sdcard is reported. Failures are logged or printed and turned into a default return
 * value instead of being thrown.
 */
package com.ms.sdk.utils.q.adapt;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.ms.sdk.utils.ImeiUtils;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Q 适配类
 */
public class QAdaptManager {

    private static final String TAG = "base-utils.QAdapt";
    /**
     *是否小于 android Q
     * @return true: 是
     */
    public static boolean isBelowQ(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * 是否处于旧版外部存储模式（非分区存储）
     * 低于 android Q 时恒为 true
     * @return true: 旧版外部存储模式
     */
    public static boolean isExternalStorageLegacy() {
        boolean isLegacy = true;
        try {
            // Returning before Environment.isExternalStorageLegacy() matters because that method
            // only exists from API 29, so pre-Q devices report legacy without calling it.
            if (isBelowQ()) return isLegacy;
            isLegacy = Environment.isExternalStorageLegacy();
        } catch (Exception e) {
            // Any exception leaves isLegacy at its initial true.
            Log.i(TAG,"isExternalStorageLegacy e: " + e.getMessage());
        }
        return isLegacy;
    }

    /**
     * 当前版本 文件读取权限是否分区
     * targetSdk = 29 且运行于 Q 及以上且未处于旧版外部存储模式，
     * 或 targetSdk >= 30 且运行于 R 及以上时，文件访问受分区存储限制
     */
    public static boolean isQFileLimit(Context context) {
        boolean isQLimit = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName() , 0);
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            int buildSdkInt =  Build.VERSION.SDK_INT;
            // Short-circuiting means the legacy flag is only queried on Q or later. Example:
            // targetSdk 29 on an API 30 device counts as limited only when not legacy, while
            // targetSdk 30 on an API 29 device is not limited because the second branch also needs
            // the device at R.
            if ((targetSdkVersion == Build.VERSION_CODES.Q && buildSdkInt >= Build.VERSION_CODES.Q &&
                    !Environment.isExternalStorageLegacy()) ||
                    (targetSdkVersion >= Build.VERSION_CODES.R && buildSdkInt >= Build.VERSION_CODES.R)) {
                isQLimit = true;
            }
        }catch (Exception e){
            // A failure here, such as the package lookup throwing, yields false, so callers take
            // the non-partitioned path.
            Log.i(TAG,"isQFileLimit e: " + e.getMessage());
        }
        return isQLimit;
    }

    /**
     * 取 IMEI
     * @param context context
     * @return String
     */
    public static String getImei(Context context){

        return ImeiUtils.getIMEI(context);
    }

    /**
     * 取 mac address
     * @param context context
     * @return String
     */
    public static String getMac(Context context){
        String mac = "";
        try {
            // The MAC source is chosen by SDK level: the default helper below 23, a file read at
            // exactly 23, and hardware lookup above 23.
            if (Build.VERSION.SDK_INT < 23) {
                mac = QAdaptUtils.getMacDefault(context);
            } else if (Build.VERSION.SDK_INT == 23) {
                mac = QAdaptUtils.getMacFromFile();
            } else {
                mac = QAdaptUtils.getMacFromHardware();
            }
            // A null from any helper throws here, so the catch returns an empty string.
            mac = mac.toUpperCase();
        } catch (Exception e) {
            Log.i(TAG,"getMac e: " + e.getMessage());
            mac = "";
        }
                return mac;
    }

    /**
     * 获取文件目录
     * @param context context
     * @param dirPath 目录相对路径
     * @return 文件路径
     */
    public static String getFilePath(Context context, String dirPath) {
        String filePath = "";
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = "";
        }

        try {
            if (QAdaptManager.isQFileLimit(context)) {
                // dirPath is concatenated without a separator, so it should start with "/". For
                // example, "/logs" gives the app external files directory followed by "/logs".
                filePath = QAdaptUtils.hasSdcard() ? context.getExternalFilesDir("") + dirPath : context.getFilesDir() + dirPath;
            } else {
                filePath = QAdaptUtils.hasSdcard() ? Environment.getExternalStorageDirectory() + dirPath : context.getFilesDir() + dirPath;
            }
        }catch (Exception e){

            // On an exception the empty string set above is returned.
            Log.i(TAG,"getFilePath e: " + e.getMessage());
        }
        return filePath;
    }

    /**
     * 通过 MediaStore 保存图片
     * @param context context
     * @param imageType image type，1 为 png，否则为 jpeg
     * @param fileName filename
     * @param bitmap image bitmap
     * @return 插入图片的 uri 字符串，失败返回 null
     */
    public static String insertImageByMediaStore(Context context, int imageType, String fileName, Bitmap bitmap){
        Uri insertUri = null;
        ContentResolver contentResolver = null;
        try {
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Only imageType 1 means PNG; every other value means JPEG, and the same test picks
            // the compress format below.
            String mimeType = imageType == 1 ? "image/png" : "image/jpeg";
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            contentResolver = context.getContentResolver();
            // The MediaStore row is created before any bytes are written. A null result returns
            // early with nothing to clean up.
            insertUri = contentResolver.insert(external, contentValues);
            if (insertUri == null) {
                return null;
            }

            OutputStream os = null;
            os = new FileOutputStream(contentResolver.openFileDescriptor(insertUri, "w").getFileDescriptor());
            bitmap.compress(imageType == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        }catch (Exception e){
            e.printStackTrace();
            // Deleting the inserted row keeps a failed write from leaving an empty image entry.
            // Clearing insertUri makes the method return null.
            if (contentResolver != null && insertUri != null) {
                try {
                    contentResolver.delete(insertUri, null, null);
                    insertUri = null;
                }catch (Exception ex){}
            }
        }
        return insertUri != null ? insertUri.toString() : null;
    }

}
