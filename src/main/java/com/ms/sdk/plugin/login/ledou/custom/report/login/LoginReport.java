/*
 * Marks a method for login event reporting. Runtime retention lets the aspect read its values
 * through reflection. Each value defaults to empty, which the aspect treats as unset.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.login;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LoginReport {

  /**
   * 事件ID
   */
  String eventId() default "";

  /**
   * 事件参数
   */
  String eventParam() default "";

  /**
   * 事件值
   */
  String eventParamValue() default "";

  /**
   * extS1扩展字段1的值
   */
  String extraStr() default "";

}
