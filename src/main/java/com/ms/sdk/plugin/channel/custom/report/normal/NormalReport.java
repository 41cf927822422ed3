/*
 * Marks a method for event reporting. The aspect reads these values through reflection when the
 * method runs, so runtime retention is required. Each value defaults to an empty string.
 */
package com.ms.sdk.plugin.channel.custom.report.normal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据埋点专用, 用于在埋点方法处打上该注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NormalReport {
    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
