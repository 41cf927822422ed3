/*
 * Marks a method for payment event reporting. The annotation is kept at runtime because
 * JHPayReportAspectJ reads it by reflection on each call and sends its four values through
 * DlogReport.
 */
package com.ms.sdk.plugin.payment.ledou.custom.report.pay;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JHPayReport {

    /**
     * 可以不用写，自己打点没有该限制
     *
     * @return 此次打点·标识
     */
    String eventId() default "";

    /**
     * 为{@code JHPayLogTypeEnum.toString()}
     *
     * @return 此次打点·类型
     */
    String eventParam() default "";

    /**
     * 表明此次打点来自哪类···[包含某一个详细订单支付的内容]
     *
     * @return 此次打点·内容
     */
    String eventParamValue() default "";

    /**
     * 支付类型
     *
     * @return extStr1扩展字段
     */
    String extraStr() default "";
}
