/*
 * Fetches agreement texts from the SDK host over HTTP and hands them to callers, preferring the
 * in-memory copy held by AgreementUtil. A network success is tagged with its type, cached with
 * setBean and saved as HTML before the caller's callback runs. A network failure falls back to the
 * saved HTML file, then to the bundled asset, each wrapped in a bean with version "0". The engine
 * is a lazily created singleton whose constructor fills in the static endpoint URLs, so those URLs
 * stay empty until get() is first called.
 */
package com.ms.sdk.plugin.protocol.data;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class ProtocolEngine {
    public final static String TAG = "ProtocolEngine";
    /**
     * Endpoint URLs stay empty until the singleton constructor builds them from the router host.
     */
    public static String USER_AGREEMENT = "";
    public static String PRIVACY_AGREEMENT = "";
    public static String CHILD_PRIVATE_AGREEMENT = "";
    public static String UPGRADE_AGREEMENT = "";

    private String host = "";

    /**
     * Types fetched by getAllProtocol. The upgrade agreement is left out and is requested only
     * through getProtocol with type 4.
     */
    private int[] typeArray = new int[]{AgeementConst.AGREEMENT_TYPE_USER, AgeementConst.AGREEMENT_TYPE_PRIVATE, AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE};

    private ProtocolEngine() {
        host = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        USER_AGREEMENT = host + "/ms-pcsys/sdk_/privacyAgreement/getUserAgreement";
        PRIVACY_AGREEMENT = host + "/ms-pcsys/sdk_/privacyAgreement/getPrivacyPolicy";
        CHILD_PRIVATE_AGREEMENT = host + "/ms-pcsys/sdk_/privacyAgreement/getChildPrivacyAgreementForSdk";
        UPGRADE_AGREEMENT = host + "/ms-pcsys/sdk_/privacyAgreement/getUpgrade";
    }


    /**
     * Holder idiom: the JVM creates INSTANCE thread-safely on the first call to get(), and the
     * host lookup happens at that moment.
     */
    private static class Singleton {
        private static final ProtocolEngine INSTANCE = new ProtocolEngine();
    }

    public static ProtocolEngine get() {
        return ProtocolEngine.Singleton.INSTANCE;
    }

    /**
     * Requests all three types straight from the network with a no-op callback, skipping the cache
     * check and the file fallbacks; successful results still reach AgreementUtil through
     * middleCallback.
     */
    public void getAllProtocol() {
        MsRequestCallback msRequestCallback = new MsRequestCallback<AgreementBean>() {
            @Override
            public void onSuccess(int code, String msg, AgreementBean data) {

            }

            @Override
            public void onFailure(int code, String msg, Object data) {

            }
        };
        for (int type : typeArray) {
            requestProtocol(type, msRequestCallback);
        }
    }

    public void getAllProtocol(MsRequestCallback<AgreementBean> rawCallback) {
        // Goes through fetchProtocol for each type, so the callback runs once per type. Cached
        // types answer at once; the others answer in whatever order responses arrive.
        for (int type : typeArray) {
            fetchProtocol(type, rawCallback);
        }
    }


    public void getProtocol(int type, MsRequestCallback<AgreementBean> msRequestCallback) {
        fetchProtocol(type, msRequestCallback);
    }

    /**
     * 网络 -> html -> assets(兜底文案)
     *
     * @param type
     * @param callback
     */
    private void fetchProtocol(int type, MsRequestCallback<AgreementBean> callback) {
        // A cached bean with a version answers immediately and no request is made.
        if (checkCache(type, callback)) {
            return;
        }
        requestProtocol(type, new MsRequestCallback<AgreementBean>() {
            @Override
            public void onSuccess(int code, String msg, AgreementBean data) {
                // Code 0 is reported to the caller whatever code the network returned.
                callback.onSuccess(0, msg, data);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.d(TAG, msg);
                // Fallback beans carry version "0" and are never passed to setBean, so the next
                // call still tries the network.
                AgreementBean agreementBean = new AgreementBean();
                agreementBean.setVersion("0");
                String htmlData = AgreementUtil.getAgreeFromHtml(ApplicationCache.get(), type);
                if (!TextUtils.isEmpty(htmlData)) {
                    agreementBean.setContent(htmlData);
                    callback.onSuccess(0, "html", agreementBean);
                } else {
                    String localData = AgreementUtil.getAgreeFromLocal(ApplicationCache.get(), type);
                    if (!TextUtils.isEmpty(localData)) {
                        agreementBean.setContent(localData);
                        callback.onSuccess(0, "local", agreementBean);
                    } else {
                        // -11007 with a localized message is reported only when the network, the
                        // saved HTML and the asset all give nothing.
                        callback.onFailure(-11007, ResourceToolsUtils.getString("ms_sdk_protocol_io_error"), null);
                    }
                }
            }
        });
    }

    /**
     * 内存缓存
     *
     * @param type
     * @param callback
     * @return
     */
    private boolean checkCache(int type, MsRequestCallback<AgreementBean> callback) {
        MSLog.i(TAG, "getAgreement type:" + type);
        //如果已经请求了直接返回
        AgreementBean agreementBean = AgreementUtil.getBean(type);
        //得到最新version了直接返回
        if (agreementBean != null && callback != null) {
            MSLog.i(TAG, "getAgreement from cache " + " suc:" + agreementBean.getVersion());
            callback.onSuccess(0, "", agreementBean);
            return true;
        }
        return false;
    }

    private void requestProtocol(int type, MsRequestCallback<AgreementBean> callback) {
        // Every request sends platform=android. The upgrade request also sends the stored latest
        // upgrade version, or an empty string if saveLatestVersion has never run.
        Map<String, String> parameter = new HashMap<>(1);
        parameter.put("platform", "android");

        // For an unknown type no request is sent and the callback is never called.
        if (type == AgeementConst.AGREEMENT_TYPE_USER) {
            get(USER_AGREEMENT, parameter, middleCallback(type, callback));
        } else if (type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
            get(PRIVACY_AGREEMENT, parameter, middleCallback(type, callback));
        } else if (type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
            get(CHILD_PRIVATE_AGREEMENT, parameter, middleCallback(type, callback));
        } else if (type == AgeementConst.AGREEMENT_TYPE_UPGRADE) {
            SPUtils spUtils = SPUtils.getInstance(AgeementConst.AGREEMENT_FILE_NAME);
            String latestVersion = spUtils.getString(AgeementConst.UPGRADE_AGREEMENT_LATEST_VERSION_VALUE, "");
            // 升级服务协议绑定版本号
            parameter.put("version", latestVersion);
            get(UPGRADE_AGREEMENT, parameter, middleCallback(type, callback));
        }
    }

    /**
     * Wraps the caller's callback. On success it sets data.type from the requested type, because
     * setBean and saveAgreeAsHtml route by that field, then caches and saves the bean before
     * forwarding. Failures are only logged and forwarded.
     */
    private MsRequestCallback middleCallback(final int type, final MsRequestCallback<AgreementBean> targetCallback) {
        return new MsRequestCallback<AgreementBean>() {
            @Override
            public void onSuccess(int code, String msg, AgreementBean data) {
                MSLog.i(TAG, "getAgreement from net suc code:" + code + "  type:" + type + " msg:" + msg);
                MSLog.i(TAG, "content:" + data.getVersion());
                //整理一下存储起来，下次再进入展示不再请求
                data.type = type;
                AgreementUtil.setBean(data);
                //保存html
                AgreementUtil.saveAgreeAsHtml(ApplicationCache.get(), data);
                if (targetCallback != null) {
                    targetCallback.onSuccess(code, msg, data);
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.i(TAG, "getAgreement onFailure code:" + code + "  type:" + type + " msg:" + msg);
                if (targetCallback != null) {
                    targetCallback.onFailure(code, msg, data);
                }
            }
        };
    }

    private void get(String url, Map<String, String> parameter, MsRequestCallback<AgreementBean> callback) {
        MsRequest.get(ApplicationCache.get(), url, parameter, false, true, callback);
    }
}
