/*
 * Stand-in for WeChat's open SDK request base (com.tencent.mm.opensdk.modelbase.BaseReq).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
