/*
 * Caches the sections of an online config request in one shared instance and answers
 * feature-switch queries from them. `initOnlineConfig` must run first: until it does, every check
 * returns false and the getters return null. It splits the request's config and service config
 * into login, payment, compliance, society and questionnaire beans. The check methods read string
 * flags from those beans, where only the exact value "1" turns a feature on.
 */
package com.ms.sdk.plugin.onlineconfig.manager;

import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.plugin.onlineconfig.bean.ConfigBean;
import com.ms.sdk.plugin.onlineconfig.bean.ConfigRequestBean;
import com.ms.sdk.plugin.onlineconfig.bean.IdsLoginBean;
import com.ms.sdk.plugin.onlineconfig.bean.IdsPaymentBean;
import com.ms.sdk.plugin.onlineconfig.bean.MsComplianceBean;
import com.ms.sdk.plugin.onlineconfig.bean.MsSocietyBean;
import com.ms.sdk.plugin.onlineconfig.bean.QuestionnaireBean;

public class OnlieConfigManager {
    /**
     * Created lazily by `getInstance` and then shared by every caller for the life of the process.
     */
    private static OnlieConfigManager mOnlieConfigManager;
    private ConfigRequestBean mRequestBean;
    private ConfigBean mConfigBean;
    private IdsLoginBean mIdsLonginBean;
    private IdsPaymentBean mIdsPaymentBean;
    private MsSocietyBean mSocietyBean;
    private QuestionnaireBean mQuestionnaireBean;
    private MsComplianceBean mComplianceBean;
    private static final String TAG = "OnlineConfig:Manager";

    /**
     * Locking on the class object means two threads making the first call still build only one
     * instance. Later calls return that same object.
     */
    public static OnlieConfigManager getInstance() {
        synchronized (OnlieConfigManager.class) {
            if (mOnlieConfigManager == null) {
                mOnlieConfigManager = new OnlieConfigManager();
            }
        }
        return mOnlieConfigManager;
    }

    /**
     * A null request leaves all earlier state untouched. When the config or its service config is
     * null, `mConfigBean` is still replaced, but the five sub-beans keep whatever values a
     * previous call stored.
     */
    public void initOnlineConfig(ConfigRequestBean requestBean){
        if(requestBean!=null){
            mRequestBean = requestBean;
            mConfigBean = requestBean.getConfig();
            if(mConfigBean != null && mConfigBean.getServiceConfig() != null){
                mIdsLonginBean = mConfigBean.getServiceConfig().getIdsLogin();
                mIdsPaymentBean = mConfigBean.getServiceConfig().getIdsPayment();
                mComplianceBean = mConfigBean.getServiceConfig().getIdsCompliance();
                mSocietyBean = mConfigBean.getServiceConfig().getSocietyBean();
                mQuestionnaireBean = mConfigBean.getServiceConfig().getQuestionnaire();
            }
        }
    }

    /**
     * 判断游戏是否为试玩状态
     *
     * @return boolean
     */
    public boolean checkIsTrial() {
        // Only the exact string "1" marks trial mode. Null, empty, "0" or any other value gives
        // false, as does calling this before init.
        boolean status = false;
        if (mConfigBean != null) {
            if (!TextUtils.isEmpty(mConfigBean.getTrial())
                    && mConfigBean.getTrial().equals("1")) {
                status = true;
            }
        }
        return status;
    }

    public IdsLoginBean getmIdsLonginBean() {
        return mIdsLonginBean;
    }

    /**
     * 根据key获取在线参数中功能的显示状态
     *
     * @param key String
     * @return boolean
     */
    public boolean checkLoginFunctionVisible(String key) {
        // Keys "1" to "9" each select one login flag in `getLoginFunctionVisible`. Any other key
        // yields false.
        return getLoginFunctionVisible(mIdsLonginBean, key);
    }




    /**
     * 判断实名认证是否开启
     *
     * @return status true/false
     */
    public boolean isRealNameEnable() {
        // This is true for every value except "0", so "1" and, for example, "2" both count as
        // enabled. Together with `isForceRealName`, "1" means forced and any other non-"0" value
        // means enabled but optional.
        return mIdsLonginBean != null && !mIdsLonginBean.getRealNameAuth().equals("0");
    }

    /**
     * 判断强制实名是否开启
     *
     * @return status true/false
     */
    public boolean isForceRealName() {
        return mIdsLonginBean != null && mIdsLonginBean.getRealNameAuth().equals("1");
    }

