/*
 * Masks phone numbers for display and checks input against two phone-number patterns, each helper
 * standing alone.
 */
package com.ms.sdk.plugin.login.ledou.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberFormatUtil {
    private static final String MOBILE_NUMBER_CHARS = "^[+0-9][-0-9]{1,}$";

    /**
     * Replaces the characters at indexes 3 to 6, so "13812345678" becomes "138****5678"; null or
     * empty input gives "", and anything shorter than seven characters is returned unchanged.
     */
    public static String format(String phone) {
        if (TextUtils.isEmpty(phone))
            return "";
        if (phone.length() < 7)
            return phone;

        StringBuffer buffer = new StringBuffer(phone);
        if (buffer.length() >= 7) {
            buffer = buffer.replace(3, 7, "****");
        }

        return buffer.toString();
    }

    /**
     * 是否是一个手机号
     */
    public static boolean isPhone(String source) {
        Pattern pattern = Pattern.compile("^([1])\\d{10}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        return matcher.matches();
    }

    /**
     * Null or empty input counts as valid; otherwise a leading + or digit must be followed by at
     * least one digit or hyphen, so "+86-138" passes and "+" alone fails.
     */
    public static boolean isValidMobileNumber(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return true;
        }

        Pattern p = Pattern.compile(MOBILE_NUMBER_CHARS);
        Matcher m = p.matcher(inputString);
        return m.matches();
    }
}
