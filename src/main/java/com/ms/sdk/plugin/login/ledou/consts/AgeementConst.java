/*
 * Integer codes for three agreement kinds: user agreement 1, privacy 2, child privacy 3.
 */
package com.ms.sdk.plugin.login.ledou.consts;

public class AgeementConst {

    /**
     * 用户协议
     */
    public final static int AGREEMENT_TYPE_USER = 1;

    /**
    * 隐私协议
    */
    public final static int AGREEMENT_TYPE_PRIVATE = 2;

    /**
     * 儿童隐私协议
     */
    public final static int AGREEMENT_TYPE_CHILD_PRIVATE = 3;


}
