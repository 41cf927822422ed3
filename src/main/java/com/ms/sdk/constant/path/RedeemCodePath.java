/*
 * Redeem-code routes: one shows a screen, one redeems without UI.
 */
package com.ms.sdk.constant.path;

public class RedeemCodePath {
    public static final String ROUTE_SHOW_REDEEMCODE = "redeemcode/showRedeemCode";
    public static final String ROUTE_REDEEMCODE = "redeemcode/nouiRedeemCode";
}
