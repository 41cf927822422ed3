/*
 * Stand-in for WeChat's open SDK response base (com.tencent.mm.opensdk.modelbase.BaseResp): what
 * WeChat answers, its error codes, and the kind of request answered (getType).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
