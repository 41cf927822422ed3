/*
 * Holds a single constant route that launches the store review flow.
 */
package com.ms.sdk.constant.path;

public class GooglePath {

    /**
     * Google SDK 商店评分路由
     */
    public static final String ROUTE_SDK_STORE_RATING = "googlereview/launchReviewFlow";

}
