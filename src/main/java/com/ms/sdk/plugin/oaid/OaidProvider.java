/*
 * Connects OAID retrieval to the SDK's event system. When the router loads the provider, it
 * registers itself for notifications and lifecycle callbacks. The only callback that does work is
 * the activity onCreate, which starts the identifier library and requests the OAID for the
 * activity's application. getOaid then returns whatever value OaidManager has cached.
 */
package com.ms.sdk.plugin.oaid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.ms.sdk.base.event.lifecycles.IMsldLifecycles;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.router.facade.template.IProvider;

public class OaidProvider implements IMsldNotify, IProvider, IMsldLifecycles {

    private static final String TAG = OaidProvider.class.getSimpleName();

    @Override
    public void load(Context context) {
        // Registers this instance with both listeners so it receives messages in notify and the
        // lifecycle callbacks below.
        MsldNotifyListener.get().register(this);
        MsldLifecycleListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage msldMessage) {
        int msgCode = msldMessage.code;
    }

    /**
     * Ignores both arguments and returns an empty string until an OAID has been stored.
     */
    public String getOaid(Context context,Uri uri) {
        return OaidManager.getOaid();
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // Runs on every activity creation, so library init and the OAID request repeat for each
        // new activity; the cached value is replaced whenever a non-null id arrives.
        OaidManager.onOaidInit(activity.getApplication());
        OaidManager.callOaid(activity.getApplication());
    }

    /**
     * Application-level callbacks do no work; OAID setup waits for the first activity's onCreate.
     */
    @Override
    public void appAttachBaseContext(Application application, Context context) {

    }

    @Override
    public void appOnCreate(Application application) {

    }

    @Override
    public void appOnConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void appOnLowMemory(Application application) {

    }

    @Override
    public void appOnTrimMemory(Application application, int level) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

}
