/*
 * Router provider that lets SDK callers check for an update, run the update, and forward activity
 * resumes to UpdateManager. load registers the provider with the lifecycle listener, which is how
 * onResume reaches it. checkUpdate turns the UpdateHelper result into a plain map for the caller.
 * update relays UpdateManager's outcome and cancels any pending install on failure.
 */
package com.ms.sdk.plugin.update;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.update.bean.UpdateInfo;
import com.ms.sdk.plugin.update.helper.UpdateHelper;
import com.ms.sdk.plugin.update.manager.UpdateManager;
import com.ms.sdk.plugin.update.utils.InstallUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateProvider extends MsldLifecycles implements IProvider {
    public static final String TAG = "UPDATE";

    @Override
    public void load(Context context) {
        MsldLifecycleListener.get().register(this);
    }

    public void checkUpdate(Context application, Uri uri, final SDKRouterCallBack callBack) {
        UpdateHelper.checkUpdate(new MsCallBack() {
            @Override
            public void onSuccess(String action, Object result) {
                // The success result is cast to UpdateInfo, so the helper must deliver that type
                // here.
                UpdateInfo updateInfo = (UpdateInfo) result;

                Map<String, Object> map = new HashMap<>();
                // An update counts as available only when the url is non-empty. forceUpdate maps
                // to true only for the value 1, so 0 or any other number gives false.
                map.put("update", TextUtils.isEmpty(updateInfo.url) ? false : true);
                map.put("url", updateInfo.url);
                map.put("forceUpdate", updateInfo.forceUpdate == 1 ? true : false);
                map.put("updateTips", updateInfo.updateTips);
                map.put("trafficTips", updateInfo.trafficTips);
                map.put("crcValue", updateInfo.crcValue);
                map.put("pkgCheckMd5", updateInfo.pkgCheckMd5);
                callBack.onSuccess(action, map);
            }

            @Override
            public void onFail(int code, String message, Object result) {
                callBack.onFail(code, message, result);
            }
        });
    }

    public void update(Context application, Uri uri, final SDKRouterCallBack callBack) {
        UpdateManager.get().update(application, new MsCallBack() {
            @Override
            public void onSuccess(String action, Object result) {
                callBack.onSuccess(action, result);
            }

            @Override
            public void onFail(int code, String message, Object result) {
                // The pending install is cancelled before the caller hears of the failure.
                InstallUtil.cancelInstall();
                callBack.onFail(code, message, result);
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Runs after the base lifecycle handling, passing the resumed activity on to the update
        // manager.
        UpdateManager.get().onResume(activity);
    }

}
