/*
 * Runtime-retained method annotation naming an event's id, param, value and extra string, each of
 * which is empty unless set.
 */
package com.ms.sdk.plugin.payment.report.pay;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PayReport {

    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";

}
