/*
 * Stand-in for Bytedance's applog SDK (an ad-tracking service that can't be had here): it keeps
 * and prints what it is given instead of sending it.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {

    /**
     * Everything given, one line each: "init <appId> <channel>", "user <id>", "<event> <params>".
     */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    private static void keep(String line) {
        received.add(line);
        System.out.println("AppLog " + line);
    }

    /**
     * Keeps only appId and channel; the SDK applies the other InitConfig settings (logger, uri
     * config, play, auto start), which this stub ignores.
     */
    public static void init(Context context, InitConfig config) {
        keep("init " + config.appId + " " + config.channel);
    }

    public static void setUserUniqueID(String id) {
        keep("user " + id);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEventV3(String event, JSONObject params) {
        keep(event + " " + params);
    }
}
