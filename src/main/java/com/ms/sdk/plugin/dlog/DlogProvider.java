/*
 * Connects the SDK's event system and router to the static Dlog reporter. load keeps the context
 * and registers this object with the notify and lifecycle listeners; appOnCreate hands the
 * Application to Dlog, and notify turns message codes into init, login and logout reports. Those
 * reports fetch their values from other modules through SDKRouter.syncAction. The public router
 * handlers read query parameters from the action Uri, pass them in order to the matching Dlog
 * method and answer the caller through SDKRouterCallBack.
 */
package com.ms.sdk.plugin.dlog;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.dlog.mannager.ParamMannager;

import java.util.HashMap;
import java.util.Map;

public class DlogProvider extends MsldLifecycles implements IProvider, IMsldNotify {

    private static final String TAG = "DLOG:DlogProvider";
    /**
     * Set once in load and later handed to Dlog.init, so the notify-driven init needs load to have
     * run first.
     */
    private Context context;

    @Override
    public void load(Context context) {
        this.context = context;
        // The context is assigned before either registration, so any notification delivered
        // through these listeners finds it already set.
        MsldNotifyListener.get().register(this);
        MsldLifecycleListener.get().register(this);
    }

    @Override
    public void appOnCreate(Application application) {
        // The superclass hook runs before Dlog sees the Application.
        super.appOnCreate(application);
        Dlog.ApplicationOnCreate(application);
    }

    /**
     * Codes not listed here are ignored. Code 1 reports a logout before a fresh login, so the
     * ending session is closed before the new player's values are sent.
     */
    @Override
    public void notify(MsldMessage message) {
        int code = message.code;
        switch (code) {
            case 4097:
                dloginInit();
                break;
            case 4098:
                dlogLogin();
                break;
            case 1:
                dlogLogout();
                dlogLogin();
                break;
            case 4100:
                dlogLogout();
                break;
        }

    }

