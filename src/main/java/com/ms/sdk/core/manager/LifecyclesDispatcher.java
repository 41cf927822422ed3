/*
 * Forwards application and activity lifecycle callbacks to the shared MsldLifecycleUpdata
 * instance, one static method per event with the same arguments, so host code can report every
 * lifecycle event through one entry point.
 */
package com.ms.sdk.core.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleUpdata;

public class LifecyclesDispatcher {

    /**
     * Nothing here keeps state or checks order, so repeated or out-of-order calls reach
     * MsldLifecycleUpdata unchanged.
     */
    public static void appOnCreate(Application application) {
        MsldLifecycleUpdata.get().appOnCreate(application);
    }

    /**
     * Matches the framework's attachBaseContext, which runs before onCreate; base is the context
     * the framework passes to it.
     */
    public static void appAttachBaseContext(Application application, Context base) {
        MsldLifecycleUpdata.get().appAttachBaseContext(application, base);
    }

    public static void appOnLowMemory(Application application) {
        MsldLifecycleUpdata.get().appOnLowMemory(application);
    }

    /**
     * level is passed on unchanged as the framework's trim-memory level.
     */
    public static void appOnTrimMemory(Application application, int level) {
        MsldLifecycleUpdata.get().appOnTrimMemory(application, level);
    }

    public static void appOnConfigurationChanged(Application application, Configuration newConfig) {
        MsldLifecycleUpdata.get().appOnConfigurationChanged(application, newConfig);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        MsldLifecycleUpdata.get().onCreate(activity, savedInstanceState);
    }

    public static void onRestart(Activity activity) {
        MsldLifecycleUpdata.get().onRestart(activity);
    }

    public static void onStart(Activity activity) {
        MsldLifecycleUpdata.get().onStart(activity);
    }

    public static void onResume(Activity activity) {
        MsldLifecycleUpdata.get().onResume(activity);
    }

    public static void onPause(Activity activity) {
        MsldLifecycleUpdata.get().onPause(activity);
    }

    public static void onStop(Activity activity) {
        MsldLifecycleUpdata.get().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        MsldLifecycleUpdata.get().onDestroy(activity);
    }

    public static void onSaveInstanceState(Activity activity, Bundle savedInstanceState) {
        MsldLifecycleUpdata.get().onSaveInstanceState(activity, savedInstanceState);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        MsldLifecycleUpdata.get().onNewIntent(activity, intent);
    }

    /**
     * requestCode, resultCode and data are passed on as given; results are not filtered by request
     * code here.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        MsldLifecycleUpdata.get().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * permissions and grantResults are forwarded as the same arrays, whose entries match index by
     * index.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        MsldLifecycleUpdata.get().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
