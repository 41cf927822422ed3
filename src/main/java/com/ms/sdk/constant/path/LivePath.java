/*
 * Holds two h5live-group routes: one starts the live web view and one checks whether live is
 * enabled.
 */
package com.ms.sdk.constant.path;

public class LivePath {

    //直播
    public static final String ROUTE_LIVE_START = "h5live/startLiveWeb";
    public static final String ROUTE_LIVE_ISLIVE_ENABLE = "h5live/isLiveEnable";

}
