package com.ms.sdk.constant.code;

/**
 * 登录相关的错误代码
 */

public class AccountErrCode {
    /***UI错误*******/
    /***用户关闭****/
    public static final int ERROR_UI_USER_CLOSE = -13001;
    /***启动用户中心失败****/
    public static final int ERROR_UI_USERCENTER_FAIL = -13002;
    /***启动登录失败****/
    public static final int ERROR_UI_LOGIN_FAIL = -13003;
    /***清空所有账号****/
    public static final int ERROR_UI_CHANGE_ACCOUNT_DEL_ALL = -13004;
    /***用户返回****/
    public static final int ERROR_UI_USER_BACK = -13005;
    /***业务处理错误*******/
    /***无账号****/
    public static final int ERROR_BUSI_NO_LOGIN = -14001;
    /***登录失败****/
    public static final int ERROR_BUSI_LOGIN_FAILED = -14003;
    /***有账号不是游客账号****/
    public static final int ERROR_BUSI_NOT_LOCAL_ACCOUNT = -14007;
}
