/*
 * Error code for a denied location permission, with the value -17001.
 */
package com.ms.sdk.constant.code;

public class LbsErrCode {

    /**
     * 定位拒绝授权
     */
    public static final int ERROR_PERMISSION_DENY = -17001;

}
