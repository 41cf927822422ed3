/*
 * Router provider that exposes QQ auth and the install check by delegating to MsQQLoginApiLogic.
 * When loaded it registers itself for lifecycle events, so the host Activity's results are
 * forwarded and the QQ login can finish.
 */
package com.ms.sdk.plugin.login.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

public class MsQQLoginProvider extends MsldLifecycles implements IProvider {
    @Override
    public void load(Context context) {
        // Without this registration onActivityResult is never called, and results delivered
        // through the Activity result never reach the auth callback.
        MsldLifecycleListener.get().register(this);
    }

    public void auth(Context context, Uri uri, SDKRouterCallBack callBack) {
        MsQQLoginApiLogic.auth(context, uri, callBack);
    }

    public boolean isInstall(Context context, Uri uri) {
        return MsQQLoginApiLogic.isInstall(context, uri);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MsQQLoginApiLogic.onActivityResultData(requestCode, resultCode, data);
    }

}
