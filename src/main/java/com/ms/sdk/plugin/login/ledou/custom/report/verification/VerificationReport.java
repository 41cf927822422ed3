/*
 * Runtime method annotation that marks methods for the verification aspect; its eventParam picks
 * which timing report is sent, and eventId is passed on as the event.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.verification;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用此注解上报dlog，上报的是在页面中的时间间隔
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VerificationReport {

    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";

}
