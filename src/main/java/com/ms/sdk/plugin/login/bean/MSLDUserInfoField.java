/*
 * Each flag is a distinct single bit, so flags can be OR-ed into one int mask, e.g. Phone | Avatar
 * gives 0x0005.
 */
package com.ms.sdk.plugin.login.bean;

/**
 * Bit flags for user info fields.
 */
public class MSLDUserInfoField {

    public final static int MSLDUserInfoFieldPhone = 0x0001;
    public final static int MSLDUserInfoFieldUserName = 0x0002;
    public final static int MSLDUserInfoFieldAvatar = 0x0004;
    public final static int MSLDUserInfoFieldRealName = 0x0008;
    public final static int MSLDUserInfoFieldPassword = 0x0010;
}
