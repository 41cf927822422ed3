/*
 * Forwards game events to the Toutiao ad-tracking SDK through TTAdLogic and AppLog, acting as an
 * AdProvider plugin. Each routed method reads its inputs from Uri query parameters, checks the
 * required ones, hands the values to TTAdLogic and reports back through the SDKRouterCallBack.
 * Missing or unparsable input fails with code -11001, and a non-Activity context for permissions
 * fails with -11005. The player's unique ID is set in AppLog on login and cleared on logout, so it
 * spans the session between those calls.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.adtrack.provider.AdProvider;
import com.ms.sdk.utils.StringUtils;

import org.json.JSONObject;

public class TTAdProvider extends AdProvider implements IProvider {

    public static final String TAG = "TTAdProvider";

    @Override
    public void load(Context context) {
        super.load(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Relies on the inherited activity field being set by the time onInit runs, and passes
        // only its application context to the tracking init.
        TTAdLogic.init(activity.getApplicationContext());
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        TTAdLogic.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        TTAdLogic.onPause(activity);
    }

    @Override
    public void register(Context context, Uri uri, SDKRouterCallBack callBack) {
        // loginMethod is required, but the success flag is not: it comes from the inherited
        // isSuccess(uri) helper.
        String method = uri.getQueryParameter("loginMethod");
        if (TextUtils.isEmpty(method)) {
            callBack.onFail(-11001, "LOGIN_METHOD不能为空", null);
            return;
        }
        boolean isSuccess = isSuccess(uri);
        TTAdLogic.register(method, isSuccess);
        callBack.onSuccess("toutiao register, loginMethod: " + method + ", isSuccess: " + isSuccess, null);
        return;
    }

    @Override
    public void login(Context context, Uri uri, SDKRouterCallBack callBack) {
        // playerId is read without a check and may be null, and that null is passed straight to
        // AppLog.
        String pid = uri.getQueryParameter("playerId");
        String method = uri.getQueryParameter("loginMethod");
        if (TextUtils.isEmpty(method)) {
            callBack.onFail(-11001, "LOGIN_METHOD不能为空", null);
            return;
        }
        boolean isSuccess = isSuccess(uri);
        // The unique ID is set before the login event is sent to TTAdLogic. onLogout resets it to
        // null.
        AppLog.setUserUniqueID(pid);
        TTAdLogic.login(method, isSuccess);
        callBack.onSuccess("toutiao login, loginMethod: " + method + ", isSuccess: " + isSuccess, null);
        return;
    }

    @Override
    public void purchase(Context context, String amount, boolean isSuccess) {
        // amount must parse as a float, so "6.00" becomes 6.0f. Parsing is not guarded here, so a
        // null or non-numeric amount throws to the caller instead of being logged.
        float value = Float.parseFloat(amount);
        TTAdLogic.purchase(value, isSuccess);
        MSLog.d(TAG, "TT purchase, amount: " + amount + ", isSuccess: " + isSuccess);
    }

    @Override
    public void setUpdateLevel(Context context, Uri uri, SDKRouterCallBack callBack) {
        String levelStr = uri.getQueryParameter("set_level");
        if (TextUtils.isEmpty(levelStr)) {
            callBack.onFail(-11001, "头条升级上报失败，SET_LEVEL不能为空", null);
            return;
        }
        // A non-integer such as "3a" is reported as a failure through the callback.
        int level;
        try {
            // An empty or missing set_level has already been rejected above, so only format errors
            // reach this parse.
            level = Integer.parseInt(levelStr);
        } catch (NumberFormatException e) {
            callBack.onFail(-11001, "头条升级上报失败：" + e.getMessage(), null);
            return;
        }
        TTAdLogic.setUpdateLevel(level);
        callBack.onSuccess("toutiao set update level: " + level, null);
        return;
    }

    @Override
    public void createRole(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Unlike the other events, the role name is not checked for emptiness, and this call
        // always reports success.
        String role = StringUtils.getVaildString(uri.getQueryParameter("create_role_name"));
        TTAdLogic.createRole(role);
        callBack.onSuccess("toutiao create role: " + role, null);
        return;
    }

    @Override
    public void customEvent(Context context, Uri uri, SDKRouterCallBack callBack) {
        String actionType = uri.getQueryParameter("action_type");
        if (TextUtils.isEmpty(actionType)) {
            callBack.onFail(-11001, "头条自定义事件上报失败, ACTION_TYPE不能为空", null);
            return;
        }
        // custom_event must hold a JSON object string. A malformed string, or any exception from
        // TTAdLogic.customEvent, is turned into an onFail with the exception message.
        String extraData = StringUtils.getVaildString(uri.getQueryParameter("custom_event"));
        try {
            JSONObject jsonObject = new JSONObject(extraData);
            TTAdLogic.customEvent(actionType, jsonObject);
            callBack.onSuccess("toutiao customEvent actionType: " + actionType + " event: " + jsonObject.toString(), null);
            return;
        } catch (Exception e) {
            callBack.onFail(-11001, "头条自定义事件上报失败：" + e.getMessage(), null);
            return;
        }
    }

    @Override
    public void onLogout() {
        AppLog.setUserUniqueID(null);
    }

    @Override
    public void requestPermission(Context context, Uri uri, SDKRouterCallBack callBack) {
        // The permission flow needs a real Activity. An application or service context is rejected
        // rather than cast.
        if (context instanceof Activity) {
            TTAdLogic.requestPermission((Activity) context, uri, callBack);
        } else {
            callBack.onFail(-11005, "must be Activity", null);
        }
    }

}
