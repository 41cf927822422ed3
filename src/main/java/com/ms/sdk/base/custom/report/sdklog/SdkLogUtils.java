/*
 * An empty annotated method; calling info with an SdkLogInfo triggers the aspect's report.
 */
package com.ms.sdk.base.custom.report.sdklog;

/**
 * AOP切面打点的工具方法,作为外部的快捷手段
 */

public class SdkLogUtils {

    @SdkLogReport
    public static void info(SdkLogInfo info) {
        //上报由SdkLogReportAspectJ织入完成
    }
}
