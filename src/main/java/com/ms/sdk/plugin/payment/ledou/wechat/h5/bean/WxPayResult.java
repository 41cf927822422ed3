/*
 * Holds a payment result as an order number and an int status; toString prints orderNo under the
 * label orderId.
 */
package com.ms.sdk.plugin.payment.ledou.wechat.h5.bean;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardObject;

public class WxPayResult extends ProguardObject {
	public String orderNo;
	public int status;
	
	@Override
	public String toString() {
		return "WxPayResult [orderId=" + orderNo
				+ ", status=" + status + "]";
	}
}
