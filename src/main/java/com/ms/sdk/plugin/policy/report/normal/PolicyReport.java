/*
 * Runtime-visible method annotation whose values PolicyReportAspectJ reads and passes to
 * DlogReport; each value defaults to "", which DlogReport leaves out.
 */
package com.ms.sdk.plugin.policy.report.normal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PolicyReport {

    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
