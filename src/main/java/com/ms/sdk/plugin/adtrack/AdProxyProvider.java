/*
 * Sends each tracking event on to the ad plugins by passing AdManager.applyAdPlugins a callback
 * that forwards the event to each IAd it is given. It then tells the caller "OK" at once, without
 * waiting for the plugins, whose own callbacks only log. A purchase first posts the player id and
 * amount to a server to get a wrapped amount. It then gives each plugin either the server's value
 * or, if the request fails, the original amount. A custom event is first rewritten from a single
 * A=B query into action_type and custom_event parameters, and two action types are sent to
 * createRole or setUpdateLevel instead. Failures are reported to the caller with code -11001.
 */
package com.ms.sdk.plugin.adtrack;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.adtrack.api.IAd;
import com.ms.sdk.plugin.adtrack.data.UrlConsts;
import com.ms.sdk.plugin.adtrack.storage.AdManager;
import com.ms.sdk.plugin.adtrack.storage.IAdApply;

import java.util.HashMap;

import org.json.JSONObject;

public class AdProxyProvider extends IAd implements IProvider {

    private static final String TAG = "AdProxyProvider";
    /**
     * These are action_type values checked in customEvent. A custom event whose type matches one
     * of them is sent to the matching typed method instead of being forwarded as a custom event.
     */
    public static final String KEY_CREATE_ROLE = "create_role";
    public static final String KEY_LEVEL_UP = "level_up";
    /**
     * Key read from the custom_event JSON payload to get the new level.
     */
    public static final String PARAM_KEY_LEVEL_UP = "level";

    @Override
    public void load(Context context) {
        MSLog.d(TAG, "MsAdProvider load");
    }

