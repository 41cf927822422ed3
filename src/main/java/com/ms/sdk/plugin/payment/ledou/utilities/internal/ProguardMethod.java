package com.ms.sdk.plugin.payment.ledou.utilities.internal;

/**
 * Description all the method which can not be obfuscated extend this Class
 *
 */
public interface ProguardMethod {
}
