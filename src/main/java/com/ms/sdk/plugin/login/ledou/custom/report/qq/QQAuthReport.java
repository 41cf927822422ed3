/*
 * Inherited runtime method annotation read by QQAuthReportAspectJ; its four values are reported
 * before the method runs, and extraStr is replaced for failed qqAuthorization_qqCallback events.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.qq;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface QQAuthReport {
    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
