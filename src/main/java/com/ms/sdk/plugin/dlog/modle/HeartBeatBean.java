/*
 * Keeps one reusable heart-beat log record and updates its status, client time and online duration
 * in place. keepStatus marks the record "keep" and resets the online-time baseline. finishStatus
 * marks it "finish" without touching the baseline. updateTime refreshes the client time and
 * derives the online time in whole seconds from SystemClock.elapsedRealtimeNanos. The same
 * HeartBeat object is returned by every getHeartBeat call, so callers see each later change to it.
 */
package com.ms.sdk.plugin.dlog.modle;

import android.os.SystemClock;

import com.ms.sdk.utils.TimeUtils;

public class HeartBeatBean {

    /**
     * Created once with log type "heart_beat" and then mutated rather than rebuilt. Its
     * constructor time is replaced on each updateTime.
     */
    private HeartBeat heartBeat = new HeartBeat("heart_beat");

    /**
     * Seconds since device boot, captured on the first updateTime after construction or after
     * keepStatus. A value of 0 means no baseline has been captured yet.
     */
    private long generateBootTime;


    public HeartBeat getHeartBeat() {
        return heartBeat;
    }

    /**
     * Clearing the baseline makes the next updateTime restart online_time at 0.
     */
    public void keepStatus() {
        generateBootTime = 0;
        changeState("keep");
    }

    /**
     * Unlike keepStatus, this keeps the baseline, so later updates keep counting from the same
     * start.
     */
    public void finishStatus() {

        changeState("finish");
    }

    private void changeState(String state) {
        heartBeat.setHb_status(state);
    }

    /**
     * The client time is overwritten on every call, so the record always shows the time of its
     * last update, not of its creation.
     */
    public void updateTime() {

        heartBeat.setClient_time(TimeUtils.getNowString());
        // elapsedRealtimeNanos divided by 1,000,000,000 gives whole seconds since boot, counting
        // deep sleep, with the fraction dropped by integer division. For example,
        // 5,400,900,000,000 ns becomes 5400 s.
        long nowTime = SystemClock.elapsedRealtimeNanos() / (1000 * 1000 * 1000);
        // On the first call the current second becomes the baseline and the online time is 0.
        // Later calls report the difference: a baseline of 1000 and a current 1075 give 75
        // seconds.
        if (generateBootTime == 0) {
            generateBootTime = nowTime;
            heartBeat.setOnline_time(0);
        } else {
            heartBeat.setOnline_time(nowTime - generateBootTime);
        }

    }


    /**
     * A non-static inner class, so it can only be created through an enclosing HeartBeatBean. It
     * repeats several common identifiers as its own fields instead of using CommonParamBean.
     */
    public class HeartBeat extends DlogBean {


        public HeartBeat(String log_type) {
            super(log_type);
            // The extension map is dropped right after super creates it. getExt_map rebuilds an
            // empty one if anything asks for it later.
            ext_map = null;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_appkey() {
            return game_appkey;
        }

        public void setGame_appkey(String game_appkey) {
            this.game_appkey = game_appkey;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getPlayer_id() {
            return player_id;
        }

        public void setPlayer_id(String player_id) {
            this.player_id = player_id;
        }

        public String getGame_version() {
            return game_version;
        }

        public void setGame_version(String game_version) {
            this.game_version = game_version;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public void setPlat_id(String plat_id) {
            this.plat_id = plat_id;
        }

        public String getImei_idfa() {
            return imei_idfa;
        }

        public void setImei_idfa(String imei_idfa) {
            this.imei_idfa = imei_idfa;
        }

        public String getOaid() {
            return oaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public long getOnline_time() {
            return online_time;
        }

        public void setOnline_time(long online_time) {
            this.online_time = online_time;
        }

        public String getHb_status() {
            return hb_status;
        }

        public void setHb_status(String hb_status) {
            this.hb_status = hb_status;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getHeart_beat_id() {
            return heart_beat_id;
        }

        public void setHeart_beat_id(String heart_beat_id) {
            this.heart_beat_id = heart_beat_id;
        }

        public String getExt_channel_id() {
            return ext_channel_id;
        }

        public void setExt_channel_id(String ext_channel_id) {
            this.ext_channel_id = ext_channel_id;
        }
        //	必选字段
        private String game_appkey;//	多游戏区分标识
        private String game_id;   //	游戏ID
        private String plat_id;    //     平台ID，区分皮肤/签名
        private String heart_beat_id;//  心跳id
        //	非必选字段
        private String channel_id;				//	渠道id
        private String ext_channel_id;          //扩展渠道id
        private String player_id;		//	玩家账号ID
        private String game_version;		//	游戏版本号
        private String imei_idfa;		//	设备唯一识别id	安卓是imei号，ios是idfa号
        private String device_id;   //设备ID
        private String oaid;		// 非必传	            OAID
        /**
         * Whole seconds measured by updateTime from the stored baseline. It stays 0 until at least
         * two updates have run since the last reset.
         */
        private long online_time;	//	在线时长 秒

        /**
         * Holds whichever label was passed last to changeState, either "keep" or "finish". It is
         * null until keepStatus or finishStatus is first called.
         */
        private String hb_status;		//	日志状态   <keep: 保留     finish：结束即失效 >
        private String session_id;		//	客户端启动生成的标识
    }
}
