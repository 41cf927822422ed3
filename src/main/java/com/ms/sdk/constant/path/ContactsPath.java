/*
 * Holds three constant routes in the contacts group: the contact list, the platform friend list
 * and a permission request.
 */
package com.ms.sdk.constant.path;

public class ContactsPath {

    public static final String ROUTE_CONTACT_LIST = "contacts/getContactsList";
    public static final String ROUTE_CONTACT_PLATFORM_FRIENDLIST = "contacts/getPlatformFriends";
    public static final String ROUTE_CONTACT_PERMISSIONS = "contacts/requestPermission";
}
