/*
 * Holds the login part of the online configuration as plain text: which login platforms to show,
 * which user-center entries to hide, and switches for forced rest, real-name checks, play-time
 * stats, under-age and guest modes. Every field is a String whose getter and setter store and
 * return it unchanged, with no parsing, defaults or validation. A field that is never set, or is
 * missing from the source data, stays null. Callers decide what each text means, usually by
 * comparing it with "0" or "1" as the field comments describe. toString joins all twenty fields
 * into one line for logging.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

/**
 * Instances sit inside ServiceConfigBean under idsLogin, so with Gson's default naming each field
 * name here is also the JSON key it is read from; renaming a field silently stops that value from
 * being filled.
 */
public class IdsLoginBean {
    // 账号登录的背包屏蔽实名认证:0-开启,1-关闭
    private String isClose;
    // 账号登录的背包屏蔽实名认证:0-关闭,1-开启
    private String isUserCenterShowRealName;
    // 快速登录屏蔽实名认证:0-关闭,1-开启
    private String isQuickLoginShowSafeTip;
    // 绑定手机号入口的背包屏蔽:0-关闭,1-开启
    private String isUserCenterShowPhoneBind;
    //设置密码入口的背包屏蔽:0-关闭,1-开启
    private String isUserCenterShowSetPassword;
    //切换账号入口的背包屏蔽:0-关闭,1-开启
    private String isUserCenterShowChangeAccount;
    //快速注册账号-快速登录,0不开启，1开启
    private String isQuickAccount;
    //背包是否展示完善用户信息
    private String isUserCenterShowUploadWechatInfo;

    //强制休息
    private String forceTimeLimit;
    //实名认证
    private String realNameAuth;
    //玩游戏时长统计
    private String usageStatsEnable;
    //未成年模式
    private String underAgeConfig;
    //游客模式
    private String guestConfig;

    // 账号登录平台展示，0-关闭，1-开启
    private String isAccountLogin;
    // 游客登录平台展示，0-关闭，1-开启
    private String isDeviceLogin;
    // qq登录平台展示，0-关闭，1-开启
    private String isQQLogin;
    // 微信登录平台展示，0-关闭，1-开启
    private String isWeChatLogin;
    // 一键登录平台展示，0-关闭，1-开启
    private String isOneClickLogin;
    //关闭账号中心注销账号
    private String isCancelAccount;

    /**
     * Has no comment of its own; like the platform flags above it, it holds text the caller
     * compares and stays null when not supplied.
     */
    private String isFanbookLogin;

    /**
     * The name ends in Config but the type is String, so whatever the server sends reaches callers
     * unparsed and they must handle null or unexpected text.
     */
    public String getGuestConfig() {
        return guestConfig;
    }

    /**
     * Stores the value without checks; null or an empty string is kept as given and read back
     * unchanged by the getter.
     */
    public void setGuestConfig(String guestConfig) {
        this.guestConfig = guestConfig;
    }

    public String getUnderAgeConfig() {
        return underAgeConfig;
    }

    public void setUnderAgeConfig(String underAgeConfig) {
        this.underAgeConfig = underAgeConfig;
    }

    public String getUsageStatsEnable() {
        return usageStatsEnable;
    }

    public void setUsageStatsEnable(String usageStatsEnable) {
        this.usageStatsEnable = usageStatsEnable;
    }

    /**
     * Like every getter here, returns the raw text; a caller that treats it as a number must parse
     * it and allow for null.
     */
    public String getForceTimeLimit() {
        return forceTimeLimit;
    }

