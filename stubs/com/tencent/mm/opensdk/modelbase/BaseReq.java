/*
 * Stand-in for WeChat's open SDK request base (com.tencent.mm.opensdk.modelbase.BaseReq).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    // WeChat hands it back in the answer to this request
    public String transaction;
}
