/*
 * Router-exposed provider for one-click login that forwards its work to MsJiguangLoginApiLogic. On
 * load it registers for lifecycle events and notify messages; message 4097 starts initialization,
 * and 4102 sets the online-config flag. checkAuthEnable answers at once when the check has passed
 * or failed, and otherwise parks a one-time handler under CALL_BACK_KEY to report the later
 * result. init, auth and that handler registration are posted to the main looper, so their work
 * runs after the calling method returns. The activity is tracked from onCreate to onDestroy, and
 * permission results go to PermissionManager.
 */
package com.ms.sdk.plugin.login.jiguang;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.permission.request.PermissionManager;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;

public class MsJiguangLoginProvider extends MsldLifecycles implements IProvider, IMsldNotify{
    private static final String TAG = "d5g-MsJiguangLogin";
    /**
     * Set in onCreate and cleared in onDestroy, so a destroyed activity is not held here.
     */
    private Activity mActivity;
    @Override
    public void load(Context context) {
        MSLog.i(TAG,"load");
        // Registers this instance with both dispatchers so it can receive lifecycle callbacks and
        // notify messages.
        MsldLifecycleListener.get().register(this);
        MsldNotifyListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage msg) {
        // Message codes other than the two cases are ignored.
        switch (msg.code) {
            case 4097:
                // Uses the application context, so initialization needs no activity; the null uri
                // and callback are never read by init.
                init(ApplicationCache.get(),null,null);
                break;
            case 4102:
                // Sets a static flag on the logic class rather than state held in this provider.
                MsJiguangLoginApiLogic.IsGetOnlineConfig = true;
                MSLog.i(TAG,"IsGetOnlineConfig true");
            break;
        }
    }

    /**
     * Returns at once, and the SDK setup runs later on the main thread, so it is not done when
     * init returns; sdkRouterCallBack is never invoked.
     */
    @SdkLogReport(eventId = "mssdk_jiguang_authorization", eventParam = "init_request")
    public void init(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        MSLog.i(TAG,"init ");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MsJiguangLoginApiLogic.init(context);
            }
        };
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void checkAuthEnable(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG,"login -> checkAuthEnable ");
        // The button-state report is sent on every call, before the check status is looked at.
        if (MsJiguangLoginApiLogic.isOneClickLogin(context)) {
            MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_buttonResults", "buttonResults_open", "", ""));
        } else {
            MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_buttonResults", "buttonResults_close", "", ""));
        }

        // A passed check still needs one-click login switched on; e.g. a passed check with
        // isOneClickLogin false gives onFail -11001.
        if(MsJiguangLoginApiLogic.isCheckPass()){
            MSLog.i(TAG,"checkAuthEnable isCheckPass");
            if (MsJiguangLoginApiLogic.isOneClickLogin(context)) {
                MSLog.i(TAG,"checkAuthEnable onSuccess");
                callBack.onSuccess("ok",null);
            }else{
                MSLog.i(TAG,"checkAuthEnable onFail -- isOneClickLogin: false");
                callBack.onFail(-11001,"online config is not open","");
            }

        }else if(MsJiguangLoginApiLogic.isCheckFail()){
            // A failed check ends at once with the same code -11001, told apart only by its
            // message.
            MSLog.i(TAG,"checkAuthEnable isCheckFail -- onFail");
            callBack.onFail(-11001,"jiguang init fail","");
        }else{
            // check still pending: wait for the result callback
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        MSLog.i(TAG,"checkAuthEnable wait callback");

                        OneTimeResultCallbackMap.put(MsJiguangConsts.CALL_BACK_KEY, new IResultHandler() {
                            @Override
                            public void onFinish(PluginResultBean msg) {

                                // A delivered code of 0 means success; any other code goes to
                                // onFail unchanged, with its message and data.
                                if (msg.getCode() == 0) {
                                    MSLog.i(TAG,"checkAuthEnable callback onSuccess");
                                    callBack.onSuccess(msg.getMessage(), msg.getData());
                                } else {
                                    MSLog.i(TAG,"checkAuthEnable callback onFail");
                                    callBack.onFail(msg.getCode(), msg.getMessage(), msg.getData());
                                }
                            }
                        });
                    } catch (Exception e) {
                        // If registering the handler throws, the failure is reported and the
                        // caller still receives -11001, with the exception message as data.
                        MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_fail", "jiguang_wait_fail"));
                        e.printStackTrace();
                        callBack.onFail(-11001, "jiguang wait fail", e.getMessage());
                    }

                }
            };
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }


    /**
     * Starts authorization only after a passed check. Unlike checkAuthEnable it does not wait, so
     * a check that is still pending also fails here with -14003.
     */
    public void auth(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG,"loginAuth ");

        if(!MsJiguangLoginApiLogic.isCheckPass()){
            MSLog.i(TAG,"auth 之前发现网络不满足 return ");
            // Data is null here, while checkAuthEnable failures pass an empty string; return skips
            // posting the authorization.
            callBack.onFail(-14003,"一键登录授权失败，网络检查错误",null);
            MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_fail", "网络检查错误"));
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // callBack is passed on unchanged; on this path the method itself never completes
                // it.
                MsJiguangLoginApiLogic.loginAuth(context,uri,callBack);
            }
        };
        new Handler(Looper.getMainLooper()).post(runnable);

    }

    /**
     * Runs on the calling thread, unlike auth, and returns true whatever the logic class does.
     */
    public boolean closeAuth(Context context, Uri uri) {
        MSLog.i(TAG,"closeAuth ");
        MsJiguangLoginApiLogic.closeAuth();
        return true;
    }


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        mActivity = null;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Passes the raw result on so PermissionManager can complete the requests it started; this
        // provider adds no handling of its own.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
