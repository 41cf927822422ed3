/*
 * Declares what an SDK adapter exposes: setup with a callback, a debug switch, named actions run
 * through a callback or synchronously, a notify listener and an application-start hook.
 */
package com.ms.sdk.core.apiadapter;

import android.app.Activity;
import android.app.Application;

import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.callback.MSLDNotifyListener;

import java.util.HashMap;

public interface IApi {
    public void initSDK(Activity activity, MSLDCallback msldCallback);

    public void setDebugEnable(boolean b);

    public void action(Activity activity, String action, HashMap<String, Object> params, MSLDCallback msldCallback);

    /**
     * T is inferred from the caller's assignment, so a result of the wrong type fails with a
     * ClassCastException at the call site.
     */
    public <T> T syncAction(Activity activity, String action, HashMap<String, Object> params);

    public void setListener(MSLDNotifyListener msldNotifyListener);

    public void appStart(Application application);
}
