/*
 * Inherited runtime method annotation read by OsLoginReportAspectJ; its eventParam decides which
 * call arguments replace or supplement these values. Every value defaults to empty.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.oslogin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface OsLoginReport {
    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
