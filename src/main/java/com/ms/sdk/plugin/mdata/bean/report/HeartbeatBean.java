/*
 * A session-duration report: each instance is one session, identified by a random UUID in param,
 * whose value is the seconds elapsed since the instance was created. updateCurrentHeartbeat
 * refreshes value and rebuilds ext with the current user info, status and wall-clock time, so it
 * should run before getReportParams for the JSON to be current.
 */
package com.ms.sdk.plugin.mdata.bean.report;

import android.os.SystemClock;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.mdata.MDataApi;

import java.util.Calendar;
import java.util.UUID;

import org.json.JSONObject;

public class HeartbeatBean extends BaseReportBean {
    private static final String EVENT_ID_HEARTBEAT = "SESSION_DURATION_EVENT";
    private static final String TAG = "MData-HeartbeatBean";
    public HeartbeatStatus status;
    public final static long FIVE_MINU_MILLIS = 5 * 60 * 1000; // 五分钟
    public final static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000; // 一天
    public long startTimeByBoot = 0;
    public boolean isTransitionDay = false;

    public HeartbeatBean() {
        eventId = EVENT_ID_HEARTBEAT;
        param = UUID.randomUUID().toString();
        status = HeartbeatStatus.KEEP;
        // elapsedRealtime counts from boot including deep sleep and ignores wall-clock changes, so
        // the duration survives clock adjustments.
        startTimeByBoot = SystemClock.elapsedRealtime(); // 距离开机所经过的时间
    }

    private void updateExt() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("minors", MDataApi.getInstance().userinfo.minors);
            jsonObject.put("realNameFlag", MDataApi.getInstance().userinfo.realNameFlag);
            // Status is sent by name, KEEP or FINISH, not by its numeric value.
            jsonObject.put("status", status.name());
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("pi", MDataApi.getInstance().userinfo.pi);

        } catch (Exception e) {
            MSLog.d(TAG, "HeartbeatBean.ext.Exception==>" + e.getMessage());
        }

        ext = jsonObject;
    }

    public void updateCurrentHeartbeat(boolean isfinish) {
        if (isfinish) {
            // Once FINISH is set, nothing here returns the status to KEEP.
            status = HeartbeatStatus.FINISH;
        } else {
            Calendar cal = Calendar.getInstance();
            int zoneOffset = cal.get(Calendar.ZONE_OFFSET)/1000;
            long time = System.currentTimeMillis();
        }
        // Integer division truncates: 125900 ms elapsed gives "125".
        value = String.valueOf((SystemClock.elapsedRealtime() - startTimeByBoot) / 1000); // 上报单位：秒
        updateExt();
    }

    public String getReportParams() {
        return super.getReportParams();
    }

    public enum HeartbeatStatus { // 对应report中的 status字段：
        KEEP(0), // 保持
        FINISH(1); // 结束

        private int value = 0;

        HeartbeatStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
