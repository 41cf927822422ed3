/*
 * Method annotation whose four strings become the arguments of one event report. It is kept at
 * runtime so the aspect can read it, and empty defaults are left out of the report.
 */
package com.ms.sdk.plugin.share.qq.custom.report.share;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 函数注解形式的上报数据
 */
@Retention(RetentionPolicy.RUNTIME) //保留方式
@Target({ElementType.METHOD})
public @interface ShareReport {

    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
