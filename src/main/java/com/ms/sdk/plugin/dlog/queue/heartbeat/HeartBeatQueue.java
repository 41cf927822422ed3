/*
 * Sends heartbeat records for the current session to the report endpoint: right away on wake,
 * every 30 seconds while awake, and once more on sleep. wake builds a fresh record from the common
 * parameters with a new random id. The lifecycle hooks map background to sleep and foreground to
 * wake. Each report stores the record in the database, sends it along with earlier cached records,
 * and deletes what was sent only when the request succeeds.
 */
package com.ms.sdk.plugin.dlog.queue.heartbeat;

import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.plugin.dlog.callback.DlogCallBack;
import com.ms.sdk.plugin.dlog.data.UrlConsts;
import com.ms.sdk.plugin.dlog.mannager.DbManager;
import com.ms.sdk.plugin.dlog.mannager.FilterManager;
import com.ms.sdk.plugin.dlog.mannager.ParamMannager;
import com.ms.sdk.plugin.dlog.modle.CommonParamBean;
import com.ms.sdk.plugin.dlog.modle.HeartBeatBean;
import com.ms.sdk.plugin.dlog.queue.base.LoopQueue;
import com.ms.sdk.plugin.dlog.utils.ContextCache;
import com.ms.sdk.plugin.dlog.utils.DlogLog;
import com.ms.sdk.plugin.dlog.utils.DlogRequest;
import com.ms.sdk.plugin.dlog.utils.ParamsUtil;
import com.ms.sdk.plugin.dlog.utils.PkgUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 心跳上报队列
 */
public class HeartBeatQueue extends LoopQueue {

    private static final String TAG = "DLOG:HeartBeatQueue";

    /**
     * 循环时间为30秒
     */
    private static final long LOOP_TIME = 30 * 1000;


    /**
     * Record for the current wake. It is written by wake and sleep on the caller's thread and read
     * by timer ticks on the queue's own thread.
     */
    private HeartBeatBean mCurrentHeartBeatBean = null;


    /**
     * 最大缓存数
     */
    private final static int CACHE_HEART_BEAT_COUNT = 20 - 1;

    public HeartBeatQueue() {
        super("HeartBeatQueue");
    }

    /**
     * 单例模式
     */
    private static HeartBeatQueue INSTANCE = null;

    public static HeartBeatQueue getInstance() {
        if (INSTANCE == null) {
            synchronized (HeartBeatQueue.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HeartBeatQueue();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public void wake() {
        DlogLog.d(TAG, "excute wake(),心跳上报唤醒");
        mCurrentHeartBeatBean = new HeartBeatBean();
        CommonParamBean commonParamBean = ParamMannager.getInstance().getCommonParam(); // 获取公参对象
        mCurrentHeartBeatBean.getHeartBeat().setDevice_id(commonParamBean.getDevice_id());
        mCurrentHeartBeatBean.getHeartBeat().setGame_id(commonParamBean.getGame_id());
        mCurrentHeartBeatBean.getHeartBeat().setGame_appkey(commonParamBean.getGame_appkey());
        mCurrentHeartBeatBean.getHeartBeat().setChannel_id(commonParamBean.getChannel_id());
        mCurrentHeartBeatBean.getHeartBeat().setPlayer_id(commonParamBean.getPlayer_id());
        mCurrentHeartBeatBean.getHeartBeat().setImei_idfa(commonParamBean.getImei_idfa());
        mCurrentHeartBeatBean.getHeartBeat().setOaid(commonParamBean.getOaid());
        mCurrentHeartBeatBean.getHeartBeat().setSession_id(commonParamBean.getSession_id());
        // platId获取值写死为1
        mCurrentHeartBeatBean.getHeartBeat().setPlat_id("1");
        mCurrentHeartBeatBean.getHeartBeat().setGame_version(PkgUtil.getAppVersion(ContextCache.get()));
        String heartBeatId = UUID.randomUUID().toString();
        mCurrentHeartBeatBean.getHeartBeat().setHeart_beat_id(heartBeatId);
        DlogLog.d(TAG, "产生heart_beat_id:" + heartBeatId);
        mCurrentHeartBeatBean.keepStatus();
        // A null result from this router action leaves the external channel id unset. A non-null
        // result is cast to String.
        Object ext_channel_id = SDKRouter.getInstance().syncAction(ContextCache.get(),"humesdk/getChannel",null);
        if(ext_channel_id!=null){
            DlogLog.i(TAG,"ext_channel_id:"+ext_channel_id);
            mCurrentHeartBeatBean.getHeartBeat().setExt_channel_id((String)ext_channel_id);
        }
        // Reports once right away so the first heartbeat does not wait 30 seconds. The timer then
        // starts with a period of 30 000 ms.
        tryReportHeartBeat();
        super.wake(LOOP_TIME);

    }


    @Override
    public void sleep(){
        super.sleep();
        DlogLog.d(TAG, "excute sleep(),心跳上报休眠");
        mCurrentHeartBeatBean.finishStatus();
        tryReportHeartBeat();
    }

    @Override
    protected void background() {
        super.background();
        DlogLog.d(TAG, "应用回到后台,触发sleep()");
        // LoopQueue has already cleared the foreground flag, so this sleep keeps the lifecycle
        // callback and a later foreground can wake the queue again.
        sleep();
    }

    @Override
    protected void foreground() {
        super.foreground();
        DlogLog.d(TAG, "应用回到前台,触发wake()");
        // Each return to the foreground builds a new record with a new heart_beat_id instead of
        // resuming the old one.
        wake();
    }

    @Override
    public void loopNotify() {
        // Catching here stops a failing report from escaping into the handler thread's message
        // loop, which would end that thread.
        try {
            tryReportHeartBeat(); // 尝试上报心跳包
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 尝试通过心跳接口去上报数据
     */
    private void tryReportHeartBeat() {
        DlogLog.d(TAG, "调用心跳上报");
        // When disabled, nothing is stored or sent, but the timer keeps ticking.
        if (!FilterManager.getInstance().enableHeartBeat()) {
            DlogLog.d(TAG, "心跳上报不启用");
            return;
        }
        mCurrentHeartBeatBean.updateTime();
        // 存入数据库
        String heart_beat_id = mCurrentHeartBeatBean.getHeartBeat().getHeart_beat_id();
        String heartBeatContext = MSGson.newGson().toJson(mCurrentHeartBeatBean.getHeartBeat());
        DbManager.getInstance().heartBeatAdd(heart_beat_id, heartBeatContext);
        Map<String, String> map = DbManager.getInstance().heartBeatGet(heart_beat_id, CACHE_HEART_BEAT_COUNT);
        if (map == null) {
            map = new HashMap<>();
        }
        // Putting the current record in after the fetch means it is sent even if the fetch
        // returned null. Because it uses the same id key, it overwrites any cached copy.
        map.put(heart_beat_id, heartBeatContext);
        String context = ParamsUtil.mergeToJson(map).toString();

        DlogLog.d(TAG, "开始心跳上报");
        // Copied into a local because map is reassigned above, and the anonymous callback can
        // capture only effectively final variables.
        Map<String, String> finalMap = map;
        DlogRequest.post(ContextCache.get(),UrlConsts.getReportUrl(), context, new DlogCallBack() {
            @Override
            public void onSuccess(String result, Object object) {
                DlogLog.d(TAG, "心跳上报成功:" + context);
                // 如果上报成功,删除缓存数据
                DbManager.getInstance().heartBeatDelete(finalMap);
            }

            @Override
            public void onFail(int code, String msg, Object object) {
                DlogLog.d(TAG, "心跳上报失败:" + context);
            }
        });

    }
}
