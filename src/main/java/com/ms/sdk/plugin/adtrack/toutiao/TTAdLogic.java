/*
 * Sends ad-tracking events to ByteDance AppLog for the Toutiao channel. init reads an app id and
 * channel from app meta-data and starts AppLog; the event methods forward to GameReportHelper or
 * AppLog.onEventV3; requestPermission asks PermissionEngine for READ_PHONE_STATE. Each @AdReport
 * method builds a join point, packs its arguments into a state array and passes a closure to
 * AdReportAspect.report; its real work runs in the matching *_aroundBody method only when that
 * closure runs. onResume and onPause skip the aspect and call AppLog directly.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.adtrack.permission.PermissionEngine;
import com.ms.sdk.plugin.adtrack.report.AdReport;
import com.ms.sdk.plugin.adtrack.report.AdReportAspect;
import com.ms.sdk.plugin.adtrack.tools.ParamUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class TTAdLogic {

    /**
     * One static part per annotated method, numbered 0 to 7 in the order ajc$preClinit fills them;
     * each public method reads its own one.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static final String channelName = "Toutiao";

    static {
        // Runs at class load, so every static part is set before the first public call reads it.
        ajc$preClinit();
    }

    /**
     * Each static part records the join point kind and the static method's signature, with
     * parameter types and parameter names joined by colons.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TTAdLogic.java", TTAdLogic.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "init", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic",
                "android.content.Context", "context", "", "void"), 28);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "register", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic",
                "java.lang.String:boolean", "loginMethod:isSuccess", "", "void"), 60);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "login", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic",
                "java.lang.String:boolean", "loginMethod:isSuccess", "", "void"), 65);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "purchase", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic", "float:boolean",
                "amount:isSuccess", "", "void"), 70);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setUpdateLevel", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic", "int",
                "level", "", "void"), 75);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "createRole", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic",
                "java.lang.String", "name", "", "void"), 80);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "customEvent", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic",
                "java.lang.String:org.json.JSONObject", "actionType:extra", "", "void"), 85);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "requestPermission", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic",
                "android.app.Activity:android.net.Uri:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
                "activity:uri:callback", "", "void"), 90);
    }

    // Each annotated method runs its body through AdReportAspect.
    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "ad_active")
    public static void init(Context context) {
        try {
            // This and target are null because the method is static; only the context is passed as
            // an argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, context);
            AdReportAspect aspect = AdReportAspect.aspectOf();
            // The order must match TTAdLogic$AjcClosure1.run: index 0 context, index 1 join point.
            Object[] state = {context, point};
            aspect.report(new TTAdLogic$AjcClosure1(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // Checked throwables from the aspect pass through unchanged, even though init declares
            // none.
            throw rethrow$(thrown);
        }
    }

    static final void init_aroundBody0(Context context, JoinPoint point) {
        // Both values come from the application's meta-data and go straight into the InitConfig
        // constructor below.
        String appId = ParamUtil.getMetaDataInApp(context, "TOUTIAO_AD_APPID");
        MSLog.d("TTAdProvider", "appId : " + appId);
        String channel = ParamUtil.getMetaDataInApp(context, "TOUTIAO_AD_CHANNEL");
        MSLog.d("TTAdProvider", "channel : " + channel);

        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        // MSLog.logSwitchState is read only once, here, so the logger is attached only if logging
        // is on when init runs; changing the switch later does not add or remove it.
        if (MSLog.logSwitchState) {
            config.setLogger(new ILogger() {
                @Override
                public void log(String s, Throwable throwable) {
                    MSLog.d("TTAdProvider", s, throwable);
                }
            });
        }
        config.setAutoStart(true);
        // AppLog starts with the config as it stands after all the setters above, so each setter
        // must come before this call.
        AppLog.init(context, config);
        MSLog.d("TTAdProvider", "toutiao init");

    }

    public static void onResume(Activity activity){
        AppLog.onResume(activity);
    }

    public static void onPause(Activity activity){
        AppLog.onPause(activity);
    }

    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "ad_register")
    public static void register(String loginMethod, boolean isSuccess) {
        try {
            // The flag is boxed with Conversions.booleanObject for both the join point and the
            // state; TTAdLogic$AjcClosure3 unboxes it at index 1.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, loginMethod, Conversions.booleanObject(isSuccess));
            AdReportAspect aspect = AdReportAspect.aspectOf();
            Object[] state = {loginMethod, Conversions.booleanObject(isSuccess), point};
            aspect.report(new TTAdLogic$AjcClosure3(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void register_aroundBody2(String loginMethod, boolean isSuccess, JoinPoint point) {
        // Passes both values to GameReportHelper unchanged.
        GameReportHelper.onEventRegister(loginMethod, isSuccess);
    }

    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "ad_login")
    public static void login(String loginMethod, boolean isSuccess) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, null, null, loginMethod, Conversions.booleanObject(isSuccess));
            AdReportAspect aspect = AdReportAspect.aspectOf();
            Object[] state = {loginMethod, Conversions.booleanObject(isSuccess), point};
            aspect.report(new TTAdLogic$AjcClosure5(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void login_aroundBody4(String loginMethod, boolean isSuccess, JoinPoint point) {
        GameReportHelper.onEventLogin(loginMethod, isSuccess);
    }

    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "ad_purchase")
    public static void purchase(float amount, boolean isSuccess) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, null, null, Conversions.floatObject(amount),
                    Conversions.booleanObject(isSuccess));
            AdReportAspect aspect = AdReportAspect.aspectOf();
            // The amount is stored as a boxed Float that TTAdLogic$AjcClosure7 unboxes with
            // floatValue.
            Object[] state = {Conversions.floatObject(amount), Conversions.booleanObject(isSuccess), point};
            aspect.report(new TTAdLogic$AjcClosure7(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void purchase_aroundBody6(float amount, boolean isSuccess, JoinPoint point) {
        // Only isSuccess and the amount carry caller data. The cast drops the fraction toward
        // zero, so 9.99f becomes 9 and -0.5f becomes 0; values above Integer.MAX_VALUE become
        // Integer.MAX_VALUE, and NaN becomes 0.
        GameReportHelper.onEventPurchase(null, null, null, 1,
                null, null, isSuccess, (int) amount);
    }

    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "ad_updateLevel")
    public static void setUpdateLevel(int level) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, null, null, Conversions.intObject(level));
            AdReportAspect aspect = AdReportAspect.aspectOf();
            // The level is stored boxed, and TTAdLogic$AjcClosure9 reads it back with intValue.
            Object[] state = {Conversions.intObject(level), point};
            aspect.report(new TTAdLogic$AjcClosure9(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void setUpdateLevel_aroundBody8(int level, JoinPoint point) {
        // The level is passed on as given, with no range check here.
        GameReportHelper.onEventUpdateLevel(level);

    }

    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "ad_createRole")
    public static void createRole(String name) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, null, null, name);
            AdReportAspect aspect = AdReportAspect.aspectOf();
            Object[] state = {name, point};
            aspect.report(new TTAdLogic$AjcClosure11(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The role name is passed to GameReportHelper as given.
     */
    static final void createRole_aroundBody10(String name, JoinPoint point) {
        GameReportHelper.onEventCreateGameRole(name);
    }

    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "ad_custom")
    public static void customEvent(String actionType, JSONObject extra) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_6, null, null, actionType, extra);
            AdReportAspect aspect = AdReportAspect.aspectOf();
            Object[] state = {actionType, extra, point};
            aspect.report(new TTAdLogic$AjcClosure13(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void customEvent_aroundBody12(String actionType, JSONObject extra, JoinPoint point) {
        // actionType becomes the AppLog event name and extra its parameters, both passed as given.
        AppLog.onEventV3(actionType, extra);
    }

    @AdReport(eventId = "mssdk_ad", eventParam = channelName, eventParamValue = "permission_requst")
    public static void requestPermission(Activity activity, Uri uri, SDKRouterCallBack callback) {
        try {
            // makeJP takes at most two arguments directly, so the three are passed in an array.
            JoinPoint point = Factory.makeJP(ajc$tjp_7, null, null, new Object[]{activity, uri, callback});
            AdReportAspect aspect = AdReportAspect.aspectOf();
            // The order must match TTAdLogic$AjcClosure15.run: activity, uri, callback, join
            // point.
            Object[] state = {activity, uri, callback, point};
            aspect.report(new TTAdLogic$AjcClosure15(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void requestPermission_aroundBody14(Activity activity, Uri uri, SDKRouterCallBack callback,
            JoinPoint point) {
        // Builds a Uri whose "permissions" query parameter names READ_PHONE_STATE, which is the
        // request PermissionEngine receives.
        Uri permissions = new Uri.Builder().appendQueryParameter("permissions", "android.permission.READ_PHONE_STATE")
                .build();
        PermissionEngine engine = new PermissionEngine();
        // Wrapping the callback in TTAdLogic$2 sends the result through AdReportAspect, tagged
        // permission_success or permission_fail, before it reaches the caller.
        engine.requestPermission(activity, permissions, new TTAdLogic$2(callback));

    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave a method that declares none.
        throw (T) thrown;
    }

}
