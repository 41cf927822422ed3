/*
 * Error code for a denied contacts permission, with the value -18001.
 */
package com.ms.sdk.constant.code;

public class ContactsErrCode {

    /**
     * 通讯录拒绝授权
     */
    public static final int ERROR_CONTACTS_DENY = -18001;

}
