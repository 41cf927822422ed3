/*
 * Singleton that carries out the anti-addiction policy API: remaining play time, real-name and
 * minor status, payment limits, throttled limit notices, risk detection and privacy dialogs. Most
 * work is handed on: network calls go to RequestHelper, local timing to TimeCountManager, and
 * account data comes from other modules through SDKRouter paths. appOnCreate counts started
 * activities to pause and resume the local timer. It re-checks the remaining time after more than
 * 10 seconds in the background. Real-name data is cached lazily in certificationInfoMap and
 * rebuilt only by updateCertificationInfo. Methods tagged PolicyReport or SdkLogReport report an
 * event through their aspect before the body runs.
 */
package com.ms.sdk.plugin.policy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.google.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.policy.bean.DetectRiskStatusRespBean;
import com.ms.sdk.plugin.policy.bean.PersonalInfoBean;
import com.ms.sdk.plugin.policy.bean.PrivacyRightBean;
import com.ms.sdk.plugin.policy.bean.RemainderAmount;
import com.ms.sdk.plugin.policy.bean.RemainderTime;
import com.ms.sdk.plugin.policy.bean.ThirdInfoSharedBean;
import com.ms.sdk.plugin.policy.function.common.RichTextDialog;
import com.ms.sdk.plugin.policy.function.privacy.PrivacyRightDialog;
import com.ms.sdk.plugin.policy.manager.RequestHelper;
import com.ms.sdk.plugin.policy.manager.TimeCountManager;
import com.ms.sdk.plugin.policy.report.DlogReport;
import com.ms.sdk.plugin.policy.report.normal.PolicyReport;
import com.ms.sdk.plugin.policy.report.normal.PolicyReportAspectJ;
import com.ms.sdk.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;

/**
 * 防沉迷接口逻辑类
 */
public class MsPolicyApiLogic {

  private static final String TAG = "d5g-policy-MsPolicyApiLogic";
  /**
   * Retry count that handleRemainTime passes to TimeCountManager.checkRemainTime.
   */
  private static final int CHECK_BEFORE_LOGIN_RETRY_TIMES = 4;
  private static JoinPoint.StaticPart ajc$tjp_0;
  private static JoinPoint.StaticPart ajc$tjp_1;
  private static JoinPoint.StaticPart ajc$tjp_2;
  private static JoinPoint.StaticPart ajc$tjp_3;
  /**
   * Callbacks waiting for the single remaining-time request in flight. The synchronized wrapper
   * lets the response callback drain the list while checkRemainTime adds to it.
   */
  private List cacheCallBacks = Collections.synchronizedList(new ArrayList());
  /**
   * Last parsed remaining-time response. It is reused for 1000 ms after lastGetTime.
   */
  private RemainderTime cacheRemainderTime = null;
  private long lastGetTime = 0;
  private String mTimeLimitTips;
  /**
   * Started activities not yet stopped. A change from 0 to 1 means foreground, and a change from 1
   * to 0 means background.
   */
  private int mActivityCount = 0;

  static {
    ajc$preClinit();
  }

