/*
 * Marks a method whose execution SdkLogReportAspectJ reports; runtime retention lets the aspect
 * read these four strings by reflection, and each defaults to empty.
 */
package com.ms.sdk.base.custom.report.sdklog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义打点AOP
 */

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SdkLogReport {

    String eventId()         default "";

    String eventParam()      default "";

    String eventParamValue() default "";

    //额外信息
    String extraStr() default "";
}
