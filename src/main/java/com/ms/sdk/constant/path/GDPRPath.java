/*
 * Holds four constant routes in the gdpr group: launching the flow, showing the protocol
 * confirmation and content, and deleting an account.
 */
package com.ms.sdk.constant.path;

public class GDPRPath {

    public static final String ROUTE_GDPR_LAUNCH_GDPR = "gdpr/launchGDPR";
    public static final String ROUTE_GDPR_SHOW_PROTOCOL_CONFIRMATION = "gdpr/showProtocolConfirmation";
    public static final String ROUTE_GDPR_SHOW_PROTOCOL_CONTENT = "gdpr/showProtocolContent";
    public static final String ROUTE_GDPR_DELETE_ACCOUNT = "gdpr/deleteAccount";

}
