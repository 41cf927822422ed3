/*
 * Serves as the abstract base for channel plugins: load registers the instance with the lifecycle
 * and notification listeners and with MsChannelManager, then calls the channelLoad hook. Nearly
 * every IChannel entry point defaults to onFail(-14006, "no route matched"), so a subclass
 * overrides only what its channel supports; init is the exception and defaults to success. A
 * static UserEventData cache holds the anti-addiction data. It is cleared when a login
 * notification arrives, replaced by userEventDataUpload, which posts notice 4105 when the data
 * changes, and then uploaded through the "mdata/userEventDataUpload" route. Static helpers post
 * the 4100 logout notice, drive the channel's own logout, and fetch the current Activity through
 * the router.
 */
package com.ms.sdk.plugin.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.event.lifecycles.IMsldLifecycles;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.channel.base.IChannel;
import com.ms.sdk.plugin.channel.bean.UserEventData;
import com.ms.sdk.plugin.channel.bean.UserEventDataUpload;
import com.ms.sdk.plugin.channel.custom.report.channel.ChannelReport;
import com.ms.sdk.plugin.channel.helper.ApplicationHelper;
import com.ms.sdk.plugin.channel.helper.ChannelLoginHelper;
import com.ms.sdk.plugin.channel.manager.MsChannelManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class MsChannelProvider extends MsldLifecycles implements IChannel, IMsldLifecycles, IMsldNotify {

    /**
     * 渠道加载实现
     *
     * @param context 上下文
     */
    public void load(Context context) {
        // Registering with both listeners makes notify() and the lifecycle callbacks reach this
        // instance. Registration with MsChannelManager lets callGetCertification and
        // logoutFunction find a channel through getIChannel. channelLoad runs last, so subclass
        // setup sees all three registrations in place.
        MsldLifecycleListener.get().register(this);
        MsldNotifyListener.get().register(this);

        MsChannelManager.get().register(this);
        channelLoad(context);
    }

    /**
     * 渠道加载实现
     *
     * @param context 上下文
     */
    public void channelLoad(Context context) {
        // 留给子类去实现
    }

    /************************************** 功能实现******************************************************/
    /**
     * 消息通知
     *
     * @param message notify消息
     */
    @Override
    public void notify(MsldMessage message) {
        // Only codes 1 and 4098 are acted on. Any other message, including the 4100 logout notice
        // this class posts itself, is ignored here.
        int code = message.code;
        if (code == 1 || code == 4098) {// 登录成功通知 或 重新登录通知
            userEventData = null;// 发生登录后，清空缓存中的UserEventData数据，防止用户信息3要素回传缓存数据
            callGetCertification();// 获取用户的防沉迷信息

        }
    }

    /**
     * 渠道初始化
     *
     * @param context  Activity或Application
     * @param uri      配置参数名称和参数值通过bundle传递，uri只有activity和b类型
     * @param callBack 结果回调
     *                 callBack.onSuccess(),初始化成功
     *                 callBack.onFail(),初始化失败
     */
    @Override
    public void init(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Init is the one default that succeeds, so a channel with no init step does not block
        // startup.
        callBack.onSuccess("channel no route matched,init success", null);
    }

    /**
     * 登录渠道
     *
     * @param context  登录页面
     * @param uri      渠道接入的登录参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有登录参数。
     * @param callBack 登录的回调参数
     *                 callBack.onSuccess(),登录成功
     *                 callBack.onFail(),登录失败
     */
    @Override
    public void login(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 支付渠道
     *
     * @param context  当前上下文
     * @param uri      渠道接入的支付参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有支付参数。
     * @param callBack 登录的回调参数
     *                 callBack.onSuccess(),支付成功
     *                 callBack.onFail(),支付失败
     */
    @Override
    public void pay(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 登出渠道
     *
     * @param context  当前上下文
     * @param uri      渠道登出参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有登出参数。
     * @param callBack 登出的回调参数
     *                 callBack.onSuccess(),登出成功
     *                 callBack.onFail(),登出失败
     */
    @Override
    public void logout(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    public static void logout() {
        // Delegates with null params, so the posted 4100 message carries no payload.
        logout(null);
    }

    public static void logout(Map params) {
        // The logout is only announced on the notification bus. Whatever subscribes to code 4100
        // does the SDK-side work.
        MsldNotifyUpdata.get().post(new MsldMessage(4100, "logout", params));
    }

    /**
     * 设置渠道所需第三方登录参数
     *
     * @param context
     * @param uri
     * @return
     */
    @Override
    public Object setThirdLoginInfo(Context context, Uri uri) {
        // Returns a boxed Integer 0 as the default result for channels that need no third-party
        // login info.
        return 0;
    }

    /**
     * 切换渠道账号
     *
     * @param context  当前上下文
     * @param uri      渠道账号登出参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有登出参数。
     * @param callBack 账号切换的回调参数
     *                 callBack.onSuccess(),账号切换成功
     *                 callBack.onFail(),账号切换失败
     */
    @Override
    public void switchAccount(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    @ChannelReport(eventId = "switchAccount")
    public static void switchAccount(boolean isSuccess) {
        // Logs out of the channel first, through the registered IChannel, and then posts the SDK
        // 4100 logout notice. The isSuccess argument does not change this order.
        logoutFunction();
        logout();
    }

    // 使用渠道登录助手切换账号
    public static void realSwitchAccount(JSONObject object) {
        // Hands the JSON to ChannelLoginHelper with null as the second argument.
        ChannelLoginHelper.switchAccount(object, null);
    }

    /**
     * 处理切换账号功能
     */
    public static void logoutFunction() {
        // Does nothing when no channel has registered through load.
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            Context context = getActivity();
            // Falls back to the application context when the router reports no current Activity,
            // so the channel's logout still gets a non-activity context.
            if (context == null) {
                context = ApplicationCache.get();
            }
            // Passes an empty Uri and a callback that ignores both outcomes, so the result of the
            // channel logout is not seen by callers of logoutFunction.
            channel.logout(context, new Uri.Builder().build(), new SDKRouterCallBack() {
                @Override
                public void onSuccess(String retCode, Object data) {
                    // 本函数仅执行渠道的登出，payload参数为空
                }

                @Override
                public void onFail(int retCode, String retMessage, Object data) {
                }
            });
        }
    }

    /**
     * 显示渠道浮点
     *
     * @param context  当前上下文
     * @param uri      渠道浮点参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有浮点参数。
     * @param callBack 渠道浮点的回调参数
     *                 callBack.onSuccess(),渠道浮点显示成功
     *                 callBack.onFail(),渠道浮点显示失败
     */
    @Override
    public void showFloatView(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 隐藏渠道浮点
     *
     * @param context  当前上下文
     * @param uri      渠道浮点参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有浮点参数。
     * @param callBack 渠道浮点的回调参数
     *                 callBack.onSuccess(),渠道浮点显示成功
     *                 callBack.onFail(),渠道浮点显示失败
     */
    @Override
    public void dismissFloatView(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 渠道数据上报
     *
     * @param context  当前上下文
     * @param uri      渠道的参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有参数。
     *                 参数transmitData包含游戏执行到某一流程时，需要上报渠道的各种数据，渠道根据自身要求处理
     * @param callBack 渠道的回调参数
     *                 callBack.onSuccess(),渠道数据上报成功
     *                 callBack.onFail(),渠道数据上报失败
     */
    @Override
    public void dataReport(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 获取渠道支付参数
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @Override
    public void getPaymentParam(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 退出渠道接口
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @Override
    public void exit(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 渠道专区接口
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @Override
    public void showDashBoard(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 获取支付方式ID
     *
     * @param context  当前上下文
     * @param data 支付数据
     * @return 支付方式ID
     */
    @Override
    public String getPayMethodId(Context context, Uri data) {
        return null;
    }

    /************************************** 生命周期 ******************************************************/
    /**
     * 在Application的onCreate中注册处理器,目前只用于渠道获取Application实例
     *
     * @param clazz 实现IAppHelper的Class
     */
    public void registerApplication(Class clazz) {
        // Only stores the class with ApplicationHelper. The app* callbacks below then forward
        // Application events to it.
        ApplicationHelper.registerApplication(clazz);
    }

    // 获取Application生命周期
    @Override
    public void appOnCreate(Application application) {
        // Only ApplicationHelper is notified. The Application argument itself is not passed on,
        // and the methods below forward only the base context, trim level or configuration.
        ApplicationHelper.onCreate();
    }

    @Override
    public void appAttachBaseContext(Application application, Context base) {
        ApplicationHelper.attachBaseContext(base);
    }

    @Override
    public void appOnLowMemory(Application application) {
        ApplicationHelper.onLowMemory();
    }

    @Override
    public void appOnTrimMemory(Application application, int level) {
        ApplicationHelper.onTrimMemory(level);
    }

    @Override
    public void appOnConfigurationChanged(Application application, Configuration newConfig) {
        ApplicationHelper.onConfigurationChanged(newConfig);
    }

    /************************************** 防沉迷接口 ******************************************************/
    /**
     * 获取用户防沉迷信息
     */
    private void callGetCertification() {
        // Three guards apply in order: a channel must be registered, the subclass must allow the
        // call through isCallGetCertification, and a current Activity must exist. If any fails,
        // the request is skipped silently.
        if (MsChannelManager.get().getIChannel() == null) {
            return;
        }
        if (!isCallGetCertification()) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Fire-and-forget routing, with no params and no callback, so nothing is returned to
            // notify().
            SDKRouter.getInstance().action(activity, "channelProxy/getCertification", null, null);
        }
    }

    /**
     * 获取渠道防沉迷数据
     *
     * @param context  当前上下文
     * @param uri     外部数据
     * @param callBack 渠道的回调参数
     *                 callBack.onSuccess(UserEventData):防沉迷数据
     *                 callBack.onFail(),防沉迷数据失败
     */
    @Override
    public void getCertification(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Subclasses that supply anti-addiction data override this; see the
        // onSuccess(UserEventData) contract above.
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 调用第三方渠道的实名认证
     * @param context  当前上下文
     * @param uri     外部数据 包含%s,%s,%d
     *                第一个%s：realName 真实姓名  证件校验时传空字符串
     *                第二个%s：可传useNumber也可传身份证  证件校验时传空字符串
     *                第三个%d：AAT_CARD_CHECK的值 int 值二选一  实名认证时传空
     *  @param callBack 渠道的回调参数
     *                  渠道的回调参数
     *                 callBack.onSuccess():【启动实名认证成功】
     *                 callBack.onFail():【启动实名认证失败】
     */
    @Override
    public void callCertification(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    // 渠道调用防沉迷逻辑是否启用
    protected boolean isCallGetCertification() {
        // A hook that subclasses override to return false and so keep login notifications from
        // triggering the routed getCertification request.
        return true;
    }

    // 用户防沉迷信息
    private static UserEventData userEventData = null;

    /**
     * 获取用户防沉迷信息
     * @return: user防沉迷信息
     */
    public static UserEventData getUserEventData() {
        return userEventData;
    }

    /**
     * 用户防沉迷数据上报并转发
     *
     * @param userEventData user防沉迷信息
     */
    public static void userEventDataUpload(UserEventData userEventData) {
        // A null argument leaves the cache untouched and uploads nothing.
        if (userEventData == null) {
            return;
        }
        // UserEventData缓存
        if (MsChannelProvider.userEventData != null
                && MsChannelProvider.userEventData.equalsRealNameFlag(userEventData.realNameFlag)
                && MsChannelProvider.userEventData.equalsMinors(userEventData.minors)
                && MsChannelProvider.userEventData.equalsAge(userEventData.age)
                && MsChannelProvider.userEventData.equalsPi(userEventData.pi)) {
            // When all four fields match the cached data, the new object replaces the cache
            // without a notice. If any comparison fails, or the cache is null, as it is after a
            // login, the else branch also posts 4105. For example, a cached age of 17 followed by
            // an upload with age 18 produces the notice.
            MsChannelProvider.userEventData = userEventData;
        } else {
            MsChannelProvider.userEventData = userEventData;
            MsldNotifyUpdata.get().post(new MsldMessage(4105, "channel certification updata", null));
        }
        // UserEventDataUpload生成
        SDKRouter router = SDKRouter.getInstance();
        // Caching and the 4105 notice have already happened at this point, so a missing player ID
        // only skips the upload, not the local update.
        Context appContext = ApplicationCache.get();
        Object pid = router.syncAction(appContext, "login/getPlayerId", null);
        if ((pid) == null) {
            return;
        }
        UserEventDataUpload upload = new UserEventDataUpload(userEventData);
        // Assumes the "login/getPlayerId" route returns a String; any other non-null type would
        // fail on this cast.
        upload.pid = (String) pid;

        Map<String, Object> params = new HashMap<>();
        // The upload is serialized to JSON under the "data" key and routed with no callback, so
        // upload failures are not reported here.
        params.put("data", MSGson.newGson().toJson(upload));
        router.action(appContext, "mdata/userEventDataUpload", params, null);
    }

    /********************************************** 各种页面打开接口 **********************************************/
    /**
     * 调用渠道特权页（二选一）---此接口二选一，应用选择打开activity类型页面
     *
     * @param context  当前上下文
     * @param uri      渠道参数,经过SdkProxy进行参数的初始化，对于渠道接入来说不会有参数。
     * @param callBack 渠道的回调参数
     *                 callBack.onSuccess(),操作成功
     *                 callBack.onFail(),操作失败
     */
    @Override
    public void gotoPrivilege(Context context, Uri uri, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 打开渠道帖子/打开渠道论坛
     *
     * @param context  当前上下文
     * @param data     帖子数据
     * @param callBack 渠道的回调参数
     *                 callBack.onSuccess(),操作成功
     *                 callBack.onFail(),操作失败
     */
    @Override
    public void gotoForum(Context context, Uri data, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /********************************************** 其他 **********************************************/
    // 判断当前是否使用SDK自定义的退出弹窗
    protected boolean isUseCustomExitDialog() {
        // Defaults to false; subclasses return true to signal that the SDK's own exit dialog
        // should be used.
        return false;
    }

    /**
     * 查询渠道商店订阅信息
     * @param context  游戏context
     * @param data 查询订阅信息需要的参数
     * @param callBack 结果回调
     *                 callBack.onSuccess:
     *                 callBack.onFail:
     */
    @Override
    public void querySubscription(Context context, Uri data, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 渠道商店订阅管理界面
     * @param context  游戏context
     * @param data 查询订阅管理界面需要的参数
     * @param callBack 结果回调
     *                 callBack.onSuccess:游戏未知
     *                 callBack.onFail:【渠道未提供该功能】
     */
    @Override
    public void manageSubscription(Context context, Uri data, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * 无消耗商品上报
     * @param context  游戏context
     * @param data 订阅商品ID和里程名等
     * @param callBack 结果回调
     *                 callBack.onSuccess:上报成功
     *                 callBack.onFail:【上报失败】
     */
    @Override
    public void reportComsumed(Context context, Uri data, SDKRouterCallBack callBack) {
        callBack.onFail(-14006, "no route matched", null);
    }

    /**
     * Defaults to 0 for subclasses that do not override it.
     */
    protected int relyingOnLedouPolicy() {
        return 0;
    }

    protected void realExit(final Context context, final SDKRouterCallBack callBack) {
        // Posting to the main looper lets realExit be called from any thread, while the dialog is
        // always built and shown on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // context must be able to host a dialog, which normally means an Activity. The
                // second constructor argument selects the dialog theme.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context, 5);
                dialog.setMessage("确认退出游戏？");
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming reports success with "success" as the code and the message as
                        // data. The caller decides what exiting means.
                        callBack.onSuccess("success", "确认退出");
                    }
                });

                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports failure -11001. A dialog dismissed with back or an
                        // outside tap (AlertDialog is cancelable by default) runs neither button
                        // listener, so no callback fires in that case.
                        callBack.onFail(-11001, "cancel", "取消退出");
                    }
                });
                dialog.create().show();
            }
        });
    }

    /********************************************** 工具方法（往此模块中加互操作） **********************************************/
    /**
     * 获取当前的Activity
     *
     * @return 当前的Activity
     */
    public static Activity getActivity() {
        // Asks the core module for the current Activity using the application context. A null
        // result means none is available, and any non-null result is assumed to be an Activity by
        // the cast below.
        Object activity = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getActivity", null);
        if (activity != null) {
            return (Activity) activity;
        }
        return null;
    }

}
