/*
 * Provides null-tolerant string helpers and a converter from hexadecimal text to bytes.
 */
package com.ms.sdk.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * null 转为 ""
     */
    public static String getVaildString(String s) {
        return s == null ? "" : s;
    }

    /**
     * 十六进制串转字节（分享接口的 image 参数按十六进制传图片数据，同 WechatUtils.toByteArray）
     * 空串返回 null；长度为奇数时丢掉最后一个字符
     */
    public static byte[] toByteArray(String hexString) {
        if (isEmpty(hexString)) {
            return null;
        }
        // Two characters make one byte, high nibble first. For example, "1a2" has length 3 and
        // gives one byte: digit('1') is 1 and digit('a') is 10, so (1<<4)|10 is 0x1A.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hexString.charAt(i * 2), 16);
            int low = Character.digit(hexString.charAt(i * 2 + 1), 16);
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
