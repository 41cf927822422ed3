/*
 * Runtime method annotation whose four strings the WeChat aspect sends as a report when the
 * annotated method runs; any field not set stays an empty string.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.wechat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 微信授权后的数据上报，做个预解析
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WeChatAuthReport {

    String eventId() default "";

    String eventParam() default "";

    String eventParamValue() default "";

    String extraStr() default "";
}
