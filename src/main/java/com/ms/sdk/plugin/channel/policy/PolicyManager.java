/*
 * Applies real-name compliance rules for guest and under-age players. init loads the limits and
 * rule configs once and creates the scheduler that the start*Monitor methods later use. While a
 * session runs, onStart/onStop and the monitors split play into segments in
 * PlayTimeStatisticsUtils, and the monitors compare totals with the configured limits. When a
 * limit is exceeded, they post a notify message, throttled per player by timestamps kept in the
 * "NoticeTime" preference store. isGuestPayEnabled checks a payment against per-item and
 * per-period caps, using amounts recorded through setPayAmount.
 */
package com.ms.sdk.plugin.channel.policy;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.plugin.channel.policy.guest.GuestConfig;
import com.ms.sdk.plugin.channel.policy.underagelimit.UnderAgeConfig;
import com.ms.sdk.plugin.onlineconfig.bean.MsComplianceBean;
import com.ms.sdk.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PolicyManager {

    /**
     * Prefixes for the throttle keys in the "NoticeTime" store; the player id is appended so each
     * player and notice type has its own last-sent time.
     */
    static private String UNDER_AGE_NOTICE_CURFEW_LIMIT = "underAgeNoticeCurfewLimit";
    static private String UNDER_AGE_NOTICE_PAY_LIMIT = "underAgeNoticePayLimit";
    static private String UNDER_AGE_NOTICE_TIME_LIMIT = "underAgeNoticeTimeLimit";
    static private String GUEST_NOTICE_TIME_LIMIT = "guestNoticeTimeLimit";
    static private String GUEST_NOTICE_PAY_LIMIT = "guestNoticePayLimit";
    private static final String TAG = "MS-SDK:PolicyManager";

    /**
     * Monitor period of 60,000 ms, used by the guest and curfew monitors; the under-age monitor
     * takes its period as a parameter.
     */
    private static final int HEARTBEAT_TIME_1 = 1000 * 60;
    /**
     * All monitors wait 10,000 ms before their first run.
     */
    private static final int HEARTBEAT_TIME_DELAY = 1000 * 10;

    /**
     * "0" means no limit applies; every check returns its permissive result while the matching
     * limit is "0", including before init runs.
     */
    private String guestLimit = "0";
    private String underAgeLimit = "0";

    private GuestConfig guestConfig;
    private UnderAgeConfig underAgeConfig;

    /**
     * A zero-length array used only as the monitor object for the double-checked creation below;
     * volatile on instance makes the fully built object visible to other threads.
     */
    private static byte[] lock = new byte[0];
    private static volatile PolicyManager instance = null;
    /**
     * Created in init; the start*Monitor methods schedule on it, so init must run before any of
     * them.
     */
    private ScheduledExecutorService executor = null;

    /**
     * Each stays null until its monitor starts; the null check in each start method lets every
     * monitor type be scheduled at most once.
     */
    private Runnable guestPlayTimeRunable = null;
    private Runnable curfewPlayTimeRunable = null;
    private Runnable underAgePlayTimeRunable = null;

    /**
     * The checks treat 1 as guest and 2 as under-age; the default 1 means a guest until set
     * otherwise.
     */
    private int certificationInfo = 1;
    /**
     * Set by onStop and cleared by onStart; the built-in monitor bodies skip their work while it
     * is true.
     */
    private boolean isStop = false;
    private String playerId = "";

    public static PolicyManager getInstance(){
        if(null == instance) {
            synchronized (lock) {
                if(null == instance) {
                    instance = new PolicyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化数据
     * @param context
     */
    public void init(Context context){
        // A non-null executor marks init as done, so repeated calls do not reload config or create
        // a second pool.
        if(executor != null){
            return;
        }
        executor = Executors.newScheduledThreadPool(6);

        // Fetches compliance data synchronously through the router; a null result leaves
        // guestConfig and underAgeConfig null.
        MsComplianceBean complianceBean = (MsComplianceBean) SDKRouter.getInstance().syncAction(context, "onlineconfig/getCompliance", new HashMap(0));
        if(complianceBean != null){
            guestLimit = complianceBean.getNotRealNameLimit();
            underAgeLimit = complianceBean.getUnderAgeLimit();

            // An empty limit string is turned into "0", which turns the related checks off rather
            // than leaving an unknown value.
            if(TextUtils.isEmpty(guestLimit)){
                guestLimit = "0";
            }

            if(TextUtils.isEmpty(underAgeLimit)){
                underAgeLimit = "0";
            }

            guestConfig = new GuestConfig();
            guestConfig.init(complianceBean.getGuestConfig());

            underAgeConfig = new UnderAgeConfig();
            underAgeConfig.init(complianceBean.getUnderAgeConfig(), complianceBean.getUnderAgePayConfig());
        }else{
            // With no compliance data both limits stay "0", so no check reaches the null config
            // objects.
            guestLimit = "0";
            underAgeLimit = "0";
        }

    }

    /**
     * 设置当前玩家ID
     * @param playerId
     */
    public void setPlayerId(String playerId){
        this.playerId = playerId;
    }



    /**
     * 设置当前登录的实名类型
     * @param certificationInfo
     */
    public void setCertificationInfo(int certificationInfo){
        this.certificationInfo = certificationInfo;
    }

    /**
     * 充值时，记录充值金额
     */
    public void setPayAmount(String playerId,Double payAmount){
        this.playerId = playerId;
        // Records the amount with the current time so that later getPayAmount date-range queries
        // in isGuestPayEnabled include it.
        PlayTimeStatisticsUtils.getInstance().setPayAmount(System.currentTimeMillis(),playerId,payAmount);
    }

    /**
     * 用于游戏播放计时开始
     */
    public void onStart(String playerId){
        isStop = false;
        this.playerId = playerId;
        // Opens a play segment at the current time; the monitors later close and reopen segments
        // on each run.
        PlayTimeStatisticsUtils.getInstance().playBegin(System.currentTimeMillis(),playerId);
    }

    /**
     * 用于游戏播放计时结束
     */
    public void onStop(String playerId){
        isStop = true;
        this.playerId = playerId;
        // Closes the open segment, and isStop halts the built-in monitor checks until onStart is
        // called again.
        PlayTimeStatisticsUtils.getInstance().playEnd(System.currentTimeMillis(),playerId);

    }

    public GuestConfig getGuestConfig(){
        return guestConfig;
    }

    public UnderAgeConfig getUnderAgeConfig(){
        return underAgeConfig;
    }

    public String getGuestLimit(){
        return guestLimit;
    }

    public String getUnderAgeLimit(){
        return underAgeLimit;
    }

    //游客相关
    public boolean isGuestNoticeTimeEnabled(){
        //实名类型不为游客或者为游客不限制类型
        if(certificationInfo != 1||  guestLimit.equals("0")){
            return false;
        }
        // With the per-notice limit disabled, the notice is throttled to once every 24 hours.
        Double hours = 24.0;
        if(guestConfig.getGuestNoticeTimeLimit().isEnabled()){
            hours = guestConfig.getGuestNoticeTimeLimit().getHours();
        }
        // Calling this uses up the notice slot: a true result also stores the current time as the
        // last-sent time.
        return isNoticeEnabled(GUEST_NOTICE_TIME_LIMIT +playerId,hours);
    }

    public boolean isGuestNoticePayEnabled(){
        // Same gate and throttling as the time notice, under a separate key so the two notices do
        // not block each other.
        if(certificationInfo != 1||  guestLimit.equals("0")){
            return false;
        }
        Double hours = 24.0;
        if(guestConfig.getGuestNoticePayLimit().isEnabled()){
            hours = guestConfig.getGuestNoticePayLimit().getHours();
        }
        return isNoticeEnabled(GUEST_NOTICE_PAY_LIMIT +playerId,hours);
    }

    public boolean isGuestPayEnabled(Double payMoney){
        //实名类型不为游客或者为游客不限制类型
        if(certificationInfo != 1||  guestLimit.equals("0")){
            return true;
        }

        if(guestConfig.getGuestPaymentConfig().isEnabled()){
            //单笔最大金额
            Double maxItem = guestConfig.getGuestPaymentConfig().getUpper_limit();
            // A single payment above the per-item cap is refused; for example, with a cap of 50, a
            // payment of 60 returns false.
            if (payMoney> maxItem){
                return false;
            }
            //存入单位限额
            String unit = guestConfig.getGuestPaymentConfig().getSection_unit();
            String nowTimeStr = DateUtils.getDateAsStr(System.currentTimeMillis());
            String startTimeStr = nowTimeStr;
            if (unit.equals("日")){

            }else if (unit.equals("周")){
                startTimeStr = DateUtils.getWeekStart();
            }else if (unit.equals("月")){
                // Takes the first seven characters of today's date string and adds "-01", giving
                // the first day of the month when the string is in yyyy-MM-dd form.
                startTimeStr = nowTimeStr.substring(0,7)+"-01";
            }else if (unit.equals("年")){
                startTimeStr = nowTimeStr.substring(0,4)+"-01-01";;
            }
            Double totalMoney = PlayTimeStatisticsUtils.getInstance().getPayAmount(startTimeStr,nowTimeStr,playerId);
            Double limitMoney = guestConfig.getGuestPaymentConfig().getUnit_upper_limit();
            // The new payment is added to the period total before comparing: with a period cap of
            // 200, 150 already paid and 60 requested, 210 exceeds 200 and the payment is refused.
            if (totalMoney+payMoney>limitMoney){
                return false;
            }
        }
        return true;
    }

    //未成年相关
    public boolean isUnderAgeNoticeTimeEnabled(){
        //实名类型不为未成年或者为未成年不限制
        if(certificationInfo != 2|| underAgeLimit.equals("0")){
            return false;
        }
        Double hours = 24.0;
        if(underAgeConfig.getUnderAgeNoticeTimeLimit().isEnabled()){
            hours = underAgeConfig.getUnderAgeNoticeTimeLimit().getHours();
        }
        return isNoticeEnabled(UNDER_AGE_NOTICE_TIME_LIMIT +playerId,hours);
    }

    public boolean isUnderAgeNoticePayEnabled(){
        //实名类型不为未成年或者为未成年不限制类型
        if(certificationInfo != 2 || underAgeLimit.equals("0")){
            return false;
        }
        Double hours = 24.0;
        if(underAgeConfig.getUnderAgeNoticePayLimit().isEnabled()){
            hours = underAgeConfig.getUnderAgeNoticePayLimit().getHours();
        }
        return isNoticeEnabled(UNDER_AGE_NOTICE_PAY_LIMIT +playerId,hours);
    }

    /**
     * Same pattern as the other notices, with its own throttle key, so a curfew notice does not
     * delay a play-time notice.
     */
    public boolean isUnderAgeNoticeCurfewEnabled(){
        //实名类型不为未成年或者为未成年不限制类型
        if(certificationInfo != 2 || underAgeLimit.equals("0")){
            return false;
        }
        Double hours = 24.0;
        if(underAgeConfig.getUnderAgeNoticeCurfewLimit().isEnabled()){
            hours = underAgeConfig.getUnderAgeNoticeCurfewLimit().getHours();
        }
        return isNoticeEnabled(UNDER_AGE_NOTICE_CURFEW_LIMIT +playerId,hours);
    }

    private boolean isNoticeEnabled(String noticeType,Double hours){
        // A missing key reads as 0, so the first check for a key passes whenever the current time
        // exceeds the window length.
        long lastTime = SPUtils.getInstance("NoticeTime").getLong(noticeType,0L);
        // Converts hours to milliseconds; for example, 24 hours gives 86,400,000 ms. Fractional
        // hours are truncated to whole milliseconds.
        long needTime = (long)(hours * 1000 * 60 * 60);
        boolean result = false;
        // The window must have fully passed; a notice sent at time T is allowed again only after
        // more than needTime ms.
        if((System.currentTimeMillis()-lastTime)>needTime){
            result = true;
            //更新通知刷新时间
            SPUtils.getInstance("NoticeTime").put(noticeType,System.currentTimeMillis());
        }
        return result;
    }

    /**
     * Does nothing if already started or if the guest limit is "0"; the limit is read only at
     * start, so a later change does not start or stop the task.
     */
    public void startGuestPlayMonitor(MonitorCallBack callBack){
        if(guestPlayTimeRunable == null && !guestLimit.equals("0")){
            guestPlayTimeRunable = new Runnable() {
                @Override
                public void run() {
                    // A supplied callback replaces the built-in check entirely; none of the code
                    // below runs on those ticks.
                    if(callBack != null){
                        callBack.run();
                    }else{
                        if(isStop || certificationInfo != 1){
                            return;
                        }

                        // Closing and reopening the segment makes the stored total include play up
                        // to this tick without ending the session.
                        PlayTimeStatisticsUtils.getInstance().playEnd(System.currentTimeMillis(),playerId);//结束当前的时间
                        PlayTimeStatisticsUtils.getInstance().playBegin(System.currentTimeMillis(),playerId);//开启下一个

                        //检查游客时间是否超过限制
                        if(guestConfig.getGuestLoginConfig().isEnabled()){
                            // Converts the play time from milliseconds to whole minutes, using the
                            // configured day count as the range.
                            long timeLimit = PlayTimeStatisticsUtils.getInstance().getPlayTime(guestConfig.getGuestLoginConfig().getDate(),playerId)/(1000 * 60);
                            // upper_limit is in hours, so it is turned into minutes; for example,
                            // a limit of 2 gives 120 minutes.
                            if(timeLimit >= guestConfig.getGuestLoginConfig().getUpper_limit()*60){
                                if(isGuestNoticeTimeEnabled()){
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("limitStatus", guestLimit);
                                    // Message code 5 carries the guest limit status; it is posted
                                    // only when the throttle allows, and the log line below runs
                                    // on every tick.
                                    MsldNotifyUpdata.get().post(new MsldMessage(5, "guest over time", map));
                                }else{
                                    MSLog.i(TAG,"还没有超过通知时间");
                                }
                            }
                            MSLog.i(TAG,guestConfig.getGuestLoginConfig().getDate()+"天内玩"+guestConfig.getGuestLoginConfig().getUpper_limit()+"小时，实际完了"+ timeLimit +"分钟");
                        }

                    }

                }
            };
            executor.scheduleAtFixedRate(guestPlayTimeRunable, HEARTBEAT_TIME_DELAY, HEARTBEAT_TIME_1, TimeUnit.MILLISECONDS);
        }
    }

    public void startCurfewMonitor(MonitorCallBack callBack){
        MSLog.i(TAG,"startCurfewMonitor");
        // Starts only once and only when an under-age limit is set; this runs on the shared
        // 60-second period.
        if(curfewPlayTimeRunable == null && !underAgeLimit.equals("0")){
            curfewPlayTimeRunable = new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.run();
                    }else{

                        if(isStop || certificationInfo != 2){
                            return;
                        }
                        PlayTimeStatisticsUtils.getInstance().playEnd(System.currentTimeMillis(),playerId);
                        PlayTimeStatisticsUtils.getInstance().playBegin(System.currentTimeMillis(),playerId);

                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);

                        //检查未成年是否在宵禁
                        if(underAgeConfig.getUnderAgeLoginLimit().isEnabled()
                                &&(hour >=underAgeConfig.getUnderAgeLoginLimit().getTime_lower()
                                || hour < underAgeConfig.getUnderAgeLoginLimit().getTime_upper())){
                            MSLog.i(TAG,"未成年宵禁时间：" + underAgeConfig.getUnderAgeLoginLimit().getTime_lower()+"--"+underAgeConfig.getUnderAgeLoginLimit().getTime_upper());
                            if(isUnderAgeNoticeCurfewEnabled()){
                                Map<String, Object> map = new HashMap<>();
                                map.put("limitStatus", underAgeLimit);
                                // Message code 11 signals curfew; it is throttled by
                                // isUnderAgeNoticeCurfewEnabled and sent once per hour window at
                                // most.
                                MsldNotifyUpdata.get().post(new MsldMessage(11, "Curfew time", map));
                            }else{
                                MSLog.i(TAG,"还没有超过通知时间");
                            }
                        }


                    }
                }
            };
            executor.scheduleAtFixedRate(curfewPlayTimeRunable, HEARTBEAT_TIME_DELAY, HEARTBEAT_TIME_1, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * Unlike the other monitors, the period comes from the caller in milliseconds; the first run
     * is still after 10 seconds.
     */
    public void startUnderAgeMonitor(int millisecond,MonitorCallBack callBack){
        if(underAgePlayTimeRunable == null && !underAgeLimit.equals("0")){
            underAgePlayTimeRunable = new Runnable() {
                @Override
                public void run() {
                    if(callBack != null){
                        callBack.run();
                    }else{

                        if(isStop || certificationInfo != 2){
                            return;
                        }

                        PlayTimeStatisticsUtils.getInstance().playEnd(System.currentTimeMillis(),playerId);
                        PlayTimeStatisticsUtils.getInstance().playBegin(System.currentTimeMillis(),playerId);

                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        //默认不限制（一天的分钟数）
                        long limit = 60*24;
                        if(underAgeConfig.getUnderAgeHolidayLimit().isEnabled()){
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String date = formatter.format(calendar.getTime());
                            // The holiday range comes from the first two date entries, with
                            // slashes changed to dashes so they parse as yyyy-MM-dd.
                            String startDateStr = underAgeConfig.getUnderAgeHolidayLimit().getDate().get(0).replaceAll("/","-");
                            String endDateStr = underAgeConfig.getUnderAgeHolidayLimit().getDate().get(1).replaceAll("/","-");

                            try {
                                Date startDate = formatter.parse(startDateStr);
                                Date endDate = formatter.parse(endDateStr);
                                // Today is formatted and parsed again, dropping the time of day,
                                // so the comparison below works on whole days and includes both
                                // end dates.
                                Date nowDate = formatter.parse(date);
                                //节假日游戏限制
                                if (nowDate.getTime() >= startDate.getTime() &&  nowDate.getTime() <= endDate.getTime()){
                                    // Hours become minutes; for example, a holiday limit of 1.5
                                    // hours gives 90 minutes.
                                    limit = (long) (underAgeConfig.getUnderAgeHolidayLimit().getUpper_limit()*60);
                                    MSLog.i(TAG,"节假日游戏时间：" +limit);
                                }else{
                                    //非节假日游戏限制
                                    if(underAgeConfig.getUnderAgeNonHolidayLimit().isEnabled()){
                                        limit = (long)(underAgeConfig.getUnderAgeNonHolidayLimit().getUpper_limit()*60);
                                        MSLog.i(TAG,"非节假日游戏时间：" +limit);
                                    }else{
                                        limit = 24*60;
                                        MSLog.i(TAG,"未限制：" +limit);
                                    }
                                }
                            }catch (java.text.ParseException e){
                                // If a holiday date cannot be parsed, a limit of 90 minutes is
                                // used instead of the configured values.
                                limit = 90;
                            }
                        }else{
                            //非节假日游戏限制
                            if(underAgeConfig.getUnderAgeNonHolidayLimit().isEnabled()){
                                limit = (long)(underAgeConfig.getUnderAgeNonHolidayLimit().getUpper_limit()*60);
                                MSLog.i(TAG,"非节假日游戏时间：" +limit);
                            }else{
                                limit = 24*60;
                                MSLog.i(TAG,"未限制：" +limit);
                            }
                        }

                        //在该时间内游戏总时长
                        long totalPlayTime = PlayTimeStatisticsUtils.getInstance().getPlayTime(1, playerId) / (1000 * 60);
                        if(totalPlayTime >= limit){
                            if(isUnderAgeNoticeTimeEnabled()){
                                Map<String, Object> map = new HashMap<>();
                                map.put("limitStatus", underAgeLimit);
                                // Message code 4 reports under-age overtime; the log line that
                                // follows it runs only when the message is actually posted.
                                MsldNotifyUpdata.get().post(new MsldMessage(4, "underage over time", map));
                                MSLog.i(TAG,"POLICY_MINORS_PLAYTIMELIMIT:"+totalPlayTime);
                            }else{
                                MSLog.i(TAG,"还没有超过通知时间");
                            }
                        }

                    }

                }
            };
            // Note that the period argument must be positive, as scheduleAtFixedRate rejects zero
            // or negative periods.
            executor.scheduleAtFixedRate(underAgePlayTimeRunable, HEARTBEAT_TIME_DELAY, millisecond, TimeUnit.MILLISECONDS);
        }
    }
}