    public void setForceTimeLimit(String forceTimeLimit) {
        this.forceTimeLimit = forceTimeLimit;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getIsUserCenterShowRealName() {
        return isUserCenterShowRealName;
    }

    public void setIsUserCenterShowRealName(String isUserCenterShowRealName) {
        this.isUserCenterShowRealName = isUserCenterShowRealName;
    }

    public String getIsQuickLoginShowSafeTip() {
        return isQuickLoginShowSafeTip;
    }

    public void setIsQuickLoginShowSafeTip(String isQuickLoginShowSafeTip) {
        this.isQuickLoginShowSafeTip = isQuickLoginShowSafeTip;
    }

    public String getIsUserCenterShowPhoneBind() {
        return isUserCenterShowPhoneBind;
    }

    public void setIsUserCenterShowPhoneBind(String isUserCenterShowPhoneBind) {
        this.isUserCenterShowPhoneBind = isUserCenterShowPhoneBind;
    }

    public String getIsUserCenterShowSetPassword() {
        return isUserCenterShowSetPassword;
    }

    public void setIsUserCenterShowSetPassword(String isUserCenterShowSetPassword) {
        this.isUserCenterShowSetPassword = isUserCenterShowSetPassword;
    }

    public String getIsUserCenterShowChangeAccount() {
        return isUserCenterShowChangeAccount;
    }

    public void setIsUserCenterShowChangeAccount(String isUserCenterShowChangeAccount) {
        this.isUserCenterShowChangeAccount = isUserCenterShowChangeAccount;
    }

    /**
     * Each login-platform flag is an independent string; nothing in this class requires any of
     * them to be on, so a rule like at least one visible platform belongs to the caller.
     */
    public String getIsOneClickLogin() {
        return isOneClickLogin;
    }

    public void setIsOneClickLogin(String isOneClickLogin) {
        this.isOneClickLogin = isOneClickLogin;
    }

    public String getIsQuickAccount() {
        return isQuickAccount;
    }

    public void setIsQuickAccount(String isQuickAccount) {
        this.isQuickAccount = isQuickAccount;
    }

    public String getIsUserCenterShowUploadWechatInfo() {
        return isUserCenterShowUploadWechatInfo;
    }

    public void setIsUserCenterShowUploadWechatInfo(String isUserCenterShowUploadWechatInfo) {
        this.isUserCenterShowUploadWechatInfo = isUserCenterShowUploadWechatInfo;
    }

    /**
     * Reads only its own field; the platform flags share no state, so setting one never changes
     * another.
     */
    public String getIsAccountLogin() {
        return isAccountLogin;
    }

    public void setIsAccountLogin(String isAccountLogin) {
        this.isAccountLogin = isAccountLogin;
    }

    public String getIsDeviceLogin() {
        return isDeviceLogin;
    }

    public void setIsDeviceLogin(String isDeviceLogin) {
        this.isDeviceLogin = isDeviceLogin;
    }

    public String getIsQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(String isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    public String getIsWeChatLogin() {
        return isWeChatLogin;
    }

    public void setIsWeChatLogin(String isWeChatLogin) {
        this.isWeChatLogin = isWeChatLogin;
    }

    /**
     * Returned as stored; a null here cannot be told apart from a flag that was never sent.
     */
    public String getIsCancelAccount() {
        return isCancelAccount;
    }

    public void setIsCancelAccount(String isCancelAccount) {
        this.isCancelAccount = isCancelAccount;
    }

    public String getIsFanbookLogin() {
        return isFanbookLogin;
    }

    public void setIsFanbookLogin(String isFanbookLogin) {
        this.isFanbookLogin = isFanbookLogin;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a missing value prints as isClose='null' and an
        // empty one as isClose='', which lets logs tell the two apart. The order follows the
        // fields except that isUserCenterShowUploadWechatInfo comes before isQuickAccount.
        return "IdsLoginBean{" +
                "isClose='" + isClose + '\'' +
                ", isUserCenterShowRealName='" + isUserCenterShowRealName + '\'' +
                ", isQuickLoginShowSafeTip='" + isQuickLoginShowSafeTip + '\'' +
                ", isUserCenterShowPhoneBind='" + isUserCenterShowPhoneBind + '\'' +
                ", isUserCenterShowSetPassword='" + isUserCenterShowSetPassword + '\'' +
                ", isUserCenterShowChangeAccount='" + isUserCenterShowChangeAccount + '\'' +
                ", isUserCenterShowUploadWechatInfo='" + isUserCenterShowUploadWechatInfo + '\'' +
                ", isQuickAccount='" + isQuickAccount + '\'' +
                ", forceTimeLimit='" + forceTimeLimit + '\'' +
                ", realNameAuth='" + realNameAuth + '\'' +
                ", usageStatsEnable='" + usageStatsEnable + '\'' +
                ", underAgeConfig='" + underAgeConfig + '\'' +
                ", guestConfig='" + guestConfig + '\'' +
                ", isAccountLogin='" + isAccountLogin + '\'' +
                ", isDeviceLogin='" + isDeviceLogin + '\'' +
                ", isQQLogin='" + isQQLogin + '\'' +
                ", isWeChatLogin='" + isWeChatLogin + '\'' +
                ", isOneClickLogin='" + isOneClickLogin + '\'' +
                ", isCancelAccount='" + isCancelAccount + '\'' +
                ", isFanbookLogin='" + isFanbookLogin + '\'' +
                '}';
    }
}
