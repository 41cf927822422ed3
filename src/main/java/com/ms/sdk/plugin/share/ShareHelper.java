/*
 * Maps a share request URI to an SDK router path and forwards the URI's query parameters to it.
 * shareImage and shareWebpage turn the scene parameter into a platform key and then into a route,
 * while the mini-program methods use fixed WeChat routes. routeDispatcher decodes the query into a
 * map and relays the route's callback to the caller. Failures on these paths are reported through
 * the caller's callback rather than thrown. isInstall asks the platform's route synchronously
 * whether sharing is available.
 */
package com.ms.sdk.plugin.share;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;

import java.net.URLDecoder;
import java.util.HashMap;

public class ShareHelper {

    /**
     * 分享到多平台
     *
     * @param context
     * @param callBack 回调
     */
    public static void shareImage(Context context, Uri uri, SDKRouterCallBack callBack) {
        try {
            // plat starts empty, so an unknown scene reaches the default branch of the second
            // switch and leaves routePath null, which gives the -11005 scene error.
            String plat = "";
            // A missing scene parameter makes this switch on null throw NullPointerException,
            // which the catch turns into -11001. qqFriend and wechatSession fall through into the
            // next case, which sets the same value.
            switch (uri.getQueryParameter("scene")) {
                case "qqFriend":
                    plat = "qq";
                case "qqQzone":
                    plat = "qq";
                    break;
                case "wechatSession":
                    plat = "wx";
                case "wechatTimeline":
                    plat = "wx";
                    break;
                case "weibo":
                    plat = "weibo";
                    break;
                case "facebook":
                    plat = "facebook";
                    break;
                default:
                    break;
            }
            // For example, scene=wechatTimeline gives plat "wx" and the route wechatShare/image.
            String routePath = null;
            switch (plat) {
                case "wx":
                    routePath = "wechatShare/image";
                    break;
                case "qq":
                    routePath = "qqShare/image";
                    break;
                case "weibo":
                    routePath = "weiboShare/image";
                    break;
                case "facebook":
                    routePath = "facebookShare/image";
                    break;
                default:
                    break;
            }
            if (TextUtils.isEmpty(routePath)) {
                callBack.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_scene_type_error"), null);
            } else {
                routeDispatcher(context, routePath, uri, callBack);
            }
        } catch (Exception e) {
            callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_share_unknown_error"), null);
        }
    }

    /**
     * 分享到多平台url
     *
     * @param context
     * @param callBack 回调
     */
    public static void shareWebpage(Context context, Uri uri, SDKRouterCallBack callBack) {
        try {
            // Same scene mapping as shareImage; only the route suffix differs, so scene=weibo
            // gives weiboShare/webpage.
            String plat = "";
            switch (uri.getQueryParameter("scene")) {
                case "qqFriend":
                    plat = "qq";
                case "qqQzone":
                    plat = "qq";
                    break;
                case "wechatSession":
                    plat = "wx";
                case "wechatTimeline":
                    plat = "wx";
                    break;
                case "weibo":
                    plat = "weibo";
                    break;
                case "facebook":
                    plat = "facebook";
                    break;
                default:
                    break;
            }
            String routePath = null;
            switch (plat) {
                case "wx":
                    routePath = "wechatShare/webpage";
                    break;
                case "qq":
                    routePath = "qqShare/webpage";
                    break;
                case "weibo":
                    routePath = "weiboShare/webpage";
                    break;
                case "facebook":
                    routePath = "facebookShare/webpage";
                    break;
                default:
                    break;
            }
            if (TextUtils.isEmpty(routePath)) {
                callBack.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_scene_type_error"), null);
            } else {
                routeDispatcher(context, routePath, uri, callBack);
            }
        } catch (Exception e) {
            callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_share_unknown_error"), null);
        }
    }

    /**
     * 分享到微信小程序
     *
     * @param context
     * @param callBack 回调
     */
    public static void shareMiniProgram(Context context, Uri uri, SDKRouterCallBack callBack) {
        // No scene mapping is done here; the whole query goes to the fixed WeChat route as it is.
        routeDispatcher(context, "wechatShare/miniProgram", uri, callBack);
    }

    /**
     * 微信拉起小程序
     *
     * @param context
     * @param callBack 回调
     */
    public static void launchminiProgram(Context context, Uri uri, SDKRouterCallBack callBack) {
        routeDispatcher(context, "wechatShare/launchMiniProgram", uri, callBack);
    }

    /**
     * 原生的分享 根据routepath分别去调用
     */
    private static void routeDispatcher(Context context, String routePath, Uri uri, SDKRouterCallBack oldCallBack) {
        try {
            // shareImage and shareWebpage check routePath before calling, so this -1 path only
            // guards callers that pass an empty path.
            if (TextUtils.isEmpty(routePath)) {
                oldCallBack.onFail(-1, ResourceToolsUtils.getString("ms_sdk_share_type_error"), null);
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // A URI without a query makes getEncodedQuery return null and this split throw, which
            // ends in the -11001 callback. The scene parameter is forwarded along with the rest of
            // the query.
            String[] querys = uri.getEncodedQuery().split("&");
            for (String s : querys) {
                // Only kv[1] is kept, so any text after a second raw "=" is dropped. A pair with
                // no "=" maps its key to an empty string.
                String[] kv = s.split("=");
                String key = kv[0];
                String value = "";
                if (kv.length > 1) {
                    value = kv[1];
                }
                // Keys stay encoded while values are URL-decoded as UTF-8, which turns "+" into a
                // space, so "title=a%20b+c" gives title -> "a b c". A repeated key keeps its last
                // value.
                if (!TextUtils.isEmpty(value)) {
                    value = URLDecoder.decode(value, "UTF-8");
                }
                params.put(key, value);
            }
            // The anonymous callback passes success and failure straight through to the caller's
            // callback, with the route's own code and message.
            SDKRouter.getInstance().action(context, routePath, params, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String eventStr, Object arg) {
                    oldCallBack.onSuccess(eventStr, arg);
                }

                @Override
                public void onFail(int code, String message, Object arg) {
                    oldCallBack.onFail(code, message, arg);
                }
            });
        } catch (Exception e) {
            oldCallBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_share_unknown_error"), null);
        }
    }

    /**
     * 该平台是否支持分享
     *
     * @param context
     * @return true支持 false不支持
     */
    public static boolean isInstall(Context context, Uri uri) {
        String plat = "";
        // appName uses its own set of names, so "wechat" maps to "wx". Any other name, including
        // the scene values, leaves plat empty and the method returns false.
        switch (uri.getQueryParameter("appName")) {
            case "qq":
                plat = "qq";
                break;
            case "wechat":
                plat = "wx";
                break;
            case "weibo":
                plat = "weibo";
                break;
            case "facebook":
                plat = "facebook";
                break;
            default:
                break;
        }
        if (plat.equals("wx")) {
            // The route's result is cast and unboxed to boolean, so a null or non-Boolean result
            // throws to the caller, since this method has no catch.
            return (boolean) SDKRouter.getInstance().syncAction(context, "wechatShare/isInstall", null);
        }
        if (plat.equals("qq")) {
            return (boolean) SDKRouter.getInstance().syncAction(context, "qqShare/isInstall", null);
        }
        if (plat.equals("weibo")) {
            return (boolean) SDKRouter.getInstance().syncAction(context, "weiboShare/isInstall", null);
        }
        if (plat.equals("facebook")) {
            return (boolean) SDKRouter.getInstance().syncAction(context, "facebookShare/isInstall", null);
        }
        return false;
    }
}
