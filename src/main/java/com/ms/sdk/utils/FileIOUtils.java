/*
 * Reads files or streams fully into memory and writes strings to files, turning each I/O failure
 * into null or false after printing the stack trace. readStream does the chunked copy and closes
 * its stream for both readers. createParentDir is also used by ImageUtils.save, so writes can
 * target folders that do not exist yet.
 */
package com.ms.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写
 */
public class FileIOUtils {

    /**
     * 读文件为字节，文件不存在或读失败返回 null
     */
    public static byte[] readFile2BytesByStream(String filePath) {
        File file = new File(filePath);
        // isFile is false both for a missing path and for a directory, so either case gives null
        // before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        try {
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读完并关闭输入流
     */
    static byte[] readStream(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read returns -1. This method owns the stream and
            // closes it in finally, even when a read throws.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return os.toByteArray();
        } finally {
            is.close();
        }
    }

    /**
     * 父目录不存在时创建，创建失败返回 false
     */
    static boolean createParentDir(File file) {
        File parent = file.getParentFile();
        // A null parent, as for a bare file name, counts as success; mkdirs also creates any
        // missing ancestor folders.
        return parent == null || parent.exists() || parent.mkdirs();
    }

    /**
     * 按 UTF-8 读文件为字符串，失败返回 null
     */
    public static String readFile2String(String filePath) {
        return readFile2String(new File(filePath), "UTF-8");
    }

    public static String readFile2String(File file, String charsetName) {
        byte[] bytes = readFile2BytesByStream(file.getAbsolutePath());
        if (bytes == null) {
            return null;
        }
        try {
            // An unknown charsetName raises UnsupportedEncodingException, which is an IOException,
            // so it also yields null.
            return new String(bytes, charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按 UTF-8 覆盖写文件，父目录不存在时创建
     */
    public static boolean writeFileFromString(String filePath, String content) {
        if (content == null) {
            return false;
        }
        File file = new File(filePath);
        if (!createParentDir(file)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Opening truncates an existing file. A failure while closing is ignored and does not
            // change the true already returned.
            fos = new FileOutputStream(file);
            fos.write(content.getBytes("UTF-8"));
            return true;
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
