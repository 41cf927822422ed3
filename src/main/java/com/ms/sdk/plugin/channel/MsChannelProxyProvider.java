/*
 * Routes each channel request from the SDK router to whichever IChannel MsChannelManager currently
 * holds, looking it up afresh on every call rather than caching it. The callback-style methods
 * wrap the caller's SDKRouterCallBack, pass successes through, and mostly turn channel failures
 * into -11001 with a fixed message. When no channel is registered, they fail with -14006 "no route
 * matched" at once. Login is a two-stage chain: a channel login followed by
 * ChannelLoginHelper.ledouLogin. load must run first to fill supportMap from a bundled JSON asset,
 * which isSupport and afterDeleteAccount then read.
 */
package com.ms.sdk.plugin.channel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.channel.base.IChannel;
import com.ms.sdk.plugin.channel.bean.UserEventData;
import com.ms.sdk.plugin.channel.custom.report.channel.ChannelReport;
import com.ms.sdk.plugin.channel.helper.ChannelLoginHelper;
import com.ms.sdk.plugin.channel.manager.MsChannelManager;
import com.ms.sdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
渠道代理，管理所有的渠道相关的接口实现。逻辑相关
 */
public class MsChannelProxyProvider implements IChannel, IProvider {

    /**
     * Feature flags keyed by name, merged in from the support asset by parseSupportConfig. It
     * stays empty until load runs or if the asset is missing or unreadable, and then isSupport
     * answers false for every key.
     */
    HashMap<String, Boolean> supportMap = new HashMap<>();
    /**
     * Asset path relative to the app's assets folder, read through
     * ResourceUtils.readAssets2String.
     */
    private static final String supportFilePath = "msld/channel/support.json";

    @Override
    public void load(Context context) {
        // Filling supportMap here is what makes isSupport and afterDeleteAccount work; before load
        // they see no keys at all.
        parseSupportConfig(context);
    }

