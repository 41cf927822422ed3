/*
 * Sends report data through NetHelper and keeps HeartbeatBean reports in the HeartbeatTable cache
 * until a send succeeds. reportDataWithBean first writes the bean to the cache and then sends it,
 * whatever the write result was. A successful heartbeat send deletes its cached row.
 * reportDataFromCache reads the cached rows and posts them as one batch, deleting them on success.
 * It then queries again, stopping when the table is empty or a post or delete fails.
 */
package com.ms.sdk.plugin.mdata.report;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.mdata.bean.report.BaseReportBean;
import com.ms.sdk.plugin.mdata.bean.report.HeartbeatBean;
import com.ms.sdk.plugin.mdata.report.db.HeartbeatTable;
import com.ms.sdk.plugin.mdata.report.net.NetHelper;

import org.json.JSONArray;

public class ReportHelper {

    private static final String TAG = "MData-ReportHelper";

    public static void userEventDataUpload(String eventData, final SDKRouterCallBack callback) {
        MSLog.d(TAG, "UserEventDataUpload()");
        // Turns the boolean post result into success or fail calls on the router callback, and
        // skips both when that callback is null.
        NetHelper.post(eventData, false, new CommonBooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (callback == null) return;
                if (result) {
                    callback.onSuccess("", null);
                } else {
                    callback.onFail(-11001, "", "");
                }
            }
        });
    }

    public static void reportDataWithBean(final BaseReportBean bean, final CommonBooleanCallback callback) {
        MSLog.d(TAG, "reportDataWithBean()");
        writeDataToDB(bean, new CommonBooleanCallback() {
            @Override
            public void onResult(boolean result) {
                // Sends regardless of the write result, so a bean that could not be cached is
                // still reported.
                send(bean, callback);
            }
        });
    }

    public static void send(final BaseReportBean bean, final CommonBooleanCallback callback) {
        MSLog.d(TAG, "report.start == " + bean.param + ": " + bean.value);
        NetHelper.post(bean.getReportParams(), false, new CommonBooleanCallback() {
            @Override
            public void onResult(boolean result) {
                MSLog.d(TAG, "report.result == " + bean.param + ": " + bean.value + ". result==>" + result);
                // The caller learns the result before the cached row is deleted.
                if (callback != null) callback.onResult(result);

                // Only a successful heartbeat send removes its cached copy; failed ones stay for
                // reportDataFromCache.
                if (result && bean instanceof HeartbeatBean) {
                    HeartbeatTable.delete(((HeartbeatBean) bean));
                }
            }
        });
    }

    public static void writeDataToDB(BaseReportBean bean, final CommonBooleanCallback callback) {
        // Only HeartbeatBean is cached; any other bean is answered false at once, so
        // reportDataWithBean sends it without a cached copy.
        if (bean != null && bean instanceof HeartbeatBean) {
            HeartbeatTable.writeToSqlite((HeartbeatBean) bean, callback);
        } else {
            MSLog.e(TAG, "writeDataToDB error: bean is null, or bean not instanceof HeartbeatBean. " + bean);
            callback.onResult(false);
        }
    }

    public static void reportDataFromCache() {
        HeartbeatTable.query(new CommonListCallback() {
            @Override
            public void onResult(JSONArray array) {
                MSLog.d(TAG, "SendMutliData.GetSqlite.count: " + array.length());
                if (array == null || array.length() == 0) return; // 数据表里无记录，返回

                sendMutliData(array);
            }
        });
    }

    private static void sendMutliData(final JSONArray array) {
        MSLog.d(TAG, "SendMutliData.count: " + array.length());

        String data = array.toString();
        try {
            data = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MSLog.d(TAG, "SendMutliData.data: " + data);

        // Only this batch post of the whole cached array passes true; single-bean posts pass
        // false.
        NetHelper.post(data, true, new CommonBooleanCallback() {
            @Override
            public void onResult(boolean result) {
                MSLog.d(TAG, "SendMutliData.Result: " + result);

                if (result) {
                    // Rows are deleted only after a successful post, so a failed post leaves them
                    // for a later reportDataFromCache call.
                    HeartbeatTable.delete(array, new CommonBooleanCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                // 递归，继续上报本地缓存里的数据
                                reportDataFromCache();
                            }
                            MSLog.d(TAG, "SendMutliData.deletaSqlite.Result: " + result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Carries the boolean outcome of a post or a table write or delete.
     */
    public interface CommonBooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Receives the cached rows read by HeartbeatTable.query.
     */
    public interface CommonListCallback {
        void onResult(JSONArray result);
    }

}
