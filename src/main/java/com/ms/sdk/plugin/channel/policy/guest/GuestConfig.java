/*
 * Turns one JSON policy string into four guest settings: login, payment, time notice and pay
 * notice. The getters expose those settings. init must run first, otherwise every getter returns
 * null. init reads the nested objects login_limit, pay_limit, notice_time_limit and
 * notice_pay_limit and passes each to its type's build method. On any failure it replaces all four
 * with default instances.
 */
package com.ms.sdk.plugin.channel.policy.guest;

import com.ms.sdk.plugin.channel.policy.NoticeLimitConfig;

import org.json.JSONObject;

public class GuestConfig {
    NoticeLimitConfig guestNoticeTimeLimit;
    NoticeLimitConfig guestNoticePayLimit;
    GuestLoginConfig guestLoginConfig;
    GuestPaymentConfig guestPaymentConfig;

    public void init(String limitJson) {
        // 初始化游客限制
        try {
            // A malformed string or a missing nested key throws here or in the next lookups,
            // before any field is assigned.
            JSONObject limitObject = new JSONObject(limitJson);
            // 游客限制
            JSONObject loginLimitObject = limitObject.getJSONObject("login_limit");
            JSONObject paymentLimitObject = limitObject.getJSONObject("pay_limit");
            // 时间限制和支付限制提示
            JSONObject noticeTimeLimitObject = limitObject.getJSONObject("notice_time_limit");
            JSONObject noticePayLimitObject = limitObject.getJSONObject("notice_pay_limit");
            // 构建游客限制
            guestLoginConfig = GuestLoginConfig.build(loginLimitObject);
            guestPaymentConfig = GuestPaymentConfig.build(paymentLimitObject);
            guestNoticeTimeLimit = NoticeLimitConfig.build(noticeTimeLimitObject);
            guestNoticePayLimit = NoticeLimitConfig.build(noticePayLimitObject);
        } catch (Exception e) {
            e.printStackTrace();
            // Every field is reset, so a failure never leaves a mix of parsed and default
            // settings. The login and payment defaults have enabled false.
            guestLoginConfig = new GuestLoginConfig();
            guestPaymentConfig = new GuestPaymentConfig();
            guestNoticeTimeLimit = new NoticeLimitConfig();
            guestNoticePayLimit = new NoticeLimitConfig();
        }
    }

    public GuestLoginConfig getGuestLoginConfig() {
        return guestLoginConfig;
    }

    public GuestPaymentConfig getGuestPaymentConfig() {
        return guestPaymentConfig;
    }

    public NoticeLimitConfig getGuestNoticeTimeLimit() {
        return guestNoticeTimeLimit;
    }

    public NoticeLimitConfig getGuestNoticePayLimit() {
        return guestNoticePayLimit;
    }

}
