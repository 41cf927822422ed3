/*
 * Builds paths to files in the app-specific external files directory named msld, and reads, writes
 * or deletes those files by name through FileIOUtils. Every file path goes through
 * getMsExternalFilePath, which returns an empty string when that directory is unavailable.
 */
package com.ms.sdk.base.utils;

import android.content.Context;

import com.ms.sdk.utils.FileIOUtils;

import java.io.File;

/**
 * ms 使用的外部文件获取
 */
public class MsFileUtil {

    /**
     * 获取Ms管理的外部路径
     */
    public static String getMsExternalDirPath(Context context) {
        // Requires external storage to be available: getExternalFilesDir returns null otherwise,
        // and getPath then throws.
        return context.getExternalFilesDir("msld").getPath();
    }

    /**
     * 获取ms管理的外部文件路径，外部目录不可用时返回空串
     */
    public static String getMsExternalFilePath(Context context, String fileName) {
        File externalFilesDir = context.getExternalFilesDir("msld");
        if (externalFilesDir == null){
            return "";
        }
        return externalFilesDir.getPath() + File.separator + fileName;
    }

    public static String readMsFile2String(Context context, String fileName){
        return FileIOUtils.readFile2String(getMsExternalFilePath(context,fileName));
    }

    /**
     * 获取文件路径
     */
    public static String getMsFilePath(Context context, String fileName) {
        String path = "";
        // 存储外置目录
        path = getMsExternalFilePath(context, fileName);
        return path;
    }

    /**
     * 获取文件
     */
    public static File getMsFile(Context context, String fileName) {
        String msFilePath = getMsFilePath(context, fileName);
        return new File(msFilePath);
    }

    /**
     * 存储ms文件
     */
    public static void saveFileFromString(Context context, String fileName, String content) {
        FileIOUtils.writeFileFromString(getMsExternalFilePath(context, fileName), content);
    }

    /**
     * 删除文件
     */
    public static void deleteFile(Context context, String fileName){
        // When the directory is unavailable the path is empty, exists() is false and nothing is
        // deleted; the result of delete is ignored.
        File file = new File(getMsExternalFilePath(context, fileName));
        if (file.exists()){
            file.delete();
        }
    }

}
