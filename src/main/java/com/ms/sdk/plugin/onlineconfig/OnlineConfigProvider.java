/*
 * Router-facing provider for the SDK's online configuration: it loads cached settings, fetches
 * fresh ones and answers feature-switch queries by delegating to OnlieConfigManager or
 * OnlineConfigApiLogic. init registers a connectivity receiver, parses the local cache and then
 * starts the network request. After that, connectivity broadcasts and each activity onResume call
 * OnlineConfigRequest.update, and an activity's onDestroy removes the receiver. The Context and
 * Uri parameters of the query methods are never read.
 */
package com.ms.sdk.plugin.onlineconfig;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.onlineconfig.bean.MsComplianceBean;
import com.ms.sdk.plugin.onlineconfig.logic.OnlineConfigRequest;
import com.ms.sdk.plugin.onlineconfig.manager.OnlieConfigManager;

import java.util.HashMap;

public class OnlineConfigProvider implements IProvider {

    private static final String TAG = OnlineConfigProvider.class.getSimpleName();

    /**
     * Static and public. It becomes true once the first request finishes, on success or failure
     * alike, and nothing here sets it back to false.
     */
    public static boolean isInit = false;

    /**
     * Non-null exactly while the receiver is registered with the application context.
     */
    private NetworkStateListener mNetworkStateListener;

    @Override
    public void load(Context context) {
        // Only lifecycle hooks are installed at load time; the network receiver waits for init.
        MsldLifecycleListener.get().register(new Lifecycles());
    }

    private void registerNetworkListener(){
        // This guard keeps repeated init calls from registering a second receiver.
        if (mNetworkStateListener==null){
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mNetworkStateListener = new NetworkStateListener();
            ApplicationCache.get().registerReceiver(mNetworkStateListener, filter);
        }
    }

    private void unRegisterNetworkListener(){
        if (mNetworkStateListener!=null){
            // Clearing the field after unregistering lets a later init register again and stops a
            // second destroy from unregistering twice.
            ApplicationCache.get().unregisterReceiver(mNetworkStateListener);
            mNetworkStateListener = null;
        }
    }

    public boolean isNeedWaitingGetOnlineConfig(Context context, Uri uri) {
        boolean result = OnlineConfigRequest.isNeedWaitingGetOnlineConfig();
        return result;
    }