    /**
     * Collects app, channel, device and SDK values from other modules by router path and starts
     * Dlog with them and the stored context.
     */
    private void dloginInit(){
        String appId = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getAppID", null);
        String appKey = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getAppKey", null);
        String channelId = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getChannelID", null);
        String deviceID = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getDeviceID", null);
        String sdkVersion = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getSdkVersion", null);
        Object tempOaid = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "oaid/getOaid", null);
        // A missing OAID becomes an empty string, so Dlog.init never receives null for it. The
        // other values are cast and passed as returned.
        String oaid = tempOaid == null ? "" : (String)tempOaid;
        Dlog.init(context, appId, appKey, channelId, deviceID, sdkVersion, oaid);
    }

    private void dlogLogin(){
        // Every lookup below uses the application-wide context, not the one stored in load.
        Context ac = ApplicationCache.get();
        String playerId = (String) SDKRouter.getInstance().syncAction(ac, "login/getPlayerId", null);
        String openId = (String) SDKRouter.getInstance().syncAction(ac, "login/getOpenId", null);
        String channelOpenId = (String) SDKRouter.getInstance().syncAction(ac,"login/getChannelOpenId", null);
        String userId = (String) SDKRouter.getInstance().syncAction(ac,"login/getUserId", null);
        String loginType = (String) SDKRouter.getInstance().syncAction(ac,"login/getLoginType", null);
        boolean isRege = (boolean)SDKRouter.getInstance().syncAction(ac,"login/isNewPlayer", null);
        // Dlog.playerLogin takes userId before channelOpenId, unlike the fetch order above. The
        // new-player flag is sent as text: true gives "1" and false gives "0", the same form the
        // playerLogin handler reads from reg_flag. The boolean result is not checked here.
        Dlog.playerLogin(playerId, openId, userId, channelOpenId, loginType, isRege?"1":"0");
    }

    private void dlogLogout(){
        Dlog.playerLogout();
    }


    /**
     * Reports a custom event through Dlog.sdkCustomEventFlow. A login_success event is held back
     * while ParamMannager reports no login and is re-checked every second; any other event is
     * reported at once.
     */
    public void sdkCustomEventFlow(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        // Defer the login_success event until the login state is available
        if("login_success".equals(uri.getQueryParameter("EventParam")) &&
                !ParamMannager.getInstance().loginLogic().isLogin()){
            // The retry goes to the main looper, so a deferred event is reported, and its callback
            // answered, on the main thread whatever thread made the first call. Each pass that is
            // still not logged in posts another one-second retry.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The original context, Uri and callback are captured, so the retry sees
                    // exactly the same parameters.
                    sdkCustomEventFlow(context,uri,sdkRouterCallBack);
                }
            },1000);
            // The caller is answered by the retry that reports the event.
            return;
        }

        Dlog.sdkCustomEventFlow(uri.getQueryParameter("EventId"), uri.getQueryParameter("EventParam"),
                uri.getQueryParameter("EventParamValue"), uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map"));
        // Runs only on the pass that actually reported, so the callback is answered once per call.
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * The only handler whose answer depends on Dlog. A true result is answered with success and a
     * false one with code -11005. Query parameters absent from the Uri arrive at Dlog as null, as
     * in every handler here.
     */
    public void playerLogin(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        // reg_flag is the text flag that dlogLogin builds as "1" or "0".
        if (Dlog.playerLogin(uri.getQueryParameter("playerId"),
                uri.getQueryParameter("openId"),
                uri.getQueryParameter("userId"),
                uri.getQueryParameter("channel_open_id"),
                uri.getQueryParameter("loginType"),
                uri.getQueryParameter("reg_flag"))) {
            sdkRouterCallBack.onSuccess("report success", null);
        } else {
            sdkRouterCallBack.onFail(-11005, "playerId cannot be empty", null);
        }
    }

    /**
     * The Uri is not read; a logout always reports and answers success.
     */
    public void logout(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.playerLogout();
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Role details are passed in the order Dlog.characterLogin declares them, followed by the
     * shared extStr1 and ext_map pair that most handlers add last.
     */
    public void characterLogin(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.characterLogin(uri.getQueryParameter("iRoleId"),
                uri.getQueryParameter("vRoleName"),
                uri.getQueryParameter("vRoleLevel"),
                uri.getQueryParameter("vip_level"),
                uri.getQueryParameter("zone_id"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map"));
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Reads the values into locals first, but Dlog takes them in another order: role id, name,
     * zone, then the career fields. Keep the positional order when adding a field.
     */
    public void characterActs(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        String opt_type = uri.getQueryParameter("opt_type");
        String career_id = uri.getQueryParameter("career_id");
        String vRoleName = uri.getQueryParameter("vRoleName");
        String career_gender = uri.getQueryParameter("career_gender");
        String iRoleId = uri.getQueryParameter("iRoleId");
        String career_name = uri.getQueryParameter("career_name");

        Dlog.characterActs(iRoleId,
                vRoleName,
                uri.getQueryParameter("zone_id"),
                opt_type,
                career_id,
                career_name,
                career_gender,
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map"));
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Level and experience are passed in before-then-after pairs, as text straight from the Uri.
     * No numeric check happens here.
     */
    public void characterLevelup(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.characterLevelup(uri.getQueryParameter("BeforeLevel"),
                uri.getQueryParameter("AfterLevel"),
                uri.getQueryParameter("before_exp"),
                uri.getQueryParameter("after_exp"),
                uri.getQueryParameter("Time"),
                uri.getQueryParameter("Reason"),
                uri.getQueryParameter("SubReason"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map"));
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * AddOrReduce and iMoneyType are passed as raw strings; any meaning of their values is left to
     * Dlog.
     */
    public void moneyFlow(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.moneyFlow(uri.getQueryParameter("opt_id"),
                uri.getQueryParameter("AfterMoney"),
                uri.getQueryParameter("iMoney"),
                uri.getQueryParameter("Reason"),
                uri.getQueryParameter("SubReason"),
                uri.getQueryParameter("AddOrReduce"),
                uri.getQueryParameter("iMoneyType"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map"));
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Twelve positional arguments. Count and AfterCount sit in the opposite order from the Uri
     * names, so check Dlog.itemFlow's signature before reordering.
     */
    public void itemFlow(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.itemFlow(uri.getQueryParameter("opt_id"),
                uri.getQueryParameter("iGoodsType"),
                uri.getQueryParameter("iGoodsId"),
                uri.getQueryParameter("AfterCount"),
                uri.getQueryParameter("Count"),
                uri.getQueryParameter("Reason"),
                uri.getQueryParameter("SubReason"),
                uri.getQueryParameter("AddOrReduce"),
                uri.getQueryParameter("item_level"),
                uri.getQueryParameter("item_quality"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map")
        );
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Joins an item purchase with its money cost in one event, including the mall type and shop
     * id.
     */
    public void itemMoneyFlow(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.itemMoneyFlow(uri.getQueryParameter("opt_id"),
                uri.getQueryParameter("iGoodsType"),
                uri.getQueryParameter("iGoodsId"),
                uri.getQueryParameter("Count"),
                uri.getQueryParameter("iMoney"),
                uri.getQueryParameter("iMoneyType"),
                uri.getQueryParameter("mall_type"),
                uri.getQueryParameter("shop_id"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map")
        );

        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Reads the round fields into locals before building the report.
     */
    public void roundFlow(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        String BattleID = uri.getQueryParameter("BattleID");
        String BattleType = uri.getQueryParameter("BattleType");
        String RoundScore = uri.getQueryParameter("RoundScore");
        String RoundTime = uri.getQueryParameter("RoundTime");
        String Result = uri.getQueryParameter("Result");
        String Rank = uri.getQueryParameter("Rank");
        String Gold = uri.getQueryParameter("Gold");
        String extStr1 = uri.getQueryParameter("extStr1");
        Map<String, String> extMap = new HashMap();
        extMap.put("RoundScore",RoundScore);
        extMap.put("Rank",Rank);
        extMap.put("Gold",Gold);

        // Eight values are passed positionally. This event takes no ext_map argument, unlike most
        // other handlers.
        Dlog.roundFlow(BattleID,BattleType,RoundScore,RoundTime,Result,Rank,Gold,extStr1);
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Play-mode start, progress or failure details go through unchanged; fail_reason is simply
     * null when the Uri does not carry it.
     */
    public void gamePlayMode(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.gamePlayMode(uri.getQueryParameter("opt_id"),
                uri.getQueryParameter("playmode_status"),
                uri.getQueryParameter("playmode_type"),
                uri.getQueryParameter("sub_param"),
                uri.getQueryParameter("use_duration"),
                uri.getQueryParameter("playmode_id"),
                uri.getQueryParameter("playmode_name"),
                uri.getQueryParameter("main_param"),
                uri.getQueryParameter("difficult_degree"),
                uri.getQueryParameter("fail_reason"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map")
        );
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Activity identifiers are passed from the broadest to the narrowest: id, sub id, then scene
     * id.
     */
    public void activityFlow(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.activityFlow(uri.getQueryParameter("opt_id"),
                uri.getQueryParameter("activity_type"),
                uri.getQueryParameter("action_type"),
                uri.getQueryParameter("activity_id"),
                uri.getQueryParameter("activity_sub_id"),
                uri.getQueryParameter("activity_scene_id"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map")
        );
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * A funnel step is identified by its type plus a main and a sub step id.
     */
    public void funnelAnalysis(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.funnelAnalysis(uri.getQueryParameter("funnel_type"),
                uri.getQueryParameter("funnel_main_step_id"),
                uri.getQueryParameter("funnel_sub_step_id"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map")
        );
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Calls Dlog.customEventFlow, not Dlog.sdkCustomEventFlow. Events sent here are never held
     * back for the login state.
     */
    public void customEventFlow(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.customEventFlow(uri.getQueryParameter("EventId"),
                uri.getQueryParameter("EventParam"),
                uri.getQueryParameter("EventParamValue"),
                uri.getQueryParameter("extStr1"),
                uri.getQueryParameter("ext_map")
        );
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * Only log_type, ext_map and log_map are read; no extStr1 is passed for this event.
     */
    public void extensionEvent(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.extensionEvent(uri.getQueryParameter("log_type"),
                uri.getQueryParameter("ext_map"),
                uri.getQueryParameter("log_map")
        );
        sdkRouterCallBack.onSuccess("report success", null);
    }

    /**
     * The whole business_base_fields value goes to Dlog as one string, with no parsing here.
     */
    public void businessBaseFields(Context context, Uri uri, SDKRouterCallBack sdkRouterCallBack) {
        Dlog.businessBaseFields(uri.getQueryParameter("business_base_fields"));
        sdkRouterCallBack.onSuccess("report success", null);
    }


}
