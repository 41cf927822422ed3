/*
 * Static entry point of the event-reporting plugin. ApplicationOnCreate hooks app lifecycle
 * changes, and init prepares the context, filter, parameters and reporter on a worker thread
 * before marking the plugin initialized. playerLogin and playerLogout switch the login state held
 * by ParamMannager's login logic and start or stop the heartbeat. The character methods also write
 * character fields into that same login logic. Every event method builds a bean named after its
 * event and copies the string arguments into it, wrapping numeric ones with NumberString.create.
 * It then passes the bean to ReportManager.report with a short label.
 */
package com.ms.sdk.plugin.dlog;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.dlog.mannager.FilterManager;
import com.ms.sdk.plugin.dlog.mannager.LifecycleManager;
import com.ms.sdk.plugin.dlog.mannager.ParamMannager;
import com.ms.sdk.plugin.dlog.mannager.ReportManager;
import com.ms.sdk.plugin.dlog.modle.ActivityFlowBean;
import com.ms.sdk.plugin.dlog.modle.CharacterActsBean;
import com.ms.sdk.plugin.dlog.modle.CharacterLevelupBean;
import com.ms.sdk.plugin.dlog.modle.CharacterLoginBean;
import com.ms.sdk.plugin.dlog.modle.CustomEventFlowBean;
import com.ms.sdk.plugin.dlog.modle.DeviceStartBean;
import com.ms.sdk.plugin.dlog.modle.ExtensionBean;
import com.ms.sdk.plugin.dlog.modle.FunnelAnalysisBean;
import com.ms.sdk.plugin.dlog.modle.GamePlaymodeBean;
import com.ms.sdk.plugin.dlog.modle.ItemFlowBean;
import com.ms.sdk.plugin.dlog.modle.ItemMoneyFlowBean;
import com.ms.sdk.plugin.dlog.modle.MoneyFlowBean;
import com.ms.sdk.plugin.dlog.modle.NumberString;
import com.ms.sdk.plugin.dlog.modle.PlayerLoginBean;
import com.ms.sdk.plugin.dlog.modle.PlayerLogoutBean;
import com.ms.sdk.plugin.dlog.modle.RoundFlowBean;
import com.ms.sdk.plugin.dlog.utils.ContextCache;
import com.ms.sdk.plugin.dlog.utils.DlogGson;
import com.ms.sdk.plugin.dlog.utils.DlogLog;
import com.ms.sdk.plugin.dlog.utils.DlogThreadPool;

import java.util.Map;

public class Dlog {
    /**
     * Log tag shared by every debug and error line this class writes.
     */
    public static final String TAG = "DLOG";

    /**
     * Written only inside the pool task that init starts, after the filter, parameter and reporter
     * setup, so true means those steps have run.
     */
    private static boolean initialized = false;

    /**
     * Stays false after init returns until the worker task reaches its flag assignment, so a
     * caller checking right after init can still see false.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Independent of init. It only registers the lifecycle manager with the application and then
     * adds one callback to the same singleton.
     */
    public static void ApplicationOnCreate(Application application) {
        LifecycleManager.getInstance().register(application);
        LifecycleManager.getInstance().addCallBack(new LifecycleManager.CallBack() {
            @Override
            public void background() {
                if (!ParamMannager.getInstance().loginLogic().isLogin()) {
                    return;
                }
                DlogLog.d(TAG, "应用回到后台,上报PlayerLogout");
                PlayerLogoutBean logoutBean = new PlayerLogoutBean("PlayerLogout");
                ReportManager.getInstance().report("应用回到后台,上报PlayerLogout", logoutBean);
            }

            @Override
            public void foreground() {
                if (!ParamMannager.getInstance().loginLogic().isLogin()) {
                    return;
                }
                DlogLog.d(TAG, "应用回到后台,上报PlayerLogin");
                // The login bean comes from the login logic that playerLogin filled in, so this
                // needs a completed playerLogin first.
                PlayerLoginBean bean = ParamMannager.getInstance().loginLogic().getPlayerLoginBean().update();
                ReportManager.getInstance().report("应用回到前台,上报PlayerLogin", bean);
            }
        });
    }