    public void init(final Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.d(TAG,"在线参数初始化开始");
        // 注册网络监听
        registerNetworkListener();
        // 先获取本地的在线参数缓存
        MSLog.d(TAG,"在线参数初始化,调用获取在线参数缓存");
        OnlineConfigRequest.parseLocalConfigCache();
        // 再请求在线参数
        MSLog.d(TAG,"在线参数初始化,调用在线参数请求");
        // The request uses the application context from ApplicationCache, not the context passed
        // in. Both callbacks set isInit before forwarding, so callBack must be non-null.
        OnlineConfigRequest.request(ApplicationCache.get(), 2, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {
                isInit = true;
                callBack.onSuccess(msg, data);
            }

            @Override
            public void onFail(int code, String msg, Object data) {
                isInit = true;
                callBack.onFail(code, msg, data);
            }
        });
    }

    public boolean isShowRealName(Context context, Uri uri) {
        // Each login switch is a fixed code passed to checkLoginFunctionVisible. The codes do not
        // follow method order: delete account is "9", visitor creation "6" and one-click login
        // "7".
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("1");
    }

    public boolean isQuickLoginShowSafeTip(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("2");
    }

    public boolean isShowPhoneBind(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("3");
    }

    public boolean isShowSetPassword(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("4");
    }

    public boolean isShowChangeAccount(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("5");
    }

    public boolean isShowDeleteAccount(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("9");
    }

    public boolean isShowCreateVisitor(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("6");
    }

    public boolean isUserCenterShowUploadWechatInfo(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("8");
    }

    public boolean isOneClickLogin(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkLoginFunctionVisible("7");
    }

    public boolean isAliPayH5(Context context, Uri uri) {
        // Payment switches use a separate code set, "1" to "5" across the five pay methods,
        // checked by checkPayFunctionVisible.
        return OnlieConfigManager.getInstance().checkPayFunctionVisible("1");
    }

    public boolean isAliPayAPP(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkPayFunctionVisible("2");
    }

    public boolean isWechatPayH5(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkPayFunctionVisible("3");
    }

    public boolean isWechatPaAPP(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkPayFunctionVisible("4");
    }

    public boolean isUnionpay(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkPayFunctionVisible("5");
    }

    public boolean isH5LiveEnable(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().isH5LiveEnable();
    }

    public boolean isUsageStatsEnable(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().isUsageStatsEnable();
    }

    public boolean isQuestionnaire(Context context, Uri uri) {
        // Code "1" is checked as the questionnaire on/off switch, while getQuestionnaireUrl reads
        // code "2" through getQuestionnaire.
        return OnlieConfigManager.getInstance().checkQuestionnaireFunctionVisible("1");
    }

    public String getQuestionnaireUrl(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().getQuestionnaire("2");
    }

    public boolean isTrial(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().checkIsTrial();
    }

    public boolean isRealNameEnable(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().isRealNameEnable();
    }

    public boolean isForceRealName(Context context, Uri uri) {
        return OnlieConfigManager.getInstance().isForceRealName();
    }

    public boolean isMinorsLimitEnable(Context context, Uri uri) {

        // These compliance queries go through OnlineConfigApiLogic, which reads the same
        // compliance bean from OnlieConfigManager.
        return OnlineConfigApiLogic.getInstance().isMinorsLimitEnable();
    }

    public boolean isRealNameLimitEnable(Context context, Uri uri) {

        return OnlineConfigApiLogic.getInstance().isRealNameLimitEnable();
    }

    public MsComplianceBean getCompliance(Context context, Uri uri) {

        return OnlineConfigApiLogic.getInstance().getCompliance();
    }

    public String getLoginUnderAgeConfig(Context context, Uri uri) {
        // Both login-bean getters return null until the manager holds a login bean.
        if (OnlieConfigManager.getInstance().getmIdsLonginBean() != null) {
            return OnlieConfigManager.getInstance().getmIdsLonginBean().getUnderAgeConfig();
        }
        return null;
    }

    public String getLoginGuestConfig(Context context, Uri uri) {
        if (OnlieConfigManager.getInstance().getmIdsLonginBean() != null) {
            return OnlieConfigManager.getInstance().getmIdsLonginBean().getGuestConfig();
        }
        return null;
    }

    public String getRealNameContent(Context context, Uri uri) {

        return OnlineConfigApiLogic.getInstance().getRealNameContent();
    }

    public String getThreeFactorsConfig(Context context, Uri uri) {

        return OnlineConfigApiLogic.getInstance().getThreeFactorsConfig();
    }

    public String getParentalControls(Context context, Uri uri) {
        return OnlineConfigApiLogic.getInstance().getParentalControls();
    }

    public HashMap<String, String> getMoreLoginMethod(Context context, Uri uri) {
        return OnlineConfigApiLogic.getInstance().getMoreLoginMethod();
    }

    /**
     * Non-static inner class registered with the application context. CONNECTIVITY_ACTION is a
     * sticky broadcast, so registering can deliver the current state at once and trigger an update
     * right after init.
     */
    public class NetworkStateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 这个监听网络连接的设置，包括wifi和移动数据的打开和关闭。
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                MSLog.d(TAG, "网络发生改变,触发在线参数更新");
                OnlineConfigRequest.update(context);
            }
        }
    }

    /**
     * The onResume of any activity triggers update, so the config refreshes on each resume. The
     * first onDestroy removes the network receiver, and only another init call registers it again.
     */
    private class Lifecycles extends MsldLifecycles {

        @Override
        public void onResume(Activity activity) {
            super.onResume(activity);
            MSLog.d(TAG, "onResume,触发在线参数更新");
            OnlineConfigRequest.update(ApplicationCache.get());
        }

        @Override
        public void onDestroy(Activity activity) {
            unRegisterNetworkListener();
        }
    }
}
