/*
 * Holds one route, deleteAccount/show, which is a separate string from account/deleteAccount.
 */
package com.ms.sdk.constant.path;

public class DeleteAccountPath {

    public static final String ROUTE_DELETE_ACCOUNT_SHOW = "deleteAccount/show";

}
