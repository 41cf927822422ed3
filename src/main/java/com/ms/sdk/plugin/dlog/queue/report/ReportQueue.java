/*
 * Periodic uploader that sends stored report rows to the server in batches of up to 20. Three
 * paths start it: ReadyQueue's listener and connectivity broadcasts call wake, and the timer calls
 * timerNotify. tryReport then runs one fetch-merge-post cycle. On success the callback deletes the
 * sent rows and schedules the next tick; on failure it leaves them stored and either schedules a
 * tick or sleeps, depending on connectivity. mReportstate is shared by the timer path, the HTTP
 * callback and the broadcast receiver.
 */
package com.ms.sdk.plugin.dlog.queue.report;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.gson.custom.MSGson;
import com.google.gson.reflect.TypeToken;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.dlog.callback.DlogCallBack;
import com.ms.sdk.plugin.dlog.data.UrlConsts;
import com.ms.sdk.plugin.dlog.mannager.DbManager;
import com.ms.sdk.plugin.dlog.modle.ReportDataBean;
import com.ms.sdk.plugin.dlog.queue.base.IReport;
import com.ms.sdk.plugin.dlog.queue.base.TimerQueue;
import com.ms.sdk.plugin.dlog.utils.ContextCache;
import com.ms.sdk.plugin.dlog.utils.DlogLog;
import com.ms.sdk.plugin.dlog.utils.DlogRequest;
import com.ms.sdk.utils.NetworkUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定时队列 ,用户数据上报队列
 *
 * 定时复使用队列,
 *     1.按上报间隔(默认2秒)检查数据是否存在
 *     2.将独立数据组合为json数组
 *     3.上报数据
 * 有重试机制
 * 有休眠机制
 *
 * 此队列只会被唤醒或定时唤醒
 */
public class ReportQueue extends TimerQueue implements IReport {
    public static final String TAG = "DLOG:ReportQueue";
    private static ReportQueue INSTANCE;
    private static final long TIMER_PERIOD = 2000;
    //一次提交数据包上限
    private static final int REPORT_MAX_COUNT = 20;

    //当前的状态
    private volatile int mReportstate = STATE_NORMAL;
    /**
     * Upload states: NORMAL allows a new attempt, REPORTING blocks re-entry while a post is
     * pending, and REPORTFIAL marks the last post as failed so that a connectivity broadcast may
     * wake the queue.
     */
    private static final int STATE_NORMAL = 0;//未上传
    private static final int STATE_REPORTING = 1;//正在进行数据上传
    private static final int STATE_REPORTFIAL = 2;//上传失败,等待唤醒


    private NetworkStateListener mNetworkStateListener;

    /**
     * Construction wires three triggers: a connectivity receiver on the application context, an
     * Activity onDestroy hook that unregisters it, and a ReadyQueue listener that calls wake after
     * each stored record. The receiver is removed on the first Activity destroy and is not
     * registered again here.
     */
    private ReportQueue() {
        super("ReportQueue");
        //注册网络状态监听
        registerNetworkListener();
        //生命周期监听
        MsldLifecycleListener.get().register(new MsldLifecycles(){
            @Override
            public void onDestroy(Activity activity) {
                super.onDestroy(activity);
                unRegisterNetworkListener();
            }
        });
        ReadyQueue.getInstance().setReadListener(new ReadyQueue.ReadListener() {
            @Override
            public void enqueueNotify() {
                wake();
            }
        });

    }

