package com.ms.sdk.constant.param;

/**
 * 账号SDK常量 API接入参数类
 */

public class AccountParam {
    /**
     * 登录成功上报用户名
     */
    public static final String KEY_USER_NAME = "userName";
    /**
     * 登录成功上报密码
     */
    public static final String KEY_PASSWORD = "passWord";
    /**
     * 输入手机号
     */
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    /**
     * 输入验证码
     */
    public static final String KEY_SMS_VERIFICATION_CODE = "verficationCode";
    /**
     * 手机号验证输入的旧手机号
     */
    public static final String KEY_PHONE_OLD = "phoneOld";
    /**
     * 输入旧验证码
     */
    public static final String KEY_SMS_VERIFICATION_CODE_OLD = "verficationCodeOld";
    /**
     * 输入的新手机号
     */
    public static final String KEY_PHONE_NEW = "phoneNew";
    /**
     * 输入新验证码
     */
    public static final String KEY_SMS_VERIFICATION_CODE_NEW = "verficationCodeNew";
    /**
     * 设置新密码的旧密码
     */
    public static final String KEY_OLD_PASSWORD = "oldPassWord";
    /**
     * 设置新密码的新密码
     */
    public static final String KEY_NEW_PASSWORD = "newPassWord";

    /**
     * 是否显示极光一键登陆logo LIST
     *     0: 默认 自动逻辑判断是否显示
     *     1: 显示
     *     2: 不显示
     */
    public static final String KEY_JIGUANG_LOGIN_LOGO = "jiguang_logo";

    /**
     * 验证实名
     */
    //用户姓名
    public static final String KEY_REAL_NAME = "realName";
    //用户身份证
    public static final String KEY_CARD_ID = "identificationNumber";
    //0:返回cardID date:1-success
    public static final String KEY_REALNAME_STATUS = "realNameStatus";
    // verification failure message
    public static final String KEY_REALNAME_STATUS_MSG = "msg";
    // age or birthday(1940-05-08)
    public static final String KEY_REALNAME_AGE = "age";

    /**
     * 同意协议 AgreementCheckBox
     */
    public static final String KEY_AGREEMENT_CHECKED = "agreement_checked";

    /**
     * SceneGameSDK
     */
    public static final String KEY_SCENE_TAG = "sceneTag";
}
