/*
 * Holds three constant routes in the lbs group: current location, nearby search and a location
 * permission request.
 */
package com.ms.sdk.constant.path;

public class LbsPath {
    public static final String ROUTE_LBS_GETCURRENTLOCATION = "lbs/getCurrentLocation";
    public static final String ROUTE_LBS_SEARCHNEARBY = "lbs/searchNearby";
    public static final String ROUTE_LBS_REQUEST_LOCATION_PERMISSIONS = "lbs/requestLocationPermission";

}
