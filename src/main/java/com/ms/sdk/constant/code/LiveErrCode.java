/*
 * Live-streaming-unsupported code. It continues ErrCode's -110xx sequence after -11008.
 */
package com.ms.sdk.constant.code;

public class LiveErrCode {
    /**
     * 直播不支持
     */
    public static final int ERROR_LIVE_DISABLE = -11009;
}
