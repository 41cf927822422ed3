/*
 * General result codes shared by SDK features. SUECCESS is 0, and the failure codes are negative,
 * covering unknown, network, parameter, verification, internal data, initialisation, configuration
 * and routing errors. ERROR_CLOSE_SERVICE, at 99999, is the one positive value besides success, so
 * a test for value < 0 does not catch it.
 */
package com.ms.sdk.constant.code;

public class ErrCode {

    //成功
    public static final int SUECCESS = 0;

    //未知异常
    public static final int ERROR_UNKNOWN_ERROR = -11001;

    //网络异常
    public static final int ERROR_NETWORK_ERROR = -11002;
    public static final int ERROR_NETWORK_TIMEOUT = -11003;

    //参数错误
    public static final int ERROR_PARAMETERS_ERROR = -11005;
    //校验错误
    public static final int ERROR_VERIFY_ERROR = -11006;
    //内部数据异常
    public static final int ERROR_INNER_DATA_ERROR = -11007;

    //关闭窗口,直播sdk专用
    public static final int ERROR_CLOSE_WINDOW = -11008;

    //初始化失败
    public static final int ERROR_INIT_ERROR = -12001;

    //配置异常
    public static final int ERROR_CONFIG_ERROR = -12002;

    //当前游戏的包名，appname与渠道后台配置的信息不一致，无法接入相关渠道
    public static final int ERROR_TARGET_APP_UNSUPPORT = -12003;

    /*** 404 路由不匹配****/
    public static final int ERROR_NO_ROUTE_MATCHED = -14006;

    //超过指定时间关闭服务，直播sdk专用
    public static final int ERROR_CLOSE_SERVICE = 99999;
}
