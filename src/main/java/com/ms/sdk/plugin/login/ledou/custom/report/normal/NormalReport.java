/*
 * Runtime method annotation whose four values NormalReportAspectJ reports before the method runs,
 * unless a NormalInfo first argument was handled instead; each value defaults to empty.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.normal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface NormalReport {
    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
