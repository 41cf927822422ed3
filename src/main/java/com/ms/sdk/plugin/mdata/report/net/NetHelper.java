/*
 * Sends a report body to the MData upload service and reduces the response to one boolean for the
 * caller. The host comes from MDataApi.getMDataHost(), and the path switches to the batch endpoint
 * when isBatch is set. The callback gets true only when the request succeeds with code 0, and
 * false on any failure.
 */
package com.ms.sdk.plugin.mdata.report.net;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.mdata.MDataApi;
import com.ms.sdk.plugin.mdata.report.ReportHelper;

public class NetHelper {

    private static final String TAG = "MData-NetHelper";

    public static void post(String body, boolean isBatch,
                            final ReportHelper.CommonBooleanCallback callback) {

        String mDataHost = MDataApi.getMDataHost();
        String url = mDataHost + "/sdk_/event/eventDataUpload";
        if (isBatch) {
            url = mDataHost + "/sdk_/event/eventDataUploadBatch";
        }

        MSLog.d(TAG, "MDATA.REPORT.URL >> " + url);
        MsRequest.post(ApplicationCache.get(), url, null, null,
                body, true, new MsRequestCallback() {

                    @Override
                    public void onSuccess(int code, String msg, Object ext) {
                        MSLog.d(TAG, "SEND SUCCESS >> " + code + ": " + msg);
                        if (callback != null) {
                            // A successful response carrying any nonzero code still reports false.
                            callback.onResult(code == 0);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object ext) {
                        MSLog.d(TAG, "SEND FAIL >> " + code + ": " + msg);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }
}
