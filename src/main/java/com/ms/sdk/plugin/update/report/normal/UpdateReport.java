/*
 * Marks a method whose every execution is reported by UpdateReportAspectJ. Runtime retention lets
 * the aspect read the values by reflection, and any value left empty is dropped by DlogReport.
 */
package com.ms.sdk.plugin.update.report.normal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface UpdateReport {
    String eventId() default "";
    String eventParam() default "";
    String eventParamValue() default "";
    String extraStr() default "";
}
