/*
 * Holds one verification code type and the millisecond time that code was requested, so the aspect
 * can time later events against that request.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.verification;

public class VerificationInfo {
    /**
     *0：登录验证码
     *1：忘记密码验证码
     *2：绑定手机号
     *3：换绑
     */
    public String verificationType;

    /**
     * 请求验证码时间
     */
    public long requestTime;

    public VerificationInfo() {
    }

    public VerificationInfo(String verificationType, long requestTime) {
        this.verificationType = verificationType;
        this.requestTime = requestTime;
    }
}
