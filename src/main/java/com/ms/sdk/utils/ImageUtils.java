/*
 * Decodes bitmaps from bytes, file paths or streams through BitmapFactory. It also writes a bitmap
 * to a file after making its parent folder with FileIOUtils.createParentDir.
 */
package com.ms.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码与保存
 */
public class ImageUtils {

    /**
     * 字节解码为 Bitmap，为空或解码失败返回 null
     */
    public static Bitmap bytes2Bitmap(byte[] bytes) {
        // Empty input is turned away here; BitmapFactory itself returns null for data it cannot
        // decode.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap getBitmap(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }

    /**
     * 保存图片到文件，父目录不存在时创建；bitmap 为 null 或写失败返回 false
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null) {
            return false;
        }
        File file = new File(filePath);
        if (!FileIOUtils.createParentDir(file)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is passed to compress, and its returned flag becomes the result. The
            // stream is still closed in finally either way.
            return src.compress(format, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
