/*
 * Bridges the SDK's router, lifecycle and notification events to the reporting API. load registers
 * the object for lifecycle and notify events; onCreate keeps the latest Activity, which notify
 * later uses as the router context. Router actions arrive as methods taking a Uri, read their
 * query parameters, report through MDataApi and turn the boolean result into SDKRouterCallBack
 * success or fail. Notifications start or end sessions, rebuild user info from the login or
 * channel modules, and flush cached data.
 */
package com.ms.sdk.plugin.mdata;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.mdata.bean.UserinfoBean;
import com.ms.sdk.plugin.mdata.bean.report.BaseReportBean;
import com.ms.sdk.plugin.mdata.report.ReportHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class MsMdataProvider extends MsldLifecycles implements IProvider, IMsldNotify {
    private static final String TAG = "MData-Provider"; //MData
    private Activity mActivity;
    /**
     * Set from the channel policy on code 4097 and read by getUserinfoBean to choose the source of
     * user fields; static, so shared by all provider instances.
     */
    public static boolean isChannel = false;

    @Override
    public void load(Context context) {
        MSLog.d(TAG, "MsMdataProvider load");
        MsldLifecycleListener.get().register(this);
        MsldNotifyListener.get().register(this);
    }

    // 数据上传 eventData
    public void UserEventDataUpload(Context context, Uri uri, final SDKRouterCallBack callBack) {
        final String eventData = uri.getQueryParameter("data");
        ReportHelper.userEventDataUpload(eventData, callBack);
    }

    // 心跳数据上传
    public void heartbeatEventReport(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MSLog.d(TAG, "heartbeatEventReport()");
        MDataApi.heartbeatReport(new ReportHelper.CommonBooleanCallback() {
            @Override
            public void onResult(boolean success) {
                MSLog.d(TAG, "heartbeatEventReport().onresult" + success);
                // A null router callback is allowed; the result is then only logged.
                if (callBack == null) {
                    return;
                }
                if (success) {
                    callBack.onSuccess(ResourceToolsUtils.getString("ms_sdk_microdata_report_success"), null);
                } else {
                    callBack.onFail(-1, ResourceToolsUtils.getString("ms_sdk_microdata_report_fail"), null);
                }
            }
        });
    }

    // 自定义事件上报
    public void customEventReport(Context context, Uri uri, final SDKRouterCallBack callBack) {
        // String.valueOf turns a missing parameter into the text null, so no field is null; for
        // example a missing ext becomes "null", which getExt cannot parse and replaces with an
        // empty JSONObject.
        String eventId = String.valueOf(uri.getQueryParameter("eventId"));
        String param = String.valueOf(uri.getQueryParameter("param"));
        String value = String.valueOf(uri.getQueryParameter("value"));
        String ext = String.valueOf(uri.getQueryParameter("ext"));

        BaseReportBean bean = new BaseReportBean(eventId, param, value, this.getExt(ext));
        MSLog.d(TAG, "customEventReport==" + eventId);
        MDataApi.report(bean, new ReportHelper.CommonBooleanCallback() {
            @Override
            public void onResult(boolean success) {
                MSLog.d(TAG, "customEventReport==result: " + success);
                if (callBack == null) {
                    return;
                }
                if (success) {
                    callBack.onSuccess(ResourceToolsUtils.getString("ms_sdk_microdata_report_success"), null);
                } else {
                    callBack.onFail(-1, ResourceToolsUtils.getString("ms_sdk_microdata_report_fail"), null);
                }
            }
        });
    }

    /*类型转换*/
    private JSONObject getExt(String ext) {
        // Any text that is not a JSON object, such as "null", the empty string or a JSON array,
        // yields an empty object instead of an exception.
        try {
            JSONObject obj = new JSONObject(ext);
            return obj;
        } catch (Exception e) {
            MSLog.e(TAG, "getExt ==> " + e.getMessage());
            return new JSONObject();
        }
    }

    @Override
    public void notify(MsldMessage msg) {
        MSLog.d(TAG, "Notify ==> " + msg.code + ": " + msg.msg);
        // Codes 1, 4098 and 4105 share one path; codes not listed are ignored.
        switch (msg.code) {
            // 更新用户信息并开始会话
            case 1:
            case 4098:
            case 4105:
                // User info is rebuilt before the session starts; mActivity is whatever onCreate
                // last stored and stays null until the first onCreate.
                MDataApi.updateInfo(getUserinfoBean(mActivity));

                MDataApi.getInstance().startSessionWithParams();
                break;

            // 结束会话并清空用户信息
            case 2:
                // The session is finished while user info is still set; only then is it cleared
                // with null.
                MDataApi.getInstance().finishiSessionWithParams();
                MDataApi.updateInfo(null);
                break;
            // 上报缓存数据并刷新渠道策略
            case 4097:
                MDataApi.reportSqliteData();
                Object isChannelJson = SDKRouter.getInstance().syncAction(mActivity, "channelProxy/getPolicy", null);
                if (isChannelJson != null){
                    // Only the lowest bit of the policy integer counts: 5 & 1 = 1 gives true, 4 &
                    // 1 = 0 gives false; a null result keeps the previous value.
                    isChannel = ((int) isChannelJson & 1) > 0;
                }
                break;
        }

    }


    private static UserinfoBean getUserinfoBean(Context context){
        // These defaults remain if any router call or cast inside the try throws.
        String realNameFlag = "", minors = "";
        String pi = null;
        try {
            // A null answer counts as logged in, which sends the flow to the else branch.
            boolean isLogin = true;
            Object loginJson = SDKRouter.getInstance().syncAction(context, "login/isLedouLogin", null);
            if (loginJson != null){
                isLogin = (boolean) loginJson;
            }

            // The channel module is used only when the channel bit is set and login/isLedouLogin
            // reports not logged in; otherwise the login module supplies the data.
            if (isChannel && !isLogin) {
                Object policyCertificationJson = SDKRouter.getInstance().syncAction(context, "channelProxy/getPolicyCertification", null);
                if (policyCertificationJson != null) {
                    HashMap<String, String> bean = (HashMap<String, String>)policyCertificationJson;
                    realNameFlag = bean.get("realNameFlag");
                    minors = bean.get("minors");
                    pi = bean.get("pi");
                    MSLog.d(TAG, "channel bean:" + bean.toString());
                }
            }else {
                Object certificationJson = SDKRouter.getInstance().syncAction(context, "login/getCertification", null);
                isLogin = (boolean) certificationJson;
                // The certification result is reused in isLogin and mapped true to 1, false to 0,
                // matching UserinfoBean's realNameFlag codes.
                realNameFlag = isLogin ? "1" : "0";

                Object minorJson = SDKRouter.getInstance().syncAction(context, "login/isMinor", null);

                minors = (boolean) minorJson ? "1" : "0";
                pi = (String)SDKRouter.getInstance().syncAction(ApplicationCache.get(),"login/getZXBPi", null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Fetched outside the try, so the player id is set even when the lookups above fail.
        String pid = (String)SDKRouter.getInstance().syncAction(ApplicationCache.get(),"login/getPlayerId", null);

        UserinfoBean bean = new UserinfoBean();
        bean.pid = pid;
        bean.minors = minors;
        bean.realNameFlag = realNameFlag;
        bean.pi = pi;
        return bean;
    }


    // 在Application初始化微数据
    @Override
    public void appOnCreate(Application application) {
        MSLog.d(TAG, "MsAdProvider appOnCreate");
        MDataApi.getInstance().appOnCreate(application);
    }

    // 保存当前 Activity
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.mActivity = activity;
    }

}
