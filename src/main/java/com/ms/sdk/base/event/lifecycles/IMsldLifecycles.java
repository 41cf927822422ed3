/*
 * Callback contract mirroring Application and Activity lifecycle events; the listener singleton
 * implements it to fan each call out to its registered listeners, and MsldLifecycleUpdata
 * implements it to forward into that fan-out.
 */
package com.ms.sdk.base.event.lifecycles;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 *
 *  生命周期接口管控
 */
public interface IMsldLifecycles {


    /**
     * application生命周期
     */
    void appOnCreate(Application application);

    void appAttachBaseContext(Application application, Context base);

    void appOnLowMemory(Application application);

    /**
     * The level is passed through unchanged to every listener.
     */
    void appOnTrimMemory(Application application, int level);

    void appOnConfigurationChanged(Application application, Configuration newConfig);


    /**
     * Activity生命周期
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    /**
     * In the dispatcher, this call also clears all lifecycle and notify registrations after
     * delivery.
     */
    void onDestroy(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onNewIntent(Activity activity,Intent intent);

    /**
     * Activity result and permission arguments are forwarded to listeners unchanged.
     */
    void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults);
}
