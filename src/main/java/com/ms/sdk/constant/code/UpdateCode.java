/*
 * Update error codes in the -22xxx range: an unknown failure, the user cancelling the download,
 * network problems, and a resource package that fails its check.
 */
package com.ms.sdk.constant.code;

public class UpdateCode {

    /**
     * 未知错误
     */
    public static final int ERROR_UPDATE_UNKNOWN_ERROR = -22001;

    /**
     * 取消下载更新
     */
    public static final int ERROR_UPDATE_CANCEL = -22002;
    /**
     * 网络连接问题
     */
    public static final int ERROR_UPDATE_NETWORK_ERROR = -22003;

    /**
     * 资源包校验失败
     */
    public static final int ERROR_UPDATE_CRC_ERROR = -22004;
}
