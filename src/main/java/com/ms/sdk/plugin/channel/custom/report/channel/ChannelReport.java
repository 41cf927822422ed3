/*
 * Runtime-retained method marker whose four string attributes, all defaulting to empty, are read
 * by the reporting aspect around annotated methods.
 */
package com.ms.sdk.plugin.channel.custom.report.channel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ChannelReport {
    // The aspect acts only on eventId values "logout" and "switchAccount"; other values pass
    // through with no report.
    String eventId() default "";
    String eventParam() default "";
    String eventParamValue() default "";
    String extraStr() default "";
}
