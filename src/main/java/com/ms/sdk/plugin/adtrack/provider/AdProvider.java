/*
 * Abstract base for ad-tracking plugins: each routed event method by default fails its callback
 * with code -14006 and "no route matched", so a subclass overrides only the events it supports.
 * load must run before anything else reaches the plugin, because it puts the instance into
 * AdManager and subscribes it to the lifecycle and notify listeners. After that, notify turns the
 * init and logout messages into onInit and onLogout calls. The activity field is set by onCreate
 * and cleared by onDestroy. The other lifecycle hooks are empty for subclasses to fill.
 */
package com.ms.sdk.plugin.adtrack.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ms.sdk.base.event.lifecycles.IMsldLifecycles;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.adtrack.api.IAd;
import com.ms.sdk.plugin.adtrack.storage.AdManager;

/**
 * 广告数据采集实现
 */
public abstract class AdProvider extends IAd implements IMsldLifecycles, IProvider, IMsldNotify {
    private static final String TAG = "MS-AdProvider";

    /**
     * Latest Activity passed to onCreate, or null after any onDestroy; subclasses must check for
     * null before using it.
     */
    protected Activity activity;

    @Override
    public void login(Context context, Uri uri, SDKRouterCallBack callBack) {
        // The callback itself is passed as the third argument of onFail.
        callBack.onFail(-14006, "no route matched", callBack);
    }

    @Override
    public void register(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", callBack);
    }

    @Override
    public void adClick(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", callBack);
    }

    @Override
    public void purchase(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", callBack);
    }

    @Override
    public void createRole(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", callBack);
    }

    @Override
    public void setUpdateLevel(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", callBack);
    }

    @Override
    public void customEvent(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", callBack);
    }

    /**
     * This non-routed purchase overload does nothing unless a subclass overrides it.
     */
    @Override
    public void purchase(Context context, String value, boolean isSucess) {
    }

    /**
     * A missing or empty isSuccess parameter counts as success; otherwise only a case-insensitive
     * "true" does, so "TRUE" gives true and "1" gives false.
     */
    protected boolean isSuccess(Uri uri) {
        String isSuccess = uri.getQueryParameter("isSuccess");
        if (TextUtils.isEmpty(isSuccess)) {
            return true;
        }
        return isSuccess.equalsIgnoreCase("true");
    }

    /**
     * 第三方广告sdk初始化调用
     */
    public void onInit() {
    }

    /**
     * 退出登陆操作
     */
    public void onLogout() {
    }


    @Override
    public void load(Context context) {
        // Registering with AdManager first makes the plugin reachable through applyAdPlugins even
        // before any lifecycle or notify event arrives.
        AdManager.registerAdPlugin(this);
        // 注册Activity生命周期监听
        MsldLifecycleListener.get().register(this);
        // 注册App通知监听
        MsldNotifyListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage msg) {
        // Codes other than the two below are ignored.
        switch (msg.code) {
            case 4097: // 初始化通知
                onInit();
                break;
            case 4100: // 登出通知
                onLogout();
                break;
        }
    }

    ///////////// Activity生命周期 ////////////
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The last created Activity replaces any earlier one.
        this.activity = activity;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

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
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Cleared on every destroy to avoid holding a destroyed Activity.
        this.activity = null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    ///////////// App生命周期 ////////////
    @Override
    public void appAttachBaseContext(Application application, Context base) {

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
}
