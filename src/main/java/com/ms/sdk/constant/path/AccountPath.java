/*
 * Holds the account routes as constant strings of the form group/action, where the group is one of
 * account, login, directAccount, protocol or policy. The class declares only public static final
 * String fields and has no methods or other state. Because these fields are compile-time
 * constants, classes compiled against them carry a copy of the text, so changing a value means
 * recompiling every class that uses it.
 */
package com.ms.sdk.constant.path;

public class AccountPath {

    public static final String ROUTE_ACCOUNT_AUTO_LOGIN = "account/autoLogin";
    public static final String ROUTE_ACCOUNT_GUEST_LOGIN = "account/guestLogin";
    public static final String ROUTE_ACCOUNT_LOGIN = "account/login";
    public static final String ROUTE_ACCOUNT_USER_CENTER = "account/userCenter";
    /**
     * The name starts with ROUTE_ACCOUNT, but the value is in the login group, so go by the value.
     * The next constant differs from this one only by the String suffix on the action.
     */
    public static final String ROUTE_ACCOUNT_LOGINED_USER_INFO = "login/getMSLDAccount";
    public static final String ROUTE_ACCOUNT_LOGINED_USER_INFO_STRING ="login/getMSLDAccountString";
    public static final String ROUTE_IS_LOGINED = "login/isLogined";
    public static final String ROUTE_IS_MINOR = "login/isMinor";

    /**
     * These login-group values each read one piece of player state. ROUTE_MODIFY_PLAYER_FLAG is
     * the exception: it sits in the directAccount group instead.
     */
    public static final String ROUTE_GET_PLAYER_ID = "login/getPlayerId";
    public static final String ROUTE_GET_IS_NEW_PLAYER = "login/isNewPlayer";
    public static final String ROUTE_MODIFY_PLAYER_FLAG = "directAccount/modifyPlayerFlag";
    public static final String ROUTE_GET_ZXB_PI="login/getZXBPi";


    public static final String ROUTE_USER_PLAYER_ID_LIST = "login/getPlayerIdList";

    /**
     * 登录注册所需路由
     */
    public static final String ROUTE_ACCOUNT_AFTER_DELETEACCOUNT = "directAccount/afterDeleteAccount";
    /**
     * Several directAccount actions share their action segment with account-group routes:
     * autoLogin, guestLogin and bindPhone. Only the group segment tells each pair apart.
     */
    public static final String ROUTE_ACCOUNT_DIRECT_AUTO_LOGIN = "directAccount/autoLogin";
    public static final String ROUTE_ACCOUNT_DIRECT_BIND_PHONE = "directAccount/bindPhone";
    public static final String ROUTE_ACCOUNT_DIRECT_CHANGE_BIND_PHONE = "directAccount/changeBindPhone";
    public static final String ROUTE_ACCOUNT_DIRECT_CHANGE_PASSWORD = "directAccount/changePassWord";
    public static final String ROUTE_ACCOUNT_DIRECT_CHECK_VERIFY_CODE = "directAccount/checkVerifyCode";
    public static final String ROUTE_ACCOUNT_DIRECT_GET_VERIFY_CODE = "directAccount/getVerificationCode";
    public static final String ROUTE_ACCOUNT_DIRECT_GUEST_LOGIN = "directAccount/guestLogin";
    public static final String ROUTE_ACCOUNT_DIRECT_LOGOUT = "directAccount/logout";
    public static final String ROUTE_ACCOUNT_DIRECT_PHONE_LOGIN = "directAccount/phoneLogin";
    public static final String ROUTE_ACCOUNT_DIRECT_QUERY_PHONE_BIND_ACCOUNT = "directAccount/queryPhoneBindAccount";
    public static final String ROUTE_ACCOUNT_DIRECT_RESET_PASSWORD = "directAccount/resetPassWord";
    public static final String ROUTE_ACCOUNT_DIRECT_SET_PASSWORD = "directAccount/setPassWord";
    public static final String ROUTE_ACCOUNT_DIRECT_USERNAME_LOGIN = "directAccount/userNameLogin";
    /**
     * The protocol routes come in pairs: the constants without DIRECT map to show actions, and the
     * DIRECT ones map to get actions.
     */
    public static final String ROUTE_ACCOUNT_USER_AGREEMENT = "protocol/showUserProtocol";
    public static final String ROUTE_ACCOUNT_PRIVATE_AGREEMENT = "protocol/showPrivateProtocol";
    public static final String ROUTE_ACCOUNT_DIRECT_USER_AGREEMENT = "protocol/getUserProtocol";
    public static final String ROUTE_ACCOUNT_DIRECT_PRIVATE_AGREEMENT = "protocol/getPrivateProtocol";
    /**
     * The policy routes follow the same pattern: DIRECT_AUTHENTICATION is policy/authentication,
     * while AUTHENTICATION is policy/showAuthentication.
     */
    public static final String ROUTE_ACCOUNT_DIRECT_AUTHENTICATION = "policy/authentication";
    public static final String ROUTE_ACCOUNT_AUTHENTICATION = "policy/showAuthentication";
    public static final String ROUTE_ACCOUNT_DIRECT_REAL_NAME_INFO = "policy/realNameInfo";
    /**
     * The LOGIN_POLICY names do not match their values. PURE maps to account/guestExperienceLimit,
     * LIST to account/minorExperienceLimitRelogin, and LIMIT_TIPS to account/minorExperienceLimit.
     */
    public static final String ROUTE_ACCOUNT_LOGIN_POLICY_PURE = "account/guestExperienceLimit";
    public static final String ROUTE_ACCOUNT_LOGIN_POLICY_LIST = "account/minorExperienceLimitRelogin";
    public static final String ROUTE_ACCOUNT_LOGIN_POLICY_AUTHENTICATION = "account/policyAuthentication";
    public static final String ROUTE_ACCOUNT_LOGIN_POLICY_LIMIT_TIPS = "account/minorExperienceLimit";
    public static final String ROUTE_SHOW_PROTOCOL_CONFIRM_VIEW = "protocol/confirmProtocol";
    public static final String ROUTE_ACCOUNT_DIRECT_THIRD_PARTY_USER_INFO = "directAccount/getThirdPartyUserInfo";
    public static final String ROUTE_ACCOUNT_BIND_PHONE = "account/bindPhone";