  // AspectJ 织入的连接点静态信息
  private static void ajc$preClinit() {
    Factory factory = new Factory("MsPolicyApiLogic.java", MsPolicyApiLogic.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "handleRemainTime", "com.ms.sdk.plugin.policy.MsPolicyApiLogic",
            "android.content.Context", "context", "", "void"), 86);
    ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getRemainTime", "com.ms.sdk.plugin.policy.MsPolicyApiLogic",
            "android.content.Context:com.ms.sdk.base.router.sdk.SDKRouterCallBack", "context:originalCallBack", "",
            "void"), 161);
    ajc$tjp_2 = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "reportData", "com.ms.sdk.plugin.policy.MsPolicyApiLogic",
            "java.lang.String", "type", "", "void"), 683);
    ajc$tjp_3 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "realNameAuthentication", "com.ms.sdk.plugin.policy.MsPolicyApiLogic",
            "android.content.Context:java.lang.String:java.lang.String:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
            "context:name:idCard:callBack", "", "void"), 692);
  }

  /**
   * Lazy holder: INSTANCE is created on the first getInstance call, and class initialization
   * ensures it is built only once, even across threads.
   */
  public static MsPolicyApiLogic getInstance() {
    return InnerClass.INSTANCE;
  }

  private static class InnerClass {
    private static final MsPolicyApiLogic INSTANCE = new MsPolicyApiLogic();
  }

  /**
   * Real body of handleRemainTime: asks TimeCountManager to check the remaining time with 4
   * retries and the flag true.
   */
  static final void handleRemainTime_aroundBody0(MsPolicyApiLogic logic, Context context, JoinPoint joinPoint) {
    MSLog.d(TAG, "handleRemainTime");
    TimeCountManager.getImp().checkRemainTime(context,CHECK_BEFORE_LOGIN_RETRY_TIMES, true);
  }

  @SdkLogReport(eventId = "mssdk_policy", eventParam = "start_time_limit")
  void handleRemainTime(Context context) {
    try {
      // 经由 SdkLogReport 切面上报后再执行实际逻辑
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, context);
      SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
      Object[] state = {this, context, joinPoint};
      aspect.report(new MsPolicyApiLogic$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  void onCreate(Activity activity) {
  }

  /**
   * 请求用户防沉迷剩余时间
   */
  public synchronized void checkRemainTime(Context context,int funtionType,SDKRouterCallBack sdkRouterCallBack) {
    // Merges concurrent requests. A response younger than 1000 ms is answered from the cache.
    // Otherwise the callback is queued, and only a caller that finds the queue empty starts a
    // network request. Example: A and B call 200 ms apart with no cache; A sees size 0 and sends
    // the request, B sees size 1 and waits, and both are answered from the same response.
    MSLog.d(TAG, "start checkRemainTime");
    if(cacheRemainderTime!=null && System.currentTimeMillis()-lastGetTime< 1000L){
      MSLog.d(TAG, "checkRemainTime cache return");
      sdkRouterCallBack.onSuccess("",cacheRemainderTime);return;
    }
    // The size is read before the add, so p is 0 only for the caller that must start the request.
    int p = cacheCallBacks.size();
    cacheCallBacks.add(sdkRouterCallBack);
    if(p>0){
      MSLog.d(TAG, "checkRemainTime requesting return");
      return;
    }
    RequestHelper.getRemainPlayTime(context,funtionType, new MsRequestCallback() {
      @Override
      public void onSuccess(int i, String s, Object o) {
        // The time is stamped on arrival, before parsing, so the 1000 ms cache window starts with
        // the response. The payload is expected to be a JSON string.
        lastGetTime = System.currentTimeMillis();
        MSLog.d(TAG, "getRemainPlayTime onSuccess:" + o.toString());
        Gson gson = new Gson();
        cacheRemainderTime = gson.fromJson((String) o, RemainderTime.class);
        // Each callback is removed after it is answered. Once the queue is drained, the next
        // caller outside the cache window starts a new request.
        synchronized (cacheCallBacks){
          Iterator sdkRouterCallBackIterator = cacheCallBacks.iterator();
          while (sdkRouterCallBackIterator.hasNext()) {
            MSLog.d(TAG, "checkRemainTime callBack");
            //说明返回了还没被回调过的
            SDKRouterCallBack sdkRouterCallBack = (SDKRouterCallBack) sdkRouterCallBackIterator.next();
            sdkRouterCallBack.onSuccess(s, cacheRemainderTime);
            sdkRouterCallBackIterator.remove();
          }
        }
      }
      @Override
      public void onFailure(int i, String s, Object o) {
        MSLog.d(TAG, "getRemainPlayTime onFailure:" + s);
        synchronized (cacheCallBacks){
          Iterator sdkRouterCallBackIterator = cacheCallBacks.iterator();
          while (sdkRouterCallBackIterator.hasNext()) {
            //说明返回了还没被回调过的
            SDKRouterCallBack sdkRouterCallBack = (SDKRouterCallBack) sdkRouterCallBackIterator.next();
            sdkRouterCallBack.onFail(i, s, o);
            sdkRouterCallBackIterator.remove();
          }
        }
      }
    });
  }

  @PolicyReport(eventId = "sdk_TimeAntiAddiction", eventParam = "RemainingTimeQuery_request")
  public void getRemainTime(Context context, SDKRouterCallBack originalCallBack) {
    // PolicyReport advice runs inline: it reports first and then calls getRemainTime_aroundBody2.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, context, originalCallBack);
    getRemainTime_aroundBody3$advice(this, context, originalCallBack, joinPoint, PolicyReportAspectJ.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Prefers the local timer. A non-negative local remaining time is answered at once with the
   * local limit status and describe. A negative value falls back to checkRemainTime with function
   * type 1, and MsPolicyApiLogic$3 fills the same map from the server result. Both paths answer
   * through MsPolicyApiLogic$2, so both are reported.
   */
  private static final void getRemainTime_aroundBody2(MsPolicyApiLogic logic, Context context,
          SDKRouterCallBack originalCallBack, JoinPoint joinPoint) {
    SDKRouterCallBack sdkRouterCallBack = new MsPolicyApiLogic$2(logic, originalCallBack);
    Map<String, Object> result = new HashMap<>();
    long time = TimeCountManager.getImp().checkLocalRemainTime();
    if (time >= 0) {
      String forceTimeLimit = TimeCountManager.getImp().checkLocalLimitStatus();
      MSLog.d(TAG, "local remain time:" + time);
      result.put("remainderPlayTime", time);
      result.put("limitStatus", forceTimeLimit);
      result.put("describe", TimeCountManager.getImp().getDescribe());
      sdkRouterCallBack.onSuccess("local remain time", result);
      return;
    }
    logic.checkRemainTime(context,1,new MsPolicyApiLogic$3(logic, result, sdkRouterCallBack));
  }

  // PolicyReport 切面：读取方法注解上报后再执行实际逻辑
  private static final Object getRemainTime_aroundBody3$advice(MsPolicyApiLogic logic, Context context,
          SDKRouterCallBack originalCallBack, JoinPoint joinPoint, PolicyReportAspectJ aspect,
          ProceedingJoinPoint proceedingJoinPoint) {
    MSLog.i("d5g-policy-PolicyReportAspectJ", "report: ");
    PolicyReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
            .getAnnotation(PolicyReport.class);
    if (annotation == null) {
      MSLog.w("d5g-policy-PolicyReportAspectJ", "report: policyReport为空");
      getRemainTime_aroundBody2(logic, context, originalCallBack, proceedingJoinPoint);
      return null;
    }
    // Same report-then-run steps as the other PolicyReport advice. This method's
    // sdk_TimeAntiAddiction tag skips the notice branch, so eventParamValue is reported.
    Object[] args = proceedingJoinPoint.getArgs();
    try {
      if (annotation.eventId().equalsIgnoreCase("sdk_AntiAddictionNotice")
              && annotation.eventParam().equalsIgnoreCase("AntiAddictionNotice_request")) {
        String eventValue = (String) args[0];
        MSLog.d("d5g-policy-PolicyReportAspectJ", "AntiAddictionNotice : " + eventValue);
        DlogReport.report(annotation.eventId(), annotation.eventParam(), eventValue, annotation.extraStr());
        getRemainTime_aroundBody2(logic, context, originalCallBack, proceedingJoinPoint);
        return null;
      }
    } catch (Exception e) {
      MSLog.w("d5g-policy-PolicyReportAspectJ", " fail : " + e);
    }
    DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
            annotation.extraStr());
    getRemainTime_aroundBody2(logic, context, originalCallBack, proceedingJoinPoint);
    return null;
  }

  /**
   * 记录提示时间（毫秒）
   *
   * @param keyName 对应游戏人群 key
   */
  public void savaLimitNoticeTime(Context context,String keyName) {
    // Stores the current time in the policy preferences under player id + key, so each player
    // keeps a separate time for each notice type. Example: player id 42 and key MinorsPayLimit
    // give the key 42MinorsPayLimit. A null player id is joined as the text null.
    long saveTime = System.currentTimeMillis();
    String playerId = (String) SDKRouter.getInstance().syncAction(context,"login/getPlayerId",null);
    SPUtils.getInstance("policy").put(playerId+keyName,saveTime);
    MSLog.d(TAG, "save time:" + saveTime+";key:"+(playerId+keyName));
  }


  /**
   * 返回上次存储时间（毫秒）
   *
   * @param keyName 对应游戏人群 key
   * @return 时间
   */
  public long getLastLimitNoticeTime(Context context,String keyName) {
    String playerId = (String) SDKRouter.getInstance().syncAction(context,"login/getPlayerId",null);
    // Reads the same composite key that savaLimitNoticeTime writes; notifyByInterval treats -1 as
    // never shown.
    long lastTime = SPUtils.getInstance("policy").getLong(playerId+keyName);
    MSLog.d(TAG, "last time:" + lastTime+";key:"+(playerId+keyName));
    return lastTime;
  }

  public boolean isRealNameEnable(Context context){
  // Both switches read a Boolean from the onlineconfig module through getSwitchStatus and default
  // to false.
  return getSwitchStatus(context,"onlineconfig/isRealNameEnable");
  }

  public boolean isForceRealName(Context context){
    return getSwitchStatus(context,"onlineconfig/isForceRealName");
  }

  /**
   * 是否实名认证
   */
  public boolean isRealNameCertification(){
    // Fills the cache on first use. In channel mode, certified means realNameFlag equals "1".
    // Otherwise it means pi is present and exactly 38 characters long, so a pi of "1" or "9"
    // counts as not certified.
    if(certificationInfoMap.isEmpty()){
      getCertificationInfo();
    }
    boolean isChannel = MsPolicyProvider.isChannel;
    if(isChannel){
      MSLog.d(TAG,"isChannel");
      return !(certificationInfoMap.isEmpty()||certificationInfoMap.get("realNameFlag")==null||!"1".equals(certificationInfoMap.get("realNameFlag")));
    }else{
      return !(certificationInfoMap.isEmpty()||certificationInfoMap.get("pi")==null||certificationInfoMap.get("pi").length()!=38);
    }
  }

  /**
   * 是否未成年，
   * @return true 未成年人
   */
  public boolean isMinors(){
    // True only when the cached minors entry is "1"; a cache that is still empty after loading
    // gives false.
    if(certificationInfoMap.isEmpty()){
      getCertificationInfo();
    }
    return certificationInfoMap.isEmpty()?false : certificationInfoMap.get("minors").equals("1");//未成年
  }

  /**
   * 获取pi值
   */
  public String getPi(){
    // Returns "" when nothing is cached or pi is absent. Channel mode always removes pi, so the
    // result there is "".
    if(certificationInfoMap.isEmpty()){
      getCertificationInfo();
    }
    return certificationInfoMap.isEmpty() || certificationInfoMap.get("pi")==null?"" : certificationInfoMap.get("pi");
  }

  /**
   * Lazy cache of real-name fields shared by the getters above. getCertificationInfo fills it, and
   * only updateCertificationInfo clears it.
   */
  HashMap<String, String> certificationInfoMap = new HashMap<>();


  private void getCertificationInfo(){
    String realNameFlag,minors,age,pi;
    // Channel mode copies the channelProxy map and drops pi, so the pi-based checks never apply
    // there. A null result leaves the cache empty, and the next getter tries again.
    if(MsPolicyProvider.isChannel){
      MSLog.d(TAG,"isChannel");
      Object object = SDKRouter.getInstance()
              .syncAction(ApplicationCache.get(), "channelProxy/getPolicyCertification", null);
      if (object!=null){
        Map certiMap = (Map) object;
        certificationInfoMap.putAll(certiMap);
        certificationInfoMap.remove("pi");
      }
    }else{
      // Otherwise each field comes from a login route. Flags become "1" or "0", age its decimal
      // text and pi the raw string, with "0", "0", "0" and "" when a route fails. The map is then
      // never empty, so this load runs once.
      Context context = ApplicationCache.get();
      realNameFlag = getSwitchStatus(context,"login/getCertification")?"1":"0";
      minors = !getSwitchStatus(context,"login/isMinor")?"0":"1";
      age = String.valueOf(getAge(context));
      pi = getZXBPi(context);

      certificationInfoMap.put("realNameFlag",realNameFlag);
      certificationInfoMap.put("minors",minors);
      certificationInfoMap.put("age",age);
      certificationInfoMap.put("pi",pi);
    }

  }

  /**
   * 更新实名信息
   */
  public void updateCertificationInfo(){
    // Clearing first keeps putAll from leaving stale keys from an earlier load.
    certificationInfoMap.clear();
    getCertificationInfo();;
  }

  public HashMap<String,String> getCertificationInfoMap(){
    // Returns the live cache, not a copy, so callers who change it change what every getter sees.
    if(certificationInfoMap.isEmpty()){
      getCertificationInfo();
    }
    return certificationInfoMap;
  }

  private boolean getSwitchStatus(Context context,String routerPath){
    boolean isEnable = false;
    // A null result, an exception or a non-Boolean result all leave the default false.
    try {
      Object object = SDKRouter.getInstance().syncAction(context,routerPath,null);
      if(object!=null){
        isEnable = (boolean)object;
      }
    } catch (Exception e) {
    }
    MSLog.d(TAG,"routerPath :"+isEnable);
    return isEnable;
  }

  public int getAge(Context context){
    int age = 0;
    // Same pattern: 0 when the route returns null, throws or returns a non-Integer.
    try {
      Object object = SDKRouter.getInstance().syncAction(context,"login/getAge",null);
      if(object!=null){
       age = (int)object;
      }
    } catch (Exception e) {
    }
    MSLog.d(TAG,"routerPath :"+age);
    return age;
  }

  public String getZXBPi(Context context){
    String pi = "";
    // Empty string when the route returns null, throws or returns a non-String.
    try {
      Object object = SDKRouter.getInstance().syncAction(context,"login/getZXBPi",null);
      if(object!=null){
        pi = (String) object;
      }
    } catch (Exception e) {
    }
    MSLog.d(TAG,"routerPath :"+pi);
    return pi;
  }

  @PolicyReport(eventId = "sdk_AntiAddictionNotice", eventParam = "AntiAddictionNotice_request")
  private void reportData(String eventPrv) {
    // The body is empty, so a call only reports the PolicyReport event, with the key as its value.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, eventPrv);
    reportData_aroundBody5$advice(this, eventPrv, joinPoint, PolicyReportAspectJ.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Empty body; the whole effect of reportData happens in the advice.
   */
  private static final void reportData_aroundBody4(MsPolicyApiLogic logic, String eventPrv, JoinPoint joinPoint) {
  }

  private static final Object reportData_aroundBody5$advice(MsPolicyApiLogic logic, String eventPrv,
          JoinPoint joinPoint, PolicyReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
    MSLog.i("d5g-policy-PolicyReportAspectJ", "report: ");
    PolicyReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
            .getAnnotation(PolicyReport.class);
    if (annotation == null) {
      MSLog.w("d5g-policy-PolicyReportAspectJ", "report: policyReport为空");
      reportData_aroundBody4(logic, eventPrv, proceedingJoinPoint);
      return null;
    }
    Object[] args = proceedingJoinPoint.getArgs();
    try {
      if (annotation.eventId().equalsIgnoreCase("sdk_AntiAddictionNotice")
              && annotation.eventParam().equalsIgnoreCase("AntiAddictionNotice_request")) {
        // This method's annotation matches the notice pair, so the message key passed to
        // reportData (for example MinorsPayLimit) is reported as the event value.
        String eventValue = (String) args[0];
        MSLog.d("d5g-policy-PolicyReportAspectJ", "AntiAddictionNotice : " + eventValue);
        DlogReport.report(annotation.eventId(), annotation.eventParam(), eventValue, annotation.extraStr());
        reportData_aroundBody4(logic, eventPrv, proceedingJoinPoint);
        return null;
      }
    } catch (Exception e) {
      MSLog.w("d5g-policy-PolicyReportAspectJ", " fail : " + e);
    }
    DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
            annotation.extraStr());
    reportData_aroundBody4(logic, eventPrv, proceedingJoinPoint);
    return null;
  }

  void appOnCreate(Application application) {
    // Handler on the main looper puts foreground (what 0) and background (what 1) events in order.
    // Both are ignored unless the login route reports a logged-in user.
    final Handler handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MSLog.d(TAG, "handleMessage()-> policy -> " + msg.what);
        boolean isLogin = (boolean) SDKRouter.getInstance().syncAction(application,"login/isLogined",null);
        if(isLogin){
          switch (msg.what) {
            case 0:
              TimeCountManager.getImp().onResume();
              // The remaining-time check runs only when more than 10000 ms have passed since the
              // last pause. Because pauseTime starts at 0, the first foreground event always
              // checks. Example: a pause at 100000 and a resume at 105000 differ by 5000 ms, so
              // only the timer resumes.
              if(Math.abs(System.currentTimeMillis() - pauseTime)>10000L) { //校验防沉迷时间
                Activity activity = (Activity) msg.obj;
                handleRemainTime(activity);
              } else{
                MSLog.d(TAG,"handleMessage()-> policy -> 没到时间");
              }
              // Reset to 0 so that a later resume with no recorded pause counts as a long absence
              // and checks again.
              pauseTime=0;
              break;
            case 1:
              TimeCountManager.getImp().onPause();
              // Recorded only for logged-in users, which is when this branch runs.
              pauseTime=System.currentTimeMillis();
              break;
          }
        }
      }
    };
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      @Override
      public void onActivityStarted(Activity activity) {
        // Counting starts and stops rather than resumes and pauses means that moving between the
        // app's own activities keeps the count above 0 and sends no event.
        mActivityCount += 1;
        if(mActivityCount == 1){
          MSLog.d(TAG,"onActivityStarted()-> policy -> POLICY_TIME_COUNT_RESUME");
          Message message = new Message();
          message.what = 0;
          // The activity goes with the message as the Context for handleRemainTime.
          message.obj = activity;
          handler.sendMessage(message);
        }
      }

      @Override
      public void onActivityResumed(Activity activity) {

      }

      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {
        mActivityCount -= 1;
        if(mActivityCount ==0) {//程序退后
          MSLog.d(TAG, "onActivityStopped() -> policy -> POLICY_TIME_COUNT_PAUSE");
          // Background event; what 1 pauses the timer and stamps pauseTime.
          handler.sendEmptyMessage(1);
        }
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  void onPause(Activity activity) {

  }

  void onResume(Activity activity) {
  }

  void onDestroy(Activity activity) {
    TimeCountManager.getImp().onDestroy();
  }

  /**
   * Time of the last background event in ms, or 0 when none is pending; only the main-looper
   * handler writes it.
   */
  private long pauseTime = 0;

  public void setTimeLimitTips(String tips) {
    mTimeLimitTips = tips;
  }

  public String getTimeLimitTips() {
    return mTimeLimitTips;
  }


  /**
   * 播放限制弹框
   *
   * @param remainderTime describe 为 reallimit 表示超出时长，curfew 表示超出宵禁
   */
  public void playLimit(final Context context,RemainderTime remainderTime) {
    // isReal holds the negation of isRealNameCertification, so true means not certified.
    // Uncertified users get the no-real-name time limit. Certified minors get the curfew or the
    // time limit, chosen by describe. Certified adults get nothing. Each notice is throttled by
    // notifyByInterval using the server's hours.
    boolean isReal = !isRealNameCertification();
    boolean isMinors = isMinors();

    try {
      // Notice payload shared by every branch: the server's limit status and tips.
      final Map<String, Object> limit = new HashMap<>();
      limit.put("limitStatus", remainderTime.getForceTimeLimit());
      limit.put("limitReason", remainderTime.getTips());
    if (isReal) {//未实名
      notifyByInterval(context,"NoRealNameTimeLimit", remainderTime.getHours(), new SDKRouterCallBack() {
        @Override
        public void onSuccess(String msg, Object obj) {
          MsPolicyProvider.policyNotify(new MsldMessage(5, "realname play limit", limit));
        }

        @Override
        public void onFail(int code, String msg, Object object) {
        }
      });
    } else if(isMinors){//实名，未成年
      // A describe other than curfew or reallimit sends nothing to a minor.
      if("curfew".equals(remainderTime.getDescribe())){
          notifyByInterval(context,"MinorsCurfewLimit", remainderTime.getHours(), new SDKRouterCallBack() {
            @Override
            public void onSuccess(String s, Object o) {
              MsPolicyProvider.policyNotify(new MsldMessage(11, "minors curfew limit", limit));
            }

            @Override
            public void onFail(int i, String s, Object o) {

            }
          });
      } else if("reallimit".equals(remainderTime.getDescribe())){
        notifyByInterval(context,"MinorsTimeLimit", remainderTime.getHours(), new SDKRouterCallBack() {
          @Override
          public void onSuccess(String s, Object o) {
            MsPolicyProvider.policyNotify(new MsldMessage(4, "minors play limit", limit));
          }

          @Override
          public void onFail(int i, String s, Object o) {

          }
        });
      }
    }
    else{//已实名认证，又是成年人
      MSLog.d(TAG,"啥都不是");
    }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Answers the wrapped callback with a decision code: 0 means a pay-limit notice was sent, 1
   * means a limit applies but the notice was throttled, and 2 means no limit. An enabled flag of
   * 1, a failed request, an exception or a certified adult all give 2.
   */
  public void policyLimit(final Context context,Uri uri, SDKRouterCallBack originalallBack) {
    SDKRouterCallBack callBack = new MsPolicyApiLogic$9(this, originalallBack);

    // Sends the first product's productId from the productList JSON query parameter and the
    // pay_price parameter. A productList that cannot be parsed gives a null productId.
    RequestHelper.getRemainderAmount(context, getProductId(uri.getQueryParameter("productList")), uri.getQueryParameter(
            "pay_price"), new MsRequestCallback() {
      @Override
      public void onSuccess(int i, String s, Object o) {
        Gson gson = new Gson();
        RemainderAmount remainderAmount = gson.fromJson((String) o, RemainderAmount.class);

        if(remainderAmount.getEnabled()==1) {//不做支付拦截
          callBack.onSuccess("no pay limit", 2);
          return;
        }

        // Negated as in playLimit: isReal is true when the user is not certified.
        boolean isReal = !isRealNameCertification();
        boolean isMinors = isMinors();
        try {
          final Map<String, Object> limit = new HashMap<>();
          limit.put("limitStatus", remainderAmount.getPaymentLimit());
          limit.put("limitReason", remainderAmount.getTips());
          if(isReal) {
            notifyByInterval(context,"NoRealNamePayLimit", remainderAmount.getHours(), new SDKRouterCallBack() {
              @Override
              public void onSuccess(String msg, Object obj) {
                MsPolicyProvider.policyNotify(new MsldMessage(7, "realname pay limit", limit));
                callBack.onSuccess("force pay limit", 0);
              }

              @Override
              public void onFail(int code, String msg, Object object) {
                // Throttled notice: the limit is not forced this time, code 1.
                callBack.onSuccess("no force pay limit", 1);
              }
            });
          } else if(isMinors){
            notifyByInterval(context,"MinorsPayLimit", remainderAmount.getHours(), new SDKRouterCallBack() {
              @Override
              public void onSuccess(String msg, Object obj) {
                MsPolicyProvider.policyNotify(new MsldMessage(6, "minors pay limit", limit));
                callBack.onSuccess("force pay limit", 0);
              }

              @Override
              public void onFail(int code, String msg, Object object) {
                callBack.onSuccess("no force pay limit", 1);
              }
            });
          }else {
            //已实名认证，又是成年人
            callBack.onSuccess("no pay limit", 2);
          }
        } catch (Exception e) {
          e.printStackTrace();
          callBack.onSuccess("no pay limit", 2);
        }
      }

      @Override
      public void onFailure(int i, String s, Object o) {
        MSLog.d(TAG, "request remain amount error:" + s);
        callBack.onSuccess("no pay limit", 2);
      }
    });
  }

  /**
   * Parses the JSON array and returns element 0's productId. Invalid JSON, an empty array or a
   * missing key prints the stack trace and returns null.
   */
  private String getProductId(String productList) {
    String productId = null;
    try {
      JSONArray jsonArray = new JSONArray(productList);
      productId = jsonArray.getJSONObject(0).getString("productId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return productId;
  }

  /**
   * Decides whether the notice for msgKey may be shown again. It sends when the stored time is -1,
   * when hours is 0, when the stored time lies in the future, or when at least hours × 3,600,000
   * ms have passed. Example: hours 0.5 gives 1,800,000 ms, so a notice stored 1,200,000 ms ago is
   * held back. When it sends, it saves the new time first, then reports the key, then calls
   * onSuccess. Otherwise it calls onFail with code 200.
   */
  private void notifyByInterval(Context context,String msgKey,float hours,SDKRouterCallBack notifyCallBack) {
    boolean isSend;

    long lastTime = MsPolicyApiLogic.getInstance().getLastLimitNoticeTime(context,msgKey);
    if (lastTime != -1) {
      long diffTime = System.currentTimeMillis() - lastTime;
      isSend = hours==0 || diffTime < 0 || (diffTime >= hours * 60.0f * 60.0f * 1000.0f);
    } else {
      isSend = true;
    }
    if (isSend) {
      MsPolicyApiLogic.getInstance().savaLimitNoticeTime(context,msgKey);
      reportData(msgKey);
      notifyCallBack.onSuccess("need",true);
    } else {
      MSLog.d(TAG, "时间还没到，爱咋滴咋滴");
      notifyCallBack.onFail(200,"need", false);
    }
  }

  /**
   * 实名认证接口，成功后刷新用户信息
   */
  @PolicyReport(eventId = "sdk_idAuthentication",eventParam = "idAuthentication_request")
  public void realNameAuthentication(Context context, String userName, String userNumber, SDKRouterCallBack sdkRouterCallBack) {
    // Reports the request event through PolicyReport advice, then sends the certification request;
    // MsPolicyApiLogic$11 handles the result.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this,
            new Object[]{context, userName, userNumber, sdkRouterCallBack});
    realNameAuthentication_aroundBody7$advice(this, context, userName, userNumber, sdkRouterCallBack, joinPoint,
            PolicyReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void realNameAuthentication_aroundBody6(MsPolicyApiLogic logic, Context context,
          String userName, String userNumber, SDKRouterCallBack sdkRouterCallBack, JoinPoint joinPoint) {
    // The name and ID number are passed with the fixed type "1".
    RequestHelper.certification(context, userName, userNumber, "1",
            new MsPolicyApiLogic$11(logic, context, sdkRouterCallBack));
  }

  private static final Object realNameAuthentication_aroundBody7$advice(MsPolicyApiLogic logic, Context context,
          String userName, String userNumber, SDKRouterCallBack sdkRouterCallBack, JoinPoint joinPoint,
          PolicyReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
    MSLog.i("d5g-policy-PolicyReportAspectJ", "report: ");
    PolicyReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
            .getAnnotation(PolicyReport.class);
    if (annotation == null) {
      MSLog.w("d5g-policy-PolicyReportAspectJ", "report: policyReport为空");
      realNameAuthentication_aroundBody6(logic, context, userName, userNumber, sdkRouterCallBack, proceedingJoinPoint);
      return null;
    }
    // Same report-then-run steps as the other PolicyReport advice. The sdk_idAuthentication tag
    // skips the notice branch, so eventParamValue is reported.
    Object[] args = proceedingJoinPoint.getArgs();
    try {
      if (annotation.eventId().equalsIgnoreCase("sdk_AntiAddictionNotice")
              && annotation.eventParam().equalsIgnoreCase("AntiAddictionNotice_request")) {
        String eventValue = (String) args[0];
        MSLog.d("d5g-policy-PolicyReportAspectJ", "AntiAddictionNotice : " + eventValue);
        DlogReport.report(annotation.eventId(), annotation.eventParam(), eventValue, annotation.extraStr());
        realNameAuthentication_aroundBody6(logic, context, userName, userNumber, sdkRouterCallBack,
                proceedingJoinPoint);
        return null;
      }
    } catch (Exception e) {
      MSLog.w("d5g-policy-PolicyReportAspectJ", " fail : " + e);
    }
    DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
            annotation.extraStr());
    realNameAuthentication_aroundBody6(logic, context, userName, userNumber, sdkRouterCallBack, proceedingJoinPoint);
    return null;
  }

  /**
   * 刷新用户信息
   */
  final void refreshUserInfo(Context context,SDKRouterCallBack sdkRouterCallBack){
    // Asks the account module to refresh user info with field and newField both 8, and passes the
    // result on through MsPolicyApiLogic$12.
    HashMap<String,Object> hashMap = new HashMap<>(2);
    hashMap.put("field", 8);
    hashMap.put("newField", 8);
    String routerPath = "directAccount/refreshUserInfo";
    // Channel mode switches to channelProxy only when isLedouLogin is false. A null answer there
    // counts as true, so directAccount is the default.
    if (MsPolicyProvider.isChannel&&!isLedouLogin(context)) {//第三方登录
      routerPath = "channelProxy/refreshUserInfo";
    }

    SDKRouter.getInstance().action(context, routerPath, hashMap, new MsPolicyApiLogic$12(this, sdkRouterCallBack));
  }

  public void getRealnameInfo(Context context, SDKRouterCallBack sdkRouterCallBack) {
    // Builds the status map returned to callers: 3 for a certified adult, 2 for a certified minor,
    // 5 when not certified but pi is "9" or "1", and 1 otherwise. Age is read fresh from the login
    // route, not from the cache. In channel mode getPi is "", so 5 cannot occur there.
    boolean isRealname = isRealNameCertification();
    boolean isMinors = isMinors();
    int realNameStatus;
    String msg;
    int age = getAge(context);

    Map<String,Object> map = new HashMap<>();
    if(isRealname) {
      if(isMinors) {
        realNameStatus = 2;
        msg = "已实名认证，用户未成年";
      } else {
        realNameStatus = 3;
        msg = "已实名认证，用户已成年";
      }
    } else {
      if("9".equals(getPi())||"1".equals(getPi())){
        realNameStatus = 5;
        msg = "根据国家相关规定，未实名注册和登录的用户不得进行游戏，请您耐心等待认证结果。";
      }else{
        realNameStatus = 1;
        msg = "未实名认证";
      }
    }
    map.put("realNameStatus", realNameStatus);
    map.put("msg", msg);
    map.put("age", age);

    sdkRouterCallBack.onSuccess("success", map);
  }
  /**
   * 查询是否是乐豆登录
   */
  private boolean isLedouLogin(Context context){

        // A missing answer counts as true.
        Object result = SDKRouter.getInstance().syncAction(context, "login/isLedouLogin", null);
        return (result!=null?(boolean)result:true);

  }

  /**
   * Nothing is returned to the caller. When the response has openDialog 1, pluginType 1 posts
   * message 14 and pluginType 3 posts message 15, each with the status as text and the tips. Other
   * types, null data or a null config post nothing, and failures are only logged.
   */
  public void detectRiskStatus(Context context,int event) {
    MSLog.d(TAG,"detectRiskStatus event:"+event);
    RequestHelper.detectRiskStatus(context,event, new MsRequestCallback<DetectRiskStatusRespBean>() {
      @Override
      public void onSuccess(int i, String msg, DetectRiskStatusRespBean data) {
        MSLog.d(TAG,"detectRiskStatus onSuccess:"+data);
        if (data == null || data.getConfig() == null) {
          return;
        }
        if (data.getOpenDialog() == 1) {
          Map<String,String> map = new HashMap<>();
          map.put("limitStatus", data.getConfig().getStatus()+"");
          map.put("limitReason", data.getConfig().getTips());
          if (data.getConfig().getPluginType() == 1) {
            MsldNotifyUpdata.get().post(new MsldMessage(14, "POLICY_REAL_PERSON_PHONE_VERIFICATION",map));
          } else if (data.getConfig().getPluginType() == 3) {
            MsldNotifyUpdata.get().post(new MsldMessage(15, "POLICY_MINORS_PARENTAL_AUTHORIZATION",map));
          }
        }
      }

      @Override
      public void onFailure(int i, String msg, Object data) {
        MSLog.d(TAG,"detectRiskStatus onFailure code:" + i + ", msg:" + msg);
      }
    });

  }

  /**
   * 监护人授权
   */
  public void guardianAuthorization(Context context,Map<String,String> params,MsRequestCallback MsRequestCallback) {
    // Maps the params keys, including verficationCode spelled as here, onto RequestHelper's
    // arguments; missing keys are passed as null.
    String realName = params.get("realName");
    String identificationNumber = params.get("identificationNumber");
    RequestHelper.guardianAuthorization(context, params.get("phoneNumber"),
            params.get("verficationCode"), realName, identificationNumber,MsRequestCallback);
  }

  public void showPrivacyRight(Context context,SDKRouterCallBack sdkRouterCallBack) {
    RequestHelper.getPrivacyRightInfo(context, new MsRequestCallback<PrivacyRightBean>() {
      @Override
      public void onSuccess(int i, String msg, PrivacyRightBean data) {
        // Only entries with show equal to 1 are displayed. A missing or empty list, or one with no
        // shown entries, fails with -11006 and shows no dialog.
        if (data == null || data.getValue() == null || data.getValue().isEmpty()) {
          sdkRouterCallBack.onFail(-11006, "无有效数据!", "");
          return;
        }
        List<PrivacyRightBean.ValueBean> privacyRightList = new ArrayList<>();
        for (PrivacyRightBean.ValueBean bean : data.getValue()) {
          if (bean != null&&bean.getShow()==1) {
            privacyRightList.add(bean);
          }
        }
        if (privacyRightList.isEmpty()) {
          sdkRouterCallBack.onFail(-11006, "无有效数据!", "");
          return;
        }
        // The dialog receives the callback and owns the rest of the flow.
        PrivacyRightDialog privacyRightDialog = new PrivacyRightDialog(context,sdkRouterCallBack);
        privacyRightDialog.show(privacyRightList);
      }

      @Override
      public void onFailure(int i, String msg, Object data) {
        sdkRouterCallBack.onFail(i, msg, data);
      }
    });
  }

  public void showThirdInfoShare(Context context,SDKRouterCallBack sdkRouterCallBack){
    RequestHelper.getThirdInfoShared(context, new MsRequestCallback<ThirdInfoSharedBean>() {
      @Override
      public void onSuccess(int i, String msg, ThirdInfoSharedBean data) {
        // Only the first entry's context text is shown. A blank first entry fails with -11006 even
        // if later entries have text.
        if (data == null || data.getValue() == null || data.getValue().isEmpty() || TextUtils.isEmpty(data.getValue().get(0).getContext())) {
          sdkRouterCallBack.onFail(-11006, "无有效数据!", "");
          return;

        }
        String desc = ResourceToolsUtils.getString("ms_sdk_policy_ledou_third_info_share_desc");
        RichTextDialog dialog = new RichTextDialog.Builder(context)
                .setTitle(desc)
                .setContent(data.getValue().get(0).getContext())
                .setCallBack(sdkRouterCallBack).build();
        dialog.show();
      }

      @Override
      public void onFailure(int i, String msg, Object data) {
        sdkRouterCallBack.onFail(i, msg, data);
      }
    });
  }

  public void showPersonalInfo(Context context,SDKRouterCallBack sdkRouterCallBack) {
    RequestHelper.getPersonalInfo(context, new MsRequestCallback<PersonalInfoBean>() {
      @Override
      public void onFailure(int i, String msg, Object data) {
        sdkRouterCallBack.onFail(i, msg, data);
      }

      @Override
      public void onSuccess(int i, String msg, PersonalInfoBean data) {
        // The title is read before validation, and the result is used only when the first entry
        // has text.
        String desc = ResourceToolsUtils.getString("ms_sdk_protocol_tv_private_info_title");
        if (data == null  || data.getValue() == null || data.getValue().isEmpty() || TextUtils.isEmpty(data.getValue().get(0).getContext())) {
          sdkRouterCallBack.onFail(-11006, "无有效数据!", null);
          return;
        }
        RichTextDialog dialog = new RichTextDialog.Builder(context)
                .setTitle(desc)
                .setContent(data.getValue().get(0).getContext())
                .setCallBack(sdkRouterCallBack).build();
        dialog.show();
      }
    });
  }

  /**
   * Rethrows the Throwable unchanged; the cast to T keeps the compiler from demanding a throws
   * clause.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
