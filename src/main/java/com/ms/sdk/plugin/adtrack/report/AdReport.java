/*
 * Runtime method annotation whose eventId, eventParam and eventParamValue AdReportAspect reads
 * after the method runs and passes to DLogHelper.report, where empty values are dropped.
 */
package com.ms.sdk.plugin.adtrack.report;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @describe 打点上报注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface AdReport {
    String eventId() default "";
    String eventParam() default "";
    String eventParamValue() default "";
    // 该字段为预留字段
    String extraStr() default "";
}
