/*
 * Forwards dpValue unchanged to ConvertUtils.dp2px and returns its result.
 */
package com.ms.sdk.utils;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }
}