    /**
     * Returns at once, and every setup step runs later on DlogThreadPool in the order shown.
     * Events reported before that task runs therefore see managers that are not yet set up.
     */
    public static void init(final Context context, final String appId, final String appKey, final String channelID
            , final String deviceId, final String sdkVersion, final String oaid) {
        DlogLog.d(TAG, "execute init");
        DlogThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The context is cached first, so it is in place before the filter, parameter and
                // reporter steps that follow.
                ContextCache.set(context);
                // The filter is set up from appKey alone. appId, channel, device and version
                // values go only to ParamMannager.
                FilterManager.getInstance().init(appKey);
                ParamMannager.getInstance().init(context, appId, appKey, channelID, deviceId, sdkVersion, oaid);
                // The reporter is woken only after the parameters are set up.
                ReportManager.getInstance().wake();
                // Set just before the DeviceStart report, so that first event is queued with the
                // flag already true.
                initialized = true;
                ReportManager.getInstance().report("init", new DeviceStartBean("DeviceStart"));
            }
        });
    }

    /**
     * 玩家登录
     *
     * @param uid
     * @param token
     * @param sessionKey
     * @param platform   平台id
     * @param loginType  登录类型
     * @param regFlag    注册标识
     */
    public synchronized static boolean playerLogin(String uid, String token, String sessionKey
            , String platform, String loginType, String regFlag) {
        // A null or empty uid returns false without storing or reporting anything.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // Repeat logins return true with no new PlayerLogin event, so the ids and bean from the
        // first login are kept. Because the method is synchronized on the class, it cannot
        // interleave with playerLogout.
        if (ParamMannager.getInstance().loginLogic().isLogin()) {
            return true;
        }
        // The bean gets the login type and registration flag here. login() receives it together
        // with the ids, and the foreground callback later reads a login bean back from the same
        // login logic.
        PlayerLoginBean bean = new PlayerLoginBean("PlayerLogin");
        bean.setLogin_type(loginType);
        bean.setReg_flag(regFlag);
        ParamMannager.getInstance().loginLogic().login(uid, token, sessionKey, platform, bean);

        // The login is reported first, and the heartbeat starts only after that, so heartbeats run
        // only while a player is logged in.
        ReportManager.getInstance().report("playerLogin", bean);
        ReportManager.getInstance().wakeHeartBeat();
        return true;
    }


    /**
     * 玩家退出
     */
    public synchronized static void playerLogout() {
        // With no player logged in this is a no-op, so calling it twice sends a single
        // PlayerLogout.
        if (!ParamMannager.getInstance().loginLogic().isLogin()) {
            return;
        }
        // The heartbeat stops before the logout report is sent.
        ReportManager.getInstance().sleepHeartBeat();
        final PlayerLogoutBean bean = new PlayerLogoutBean("PlayerLogout");
        // logout() runs from the report callback on both success and failure, so the login state
        // is always cleared. It stays set until the callback fires, and a playerLogin in that
        // window returns true without reporting.
        ReportManager.getInstance().report("playerLogout", bean, new MsCallBack() {
            @Override
            public void onSuccess(String method, Object params) {
                ParamMannager.getInstance().loginLogic().logout();
            }

            @Override
            public void onFail(int code, String method, Object params) {
                ParamMannager.getInstance().loginLogic().logout();
            }
        });
    }



    /**
     * 角色登录状态
     *
     * @param characterID   角色id
     * @param roleName      角色名称
     * @param roleLevel     角色等级
     * @param vipLvl        vip等级
     * @param serviceID     所在服务器id
     * @param ExtStr        补充参数，json格式
     * @param characterInfo 补充参数，map参数
     */
    public static void characterLogin(String characterID, String roleName, String roleLevel, String vipLvl
            , String serviceID, String ExtStr, String characterInfo) {
        // Stores id, name, level, VIP level and server in the login logic before reporting. Unlike
        // playerLogin, nothing here checks whether a player is logged in.
        ParamMannager.getInstance().loginLogic().addCharacterParams(characterID, roleName, roleLevel, vipLvl, serviceID);

        CharacterLoginBean bean = new CharacterLoginBean("dlog_game_character_login");
        bean.setExt_map(characterInfo);
        bean.setExt_str1(ExtStr);
        ReportManager.getInstance().report("characterLogin", bean);
    }

    /**
     * 角色动作
     *
     * @param characterID            角色id
     * @param roleName               角色名称
     * @param serverID               区服id
     * @param characterOperationType 角色操作类型（1为新增行为，2为编辑行为，3为删除行为）
     * @param careerID               职业ID
     * @param careerName             职业名称
     * @param playerGender           玩家性别
     * @param ExtStr                 补充参数，json格式
     * @param characterInfo          补充参数，map类型
     */
    public static void characterActs(String characterID, String roleName, String serverID, String characterOperationType
            , String careerID, String careerName, String playerGender, String ExtStr, String characterInfo) {
        // The same store as characterLogin, but level and VIP level are passed as null.
        ParamMannager.getInstance().loginLogic().addCharacterParams(characterID, roleName, null, null, serverID);
        CharacterActsBean bean = new CharacterActsBean("dlog_game_character_acts");
        // NumberString.create wraps numeric text such as "1", "2" or "3" for add, edit or delete.
        // The career and gender values stay plain strings.
        bean.setOpt_type(NumberString.create(characterOperationType));
        bean.setCareer_id(careerID);
        bean.setCareer_name(careerName);
        bean.setGender(playerGender);
        bean.setExt_map(characterInfo);
        bean.setExt_str1(ExtStr);
        ReportManager.getInstance().report("characterActs", bean);
    }

    /**
     * 角色升级
     *
     * @param beforeLevel              角色升级前等级
     * @param afterLevel               角色升级后等级
     * @param beforeCharacterExperinece 角色升级前经验值
     * @param afterCharacterExperinece  角色升级后经验值
     * @param upgradeTime              升级耗时（秒为单位）
     * @param upgradeAim               升级消耗
     * @param subUpgradeaim            升级消耗细项
     * @param ExtStr                   补充参数，json格式
     * @param characterInfo            补充参数，map格式
     */
    public static void characterLevelup(String beforeLevel, String afterLevel, String beforeCharacterExperinece
            , String afterCharacterExperinece, String upgradeTime, String upgradeAim, String subUpgradeaim
            , String ExtStr, String characterInfo) {
        // afterLevel becomes the character level, as the role level does in characterLogin. The
        // other fields are null.
        ParamMannager.getInstance().loginLogic().addCharacterParams(null, null, afterLevel, null, null);
        // Only the before level and the two experience values go into the bean, plus the duration
        // in seconds through NumberString.create.
        CharacterLevelupBean bean = new CharacterLevelupBean("dlog_game_character_levelup");
        bean.setBefore_level(NumberString.create(beforeLevel));
        bean.setBefore_exp(NumberString.create(beforeCharacterExperinece));
        bean.setAfter_exp(NumberString.create(afterCharacterExperinece));
        bean.setUse_duration(NumberString.create(upgradeTime));
        bean.setReason(upgradeAim);
        bean.setSub_reason(subUpgradeaim);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(characterInfo);
        ReportManager.getInstance().report("characterLevelup", bean);
    }


    /**
     * 货币流水
     *
     * @param optID                     操作事件id
     * @param currencyAfterChangeNum    货币变更后的数量，数值字符串
     * @param currencyChangeNum         货币变更数量，数值字符串
     * @param currencyChangAim          货币变更原因
     * @param currencyChangAimSpecific  货币变更细节
     * @param currencyOperationType     变更类型
     * @param currency                  货币类型
     * @param ExtStr                    补充参数，json格式
     * @param currencyFlowInfo          补充参数，map格式
     */
    public static void moneyFlow(String optID, String currencyAfterChangeNum, String currencyChangeNum
            , String currencyChangAim, String currencyChangAimSpecific, String currencyOperationType, String currency, String ExtStr, String currencyFlowInfo) {
        // The amount after the change, the change amount and the change type are wrapped as
        // numbers. For example "150" and "-50" describe a balance of 150 after spending 50. The
        // reason, sub-reason, currency type and optID stay plain strings.
        MoneyFlowBean bean = new MoneyFlowBean("MoneyFlow");
        bean.setOpt_id(optID);
        bean.setAfter_currency_num(NumberString.create(currencyAfterChangeNum));
        bean.setCurrency_change_num(NumberString.create(currencyChangeNum));
        bean.setCurrency_change_reason(currencyChangAim);
        bean.setCurrency_change_sub_reason(currencyChangAimSpecific);
        bean.setCurrency_change_type(NumberString.create(currencyOperationType));
        bean.setCurrency_type(currency);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(currencyFlowInfo);
        ReportManager.getInstance().report("moneyFlow", bean);
    }

    /**
     * 道具流水
     *
     * @param optID                 操作id
     * @param itemType              道具类型
     * @param itemID                道具id
     * @param afterItemNum          变更后道具数量
     * @param itemChangeNum         变更道具数量
     * @param itemChangeReason      变更原因
     * @param itemChangeReasonSub   变更细节
     * @param itemChangeType        变更类型
     * @param itemLevel             道具等级
     * @param itemQuality           道具品质
     * @param ExtStr                补充参数，json
     * @param itemInfo              补充参数，map
     */
    public static void itemFlow(String optID, String itemType, String itemID, String afterItemNum, String itemChangeNum
            , String itemChangeReason, String itemChangeReasonSub, String itemChangeType, String itemLevel, String itemQuality
            , String ExtStr, String itemInfo) {
        // Four fields are wrapped as numbers: the count after the change, the change amount, the
        // change type and the item level. Type, id, reasons and quality stay plain strings.
        ItemFlowBean bean = new ItemFlowBean("ItemFlow");
        bean.setOpt_id(optID);
        bean.setItem_type(itemType);
        bean.setItem_id(itemID);
        bean.setAfter_item_num(NumberString.create(afterItemNum));
        bean.setItem_change_num(NumberString.create(itemChangeNum));
        bean.setItem_change_reason(itemChangeReason);
        bean.setItem_change_sub_reason(itemChangeReasonSub);
        bean.setItem_change_type(NumberString.create(itemChangeType));
        bean.setItem_level(NumberString.create(itemLevel));
        bean.setItem_quality(itemQuality);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(itemInfo);
        ReportManager.getInstance().report("itemFlow", bean);
    }

    /**
     * 道具、货币并流水
     *
     * @param optID
     * @param itemType
     * @param itemID
     * @param itemNum
     * @param currencyNum
     * @param currency
     * @param mallType
     * @param shoppingID
     * @param ExtStr
     * @param itemMoneyInfo
     */
    public static void itemMoneyFlow(String optID, String itemType, String itemID, String itemNum, String currencyNum
            , String currency, String mallType, String shoppingID, String ExtStr, String itemMoneyInfo) {
        // Only the item count and the currency amount are numeric. The mall type and shop id are
        // copied unchanged.
        ItemMoneyFlowBean bean = new ItemMoneyFlowBean("ItemMoneyFlow");
        bean.setOpt_id(optID);
        bean.setItem_type(itemType);
        bean.setItem_id(itemID);
        bean.setItem_num(NumberString.create(itemNum));
        bean.setCurrency_num(NumberString.create(currencyNum));
        bean.setCurrency_type(currency);
        bean.setMall_type(mallType);
        bean.setShop_id(shoppingID);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(itemMoneyInfo);
        ReportManager.getInstance().report("itemMoneyFlow", bean);
    }


    /**
     * 玩法日志
     *
     * @param optID              操作id
     * @param type               玩法状态
     * @param playmodeType       玩法类型
     * @param subType            子参数
     * @param passDuration       通关耗时（秒为单位）
     * @param playmodeID         玩法id
     * @param playmodeName       玩法名称
     * @param mainParam          主参数
     * @param difficultDegree    难度
     * @param failReason         失败原因
     * @param ExtStr             补充参数，json格式
     * @param gamePlayModeInfo   补充参数，map格式
     */
    public static void gamePlayMode(String optID, String type, String playmodeType, String subType, String passDuration
            , String playmodeID, String playmodeName, String mainParam, String difficultDegree, String failReason
            , String ExtStr, String gamePlayModeInfo) {
        // Only passDuration, in seconds, is wrapped as a number. The type argument fills
        // playmode_status, and the other values are copied as given.
        GamePlaymodeBean bean = new GamePlaymodeBean("dlog_game_playmode");
        bean.setOpt_id(optID);
        bean.setPlaymode_status(type);
        bean.setPlaymode_type(playmodeType);
        bean.setSub_param(subType);
        bean.setUse_duration(NumberString.create(passDuration));
        bean.setPlaymode_id(playmodeID);
        bean.setPlaymode_name(playmodeName);
        bean.setMain_param(mainParam);
        bean.setDifficult_degree(difficultDegree);
        bean.setFail_reason(failReason);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(gamePlayModeInfo);
        ReportManager.getInstance().report("gamePlayMode", bean);
    }

    /**
     * 活动流水
     *
     * @param optID            操作id
     * @param activityType     活动类型
     * @param actionType       活动行为
     * @param activityID       活动id
     * @param activitySubID    细分id
     * @param activitySceneID  场景id
     * @param ExtStr           补充参数，json格式
     * @param activityFlowInfo 补充参数，map格式
     */
    public static void activityFlow(String optID, String activityType, String actionType, String activityID
            , String activitySubID, String activitySceneID, String ExtStr, String activityFlowInfo) {
        // Every field is copied as a plain string, with no numeric wrapping.
        ActivityFlowBean bean = new ActivityFlowBean("ActivityFlow");
        bean.setOpt_id(optID);
        bean.setActivity_type(activityType);
        bean.setAction_type(actionType);
        bean.setActivity_id(activityID);
        bean.setActivity_sub_id(activitySubID);
        bean.setActivity_scene_id(activitySceneID);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(activityFlowInfo);
        ReportManager.getInstance().report("activityFlow", bean);
    }

    /**
     * 漏斗
     *
     * @param funnelType    漏斗类型
     * @param mainStepID    主步骤id
     * @param subStepID     子步骤id
     * @param ExtStr        补充参数，json格式
     * @param funnelInfo    补充参数，map格式
     */
    public static void funnelAnalysis(String funnelType, String mainStepID, String subStepID
            , String ExtStr, String funnelInfo) {
        // The three funnel ids are copied as plain strings, so step ids keep their exact text.
        FunnelAnalysisBean bean = new FunnelAnalysisBean("FunnelAnalysis");
        bean.setFunnel_type(funnelType);
        bean.setFunnel_main_step_id(mainStepID);
        bean.setFunnel_sub_step_id(subStepID);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(funnelInfo);
        ReportManager.getInstance().report("funnelAnalysis", bean);
    }

    /**
     * 自定义事件流水
     *
     * @param customEventID        自定义事件id
     * @param eventParameter       事件参数名
     * @param eventParameterValue  事件参数值
     * @param ExtStr               补充参数，json格式
     * @param customEventFlowBean  补充参数，map格式
     */
    public static void customEventFlow(String customEventID, String eventParameter, String eventParameterValue
            , String ExtStr, String customEventFlowBean) {
        DlogLog.d(TAG, "execute CustomEvent");
        // Builds the same bean as sdkCustomEventFlow. The two differ only in the event name and
        // report label, CustomEvent here and sdkCustomEvent there.
        CustomEventFlowBean bean = new CustomEventFlowBean("CustomEvent");
        bean.setEvent_id(customEventID);
        bean.setEvent_param(eventParameter);
        bean.setEvent_param_value(eventParameterValue);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(customEventFlowBean);
        ReportManager.getInstance().report("CustomEvent", bean);
    }

    /**
     * sdk自定义事件流水
     *
     * @param customEventID        自定义事件id
     * @param eventParameter       事件参数名
     * @param eventParameterValue  事件参数值
     * @param ExtStr               补充参数，json格式
     * @param customEventFlowBean  补充参数，map格式
     */
    public static void sdkCustomEventFlow(String customEventID, String eventParameter, String eventParameterValue
            , String ExtStr, String customEventFlowBean) {
        DlogLog.d(TAG, "execute sdkCustomEvent");
        // Kept separate from customEventFlow by its event name, with identical fields.
        CustomEventFlowBean bean = new CustomEventFlowBean("sdkCustomEvent");
        bean.setEvent_id(customEventID);
        bean.setEvent_param(eventParameter);
        bean.setEvent_param_value(eventParameterValue);
        bean.setExt_str1(ExtStr);
        bean.setExt_map(customEventFlowBean);
        ReportManager.getInstance().report("sdkCustomEvent", bean);
    }

    /**
     * 扩展配置事件
     *
     * @param extensionName     扩展配置表中的name
     * @param ExtStr            json 格式
     * @param extensionFlowInfo map 格式
     */
    public static void extensionEvent(String extensionName, String ExtStr, String extensionFlowInfo) {
        // The caller's extensionName becomes the event name. Here ExtStr fills ext_map and
        // extensionFlowInfo fills log_map, while the other event methods put ExtStr into ext_str1.
        ExtensionBean extensionBean = new ExtensionBean(extensionName);
        extensionBean.setExt_map(ExtStr);
        extensionBean.setLog_map(extensionFlowInfo);
        ReportManager.getInstance().report("extensionEvent", extensionBean);
    }

    /**
     * 游戏内对局流水
     *
     * @param battleID   对局id
     * @param battleType 对局类型
     * @param roundScore 单局得分
     * @param roundTime  对局时长
     * @param result     对局结果
     * @param rank       排名
     * @param gold       金币
     * @param ExtStr     补充参数
     */
    public static void roundFlow(String battleID, String battleType, String roundScore, String roundTime, String result, String rank, String gold, String ExtStr) {
        // Score, duration, rank and gold are wrapped as numbers. There is no map argument, so only
        // ext_str1 carries extra data.
        RoundFlowBean bean = new RoundFlowBean("RoundFlow");
        bean.setBattleID(battleID);
        bean.setBattleType(battleType);
        bean.setRoundScore(NumberString.create(roundScore));
        bean.setRoundTime(NumberString.create(roundTime));
        bean.setResult(result);
        bean.setRank(NumberString.create(rank));
        bean.setGold(NumberString.create(gold));
        bean.setExt_str1(ExtStr);
        ReportManager.getInstance().report("roundFlow", bean);
    }


    /**
     * 设置业务基础字段，json格式
     */
    public static void businessBaseFields(String fields) {
        // A null argument is ignored and leaves any base fields set earlier in place.
        if (fields == null) {
            return;
        }
        try {
            // Expects a JSON object. For example, {"zone":"s1"} becomes a one-entry map, while a
            // JSON array or other malformed text throws and is caught below.
            Map<String, Object> map = DlogGson.get().fromJson(fields, new TypeToken<Map<String, Object>>() {
            }.getType());
            // A null or empty result, such as from "{}", is skipped, so the existing base fields
            // are not replaced.
            if (map != null && map.size() > 0) {
                ParamMannager.getInstance().setBusinessBaseFields(map);
            }
        } catch (Exception e) {
            // Parse errors are only logged and are never rethrown to the caller.
            MSLog.e(TAG, e.getMessage());
        }
    }
}
