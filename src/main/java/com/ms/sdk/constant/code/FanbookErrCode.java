/*
 * Error code for Fanbook not being installed, with the value -23001.
 */
package com.ms.sdk.constant.code;

public class FanbookErrCode {

    //Fanbook未安装
    public static final int ERROR_FANBOOK_UNSURPPORTED = -23001;

}
