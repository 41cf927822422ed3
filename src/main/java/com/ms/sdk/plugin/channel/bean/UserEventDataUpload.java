/*
 * Builds the upload payload for a user-info event from a UserEventData, splitting name and id card
 * into value and the rest into ext.
 */
package com.ms.sdk.plugin.channel.bean;

public class UserEventDataUpload {
    public String eventId = "USER_INFO_UPLOAD_EVENT";
    public String param = "identityInfo";
    public String pid;
    public Value value;
    public Ext ext;
    /**
     * Copies references only; pid is not set here and stays null, and the fixed eventId and param
     * keep their defaults.
     */
    public UserEventDataUpload(UserEventData userEventData){
        value = new Value();
        value.name = userEventData.name;
        value.idCardNumber = userEventData.idCardNumber;
        ext = new Ext();
        ext.phoneNumber = userEventData.phoneNumber;
        ext.realNameFlag = userEventData.realNameFlag;
        ext.minors = userEventData.minors;
        ext.age = userEventData.age;
        ext.sex = userEventData.sex;
    }

    /**
     * Value and Ext are inner, non-static classes, so each instance belongs to an enclosing upload
     * object.
     */
    public class Value{
        public String name;
        public String idCardNumber;
    }

    public class Ext{
        public String realNameFlag;
        public String phoneNumber;
        public String minors;
        public String age;
        public String sex;
    }
}
