/*
 * Plain holder of a user's identity and real-name fields, all as strings, with null-tolerant
 * comparisons against single values.
 */
package com.ms.sdk.plugin.channel.bean;

import java.util.Objects;

public class UserEventData {
    public String realNameFlag;
    /**
     * Name and id card number start as empty strings rather than null, unlike the other fields.
     */
    public String name = "";
    public String idCardNumber = "";
    public String sex;
    public String age;
    public String pi;
    public String minors;
    public String phoneNumber;
    public  UserEventData(){}
    /**
     * Objects.equals makes these checks null-safe: a null field matches a null argument and never
     * throws.
     */
    public boolean equalsRealNameFlag(String v) {
        return Objects.equals(realNameFlag, v);
    }
    public boolean equalsMinors(String v) {
        return Objects.equals(minors, v);
    }
    public boolean equalsAge(String v) {
        return Objects.equals(age, v);
    }
    public boolean equalsPi(String v) {
        return Objects.equals(pi, v);
    }
}