    /**
     * Returns 0 only when no channel is registered. Otherwise it ORs the provider's policy with 1,
     * so the low bit is always set. For example, a policy of 0 yields 1 and a policy of 2 yields
     * 3. The cast requires the registered channel to be a MsChannelProvider, or a
     * ClassCastException is thrown.
     */
    public int getChannelPolicy(Context context, Uri uri) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel == null) {
            return 0;
        }
        return ((MsChannelProvider) channel).relyingOnLedouPolicy() | 1;
    }

    /**
     * Builds a four-key map from the user event data cached statically on MsChannelProvider. Each
     * field falls back to a default when it is empty: realNameFlag "1", minors "0", age "0" and pi
     * null. The same defaults are returned when there is no channel or no event data. All values
     * are strings except a possibly null pi.
     */
    public Map getPolicyCertification(Context context, Uri uri) {
        String realNameFlag = "1";
        String minors = "0";
        String age = "0";
        String pi = null;
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            MsChannelProvider provider = (MsChannelProvider) channel;
            UserEventData userEventData = MsChannelProvider.getUserEventData();
            if (userEventData != null) {
                realNameFlag = TextUtils.isEmpty(userEventData.realNameFlag) ? "1" : userEventData.realNameFlag;
                minors = TextUtils.isEmpty(userEventData.minors) ? "0" : userEventData.minors;
                age = TextUtils.isEmpty(userEventData.age) ? "0" : userEventData.age;
                pi = TextUtils.isEmpty(userEventData.pi) ? null : userEventData.pi;
            }
        }
        Map map = new HashMap();
        map.put("realNameFlag", realNameFlag);
        map.put("minors", minors);
        map.put("age", age);
        map.put("pi", pi);
        return map;
    }

    /**
     * Returns a boxed Boolean that is true whenever a channel is registered, whatever its type.
     */
    public Object isChannel(Context context, Uri uri) {
        IChannel channel = MsChannelManager.get().getIChannel();
        return channel != null;
    }

    /**
     * Without a "key" query parameter it returns the supportMap field itself, so callers get the
     * live map. With a key it returns the stored flag, or false if the key is absent. For example,
     * ?key=logout yields supportMap's logout value, and ?key=unknown yields false.
     */
    public Object isSupport(Context context, Uri uri) {
        String key = uri.getQueryParameter("key");
        if (TextUtils.isEmpty(key)) {
            return supportMap;
        }
        if (supportMap.containsKey(key)) {
            return supportMap.get(key);
        }
        return false;
    }

    /**
     * Failures keep code -11002 as is and collapse any other code to -11001. The message is always
     * replaced with the fixed init-failure text, whatever the channel reported.
     */
    @Override
    public void init(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.init(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    // Only -11002 survives unchanged. For example, a channel code of -5 is
                    // reported as -11001.
                    if(!(code == -11002)){
                        code = -11001;
                    }
                    callBack.onFail(code,"渠道初始化失败",obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    /**
     * Succeeds only after both the channel login and the follow-up ChannelLoginHelper.ledouLogin
     * succeed. Failure at either stage is reported as -11001 with the message from that stage.
     */
    @Override
    public void login(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.login(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    // The channel must deliver a JSONObject on success. The same object is then
                    // changed and handed to ledouLogin as its input.
                    JSONObject extra =(JSONObject) obj;
                    // The channel identifier from core data is copied into the payload as
                    // "loginType" only when it is non-empty. A JSONException from put is logged,
                    // and login goes on without that field.
                    String lastLoginType = (String) SDKRouter.getInstance().syncAction(context, "coreData/getChannelIdentifier", null);
                    if (!TextUtils.isEmpty(lastLoginType)) {
                        try {
                            extra.put("loginType", lastLoginType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ChannelLoginHelper.ledouLogin(extra, new SDKRouterCallBack() {
                        @Override
                        public void onSuccess(String tag, Object obj) {
                            callBack.onSuccess(tag, obj);
                        }
                        @Override
                        public void onFail(int code, String msg, Object obj) {
                            // The second stage failed after the channel had already accepted the
                            // login. The channel-side session is therefore logged out through
                            // MsChannelProvider before the failure is reported.
                            MsChannelProvider.logoutFunction();
                            callBack.onFail(-11001, msg, obj);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(-11001, msg, obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void pay(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            // Unlike most wrappers here, pay passes the channel's own failure code and message
            // through unchanged.
            channel.pay(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(code, msg, obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    /**
     * Every channel failure becomes -11001 with the fixed logout-failure text, and the original
     * code and message are dropped.
     */
    @ChannelReport(eventId = "logout")
    @Override
    public void logout(final Context context, Uri uri, final SDKRouterCallBack back) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.logout(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    back.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    back.onFail(-11001, "渠道登出失败", obj);
                }
            });
        } else {
            back.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void switchAccount(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.switchAccount(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(-11001, "渠道切换账号失败", obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public Object setThirdLoginInfo(Context context, Uri uri) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            return channel.setThirdLoginInfo(context, uri);
        }
        return 0;
    }

    @Override
    public void exit(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            // This cast requires the registered channel to be a MsChannelProvider, as in
            // getChannelPolicy.
            MsChannelProvider provider = (MsChannelProvider) channel;
            // With the custom exit dialog enabled, channel.exit is skipped. The caller's callback
            // goes straight to realExit, so its results are not remapped to -11001 here.
            if (provider.isUseCustomExitDialog()) {
                provider.realExit(context,callBack);
            } else {
                channel.exit(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String tag, Object obj) {
                        callBack.onSuccess(tag, obj);
                    }

                    @Override
                    public void onFail(int code, String msg, Object obj) {
                        callBack.onFail(-11001, "渠道退出失败", obj);
                    }
                });
            }
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void showFloatView(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.showFloatView(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(-11001, "渠道显示悬浮窗失败", obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void dismissFloatView(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.dismissFloatView(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(-11001, "渠道关闭悬浮窗失败", obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    /**
     * Like the other UI and reporting wrappers, any channel failure is reported as -11001 with a
     * fixed message, and the channel's code and message are discarded.
     */
    @Override
    public void dataReport(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.dataReport(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(-11001, "渠道数据上报失败", obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public String getPayMethodId(Context context, Uri uri) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            return channel.getPayMethodId(context, uri);
        }
        return null;
    }

    @Override
    public void getPaymentParam(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.getPaymentParam(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    // On success the channel's tag is replaced by the core-data channel identifier
                    // whenever that is non-null, even if it is empty. Login, by contrast, skips
                    // empty identifiers.
                    String lastLoginType = (String) SDKRouter.getInstance().syncAction(context, "coreData/getChannelIdentifier", null);
                    if (lastLoginType != null) {
                        tag = lastLoginType;
                    }
                    callBack.onSuccess(tag, obj);
                }
                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(-11001, "渠道获取支付参数失败", obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void showDashBoard(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.showDashBoard(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(-11001, "渠道显示用户中心失败", obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void getCertification(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.getCertification(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    // The channel must return a HashMap. That same map is changed in place and
                    // passed on, so an age of -1 marks a result in which the channel gave no age.
                    HashMap<String, Object> map = (HashMap<String, Object>) obj;
                    if (!map.containsKey("age")) {
                        map.put("age", -1);
                    }
                    callBack.onSuccess(tag, map);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(code, msg, obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }

    }

    @Override
    public void callCertification(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            // Mirrors getCertification, with one difference: a null callBack on success is logged
            // rather than dereferenced. The failure path and the no-channel path still call
            // callBack directly.
            channel.callCertification(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    if(callBack != null) {
                        HashMap<String, Object> map = (HashMap<String, Object>) obj;
                        if (!map.containsKey("age")) {
                            map.put("age", -1);
                        }
                        callBack.onSuccess(tag, map);
                    }else {
                        MSLog.i("callCertification","callBack is null");
                    }
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(code, msg, obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void gotoForum(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            // Inside the channel callback both outcomes are skipped when callBack is null. The
            // no-channel branch below still calls it directly.
            channel.gotoForum(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    if(callBack != null) {
                        callBack.onSuccess(tag, obj);
                    }
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    if(callBack != null) {
                        callBack.onFail(-11001, "跳转游戏社区失败", obj);
                    }
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void gotoPrivilege(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            channel.gotoPrivilege(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    if(callBack != null) {
                        callBack.onSuccess(tag, obj);
                    }
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    if(callBack != null) {
                        callBack.onFail(-11001, "跳转特权页面失败", obj);
                    }
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void querySubscription(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            // Subscription queries keep the channel's failure code and message instead of mapping
            // them to -11001.
            channel.querySubscription(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(code, msg, obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void manageSubscription(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            // Same pass-through pattern as querySubscription: successes and failures reach the
            // caller unchanged.
            channel.manageSubscription(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(code, msg, obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    @Override
    public void reportComsumed(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        IChannel channel = MsChannelManager.get().getIChannel();
        if (channel != null) {
            // Same pass-through pattern: the channel's failure code and message reach the caller
            // unchanged.
            channel.reportComsumed(context, uri, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String tag, Object obj) {
                    callBack.onSuccess(tag, obj);
                }

                @Override
                public void onFail(int code, String msg, Object obj) {
                    callBack.onFail(code, msg, obj);
                }
            });
        } else {
            callBack.onFail(-14006, "no route matched", null);
        }
    }

    /**
     * Called after an account is deleted. It logs out of the channel only if the support config
     * has "logout" set true. It then always runs MsChannelProvider.logout with reason "2", whether
     * or not the channel logout happened.
     */
    public void afterDeleteAccount(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.d("channel","afterDeleteAccount --> key:" + "logout");
        // The outer check keeps a missing "logout" entry from being unboxed. Only an explicit true
        // reaches the channel logout below.
        if (supportMap.containsKey("logout")) {

            if (supportMap.get("logout")) {
                // Results are ignored through an empty callback, and the code does not wait for
                // them. The provider logout below may therefore run before the channel logout
                // completes.
                logout(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String tag, Object obj) {
                    }

                    @Override
                    public void onFail(int code, String msg, Object obj) {
                    }
                });
            }
        }

        HashMap<String, String> extra = new HashMap<>();
        // The reason value "2" is what tells MsChannelProvider.logout that this logout follows
        // account deletion rather than another trigger.
        extra.put("logoutReason", "2");
        MsChannelProvider.logout(extra);

    }

    /**
     * 刷新账户信息
     */
    public void refreshUserInfo(Context context, Uri uri, SDKRouterCallBack back) {
        try {
            // A missing parameter counts as 0. For example, ?field=3 with no newField gives field
            // 3 and newField 0. A non-numeric value throws NumberFormatException before
            // refreshAccountInfo is reached.
            int field = Integer.parseInt(uri.getQueryParameter("field") == null ? "0" : uri.getQueryParameter("field"));
            int newField = Integer.parseInt(uri.getQueryParameter("newField") == null ? "0" : uri.getQueryParameter("newField"));

            ChannelLoginHelper.refreshAccountInfo(field, newField, back);
        } catch (NumberFormatException e) {
            // On a parse failure only the stack trace is printed, and back is never called, so the
            // caller gets no result.
            e.printStackTrace();
        }
    }

    /**
     * Reads the support asset, parses it with Gson into a map, and merges that map into
     * supportMap. The merge uses putAll, so a second load keeps earlier keys and overwrites only
     * the duplicates.
     */
    private void parseSupportConfig(Context context) {
        try {
            String res = ResourceUtils.readAssets2String(context, supportFilePath);
            // An empty or missing asset leaves supportMap unchanged rather than clearing it.
            if (!TextUtils.isEmpty(res)) {
                // Gson maps JSON booleans to Boolean here. The declared Boolean value type holds
                // only if the asset stores true or false literals.
                HashMap<String, Boolean> temMap = new Gson().fromJson(res, HashMap.class);
                if (temMap != null) {
                    supportMap.putAll(temMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
