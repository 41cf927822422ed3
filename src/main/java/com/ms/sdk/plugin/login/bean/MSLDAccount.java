/*
 * Mutable account record whose public fields are filled in and read directly by other code.
 * toString renders every field on one brace-wrapped, comma-separated line.
 */
package com.ms.sdk.plugin.login.bean;

public class MSLDAccount {

    public String playerId;
    public String nickName;

    public String avatarUrl;
    public String phoneNumber;
    public boolean phoneBound;
    public boolean realNameVerified;
    public String pi;
    public String realName;
    public boolean passwordSetted;
    public boolean newPlayer;
    public String openId;
    public String sessionId;
    public String gameId;
    public String lastLoginTime;
    public String loginType;
    public boolean isMinors;
    public int age;
    public boolean isVisitor;
    public String thirdPartyOpenId;
    public String thirdPartyUnionId;
    public String extend;

    @Override
    public String toString() {
        // Null fields print as the text null. pi, realName and the booleans before isMinors are
        // unquoted, while isMinors, age and isVisitor are quoted, e.g. age 0 prints as age='0'.
        // The realNameVerified value is labelled realnameVerified, so anything that reads this
        // text must use that key.
        return "{" +
                "playerId='" + playerId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", phoneBound=" + phoneBound +
                ", realnameVerified=" + realNameVerified +
                ", pi=" + pi +
                ", realName=" + realName +
                ", passwordSetted=" + passwordSetted +
                ", newPlayer=" + newPlayer +
                ", openId='" + openId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", loginType='" + loginType + '\'' +
                ", isMinors='" + isMinors + '\'' +
                ", age='" + age + '\'' +
                ", isVisitor='" + isVisitor + '\'' +
                ", thirdPartyOpenId='" + thirdPartyOpenId + '\'' +
                ", thirdPartyUnionId='" + thirdPartyUnionId + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }
}
