/*
 * Method annotation kept at runtime. The reporting aspect reads its values to choose and fill an
 * event report, and every element defaults to an empty string.
 */
package com.ms.sdk.plugin.protocol.report.normal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProtocolReport {

    /**
     * @return 事件id
     */
    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
