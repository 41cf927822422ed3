/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the settings it holds
 * for the one app of this build. The answers are computed from them; a test may change them in
 * place, and reset() brings back the defaults.
 */
package com.ms.sdk.stub.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GatewayState {

    // 与 assets msld/config/msConfig.json 中的 ms_app_key 一致
    public static final String APP_KEY = "be667ec809c05ce13281765e016612c8";

    private static Map<String, Object> onlineConfig;

    static {
        reset();
    }

    /**
     * Default online config: not a trial game, the usual login and pay entries on, a real name
     * required to play and pay (notRealNameLimit), the minors' limits off.
     */
    public static synchronized void reset() {
        onlineConfig = new ConcurrentHashMap<>();
        onlineConfig.put("trial", "0");
        onlineConfig.put("serviceConfig", new ConcurrentHashMap<String, Object>());

        Map<String, Object> login = section("idsLogin");
        login.put("isAccountLogin", "1");
        login.put("isDeviceLogin", "1");
        login.put("isQQLogin", "1");
        login.put("isWeChatLogin", "1");
        login.put("isFanbookLogin", "0");
        login.put("isOneClickLogin", "0");
        login.put("isQuickAccount", "1");
        login.put("isQuickLoginShowSafeTip", "1");
        login.put("isUserCenterShowRealName", "1");
        login.put("isUserCenterShowPhoneBind", "1");
        login.put("isUserCenterShowSetPassword", "1");
        login.put("isUserCenterShowChangeAccount", "1");
        login.put("isUserCenterShowUploadWechatInfo", "0");
        login.put("isCancelAccount", "1");
        // 实名认证: 0-关闭, 1-强制, 其他-可选
        login.put("realNameAuth", "0");
        login.put("usageStatsEnable", "0");

        Map<String, Object> pay = section("idsPayment");
        pay.put("isAliPayH", "1");
        pay.put("isAliPayAPP", "0");
        pay.put("isWechatPayH", "1");
        pay.put("isWechatPayAPP", "0");
        pay.put("unPayApplet", "0");
        pay.put("paymentLimit", "0");

        Map<String, Object> compliance = section("idsCompliance");
        compliance.put("notRealNameLimit", "1");
        compliance.put("underAgeLimit", "0");

        section("ms-society").put("liveSwitch", "0");

        Map<String, Object> questionnaire = section("questionnaire");
        questionnaire.put("isQuestionnaire", "0");
        questionnaire.put("questionnaireUrl", "");
    }

    /**
     * The "config" object of the online config answer: "trial" and "serviceConfig".
     */
    public static synchronized Map<String, Object> onlineConfig() {
        return onlineConfig;
    }

    /**
     * One section of serviceConfig (idsLogin, idsPayment, idsCompliance, ms-society,
     * questionnaire), made when first asked for.
     */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> section(String name) {
        Map<String, Object> service = (Map<String, Object>) onlineConfig.get("serviceConfig");
        Map<String, Object> section = (Map<String, Object>) service.get(name);
        if (section == null) {
            section = new ConcurrentHashMap<>();
            service.put(name, section);
        }
        return section;
    }
}
