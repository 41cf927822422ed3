/*
 * Holds the server endpoint URLs used by the login plugin's remote calls, each built by appending
 * a fixed path to a host fetched once through the SDK router. A separate environment check is
 * queried from the router on demand.
 */
package com.ms.sdk.plugin.login.ledou.data.remote;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class Consts {

    /**
     * This is an absolute address, so unlike the other endpoints it does not follow the
     * router-supplied host.
     */
    public static final String USER_CENTER_HELP ="http://dl.sdk.example/upgrade/mssdk/help.html" ;


    /**
     * Evaluated once during class initialization. Static fields initialize in textual order, so
     * this must stay above every constant that concatenates HOST, or those constants would be
     * built from null. Because the URL constants are computed at the same time, a host change
     * after this class loads is not reflected in them.
     */
    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
    //账号注销
    public static final String DELETE_ACCOUT = HOST + "/ms-player/sdk_/player/post/cancelAccount";
    //手机验证码登录
    public static final String PHONE_LOGIN = HOST + "/ms-player/sdk_/player/pre/mobileCodeLogin";
    //账号密码登录
    public static final String ACCOUNT_LOGIN = HOST + "/ms-player/sdk_/player/pre/accountLogin";
    //设备唯一标识登录
    public static final String DEVICE_LOGIN = HOST + "/ms-player/sdk_/player/pre/deviceLogin";
    //Token登录
    public static final String TOKEN_LOGIN = HOST + "/ms-player/sdk_/player/post/autoLogin";
    //第三方渠道登录
    public static final String THIRD_LOGIN = HOST + "/ms-player/sdk_/player/pre/thirdChannelLogin";
    //极光登录
    public static final String JG_LOGIN = HOST + "/ms-player/sdk_/player/pre/onekeyLogin";
    //创建游客账号
    public static final String CREATE_VISITOR = HOST + "/ms-player/sdk_/player/post/createVisitorAccount";
    //二次验证
    public static final String VERIFY_CREDENTIALS = HOST + "/ms-player/sdk_/player/post/getAccountDetailAndSessionInfo";
    //注销
    public static final String LOGOUT = HOST + "/ms-player/sdk_/player/post/logout";
    //刷新Token
    public static final String REFRESH_TOKEN = HOST + "/ms-public-oauth2/sdk_/oauth/refreshToken";
    //根据手机判断其是否绑定
    public static final String QUERY_IS_BOUND = HOST + "/ms-player/sdk_/player/pre/queryPhoneBindingAccount";
    //获取openid和sessionid
    public static final String OPENID_SESSIONID = HOST + "/openid_sessionid";
    //修改密码
    public static final String UPDATE_PASSWORD = HOST + "/ms-player/sdk_/player/post/updatePasswd";
    //发送验证码【带token】
    public static final String GET_CODE_NEED_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/verifyCodeHasToken";
    //发送验证码【不带token】
    public static final String GET_CODE_WITHOUT_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/verifyCode";
    //验证验证码【带token】
    public static final String CHECK_CODE_NEED_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/checkCodeHasToken";
    //验证验证码【不带token】
    public static final String CHECK_CODE_WITHOUT_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/checkCode";
    //重置密码
    public static final String RESET_PWD = HOST + "/ms-player/sdk_/player/pre/resetPassword";
    //绑定手机
    public static final String BIND_PHONE = HOST + "/ms-player/sdk_/player/post/bindingPhone";
    //服务协议
    public static final String USER_AGREEMENT = HOST + "/ms-pcsys/sdk_/privacyAgreement/getUserAgreement";
    //隐私保护指引
    public static final String PRIVACY_AGREEMENT = HOST + "/ms-pcsys/sdk_/privacyAgreement/getPrivacyPolicy";
    //个人信息收集和使用清单
    public static final String OPERATOR_AGREEMENT = HOST + "/ms-pcsys/sdk_/privacyAgreement/getReportAgreement";
    // 在线游戏帮助中心
    public static final String ONLINE_HELP = HOST + "/ms-pcsys/sdk_/privacyAgreement/getUserHelp";
    //更换手机或绑定手机
    public static final String CHANGE_PHONE = HOST + "/ms-usercenter/sdk_/userinfo/changePhone";
    //验证验证码【换绑手机时验证原来的手机】
    public static final String CHECK_OLD_PHONE_WHEN_CHANGE_PHONE = HOST+"/account/phone_check";
    //获取用户登录地址
    public static final String KAPI_GET_USER_LOGIN_LOCATION = HOST+"/ms-player/sdk_/player/post/getLoginLocation";
    //返回用户注册地址
    public static final String KAPI_GET_USER_REGISTERED_LOCATION = HOST+"/ms-player/sdk_/player/post/getRegisteredLocation";
    //是否为正式环境
    public static boolean isOfficialEnvironment(){
        // Asked from the router on every call rather than cached; the result is cast and unboxed,
        // so the router must return a non-null Integer for this key.
        int envMode = (Integer) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getEnvMode", null);
        // Only mode 0 counts as official; any other value returns false.
        return envMode== 0;
    }

}
