/*
 * Holds three constant routes in the alad group: showing a cross view, registering a gift-pickup
 * listener, and querying gift time.
 */
package com.ms.sdk.constant.path;

public class AladdinPath {

    public static final String ROUTE_ALADDIN_SHOW_CROSSADVIEW = "alad/showCrossAdView";
    public static final String ROUTE_ALADDIN_REGISTER_PICKUP_GIFT = "alad/registerPickUpGiftListener";
    public static final String ROUTE_ALADDIN_QUERY_GIFT_TIME = "alad/queryCrossAdGiftTime";

}
