/*
 * Reads a whole file from the app's assets into a String. It returns an empty string when the path
 * is empty or any read fails.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * context must be non-null whenever filePath is non-empty; only its AssetManager is used.
     */
    public static String readFile(Context context, String filePath){
        if(TextUtils.isEmpty(filePath)){
            return "";
        }
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = context.getAssets().open(filePath);
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; if the first read returns -1,
            // the result is an empty string.
            int len = inputStream.read(buffer);
            byteArrayOutputStream = new ByteArrayOutputStream(1024);

            while (len > 0) {
                byteArrayOutputStream.write(buffer, 0, len);
                len = inputStream.read(buffer);
            }

            // The bytes are decoded with the platform default charset.
            return byteArrayOutputStream.toString();
        } catch (IOException e) {
        } finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if(byteArrayOutputStream != null){
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after an IOException was caught, for example when the asset does not exist.
        return "";
    }
}