    public static ReportQueue getInstance() {
        if (INSTANCE == null) {
            synchronized (ReportQueue.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReportQueue();
                }
            }
        }
        return INSTANCE;
    }

    private void registerNetworkListener() {
        if(this.mNetworkStateListener == null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mNetworkStateListener = new NetworkStateListener();
            ApplicationCache.get().registerReceiver(mNetworkStateListener, intentFilter);
        }
    }

    private void unRegisterNetworkListener() {
        if(this.mNetworkStateListener != null){
            ApplicationCache.get().unregisterReceiver(mNetworkStateListener);
            mNetworkStateListener = null;
        }
    }

    @Override
    public void wake() {
        // Hands the 2000 ms period to TimerQueue's wake(long).
        wake(TIMER_PERIOD);
    }

    @Override
    protected void timerNotify() {
        tryReport();
    }

    /**
     * 尝试上报
     */
    public void tryReport() {
		DlogLog.d(TAG,"execute tryReport");
        // Re-entry guard: while a post is outstanding, a tick or wake does nothing, and only the
        // request callback moves the state out of REPORTING.
        if(mReportstate == STATE_REPORTING){return;}
        mReportstate = STATE_REPORTING;
        final List<ReportDataBean> reportDataBeans = CacheQueue.getInstance().getReportData(REPORT_MAX_COUNT);
        // Nothing is stored, so the state goes back to NORMAL and the queue sleeps until a later
        // wake, such as the ReadyQueue listener firing after the next stored record.
        if(reportDataBeans.isEmpty()){
			DlogLog.d(TAG,"获取到的数据为空,休眠");
            mReportstate = STATE_NORMAL;
            //休眠
            sleep();
        }else{
            JSONArray bodyInfos = mergeToJson(reportDataBeans);
            final String reportDataString = bodyInfos.toString();
			DlogLog.d(TAG,"开始数据上报:"+bodyInfos.length());
            //上报
            DlogRequest.post(ContextCache.get(), UrlConsts.getReportUrl(),reportDataString, new DlogCallBack() {
                @Override
                public void onSuccess(String s, Object o) {
					DlogLog.d(TAG,"数据上报成功:"+reportDataString);
                    DbManager.getInstance().reportDelete(reportDataBeans);
                    mReportstate = STATE_NORMAL;
					DlogLog.d(TAG,"触发下一次上报");
                    nextTimer();
                }
                @Override
                public void onFail(int i, String s, Object o) {
					DlogLog.d(TAG,"数据上报失败:"+reportDataString);
                    // Failed rows are not deleted, so they stay stored for a later fetch. With a
                    // connection the next tick retries; without one the queue sleeps until the
                    // connectivity receiver sees REPORTFIAL and wakes it.
                    mReportstate = STATE_REPORTFIAL;
                    if(NetworkUtils.isConnected()){
						DlogLog.d(TAG,"触发下一次上报");
                        nextTimer();
                    }else{
						DlogLog.d(TAG,"当前网络状态为非连接状态,休眠");
                        sleep();
                    }
                }
            });

        }
    }

    /**
     * 独立数据组合为json数组,每条数据附带seq_id
     */
    private JSONArray mergeToJson(List<ReportDataBean> reportDataBeans) {
        // Each row's content is parsed as a JSON object into a map, the row id is added as seq_id,
        // and the map is turned back into a JSONObject. Rows with empty or unparsable content are
        // skipped, so three rows with one empty give a two-element array, and if all rows are
        // skipped "[]" is still posted.
        JSONArray bodyInfos = new JSONArray();
        for (ReportDataBean reportDataBean : reportDataBeans) {
            String content = reportDataBean.getContent();
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            Map<String, Object> map;
            try {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                map = MSGson.newGson().fromJson(content, type);
                map.put("seq_id", reportDataBean.get_id());
                bodyInfos.put(new JSONObject(MSGson.newGson().toJson(map)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bodyInfos;
    }

    /**
     * 网络状态广播
     */
    public class NetworkStateListener extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a failed last upload triggers a wake; broadcasts that arrive while idle or
            // mid-upload are ignored.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") && mReportstate == ReportQueue.STATE_REPORTFIAL) {
				DlogLog.d(TAG,"监听到网络状态变化,并且上一次上报失败,触发唤醒");
                ReportQueue.this.wake();
            }
        }
    }

}
