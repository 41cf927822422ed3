/*
 * A singleton facade implementing IMsldLifecycles whose every method forwards straight to the
 * MsldLifecycleListener dispatcher, which delivers the call to all registered listeners. It adds
 * no state or logic of its own and gives callers a public entry point to that package-level
 * dispatcher.
 */
package com.ms.sdk.base.event.lifecycles;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class MsldLifecycleUpdata implements IMsldLifecycles {

    /**
     * Fetched once in the constructor; since both classes are singletons, it always points at the
     * single dispatcher.
     */
    private MsldLifecycleListener.MsldLifecyclesImpl msldLifecyclesImpl;

    private static class SingleTonFifthInner {
        private static final MsldLifecycleUpdata SINGLETON = new MsldLifecycleUpdata();
    }

    /**
     * The holder class defers creating the facade, and with it the listener singleton, until the
     * first get().
     */
    public static MsldLifecycleUpdata get() {

        return SingleTonFifthInner.SINGLETON;
    }

    private MsldLifecycleUpdata() {
        // Requires the listener singleton, so that class's holder is initialized here if it was
        // not already.
        msldLifecyclesImpl = MsldLifecycleListener.get().getLifecycles();
    }

    @Override
    public void appOnCreate(Application application) {
        msldLifecyclesImpl.appOnCreate(application);
    }

    @Override
    public void appAttachBaseContext(Application application, Context base) {
        msldLifecyclesImpl.appAttachBaseContext(application, base);
    }

    @Override
    public void appOnLowMemory(Application application) {
        msldLifecyclesImpl.appOnLowMemory(application);
    }

    @Override
    public void appOnTrimMemory(Application application, int level) {
        msldLifecyclesImpl.appOnTrimMemory(application, level);
    }

    @Override
    public void appOnConfigurationChanged(Application application, Configuration newConfig) {
        msldLifecyclesImpl.appOnConfigurationChanged(application, newConfig);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        msldLifecyclesImpl.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onRestart(Activity activity) {
        msldLifecyclesImpl.onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        msldLifecyclesImpl.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        msldLifecyclesImpl.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        msldLifecyclesImpl.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        msldLifecyclesImpl.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Forwarding onDestroy also clears every lifecycle and notify registration after delivery.
        msldLifecyclesImpl.onDestroy(activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        msldLifecyclesImpl.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        msldLifecyclesImpl.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The parameter is named data here and intent in the dispatcher; the same Intent passes
        // through.
        msldLifecyclesImpl.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The arrays are forwarded without copying, so listeners share them.
        msldLifecyclesImpl.onRequestPermissionsResult(activity, requestCode,permissions, grantResults);
    }
}
