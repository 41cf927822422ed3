/*
 * Derives a person's age, or whether they are adult, from an 18-character ID string or a
 * yyyy/MM/dd birthday. The ID methods cut the birthday out of the ID, reformat it with slashes and
 * pass it to the matching birthday method. Each birthday method parses with SimpleDateFormat,
 * subtracts from the current time, and counts whole 365-day years.
 */
package com.ms.sdk.plugin.channel.constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Certification {
    public static  final String CERTIFICATION_NAMED = "已实名认证";
    public static  final String CERTIFICATION_UNNAMED = "未实名认证";
    public static  final String CERTIFICATION_ADULT = "已实名认证，用户已成年";
    public static  final String CERTIFICATION_CHILDREN = "已实名认证，用户未成年";
    public static  final String CERTIFICATION_UNKNOWN = "unknow";
    /**
     * Any length other than 18 leaves the birthday empty, so parsing fails and the age comes back
     * as 0; a null szNum throws.
     */
    public static int getAgeByCertID(String szNum) {
        String newBirthday ="";
        // 18-digit ID numbers carry the birthday as yyyyMMdd at positions 6..14
        if(szNum.length() == 18) {
            newBirthday = szNum.substring(6,10) + "/" + szNum.substring(10,12) + "/" + szNum.substring(12,14);
        }
        return getAgeByBirthday(newBirthday);
    }
    /**
     * Same extraction as getAgeByCertID, e.g. digits 20000101 at positions 6 to 13 become
     * "2000/01/01"; a bad length yields false.
     */
    public static boolean checkAdult(String szNum) {
        String newBirthday ="";
        if(szNum.length() == 18) {
            newBirthday = szNum.substring(6,10) + "/" + szNum.substring(10,12) + "/" + szNum.substring(12,14);
        }
        return checkAdultByBithday(newBirthday);
    }
    public static int getAgeByBirthday(String birthday) {
        // SimpleDateFormat is lenient by default, so an out-of-range month or day such as
        // 2000/13/01 rolls over into a later date instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date now = new Date();
        Date birth = new Date();
        try {
            birth = sdf.parse(birthday);
        } catch (ParseException e) {
            return 0;
        }
        long nowTime = now.getTime();
        long birthTime = birth.getTime();
        long dif = nowTime - birthTime;
        long days = dif / (1000 * 60 * 60 * 24);
        // Casts days to int, then divides by 365 with truncation; leap days are ignored, so 6574
        // days gives 18, a few days before the true birthday.
        int age = (int)days/365;
        return age;
    }
    public static boolean checkAdultByBithday(String birthday) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date now = new Date();
        Date birth = new Date();
        try {
            birth = sdf.parse(birthday);
        } catch (ParseException e) {
            return false;
        }
        long nowTime = now.getTime();
        long birthTime = birth.getTime();
        long dif = nowTime - birthTime;
        long days = dif / (1000 * 60 * 60 * 24);
        int age = (int)days/365;
        // A birthday in the future gives a negative difference and an age at or below zero, so the
        // result is false.
        return age >= 18;
    }
}
