/*
 * Builds a custom DLog event map from the given fields and hands it to the SDK router's dlog
 * action for upload. A login-success event also gets the current player ID.
 */
package com.ms.sdk.plugin.login.ledou.custom.report;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义DLog事件上报工具类
 *
 */
public class DlogReport {

  private static final String TAG = "d5g-DlogReport";

  public static void report(String eventId, String eventParam,
      String eventParamValue, String extra) {
    // Only non-empty arguments become entries, so a null or empty value is left out of the map
    // rather than sent as a blank.
    final Map<String, String> eventMap = new HashMap<>(4);
    if (!TextUtils.isEmpty(eventId)) {
      eventMap.put("EventId", eventId);
    }
    if (!TextUtils.isEmpty(eventParam)) {
      eventMap.put("EventParam", eventParam);
    }
    if (!TextUtils.isEmpty(eventParamValue)) {
      eventMap.put("EventParamValue", eventParamValue);
    }
    if (!TextUtils.isEmpty(extra)) {
      eventMap.put("extStr1", extra);
    }
    // The check is on eventParam only; playerId is added when the login result, its player and a
    // non-empty player ID are all present, and is skipped otherwise.
    if ("login_success".equals(eventParam)) {
      MsLoginResultBean msLoginResultBean = MsLoginApiLogic.getInstance().getMsLoginResultBean();
      if (msLoginResultBean != null && msLoginResultBean.getPlayer() != null
          && !TextUtils.isEmpty(msLoginResultBean.getPlayer().getPlayerId())) {
        eventMap.put("playerId", msLoginResultBean.getPlayer().getPlayerId());
      }
    }
    MSLog.i(TAG, "report: " + eventMap);
    // Dispatches through SDKRouter with the application context and a null callback, so the caller
    // gets nothing back from the upload.
    SDKRouter.getInstance()
        .action(ApplicationCache.get(), "dlog/sdkCustomEventFlow", eventMap, null);
  }

}
