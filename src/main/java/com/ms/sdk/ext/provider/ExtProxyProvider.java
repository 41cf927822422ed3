/*
 * Fans SDK events out to every registered contact and routes URI calls to one contact chosen by
 * tag. load fills the tag registry through LogisticsCenter, then subscribes this object to
 * notifications and lifecycle callbacks. notify and each lifecycle override walk the registry and
 * call the same method on every contact's target, printing any exception so one failing target
 * does not stop the rest. dispatch looks up a contact by the URI's tag, then on the main thread
 * collects the other query pairs into a map and asks that contact to run the named method,
 * relaying its result to the router callback. If load has not run, the registry is empty, so the
 * loops do nothing and dispatch fails.
 */
package com.ms.sdk.ext.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.ext.provider.core.LogisticsCenter;
import com.ms.sdk.ext.provider.template.IContact;

import java.util.HashMap;

public class ExtProxyProvider extends MsldLifecycles
        implements IProvider, IMsldNotify {
    private static final String TAG = "EXT:ProxyProvider";

    /**
     * Contacts are loaded before the two listener registrations, so the first notification or
     * lifecycle callback already finds a filled registry.
     */
    @Override
    public void load(Context context) {
        //加载contact类
        LogisticsCenter.loadContactClass(context);
        //监听事件通知
        MsldNotifyListener.get().register(this);
        //监听生命周期
        MsldLifecycleListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage msg) {
        // The registry is a HashMap, so targets are reached in no defined order. The catch covers
        // each target separately, including a null target, so a throw from one target does not
        // skip the targets after it.
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().notify(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 分发扩展通讯方法调用
     * @param uri_conact 查询参数格式: tag=NAME&method=METHOD&arg1=ARG1&arg2=ARG2&arg3=ARG3...
     */
    public void dispatch(Context context, Uri uri_conact, SDKRouterCallBack callBack) {
        // uri_conact must be non-null; it is dereferenced here, before any callback can report a
        // failure.
        MSLog.d(TAG, "dispatch:" + uri_conact.toString());
        String tag = uri_conact.getQueryParameter("tag");
        // A missing or empty tag fails at once with -14006, before any work is posted to the main
        // thread.
        if (TextUtils.isEmpty(tag)) {
            callBack.onFail(-14006, "tag cnanot be empty", null);
            return;
        }

        // An unknown tag also fails with -14006, but with a different message.
        final IContact provider = LogisticsCenter.getContact(tag);
        if (provider == null) {
            callBack.onFail(-14006, "the tag was not found", null);
            return;
        }
        // Any failure coming out of postMainThread is reported as -11001 with an empty message.
        try {
            final Uri uri = uri_conact;
            MsThreadUtil.postMainThread(new Runnable() {
                @Override
                public void run() {
                    // method is null when the query has no such key, and it is passed on
                    // unchanged.
                    String method = uri.getQueryParameter("method");
                    HashMap params = new HashMap();
                    // Splits the encoded query, then decodes each key and value, so escaped "&"
                    // and "=" stay inside values; for "tag=a&method=m&x=1" params becomes {x=1}.
                    String[] querys = uri.getEncodedQuery().split("&");
                    // getEncodedQuery is non-null here because a tag parameter was already found.
                    // A pair with no "=" maps to "", and only the text between the first and
                    // second "=" is kept, so "a=b=c" gives a=b. A repeated key keeps its last
                    // value.
                    for(String query : querys){
                        String[] p = query.split("=");
                        String k = Uri.decode(p[0]);
                        String v = p.length > 1 ? Uri.decode(p[1]) : "";
                        // tag and method are routing keys, so they are kept out of the argument
                        // map the contact receives.
                        if(k.equals("tag") || k.equals("method"))
                            continue;
                        params.put(k, v);
                    }
                    // The contact reports its result through this callback, which logs it and
                    // forwards it to the router callback with the same message, code and data. The
                    // boolean that is returned separately says whether the contact recognised the
                    // method.
                    boolean isSucc = provider.dispatch(method, context, params, new MsCallBack() {
                        @Override
                        public void onSuccess(String msg, Object data) {
                            MSLog.d(TAG, "dispatch-onSuccess:" + msg);
                            callBack.onSuccess(msg, data);
                        }

                        @Override
                        public void onFail(int code, String msg, Object data) {
                            MSLog.d(TAG, "dispatch-onFail:" + msg);
                            callBack.onFail(code, msg, data);
                        }
                    });
                    // A false return is reported as a missing method (-14006).
                    if (!isSucc) {
                        callBack.onFail(-14006, "找不到方法", null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, "", null);
        }

    }

    /**
     * Each lifecycle override below follows the same pattern as notify: one guarded call per
     * registered target, with the arguments passed through unchanged.
     */
    @Override
    public void appOnCreate(Application application) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().appOnCreate(application);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appAttachBaseContext(Application application, Context base) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().appAttachBaseContext(application, base);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appOnLowMemory(Application application) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().appOnLowMemory(application);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The trim level is forwarded as received, without filtering.
     */
    @Override
    public void appOnTrimMemory(Application application, int level) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().appOnTrimMemory(application, level);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appOnConfigurationChanged(Application application, Configuration newConfig) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().appOnConfigurationChanged(application, newConfig);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onCreate(activity, savedInstanceState);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onRestart(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onStart(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onResume(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onPause(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onStop(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onDestroy(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Every target writes into the same outState Bundle, so keys chosen by different targets can
     * overwrite one another.
     */
    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onSaveInstanceState(activity, outState);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onNewIntent(activity, intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Every target receives every result, whatever the requestCode, so each target must check for
     * the request codes it issued itself.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onActivityResult(activity, requestCode, resultCode, data);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * As with activity results, the permission results are broadcast to all targets, and each
     * target has to match its own requestCode.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (String tag : LogisticsCenter.getContacts().keySet()) {
            try {
                IContact provider = LogisticsCenter.getContact(tag);
                provider.getTarget().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
