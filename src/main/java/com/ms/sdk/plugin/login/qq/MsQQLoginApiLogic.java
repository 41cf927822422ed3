/*
 * Runs a QQ login through the Tencent SDK and reports the outcome to a single SDKRouterCallBack.
 * auth checks that the context is an Activity, that an SDK instance exists and that QQ is
 * installed. It then stores the caller's callback in a static field and starts the login. A result
 * can arrive on the listener given to login, or through onActivityResultData, which the host must
 * call with its Activity results. Both listeners feed handlerCallback, which maps success, error
 * and cancel to onSuccess or onFail codes and then clears the stored callback. Small helpers check
 * the install state, write a decoded image to the cache and read the app label.
 */
package com.ms.sdk.plugin.login.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.qq.QQPluginManager;
import com.ms.sdk.utils.ImageUtils;
import com.ms.sdk.utils.StringUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class MsQQLoginApiLogic {

    private static final int AUTH_SUCCESS = 0;
    private static final int AUTH_FAIL = 1;
    private static final int AUTH_CANCEL = 2;
    private static final String TAG = "d5g-MsQqLogin";

    /**
     * Callback of the latest auth call, shared by both listeners. handlerCallback sets it to null
     * after one result, so later results for the same login are dropped. A new auth call replaces
     * it.
     */
    private static SDKRouterCallBack originalCallback;

    /**
     * Early failures go straight to callBack: -16101 when there is no Tencent instance or an
     * exception is thrown, and -12003 when QQ is not installed.
     */
    public static void auth(Context context, Uri uri, SDKRouterCallBack callBack) {
        originalCallback = callBack;
        try {
            //参数检测
            checkContext(context);

            if (QQPluginManager.get().getTencent(context) == null) {
                callBack.onFail(-16101,"授权失败",null);
                return;
            }

            if (!QQPluginManager.get().getTencent(context).isQQInstalled(context)) {
                callBack.onFail(-12003, ResourceToolsUtils.getString("ms_sdk_login_qq_not_install"),null);
                return;
            }

            // Requests the "get_simple_userinfo" scope. The response's openid and access_token are
            // extracted in handlerCallback.
            QQPluginManager.get().getTencent(context).login((Activity) context, "get_simple_userinfo", new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    MSLog.i(TAG, "qq auth ：onComplete");
                    // This message is used only when the response lacks openid or access_token, so
                    // it is the failure text, not the success text.
                    handlerCallback(AUTH_SUCCESS,ResourceToolsUtils.getString("ms_sdk_login_qq_authorize_fail"), o);
                }

                @Override
                public void onError(UiError uiError) {
                    MSLog.i(TAG, "qq auth ：onError" + uiError.toString());
                    handlerCallback(AUTH_FAIL, uiError.errorMessage, null);
                }

                @Override
                public void onCancel() {
                    MSLog.i(TAG, "qq auth ：onCancel:");
                    handlerCallback(AUTH_CANCEL, ResourceToolsUtils.getString("ms_sdk_login_qq_authorize_cancel"), null);
                }

                @Override
                public void onWarning(int i) {
                    // Warnings are only logged; originalCallback stays set, waiting for a final
                    // result.
                    MSLog.i(TAG, "result qq auth ：onWarning:" + i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-16101,e.getMessage(),null);
        }
    }

    /**
     * The host Activity's onActivityResult must forward here (MsQQLoginProvider does this) so the
     * SDK can parse the login result; the result goes through the same handlerCallback.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data) {
        MSLog.d(TAG, "onActivityResultData qq auth");
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

                MSLog.i(TAG, "result qq auth ：onComplete");
                handlerCallback(AUTH_SUCCESS, ResourceToolsUtils.getString("ms_sdk_login_qq_authorize_fail"),o);

            }

            @Override
            public void onError(UiError uiError) {
                MSLog.i(TAG, "result qq auth ：onError" + uiError.toString());
                handlerCallback(AUTH_FAIL, uiError.errorMessage, null);

            }

            @Override
            public void onCancel() {
                MSLog.i(TAG, "result qq auth ：onCancel:");
                handlerCallback(AUTH_CANCEL, ResourceToolsUtils.getString("ms_sdk_login_qq_authorize_cancel"), null);
            }

            @Override
            public void onWarning(int i) {
                MSLog.i(TAG, "result qq auth ：onWarning:" + i);
            }
        });
    }

    /**
     * Synchronized because both listeners can deliver; once originalCallback is null, any further
     * calls return at once.
     */
    private static synchronized void handlerCallback(int result, String msg, Object data) {
        if (originalCallback == null) {
            return;
        }

        switch (result) {
            case AUTH_SUCCESS:
                //取出用户openId
                try {
                    // Success needs a JSONObject with non-empty openid and access_token. For
                    // example, {"openid":"A","access_token":"B"} gives onSuccess with
                    // String[]{"A","B"}; any other data falls through to onFail -16101.
                    if (data instanceof JSONObject) {
                        String openid = ((JSONObject) data).optString("openid");
                        String accessToken = ((JSONObject) data).optString("access_token");
                        // If openid or access_token is empty, onFail is sent instead of onSuccess.
                        if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(accessToken)) {
                            originalCallback.onSuccess(ResourceToolsUtils.getString("ms_sdk_login_qq_authorize_sucess"),new String[]{openid, accessToken});
                            // Leaves the switch so the fallback onFail below is skipped.
                            break;
                        }
                    }
                    originalCallback.onFail(-16101, msg, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    originalCallback.onFail(-16101, ResourceToolsUtils.getString("ms_sdk_login_qq_authorize_fail"), null);
                }
                break;
            case AUTH_FAIL:
                originalCallback.onFail(-16101, msg, null);
                break;
            case AUTH_CANCEL:
                // Cancel uses its own code, -16102, so callers can tell it apart from the -16101
                // failures.
                originalCallback.onFail(-16102, ResourceToolsUtils.getString("ms_sdk_login_qq_authorize_cancel"), null);
                break;
        }
        // Cleared after every branch so each auth call gets at most one result.
        originalCallback = null;
    }

    private static void checkContext(Context context) {
        if (!(context instanceof Activity)) {
            throw new RuntimeException("context must be activity");
        }
    }

    /**
     * Returns false when no SDK instance is available. A non-Activity context throws a
     * RuntimeException here, because this method has no catch.
     */
    public static boolean isInstall(Context context, Uri uri) {
        checkContext(context);
        if (QQPluginManager.get().getTencent(context) == null){
            return false;
        }
            return QQPluginManager.get().getTencent(context).isQQInstalled(context);
    }

    /**
     * Converts the string to bytes with StringUtils.toByteArray, decodes a bitmap and saves it as
     * PNG to a fixed path under the external cache directory. Each call overwrites that file; the
     * method returns the path, or "" when saving fails.
     */
    private static String createLoaclImage(Context context, String imageBase64) {
        String localURL = context.getExternalCacheDir().getAbsolutePath() + "/image/share/msld-share-temp.png";
        Bitmap bitmap = ImageUtils.bytes2Bitmap(StringUtils.toByteArray(imageBase64));
        boolean save = ImageUtils.save(bitmap, localURL, Bitmap.CompressFormat.PNG);
        if (save) {
            return localURL;
        }
        return "";
    }

    /**
     * Resolves the application label from its string resource. Any exception gives "", for example
     * when labelRes is 0 because the label is not a resource.
     */
    public static synchronized String getAppName(Context context) {

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
