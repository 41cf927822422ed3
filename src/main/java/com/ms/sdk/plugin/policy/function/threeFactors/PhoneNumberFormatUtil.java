/*
 * Masks the middle digits of a phone number for display and checks numbers with two regular
 * expressions.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberFormatUtil {


    private static final String MOBILE_NUMBER_CHARS = "^[+0-9][-0-9]{1,}$";

    public static String format(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Strings shorter than seven characters are returned unmasked.
        if(phoneNumber.length()<7){
            return phoneNumber;
        }
        StringBuffer phone = new StringBuffer(phoneNumber);
        if(phone.length()>=7) {
            // Characters at indices 3 to 6 become four asterisks, e.g. 12345678901 becomes
            // 123****8901.
            phone = phone.replace(3, 7, "****");
        }
        return phone.toString();
    }

    public static boolean isPhone(String str) {
        // Matches exactly 11 digits that start with 1.
        String pattern = "^([1])\\d{10}$";
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    public static boolean isValidMobileNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            // A null or empty number counts as valid. Otherwise the number needs a leading + or
            // digit followed by at least one digit or hyphen, so "+1-2" matches and "5" does not.
            return true;
        }
        Pattern p = Pattern.compile(MOBILE_NUMBER_CHARS);
        Matcher m = p.matcher(number);
        return m.matches();
    }
}