    private boolean getLoginFunctionVisible(IdsLoginBean targetBean, String key) {
        if (targetBean == null) {
            return false;
        }
        boolean status = false;
        String temp = null;
        // The key must be non-null, because `equals` is called on it. It is matched as an exact
        // string, so "01" selects nothing.
        if (key.equals("1")) {
            temp = targetBean.getIsUserCenterShowRealName();
        } else if (key.equals("2")) {
            temp = targetBean.getIsQuickLoginShowSafeTip();
        } else if (key.equals("3")) {
            temp = targetBean.getIsUserCenterShowPhoneBind();
        } else if (key.equals("4")) {
            temp = targetBean.getIsUserCenterShowSetPassword();
        } else if (key.equals("5")) {
            temp = targetBean.getIsUserCenterShowChangeAccount();
        } else if (key.equals("6")) {
            temp = targetBean.getIsQuickAccount();
        } else if (key.equals("7")) {
            temp = targetBean.getIsOneClickLogin();
        } else if (key.equals("8")) {
            temp = targetBean.getIsUserCenterShowUploadWechatInfo();
        } else if (key.equals("9")) {
            temp = targetBean.getIsCancelAccount();
        }
        // A key that matched no branch leaves `temp` null, which falls through to false. A flag of
        // "true" instead of "1" also gives false.
        if (!TextUtils.isEmpty(temp) && temp.equals("1")) {
            status = true;
        }
        return status;
    }



    /**
     * 根据key获取在线参数中付费功能的显示状态
     *
     * @param key String
     * @return boolean
     */
    public boolean checkPayFunctionVisible(String key) {
        // Keys "1" to "5" map to the five payment flags in `getPayFunctionVisible`. Unknown keys
        // give false, as does a null payment bean.
        return getPayFunctionVisible(mIdsPaymentBean, key);
    }

    private boolean getPayFunctionVisible(IdsPaymentBean targetBean, String key) {
        if (targetBean == null) {
            return false;
        }
        boolean status = false;
        String temp = null;
        if (key.equals("1")) {
            temp = targetBean.getIsAliPayH();
        } else if (key.equals("2")) {
            temp = targetBean.getIsAliPayAPP();
        } else if (key.equals("3")) {
            temp = targetBean.getIsWechatPayH();
        } else if (key.equals("4")) {
            temp = targetBean.getIsWechatPayAPP();
        } else if (key.equals("5")) {
            temp = targetBean.getUnPayApplet();
        }
        if (!TextUtils.isEmpty(temp) && temp.equals("1")) {
            status = true;
        }
        return status;
    }

    /**
     * 根据key获取在线参数中问卷调查的状态
     *
     * @param key String
     * @return boolean
     */
    public boolean checkQuestionnaireFunctionVisible(String key) {
        // Only key "1" has a flag here. Any other key returns false.
        if (mQuestionnaireBean == null) {
            return false;
        }
        boolean status = false;
        String temp = null;
        if (key.equals("1")) {
            temp = mQuestionnaireBean.getIsQuestionnaire();
        }
        if (!TextUtils.isEmpty(temp) && temp.equals("1")) {
            status = true;
        }
        return status;
    }

    /**
     * 根据key获取在线参数中问卷调查的地址
     *
     * @param key String
     * @return String
     */
    public String getQuestionnaire(String key) {
        if (mQuestionnaireBean == null) {
            return null;
        }
        String temp = null;
        // Only key "2" returns the URL and every other key returns null. So the keys accepted here
        // and in `checkQuestionnaireFunctionVisible` do not overlap.
        if (key.equals("2")) {
            temp = mQuestionnaireBean.getQuestionnaireUrl();
        }
        return temp;
    }

    public MsComplianceBean getComplianceBean() {
        return mComplianceBean;
    }

    /**
     * 判断h5 直播功能的有无
     *
     * @return true/false
     */
    public boolean isH5LiveEnable(){
        if(mSocietyBean == null){
            return false;
        }
        // The society bean must be present, and its live switch must equal "1".
        return mSocietyBean.getLiveSwitch().equals("1");
    }

    /**
     * 是否开启游戏行为上报开关 true:开启 false;关闭
     */
    public boolean isUsageStatsEnable(){
        // The bean and its value are both null-checked, so a missing setting reads as disabled.
        // Only "1" enables reporting.
        return null!=mIdsLonginBean&&null!=mIdsLonginBean.getUsageStatsEnable()&&mIdsLonginBean.getUsageStatsEnable().equals("1");
    }

}
