/*
 * Stand-in for what WeChat and QQ on the phone (see OtherApps) have received from the game's
 * shares, as the WeChat and QQ stand-ins hand it to them: the last request to each app.
 */
package com.ms.sdk.stub.apps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Shares {

    private static final Map<String, Object> LAST = new ConcurrentHashMap<>();

    public static void receive(String app, Object share) {
        LAST.put(app, share);
    }

    /** What the app received last (WeChat: the request; QQ: the Bundle of the share), or null. */
    public static Object last(String app) {
        return LAST.get(app);
    }
}
