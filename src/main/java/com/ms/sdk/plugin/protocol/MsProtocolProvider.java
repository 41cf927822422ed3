/*
 * Router-facing entry points for the protocol feature. Most methods forward to the MsProtocolLogic
 * singleton, some first replacing the caller's Uri with one from genUri or registering a one-time
 * result handler in OneTimeResultCallbackMap. On load the provider registers for notifications and
 * re-runs initConfig when message code 4097 arrives. showConfirmProtocol runs through
 * SdkLogReportAspectJ: its body is in showConfirmProtocol_aroundBody0 and is handed to the aspect
 * inside an MsProtocolProvider$AjcClosure1, together with a join point described in the static
 * initializer.
 */
package com.ms.sdk.plugin.protocol;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.protocol.dialog.helper.IResultHandler;
import com.ms.sdk.plugin.protocol.dialog.helper.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.protocol.dialog.helper.PluginResultBean;
import com.ms.sdk.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MsProtocolProvider implements IProvider, IMsldNotify {

    private static final String TAG = "d5g-MsProtocolProvider";

    /**
     * Static description of the showConfirmProtocol execution, built once and shared by every join
     * point that showConfirmProtocol creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MsProtocolProvider.java", MsProtocolProvider.class);
        // Describes the public showConfirmProtocol method with its three parameter types and names
        // and void return, matching the real method so the aspect sees the right signature.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showConfirmProtocol", "com.ms.sdk.plugin.protocol.MsProtocolProvider",
                        "android.content.Context:android.net.Uri:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
                        "context:uri:callBack", "", "void"), 220);
    }

    @Override
    public void load(Context context) {
        MSLog.d(TAG, "load");
        // This registration is how notify receives messages; before load runs, code 4097 does not
        // trigger initConfig here.
        MsldNotifyListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage msdMessage) {
        // Only code 4097 is acted on; every other code is ignored.
        switch (msdMessage.code) {
            case 4097:
                MsProtocolLogic.get().initConfig();
                break;
        }


    }

    public void initConfig(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MSLog.d(TAG, "initConfig");
        MsProtocolLogic.get().initConfig();
    }


    public void getProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().getProtocol(context, uri, routerCallBack);

    }


    public void showProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().showProtocol(context, uri, routerCallBack);
    }

    public void protocolChecked(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().protocolChecked(context, uri, routerCallBack);
    }

    public void saveProtocolStatus(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().saveProtocolStatus(context, uri, routerCallBack);
    }

    public void showAgeTips(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().showAgeTips(context, uri, routerCallBack);
    }

    /**
     * 获取协议本地路径
     *
     * @param context Context
     * @param uri     Uri
     * @return 本地路径
     */
    public String getProtocolLoacalPath(Context context, Uri uri) {
        // The "type" parameter must be present and numeric, otherwise Integer.parseInt throws
        // NumberFormatException to the caller. Values outside 1 to 3 keep the userAgreement.html
        // name; for example, type=2 gives the external "html" files dir plus
        // privateAgreement.html.
        int protocolType = Integer.parseInt(uri.getQueryParameter("type"));
        String filename = "userAgreement.html";
        switch (protocolType) {
            case 1:
                filename = "userAgreement.html";
                break;
            case 2:
                filename = "privateAgreement.html";
                break;
            case 3:
                filename = "childPrivateAgreement.html";
                break;
        }

        return context.getExternalFilesDir("html").getPath() + File.separator + filename;
    }

    public void getUserProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        // The incoming uri is replaced by one with protocolType 1 and showType 0;
        // getPrivateProtocol does the same with protocolType 2.
        MsProtocolLogic.get().getProtocol(context, genUri(1, 0), routerCallBack);
    }

    public void getPrivateProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().getProtocol(context, genUri(2, 0), routerCallBack);
    }

    public void showUserProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        // The one-time "agreement" handler forwards only result code -13005 to the caller's
        // onFail. The display call itself reports to protocolCallback, not to routerCallBack.
        OneTimeResultCallbackMap.put("agreement", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                if (bean.getCode() == -13005) {
                    routerCallBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                }
            }
        });
        MsProtocolLogic.get().showProtocol(context, genUri(1, 7), protocolCallback);
    }

    public void showPrivateProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        // Same flow as showUserProtocol, but with protocolType 2 and showType 8.
        OneTimeResultCallbackMap.put("agreement", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                if (bean.getCode() == -13005) {
                    routerCallBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                }
            }
        });
        MsProtocolLogic.get().showProtocol(context, genUri(2, 8), protocolCallback);
    }

    /**
     * Builds a fixed msldsdk Uri with the two values as query parameters; for example, genUri(2,
     * 8) ends in ?protocolType=2&showType=8.
     */
    private Uri genUri(int type, int reqProtocolId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("msldsdk")
                .path("/sdk/")
                .authority("sdk.vendor.example");
        builder.appendQueryParameter("protocolType", String.valueOf(type))
                .appendQueryParameter("showType", String.valueOf(reqProtocolId));
        return builder.build();
    }

    /**
     * Shared by showUserProtocol and showPrivateProtocol. Both outcomes close the loading bar, and
     * a failure also shows the ms_sdk_protocol_net_error string as a long toast.
     */
    private SDKRouterCallBack protocolCallback = new SDKRouterCallBack() {
        @Override
        public void onSuccess(String message, Object data) {
            MsProtocolLogic.get().closeLoadingBar();
        }

        @Override
        public void onFail(int code, String message, Object data) {
            MsProtocolLogic.get().closeLoadingBar();
            ToastUtils.showLong(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_protocol_net_error")));
        }
    };

    /**
     * Real body of showConfirmProtocol. It registers a one-time "protocol" handler that maps
     * result code 1 to onSuccess and -2 to onFail, with no callback for any other code. It then
     * posts the confirm view to the main thread, so it returns before the view appears.
     */
    static final void showConfirmProtocol_aroundBody0(MsProtocolProvider ajc$this, Context context, Uri uri,
            final SDKRouterCallBack routerCallBack, JoinPoint joinPoint) {
        OneTimeResultCallbackMap.put("protocol", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                if (bean.getCode() == 1) {
                    routerCallBack.onSuccess(bean.getMessage(), bean.getData());
                } else if (bean.getCode() == -2) {
                    routerCallBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                }
            }
        });
        MSLog.i(TAG, "showProtocol --> start");
        MsThreadUtil.postMainThread(() -> MsProtocolLogic.get().showConfirmProtocolView(context));
    }

    @SdkLogReport(eventId = "mssdk_policy", eventParam = "show_protocol_confirm_panel")
    public void showConfirmProtocol(Context context, Uri uri, final SDKRouterCallBack routerCallBack) {
        try {
            // The join point holds this and the three arguments for the aspect; closureState also
            // holds the join point so the closure can call the static body.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{context, uri, routerCallBack});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] closureState = {this, context, uri, routerCallBack, joinPoint};
            aspect.report(new MsProtocolProvider$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Exceptions from the aspect or the body reach the caller unchanged. The throw keyword
            // is only there because rethrow$ is declared to return a value.
            throw rethrow$(throwable);
        }
    }

    /**
     * 显示协议
     */
    public void showProtocols(final Context context, final Uri uri, final SDKRouterCallBack routerCallBack) {
        MSLog.i(TAG, "showProtocols");
        // Posted to the main looper so the view is shown on the UI thread; this method returns at
        // once and the callback fires later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String protocolIndex = uri.getQueryParameter("index");
                    // A missing or empty index becomes 1, and any value outside 1 to 3 is reset to
                    // 1, so index=5 shows protocol 1. A non-numeric index, or any exception from
                    // show, reaches onFail with -11001.
                    protocolIndex = TextUtils.isEmpty(protocolIndex) ? "1" : protocolIndex;
                    int index = Integer.parseInt(protocolIndex);
                    if (index < 1 || index > 3) {
                        index = 1;
                    }

                    MsProtocolLogic.get().show(context, index);
                    routerCallBack.onSuccess("", "");
                } catch (Exception e) {
                    Log.e(TAG, "showProtocols e: " + e.getMessage());
                    routerCallBack.onFail(-11001, "", "");
                }
            }
        });
    }


    /**
     * 传入参数： checked："1",(1:勾选，0:不勾选)
     */
    public boolean updateStatus(Context context, Uri uri) {
        MSLog.d(TAG, "updateStatus");
        try {
            String uriStr = uri.getQueryParameter("checked");
            Map<String, String> informMap = new HashMap<>();
            // Any value other than exactly "1" or "0", including a missing parameter, returns
            // false and saves nothing.
            if ("1".equals(uriStr) || "0".equals(uriStr)) {

                // The same value is stored under keys "1", "2" and "3", so one call sets all three
                // keys to checked or unchecked together.
                informMap.put(String.valueOf(1), uriStr);
                informMap.put(String.valueOf(2), uriStr);
                informMap.put(String.valueOf(3), uriStr);
                MsProtocolLogic.get().saveProtocolStatus(informMap);

                MSLog.d(TAG, "updateStatus 是否勾选: " + "1".equals(uriStr));
            } else {
                MSLog.d(TAG, "updateStatus checked:" + uriStr);
                return false;
            }

        } catch (Exception e) {
            MSLog.e(TAG, "updateStatus e:" + e.getMessage());
            return false;
        }
        return true;
    }

    public boolean syncProtocolChecked(Context context, Uri uri) {
        return MsProtocolLogic.get().syncProtocolChecked(context, uri);
    }



    public void showUpgradeProtocol(Context context, Uri uri, SDKRouterCallBack callBack) {
        // As with the other wrappers, the caller's uri is replaced, here with protocolType 4 and
        // showType 0.
        MsProtocolLogic.get().showUpgradeProtocol(context, genUri(4,0), callBack);
    }

    public void getUpgradeProtocol(Context context, Uri uri, SDKRouterCallBack callBack) {
        MsProtocolLogic.get().getUpgradeProtocol(context, genUri(4,0), callBack);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }

}