    @Override
    public void requestPermission(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        // Each plugin gets its own logging callback, so a plugin's success or failure is never
        // passed back to the caller.
        AdManager.applyAdPlugins(new IAdApply() {
            @Override
            public void apply(IAd ad) {
                ad.requestPermission(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }
                });
            }
        });
        // Success is reported right after dispatch, so the caller sees OK whatever the plugins
        // report.
        onSuccess(callBack);
    }

    @Override
    public void login(Context context, final Uri uri, final SDKRouterCallBack callBack) {
        AdManager.applyAdPlugins(new IAdApply() {
            @Override
            public void apply(IAd ad) {
                ad.login(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }
                });
            }
        });
        onSuccess(callBack);
    }

    @Override
    public void register(Context context, final Uri uri, final SDKRouterCallBack callBack) {
        AdManager.applyAdPlugins(new IAdApply() {
            @Override
            public void apply(IAd ad) {
                ad.register(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }
                });
            }
        });
        onSuccess(callBack);
    }

    @Override
    public void adClick(Context context, final Uri uri, final SDKRouterCallBack callBack) {
        AdManager.applyAdPlugins(new IAdApply() {
            @Override
            public void apply(IAd ad) {
                ad.adClick(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }
                });
            }
        });
        onSuccess(callBack);
    }

    @Override
    public void purchase(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        // A missing or empty amount stops the purchase before any network call and reports onFail
        // to the caller.
        final String amount = uri.getQueryParameter("amount");
        if (TextUtils.isEmpty(amount)) {
            onFail(callBack, "支付上报失败，PAY_AMOUNT不能为空 ");
            return;
        }

        // The flag is read before the asynchronous request so that both response branches capture
        // the same value.
        final boolean isSuccess = isSuccess(uri);

        // The player id comes from the router's login/getPlayerId action. A null result leaves an
        // empty string, which is still sent to the server.
        Object result = SDKRouter.getInstance().syncAction(context, "login/getPlayerId", null);
        String playerId = "";
        if (result != null) {
            playerId = (String) result;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("playerId", playerId);
        params.put("amount", amount);

        // The response is parsed into WrapperAmount. On success the server's wrapperAmount goes to
        // each plugin, and on failure the raw amount does, so plugins get a purchase call in both
        // cases.
        MsRequest.post(context, UrlConsts.KAPI_ADS_WRAPPERAMOUNT,
                params, new MsRequestCallback<WrapperAmount>() {

                    @Override
                    public void onSuccess(int code, String msg, final WrapperAmount data) {
                        AdManager.applyAdPlugins(new IAdApply() {
                            @Override
                            public void apply(IAd ad) {
                                ad.purchase(context, data.wrapperAmount, isSuccess);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        AdManager.applyAdPlugins(new IAdApply() {
                            @Override
                            public void apply(IAd ad) {
                                ad.purchase(context, amount, isSuccess);
                            }
                        });
                    }
                });

        // The caller is told OK before the server request has completed.
        onSuccess(callBack);
    }

    /**
     * An absent or empty isSuccess parameter counts as true. Otherwise only a case-insensitive
     * "true" counts, so "1" or "yes" gives false.
     */
    protected boolean isSuccess(Uri uri) {
        String isSuccess = uri.getQueryParameter("isSuccess");
        if (TextUtils.isEmpty(isSuccess)) {
            return true;
        }
        return isSuccess.equalsIgnoreCase("true");
    }

    @Override
    public void createRole(Context context, final Uri uri, final SDKRouterCallBack callBack) {
        AdManager.applyAdPlugins(new IAdApply() {
            @Override
            public void apply(IAd ad) {
                ad.createRole(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }
                });
            }
        });
        onSuccess(callBack);
    }

    @Override
    public void setUpdateLevel(Context context, final Uri uri, final SDKRouterCallBack callBack) {
        AdManager.applyAdPlugins(new IAdApply() {
            @Override
            public void apply(IAd ad) {
                ad.setUpdateLevel(context, uri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }
                });
            }
        });
        onSuccess(callBack);
    }

    @Override
    public void customEvent(Context context, Uri uri, SDKRouterCallBack callBack) {
        try {
            // For example, ?level_up={"level":"5"} becomes action_type=level_up with
            // custom_event={"level":"5"}, which routes to customToSetLevel.
            uri = rectifyCustomEvent(uri);
            String actionType = uri.getQueryParameter("action_type");
            // A switch on a null String throws NullPointerException when action_type is missing.
            // The catch below turns that into onFail.
            switch (actionType) {
                case KEY_CREATE_ROLE:
                    customToCreateRole(context, uri, callBack);
                    break;
                case KEY_LEVEL_UP:
                    customToSetLevel(context, uri, callBack);
                    break;
                default:
                    // Any other action type is forwarded to the plugins unchanged as a custom
                    // event.
                    realCustomEvent(context, uri, callBack);
                    break;
            }
        } catch (Exception e) {
            MSLog.d(TAG, "customEvent error: ", e);
            onFail(callBack, "customEvent error: " + e.getMessage());
        }
    }

    private void realCustomEvent(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        // A final copy is needed because the anonymous IAdApply captures it and the parameter is
        // not final.
        final Uri finalUri = uri;
        AdManager.applyAdPlugins(new IAdApply() {
            @Override
            public void apply(IAd ad) {
                ad.customEvent(context, finalUri, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        MSLog.d(TAG, msg);
                    }
                });
            }
        });
        onSuccess(callBack);
    }

    /**
     * A null callback is ignored, so callers may pass none.
     */
    private void onSuccess(final SDKRouterCallBack callBack) {
        if (callBack == null) {
            return;
        }

        callBack.onSuccess("OK", null);
    }

    private void onFail(final SDKRouterCallBack callBack, String msg) {
        if (callBack == null) {
            return;
        }

        // Every failure sent to the caller uses the fixed code -11001, with the reason carried
        // only in msg.
        callBack.onFail(-11001, msg, null);
    }

    /**
     * 将形如 ?A=B 的查询改写为 ?action_type=A&custom_event=B
     */
    private Uri rectifyCustomEvent(Uri uri) {
        // getQuery returns the decoded query. Splitting on "=" must give exactly two parts. So
        // action_type=a&custom_event=b, which gives three parts, passes through unchanged. So does
        // "a=", because split drops the trailing empty part and leaves one, and so does a payload
        // that itself contains "=".
        String query = uri.getQuery();
        if (TextUtils.isEmpty(query)) {
            return uri;
        }
        String[] arrays = query.split("=");
        if (arrays.length != 2) {
            return uri;
        }
        String actionType = arrays[0];
        String customEvent = arrays[1];
        Uri realUri = uri.buildUpon().clearQuery()
                .appendQueryParameter("action_type", actionType)
                .appendQueryParameter("custom_event", customEvent)
                .build();
        return realUri;
    }

    private void customToCreateRole(Context context, final Uri uri,
                                    final SDKRouterCallBack callBack) {
        // Reuses createRole with the rewritten uri, so plugins see the action_type and
        // custom_event parameters rather than the original query.
        createRole(context, uri, callBack);
    }

    private void customToSetLevel(Context context, final Uri uri,
                                  final SDKRouterCallBack callBack) {
        try {
            String custom_event = uri.getQueryParameter("custom_event");
            // custom_event must be a JSON object with a level entry. For example, {"level":"12"}
            // becomes ?set_level=12. Bad JSON or a missing key throws and is reported through
            // onFail below.
            JSONObject json = new JSONObject(custom_event);
            String level = json.getString(PARAM_KEY_LEVEL_UP);
            // The query is cleared first, so plugins receive set_level as the only parameter.
            setUpdateLevel(context, uri.buildUpon().clearQuery()
                    .appendQueryParameter("set_level", level).build(), callBack);
        } catch (Exception e) {
            MSLog.d(TAG, "customToSetLevel error: ", e);
            onFail(callBack, "custom to set level error: " + e.getMessage());
        }
    }

    /**
     * Holds the server-adjusted amount that purchase passes to each plugin when the wrapper-amount
     * request succeeds.
     */
    public class WrapperAmount {
        String wrapperAmount;
    }
}