    /**
     * The first two of these routes are in the directAccount group; the remaining getters below
     * are in the login group.
     */
    public static final String ROUTE_REFRESH_USER_INFO = "directAccount/refreshUserInfo";
    public static final String ROUTE_LOGIN_RESULT_BEAN = "directAccount/getMsLoginResultBean";
    public static final String ROUTE_GET_OPEN_ID = "login/getOpenId";
    public static final String ROUTE_GET_USER_ID = "login/getUserId";
    public static final String ROUTE_GET_ACCESS_TOKEN = "login/getAccessToken";
    public static final String ROUTE_PLAYER_AGE = "login/getAge";

    //删除账号
    public static final String ROUTE_ACCOUNT_DELETE = "account/deleteAccount";
    /**
     * These login-group values cover reporting the login request, the login type and token type,
     * guest status, certification and the channel open id.
     */
    public static final String ROUTE_DLOG_LOGIN_REQUEST = "login/dlogLoginRequest";
    public static final String ROUTE_GET_LOGINTYPE= "login/getLoginType";
    public static final String ROUTE_IS_GUESTLOGIN= "login/isGuestLogin";
    public static final String ROUTE_IS_LEDOU_LOGIN="login/isLedouLogin";
    public static final String ROUTE_GET_CERTIFICATION="login/getCertification";
    public static final String ROUTE_GET_CHANNEL_OPEN_ID="login/getChannelOpenId";
    public static final String ROUTE_GET_TOKEN_TYPE = "login/getTokenType";
    /**
     * 哥伦布登录注册需要的路由
     */
    public static final String ROUTE_COLUMBUS_ACCOUNT_UI_LOGIN = "columbusAccountUI/login";

    /**
     * 哥伦布海外版登录注册路由
     */
    public static final String ROUTE_COLUMBUS_ACCOUNT_DIRECT_AUTO_LOGIN = "directAccount/osAutoLogin";
    /**
     * The os prefix on the auto and guest actions keeps them distinct from directAccount/autoLogin
     * and directAccount/guestLogin.
     */
    public static final String ROUTE_COLUMBUS_ACCOUNT_DIRECT_FACEBOOK_LOGIN = "directAccount/facebookLogin";
    public static final String ROUTE_COLUMBUS_ACCOUNT_DIRECT_GOOGLE_LOGIN = "directAccount/googleLogin";
    public static final String ROUTE_COLUMBUS_ACCOUNT_DIRECT_GUEST_LOGIN = "directAccount/osGuestLogin";

    // 中国区三方登陆
    public static final String ROUTE_ACCOUNT_DIRECT_JIGUANG_LOGIN = "directAccount/jgLogin";
    /**
     * directAccount/jgLogin is a separate string from the routes in JiguangPath's own group.
     */
    public static final String ROUTE_ACCOUNT_DIRECT_WECHAT_LOGIN = "directAccount/wechatLogin";
    public static final String ROUTE_ACCOUNT_DIRECT_QQ_LOGIN = "directAccount/qqLogin";

    // 身份信息收集时-获取地区信息
    public static final String ROUTE_ACCOUNT_DIRECT_USER_REGION_LOCATION = "directAccount/getRegionLocation";

    // 获取同步微信信息
    public static final String ROUTE_ACCOUNT_DIRECT_SYNC_WECHAT_INFO = "directAccount/syncWechatInfo";

}
