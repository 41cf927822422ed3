/*
 * Accepts log events, drops filtered ones, and hands the rest to a thread pool. The pool merges
 * each event with the common parameters and puts the JSON into the ready queue. Events that arrive
 * before Dlog finishes initializing are held in a list with their callbacks. They are flushed
 * ahead of the first later event that passes the checks. wake and the heartbeat methods only
 * signal the queue singletons.
 */
package com.ms.sdk.plugin.dlog.mannager;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.plugin.dlog.Dlog;
import com.ms.sdk.plugin.dlog.modle.CustomEventFlowBean;
import com.ms.sdk.plugin.dlog.modle.DlogBean;
import com.ms.sdk.plugin.dlog.queue.heartbeat.HeartBeatQueue;
import com.ms.sdk.plugin.dlog.queue.report.CacheQueue;
import com.ms.sdk.plugin.dlog.queue.report.ReadyQueue;
import com.ms.sdk.plugin.dlog.queue.report.ReportQueue;
import com.ms.sdk.plugin.dlog.utils.DlogLog;
import com.ms.sdk.plugin.dlog.utils.DlogThreadPool;

import java.util.ArrayList;
import java.util.List;

public class ReportManager {

    private static final String TAG = "DLOG:" + ReportManager.class.getSimpleName();

    /**
     * Holds events reported before initialization. Adding and flushing are guarded by this
     * instance's lock.
     */
    private List<DlogCache> dlogCaches = new ArrayList<>();

    private ReportManager() {

    }

    public static ReportManager getInstance() {
        return SingleTonFifthInner.SINGLETON;
    }

    /**
     * Wakes the ready, cache and report queues together. The heartbeat queue is controlled
     * separately.
     */
    public void wake() {
        DlogLog.d(TAG, "execute wake");
        ReadyQueue.getInstance().wake();
        CacheQueue.getInstance().wake();
        ReportQueue.getInstance().wake();
    }

    public void wakeHeartBeat() {
        HeartBeatQueue.getInstance().wake();
    }

    public void sleepHeartBeat() {
        HeartBeatQueue.getInstance().sleep();
    }

    public void report(String source, DlogBean dlogBean) {
        filter(source, dlogBean, null);
    }


    public void report(String source, DlogBean dlogBean, MsCallBack msCallBack) {
        filter(source, dlogBean, msCallBack);
    }


    /**
     * The checks run in this order: initialization, null bean, log-type filter, custom-event
     * filter. Because the initialization check comes first, even a null bean is buffered before
     * initialization.
     */
    private void filter(String source, DlogBean dlogBean, MsCallBack msCallBack) {
        if (!Dlog.isInitialized()) {
            DlogLog.d(TAG, "调用数据上报时因为dlog没有初始化完成,事件加入缓存列表:"+ dlogBean);
            synchronized (this) {
                dlogCaches.add(new DlogCache(dlogBean, msCallBack));
            }
            return;
        }
        if (dlogBean == null) {
            if (msCallBack != null) {
                // Error -11001 is used both for a null bean and for a filtered log type.
                msCallBack.onFail(-11001, "DlogBean　== null", null);
            }
            reportDlogBeanNull(source);
            return;
        }

        if (FilterManager.getInstance().logTypeFilter(dlogBean.getLog_type())) {
            DlogLog.d(TAG, "数据上报过滤:"+ dlogBean.getLog_type());
            if (msCallBack != null) {
                msCallBack.onFail(-11001, "report enqueue fail", null);
            }
            return;
        }

        // A filtered custom event is dropped without calling the callback, unlike the log-type
        // filter above.
        if(dlogBean instanceof CustomEventFlowBean){
            FilterManager filterManager = FilterManager.getInstance();
            CustomEventFlowBean CustomEventFlowBean = (CustomEventFlowBean)dlogBean;
            if(filterManager.customeventFilter(CustomEventFlowBean.getEvent_id())){
                DlogLog.d(TAG, "自定义数据上报过滤:"+CustomEventFlowBean.getEvent_id());
                return;
            }
        }
        // Buffered events are sent only here, so they wait until a later event clears every check
        // above. They skip the filters themselves. A buffered null bean becomes a dlogx_bug event
        // with source DlogCache, and its callback is not called.
        if (dlogCaches.size() > 0) {
            synchronized (this) {
                for (DlogCache cache : dlogCaches) {
                    if (cache != null && cache.dlogBean != null) {
                        executeReportTask(cache.dlogBean, cache.msCallBack);
                    } else {
                        reportDlogBeanNull("DlogCache");
                    }
                }
                dlogCaches.clear();
            }
        }
        executeReportTask(dlogBean, msCallBack);
    }

    /**
     * Merging runs on the pool thread. onSuccess means the record was put in the ready queue, not
     * that it was delivered.
     */
    private void executeReportTask(DlogBean dlogBean, MsCallBack msCallBack) {
        DlogThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //组织格式
                ReadyQueue.getInstance().enqueue(ParamMannager.getInstance().merge(dlogBean));
                if (msCallBack != null) {
                    msCallBack.onSuccess("report success", null);
                }
            }
        });
    }

    private static class SingleTonFifthInner {
        private static ReportManager SINGLETON = new ReportManager();
    }

    private class DlogCache {
        private DlogBean dlogBean;
        private MsCallBack msCallBack;

        public DlogCache(DlogBean dlogBean, MsCallBack msCallBack) {
            this.dlogBean = dlogBean;
            this.msCallBack = msCallBack;
        }
    }

    /**
     * Records a null-bean report as a custom event dlogx_bug whose value is the caller's source.
     * It goes straight to the pool and bypasses the filters.
     */
    private void reportDlogBeanNull(String source){
        CustomEventFlowBean CustomEventFlowBean = new CustomEventFlowBean("sdkCustomEvent");
        CustomEventFlowBean.setEvent_id("dlogx_bug");
        CustomEventFlowBean.setEvent_param("report_DlogBean_new_null");
        CustomEventFlowBean.setEvent_param_value(source);
        executeReportTask(CustomEventFlowBean, null);
    }


}
