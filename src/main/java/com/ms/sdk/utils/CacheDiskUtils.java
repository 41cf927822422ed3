/*
 * Stores byte arrays as one file per key under a cacheUtils folder in the app cache directory, and
 * reads them back as bitmaps. A single lazily created instance owns the folder, and getInstance is
 * synchronized so only one is ever made.
 */
package com.ms.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 磁盘缓存：每个 key 一个文件，放在应用 cache 目录下
 */
public class CacheDiskUtils {

    private static CacheDiskUtils sInstance;

    private final File mCacheDir;

    private CacheDiskUtils(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static synchronized CacheDiskUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CacheDiskUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        }
        return sInstance;
    }

    public void put(String key, byte[] value) {
        // A null value is skipped, leaving any earlier file for the key in place.
        if (value == null) {
            return;
        }
        // The folder is recreated on every write in case it was removed; a second write to the
        // same key overwrites the file.
        mCacheDir.mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(mCacheDir, key));
            fos.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 没有缓存或解码失败返回 null
     */
    public Bitmap getBitmap(String key) {
        File file = new File(mCacheDir, key);
        if (!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
