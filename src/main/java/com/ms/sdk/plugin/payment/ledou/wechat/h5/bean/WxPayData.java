/*
 * Plain holder for a signed payment payload: data, its sign and signType, with a toString that
 * prints all three for logs.
 */
package com.ms.sdk.plugin.payment.ledou.wechat.h5.bean;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardObject;

public class WxPayData extends ProguardObject {
	public String data;
	public String sign;
	public String signType;
	@Override
	public String toString() {
		return "WxPayData [data=" + data + ", sign=" + sign + ", signType="
				+ signType + "]";
	}
}
