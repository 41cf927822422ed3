/*
 * Holds the process-wide common parameters that every log record carries and merges them into
 * outgoing JSON. init fills the shared CommonParamBean from its arguments, the device and the
 * router. LoginLogic later writes and clears player and character fields in that same bean. merge
 * combines the bean with the business base fields and each event object. CacheParam reads device
 * details once, when first requested. All state lives in the single instance, so init has to run
 * before merge for the common fields to be present.
 */
package com.ms.sdk.plugin.dlog.mannager;

import android.content.Context;
import android.os.Build;

import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.dlog.modle.CommonParamBean;
import com.ms.sdk.plugin.dlog.modle.ExtensionBean;
import com.ms.sdk.plugin.dlog.modle.NumberString;
import com.ms.sdk.plugin.dlog.modle.PlayerLoginBean;
import com.ms.sdk.plugin.dlog.utils.ContextUtil;
import com.ms.sdk.plugin.dlog.utils.DlogLog;
import com.ms.sdk.plugin.dlog.utils.ParamsUtil;
import com.ms.sdk.plugin.dlog.utils.PkgUtil;
import com.ms.sdk.utils.DeviceUtils;
import com.ms.sdk.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class ParamMannager {

    private static final String TAG = "DLOG:"+ParamMannager.class.getSimpleName();

    /**
     * Shared by init, LoginLogic and merge. Every merge reads its current values, so login or
     * logout changes show up in all later events.
     */
    private CommonParamBean mCommonParamBean = new CommonParamBean();

    private LoginLogic mLoginLogic;
    private CacheParam mCacheParam;

    /**
     * Extra fields supplied by the host. setBusinessBaseFields only adds or overwrites keys and
     * never removes one.
     */
    private Map<String, Object> mBusinessBaseFields = new HashMap<>();

    private ParamMannager() {
    }
    public static ParamMannager getInstance() {
        // The instance is built when the holder class is first loaded, which happens on the first
        // call here.
        return ParamMannager.SingleTonFithInner.SINGLETON;
    }

    /**
     * Each call overwrites the common fields and draws a fresh random session id, so calling init
     * again starts a new session.
     */
    public void init(Context context, String gameId, String gameAppkey, String dlogChannelId, String deviceId, String sdkVersionCode,String oaid){
        mCommonParamBean.setGame_id(gameId);
        mCommonParamBean.setGame_appkey(gameAppkey);
        mCommonParamBean.setChannel_id(dlogChannelId);
        mCommonParamBean.setDevice_id(deviceId);
        mCommonParamBean.setSdk_version(sdkVersionCode);
        mCommonParamBean.setOaid(oaid);

        // 基础的
        mCommonParamBean.setPlat_id("1"); // 固定参数
        mCommonParamBean.setImei_idfa(ContextUtil.getIMEI(context));
        mCommonParamBean.setMac_addr(ContextUtil.getLocalMacAddress(context));
        mCommonParamBean.setClient_ip("");
        mCommonParamBean.setSession_id(UUID.randomUUID().toString());
        mCommonParamBean.setPkg_name(context.getPackageName());
        mCommonParamBean.setGame_version(PkgUtil.getAppVersion(context));
        mCommonParamBean.setBuild_number(PkgUtil.getVersionCode(context));

        //extChannelId
        Object extChannelId = SDKRouter.getInstance().syncAction(context,"humesdk/getChannel",null);
        if(extChannelId!=null){
            DlogLog.i(TAG, "ext_channel_id:" + extChannelId);
            mCommonParamBean.setExt_channel_id((String) extChannelId);
        }
        mCommonParamBean.setClient_ip_v6(NetworkUtils.getIPAddress(false));
        mCommonParamBean.setTime_zone(getTimeZone());
        DlogLog.d(TAG, "公共参数初始化完成:"+ MSGson.newGson().toJson(mCommonParamBean));
    }

    /**
     * Returns ID#GMT±hours#currentOffsetSeconds. For Asia/Shanghai, the raw offset 28800000 ms
     * gives 8 and the current offset 28800000/1000 gives 28800, so the result is
     * "Asia/Shanghai#GMT+8#28800". Integer division drops minutes, so a +5:30 zone shows GMT+5
     * while the last field keeps 19800.
     */
    private String getTimeZone(){
        StringBuilder timeZone = new StringBuilder();
        TimeZone tz = TimeZone.getDefault();
        timeZone.append(tz.getID()).append("#");
        // "GMT+8" is built from the standard offset in whole hours, since the short display name
        // may be "CST", "UTC" or "GMT" rather than "GMT+08:00".
        int rawOffset = tz.getRawOffset();
        timeZone.append("GMT").append(rawOffset < 0 ? "-" : "+").append(Math.abs(rawOffset) / 3600000).append("#");

        // Unlike the raw offset above, this includes any daylight saving in effect at this moment.
        int offset = tz.getOffset(System.currentTimeMillis())/1000;//秒
        timeZone.append(offset);
        return timeZone.toString();
    }
    public CommonParamBean getCommonParam(){
        return mCommonParamBean;
    }


    /**
     * An ExtensionBean with a log_map has the map detached and passed as its own source. The bean
     * is changed in place, so merging the same bean again takes the plain path below, because its
     * map is now null.
     */
    public String merge(Object o){
        if(o instanceof ExtensionBean){
            ExtensionBean bean = (ExtensionBean)o;
            if(bean.getLog_map() != null){
                Map logMap =  bean.getLog_map();
                bean.setLog_map(null);
                return ParamsUtil.mergeToJson(mBusinessBaseFields,logMap,mCommonParamBean,o);
            }
        }
        return ParamsUtil.mergeToJson(mBusinessBaseFields,mCommonParamBean,o);
    }

    /**
     * Created on the first call and reused afterwards, so every caller sees the same login state.
     */
    public LoginLogic loginLogic(){
        if(mLoginLogic==null){
            mLoginLogic = new LoginLogic();
        }
        return mLoginLogic;
    }

    /**
     * Built on the first call and then reused, so the device values are read only once per
     * process.
     */
    public CacheParam cacheParam(){
        if(mCacheParam==null){
            mCacheParam = new CacheParam();

        }
        return mCacheParam;
    }

    /**
     * A null map makes putAll throw NullPointerException.
     */
    public void setBusinessBaseFields(Map<String,Object> businessBaseFields){
        mBusinessBaseFields.putAll(businessBaseFields);
    }

    /**
     * Device details are read once in the constructor. The getters return those snapshot values
     * and never query the system again.
     */
    public class CacheParam{
        private String userAgent = "";
        private String androidId;
        private String model;
        private String brand;
        private String osVersionase;
        private int memory;

        public CacheParam() {
            this.userAgent = ParamsUtil.getUserAgent(ApplicationCache.get());
            this.androidId = DeviceUtils.getAndroidID();
            this.model = Build.MODEL;
            this.brand = Build.BRAND;
            this.osVersionase = ContextUtil.getOsVersion();
            this.memory = ContextUtil.getTotalMemory();
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getModel() {
            return model;
        }

        public String getBrand() {
            return brand;
        }

        public String getOsVersionase() {
            return osVersionase;
        }

        public int getMemory() {
            return memory;
        }
    }

    public class LoginLogic{

        private PlayerLoginBean mPlayerLoginBean;

        /**
         * A null argument leaves that field unchanged, so callers can update part of the data. For
         * example, (null, null, "12", null, null) changes character_level alone. Both levels are
         * wrapped in NumberString.
         */
        public void addCharacterParams(String character_id,
                                String character_name,
                                String character_level,
                                String vip_level,
                                String zone_id){

            if(character_id!=null){
                mCommonParamBean.setCharacter_id(character_id);
            }
            if(character_name!=null){
                mCommonParamBean.setCharacter_name(character_name);
            }
            if(character_level!=null) {
                mCommonParamBean.setCharacter_level(NumberString.create(character_level));
            }
            if(vip_level!=null){
                mCommonParamBean.setVip_level(NumberString.create(vip_level)) ;
            }
            if(zone_id!=null) {
                mCommonParamBean.setZone_id(zone_id);
            }
        }

        /**
         * Login state depends on the bean argument, not the ids. Passing a null playerLoginBean
         * sets the ids, but isLogin stays false.
         */
        public void login(String player_id, String open_id, String ssoId, String chanelId, PlayerLoginBean playerLoginBean){
            mCommonParamBean.setPlayer_id(player_id);
            mCommonParamBean.setOpen_id(open_id);
            mCommonParamBean.setUid(ssoId);
            mCommonParamBean.setChannel_open_id(chanelId);
            DlogLog.d(TAG, "公共参数添加用户数据完成:"+ mCommonParamBean.toString());
            mPlayerLoginBean = playerLoginBean;
        }

        /**
         * Clears the fields set by login and addCharacterParams to empty values rather than null.
         * Device and game fields from init are kept.
         */
        public void logout(){
            mCommonParamBean.setPlayer_id("");
            mCommonParamBean.setOpen_id("");
            mCommonParamBean.setCharacter_id("");
            mCommonParamBean.setCharacter_name("");
            mCommonParamBean.setCharacter_level(NumberString.create(null));
            mCommonParamBean.setVip_level(NumberString.create(null));
            mCommonParamBean.setZone_id("");
            mCommonParamBean.setUid("");
            mCommonParamBean.setChannel_open_id("");
            mPlayerLoginBean = null;
        }

        public PlayerLoginBean getPlayerLoginBean() {
            return mPlayerLoginBean;
        }

        /**
         * True from a login with a non-null bean until logout.
         */
        public boolean isLogin(){
            return mPlayerLoginBean!=null;
        }
    }

    private static class SingleTonFithInner {
        private static ParamMannager SINGLETON = new ParamMannager();
    }
}
