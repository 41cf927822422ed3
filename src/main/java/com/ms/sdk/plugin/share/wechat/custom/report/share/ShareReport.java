/*
 * Runtime-kept method annotation whose four strings ShareReportAspectJ passes to
 * DlogReport.report. Each defaults to empty, which that method omits.
 */
package com.ms.sdk.plugin.share.wechat.custom.report.share;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分享上报
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ShareReport {

    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
