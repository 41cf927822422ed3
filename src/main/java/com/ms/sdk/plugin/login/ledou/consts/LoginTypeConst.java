/*
 * String tags that identify login methods, one constant per method, compared by string value.
 */
package com.ms.sdk.plugin.login.ledou.consts;

public class LoginTypeConst {

    public static final String LOGIN_TYPE_PHONE = "Hphone";

    public static final String LOGIN_TYPE_PHONE_CODE = "Hcode";

    public static final String LOGIN_TYPE_PHONE_ONEKEY = "Honekey";

    /**
     * Has the same value as LOGIN_TYPE_PHONE, so an equals check against either tag matches both.
     */
    public static final String LOGIN_TYPE_PHONE_PWD = "Hphone";

    public static final String LOGIN_TYPE_USER = "Huser";

    public static final String LOGIN_TYPE_DEVICE = "Hdevice";

    public static final String LOGIN_TYPE_THIRD_QQ = "Hqq";

    public static final String LOGIN_TYPE_THIRD_WX = "Hwx";

}
