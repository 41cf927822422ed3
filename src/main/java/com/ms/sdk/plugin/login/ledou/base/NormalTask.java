/*
 * Carries one request or result from one login screen to the next. It holds a result code and
 * message plus whatever phone numbers, verification code, account name and password the screens
 * have filled in. Every field is plain mutable state with a matching getter and setter and no
 * checks, so unset strings read as null and unset numbers as 0. A screen must set the fields the
 * next one reads before handing the task on.
 */
package com.ms.sdk.plugin.login.ledou.base;

/**
 * 登录界面链之间传递的任务: 结果码与各界面填入的手机号、验证码、账号等
 */
public class NormalTask extends BaseTask {

    /**
     * code and message form the result pair; code stays 0 until a screen sets it.
     */
    private int code;
    private String message;
    private String phone;
    /**
     * newPhone is a second number carried next to phone; the class itself does not relate the two.
     */
    private String newPhone;
    // login, bind, replace, check_bind, resetpasswd, logout
    private String phoneType;
    /**
     * confirmType, setPwdType and userNameLoginType are int selectors whose values get their
     * meaning from the screens, not from this class.
     */
    private int confirmType;
    private int setPwdType;
    private String playerId;
    // 秒
    private long loginTime;
    private String verification;
    private String userName;
    private int userNameLoginType;
    private String pwd;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public int getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public int getSetPwdType() {
        return setPwdType;
    }

    public void setSetPwdType(int setPwdType) {
        this.setPwdType = setPwdType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserNameLoginType() {
        return userNameLoginType;
    }

    public void setUserNameLoginType(int userNameLoginType) {
        this.userNameLoginType = userNameLoginType;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
