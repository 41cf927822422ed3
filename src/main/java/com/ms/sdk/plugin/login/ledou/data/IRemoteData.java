package com.ms.sdk.plugin.login.ledou.data;

import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

/**
 * 远程数据接口
 */
public interface IRemoteData {
    /**
     * 创建访客
     * @param callback
     */
    void createVisitor(MsAccountCallback callback);
    /**
     * 访客登录
     * @param callback
     */
    void guestLogin(MsAccountCallback callback);
    /**
     * 令牌登录
     * @param accessToken 访问令牌（登录令牌，用来请求接口时的身份验证）
     * @param tokenType   令牌类型
     * @param callback
     */
    void tokenLogin(String accessToken, String tokenType, MsAccountCallback callback);
    /**
     * 帐号和密码登录
     * @param account  账号
     * @param password 密码
     * @param callback
     */
    void accountLogin(String account, String password, MsAccountCallback callback);
    /**
     * 根据手机号和密码登录
     * @param phone    手机号码
     * @param password 密码
     * @param callback
     */
    void phonLogin(String phone, String password, MsAccountCallback callback);
    /**
     * 第三方登录
     * @param accountId 第三方账号id
     * @param callback
     */
    void thirdLogin(String accountId, MsAccountCallback callback);
    /**
     * 刷新登录令牌
     * @param refreshToken 刷新登录令牌
     * @param accessToken  访问令牌
     * @param tokenType    令牌类型
     * @param code
     * @param callback
     */
    void refreshToken(String refreshToken, String accessToken, String tokenType, String code, MsAccountCallback callback);
    /**
     * 查询客服信息
     * @param callback
     */
    void userCenterHelp(MsAccountCallback callback);
    /**
     * 极光登录
     * @param token
     * @param callback
     */
    void jgLogin(String token, MsAccountCallback callback);
    /**
     * 验证登录态
     * @param callback
     */
    void verifyCredentials(MsAccountCallback callback);
    /**
     * 第三方平台使用服务器授权码换取openid和sessionid
     * @param callback
     */
    void openidSessionid(MsAccountCallback callback);
    /**
     * 第三方平台使用accessToken换取openid和sessionid
     * @param accessToken
     * @param callback
     */
    void openidSessionidByToken(String accessToken, MsAccountCallback callback);

    /**
     * 官方退出
     * @param callback
     */
    void officiallyLogout(MsAccountCallback callback);
    /**
     * 发送验证码(无accessToken)
     * @param phone    手机号码
     * @param msgType  验证码的消息类型
     * @param callback
     */
    void sendVerificationCodeWithoutToken(String phone, String msgType, MsAccountCallback callback);
    /**
     * 发送验证码(需要accessToken)
     * @param accessToken
     * @param msgType
     * @param callback
     */
    void sendVerificationCodeNeedToken(String accessToken, String msgType, MsAccountCallback callback);
    /**
     * 校验验证码(无accessToken)
     * @param phone    手机号码
     * @param msgCode  验证码
     * @param callback
     */
    void checkVerificationCodeWithoutToken(String phone, String msgCode, MsAccountCallback callback);
    /**
     * 校验验证码(需要accessToken)
     * @param accessToken
     * @param msgCode
     * @param flag
     * @param callback
     */
    void checkVerificationCodeNeedToken(String accessToken, String msgCode, int flag, MsAccountCallback callback);
    /**
     * 绑定手机号
     * @param bizToken         验证主体身份的token
     * @param msgCode          验证码
     * @param accessToken      登录后的访问令牌
     * @param password         用户输入的密码
     * @param callback
     */
    void bindPhone(String bizToken, String msgCode, String accessToken, String password, MsAccountCallback callback);
    /**
     * 更换手机号
     * @param bizToken         验证主体身份的token
     * @param msgCode          验证码
     * @param accessToken      登录后的访问令牌
     * @param phone            新的手机号
     * @param callback
     */
    void changePhone(String bizToken, String msgCode, String accessToken, String phone, MsAccountCallback callback);
    /**
     * 根据手机号查询是否绑定
     * @param phone            手机号
     * @param callback
     */
    void queryIsBoundByPhone(String phone, MsAccountCallback callback);
    /**
     * 重置密码
     * @param phone            手机号
     * @param msgCode          验证码
     * @param pwd              用户输入新密码
     * @param callback
     */
    void resetPassword(String phone, String msgCode, String pwd, MsAccountCallback callback);
    /**
     * 修改密码（用户没有设置过密码）
     * @param newPassword     用户自己设置的新密码
     * @param accessToken     登录后的访问令牌
     * @param callback
     */
    void updatePasswordNoOldPassword(String newPassword, String accessToken, MsAccountCallback callback);
    /**
     * 修改密码（用户设置过密码）
     * @param oldPassword     原始密码
     * @param newPassword     用户自己设置的新密码
     * @param accessToken     登录后的访问令牌
     * @param callback
     */
    void updatePasswordHasOldPassword(String oldPassword, String newPassword, String accessToken, MsAccountCallback callback);
    /**
     * 验证原始手机号（更换手机时）
     * @param phone           手机号
     * @param msgCode         验证码
     * @param callback
     */
    void checkOldPhoneWhenChangePhone(String phone, String msgCode, MsAccountCallback callback);
}
