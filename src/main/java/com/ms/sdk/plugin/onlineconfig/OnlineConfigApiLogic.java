/*
 * Reads the compliance and login-method settings held by OnlieConfigManager and turns them into
 * simple answers for callers, giving false, null or no map while that config is not loaded.
 */
package com.ms.sdk.plugin.onlineconfig;

import android.text.TextUtils;

import com.ms.sdk.plugin.onlineconfig.bean.IdsLoginBean;
import com.ms.sdk.plugin.onlineconfig.bean.MsComplianceBean;
import com.ms.sdk.plugin.onlineconfig.manager.OnlieConfigManager;

import java.util.HashMap;

public class OnlineConfigApiLogic {
    private static final String TAG = "OnlineConfig:ApiLogic";

    /**
     * Holder class: the singleton is built on the first getInstance call, and JVM class loading
     * makes that happen only once.
     */
    private static class InnerClass {
        private static final OnlineConfigApiLogic INSTANCE = new OnlineConfigApiLogic();
    }

    public static OnlineConfigApiLogic getInstance() {
        return OnlineConfigApiLogic.InnerClass.INSTANCE;
    }

    public boolean isRealNameLimitEnable() {

        MsComplianceBean bean = OnlieConfigManager.getInstance().getComplianceBean();
        // Any value other than exactly "0" enables the limit, so "1", "2" or an empty string all
        // count as on. The getter must return non-null here, or equals throws.
        if (bean != null && !bean.getNotRealNameLimit().equals("0")) {
            return true;
        }
        return false;
    }

    public boolean isMinorsLimitEnable() {

        MsComplianceBean bean = OnlieConfigManager.getInstance().getComplianceBean();
        if (bean != null && !bean.getUnderAgeLimit().equals("0")) {
            return true;
        }
        return false;
    }

    public MsComplianceBean getCompliance() {
        return OnlieConfigManager.getInstance().getComplianceBean();
    }

    public String getRealNameContent() {
        MsComplianceBean bean = OnlieConfigManager.getInstance().getComplianceBean();

        // Null here means no compliance config is loaded.
        return bean != null ? bean.getRealNameContentConfiguration() : null;
    }

    public String getThreeFactorsConfig() {
        MsComplianceBean bean = OnlieConfigManager.getInstance().getComplianceBean();
        return bean != null ? bean.getThreeFactorsConfig() : null;
    }

    public String getParentalControls() {
        MsComplianceBean bean = OnlieConfigManager.getInstance().getComplianceBean();

        return bean != null ? bean.getParentalControls() : null;
    }

    /**
     * Maps fixed keys (fast, account, qq, wechat, fanbook) to the login bean's raw values and
     * skips null or empty ones. For example, a bean with only the device and QQ values set gives a
     * two-entry map with keys fast and qq. Returns null when there is no bean, but an empty map
     * when the bean has no values.
     */
    public HashMap<String, String> getMoreLoginMethod(){
        IdsLoginBean bean = OnlieConfigManager.getInstance().getmIdsLonginBean();
        if(bean != null){
            HashMap<String, String> map = new HashMap<>();
            if(!TextUtils.isEmpty(bean.getIsDeviceLogin()))
                map.put("fast", bean.getIsDeviceLogin());
            if(!TextUtils.isEmpty(bean.getIsAccountLogin()))
                map.put("account", bean.getIsAccountLogin());
            if(!TextUtils.isEmpty(bean.getIsQQLogin()))
                map.put("qq", bean.getIsQQLogin());
            if(!TextUtils.isEmpty(bean.getIsWeChatLogin()))
                map.put("wechat", bean.getIsWeChatLogin());
            if(!TextUtils.isEmpty(bean.getIsFanbookLogin()))
                map.put("fanbook", bean.getIsFanbookLogin());
            return map;
        }

        return null;
    }

}
