/*
 * Carries an order's app id, order number and payment map; getHasCPServer reports true only when
 * the integer flag equals 1.
 */
package com.ms.sdk.plugin.payment.bean;

import java.util.HashMap;

public class MsOrder {

    private int hasCPServer;// 1表示有 CP 服务器 0表示没有 CP 服务器
    public String appId;
    public String orderNo;
    public HashMap<String,Object> paymentInfo;

    public boolean getHasCPServer() {
        boolean ret = false;
        if(hasCPServer == 1) ret = true;
        return ret;
    }
}
