/*
 * Static helpers that build the parameter map for each server call of the policy plugin and hand
 * it to MsRequest's get or post overloads. Each method returns at once, and the server's answer
 * reaches the caller only through the MsRequestCallback. The play-time and recharge-quota calls
 * start from the certification info map supplied by MsPolicyApiLogic. The other calls build a
 * fresh HashMap for identity checks, risk detection, SMS code sending and checking, guardian
 * authorization, event reporting and the three privacy texts.
 */
package com.ms.sdk.plugin.policy.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.plugin.policy.MsPolicyApiLogic;
import com.ms.sdk.plugin.policy.bean.DetectRiskStatusRespBean;
import com.ms.sdk.plugin.policy.bean.PersonalInfoBean;
import com.ms.sdk.plugin.policy.bean.PrivacyRightBean;
import com.ms.sdk.plugin.policy.bean.ThirdInfoSharedBean;
import com.ms.sdk.plugin.policy.common.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求帮助类
 */
public class RequestHelper {
    private static final String TAG = "POLICY:" + RequestHelper.class.getSimpleName();

    /**
     * Key names for the postData payload; they are public so other code can read or build the same
     * field names.
     */
    public static final String KEY_PID = "pid";
    public static final String KEY_EVENTID = "eventId";
    public static final String KEY_PARAM = "param";
    public static final String KEY_VALUE = "value";
    public static final String KEY_EXT = "ext";


    /**
     * 获取剩余可玩时长
     *
     * @param context
     * @param forlornType
     * @param callBack
     */
    public static void getRemainPlayTime(Context context, int forlornType, MsRequestCallback callBack) {
        Map certificationInfoMap = MsPolicyApiLogic.getInstance().getCertificationInfoMap();
        // The certification map is sent unchanged, and forlornType goes in the argument slot where
        // getRemainderAmount passes a fixed 1.
        MsRequest.post(context, Constants.GET_REMAINDER_TIME, certificationInfoMap, forlornType, callBack);
    }

    /**
     * 获取充值限制剩余额度
     *
     * @param context
     * @param productId
     * @param price
     * @param callBack
     */
    public static void getRemainderAmount(Context context, String productId, String price, MsRequestCallback callBack) {
        Map<String, String> certificationInfoMap = MsPolicyApiLogic.getInstance().getCertificationInfoMap();
        // productId and price are added only when non-empty, so null or "" leaves the key out
        // instead of sending an empty value.
        if (!TextUtils.isEmpty(productId)) {
            certificationInfoMap.put("productId", productId);
        }
        if (!TextUtils.isEmpty(price)) {
            certificationInfoMap.put("price", price);
        }

        // The map returned by getCertificationInfoMap is the one extended by the puts above.
        MsRequest.post(context, Constants.GET_REMAINDER_AMOUNT, certificationInfoMap, 1, callBack);
    }


    /**
     * 身份信息认证
     *
     * @param context
     * @param realName
     * @param card
     * @param cardType
     * @param callBack
     */
    public static void certification(Context context, String realName, String card, String cardType, MsRequestCallback callBack) {
        Map<String, String> params;
        // Initial capacity 4 for three entries; none of the values is checked, so null arguments
        // are put as they are.
        params = new HashMap<>(4);
        params.put("card", card);
        params.put("realName", realName);
        params.put("cardType", cardType);
        // Uses the post overload with a boolean flag set to true, unlike the risk, three-factor
        // and guardian calls, which use the plain overload.
        MsRequest.post(context, Constants.CERTIFICATION, params, true, callBack);
    }

    /**
     * 风控状态检测
     *
     * @param context
     * @param event    检测事件类型
     * @param callBack
     * @description 风控策略
     */
    public static void detectRiskStatus(Context context, int event, final MsRequestCallback<DetectRiskStatusRespBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The int event is sent as its decimal string, so an event of 2 becomes "2".
        params.put("event", event + "");
        params.put("plugins", "1,3");
        MsRequest.post(context, Constants.DETECT_RISK_STATUS, params, callBack);
    }

    public static void sendVerificationCodeNeedToken(Context context, String phone, MsRequestCallback callBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("tag", "login");
        // The fixed tag "login" goes with the phone; the check call below uses the same true/false
        // flags, so both steps of the code exchange share request options.
        MsRequest.get(context, Constants.GET_CODE_NEED_TOKEN, params, true, false, callBack);
    }

    public static void checkVerificationCodeNeedToken(Context context, String phone, String code, MsRequestCallback callBack) {
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("phone", phone);
        params.put("code", code);
        //额外参数，传1代表验证成功后删除验证码
        params.put("successIsDelete", "1");
        // Same GET overload and flags as sendVerificationCodeNeedToken, with code added to the
        // phone sent there.
        MsRequest.get(context, Constants.CHECK_CODE_NEED_TOKEN, params, true, false, callBack);
    }

    /**
     * 三要素校验
     *
     * @param context
     * @param phone
     * @param code
     * @param callBack
     */
    public static void threeFactorsVerification(Context context, String phone, String code, MsRequestCallback callBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        // Sends only phone and code; the other identity fields are not part of this request.
        MsRequest.post(context, Constants.THREE_FACTORS_VERIFICATION, params, callBack);
    }

    /**
     * 监护人身份验证
     *
     * @param context
     * @param phone
     * @param code
     * @param realName
     * @param idCard
     * @param callBack
     */
    public static void guardianAuthorization(Context context, String phone, String code, String realName, String idCard, MsRequestCallback callBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("realName", realName);
        params.put("idCard", idCard);
        // All four fields go in a single POST, and none is checked for empty or null.
        MsRequest.post(context, Constants.GUARDIAN_AUTHORIZATION, params, callBack);
    }

    /**
     * 打点数据上报接口
     *
     * @param context
     * @param url 上报地址
     */
    public static void postData(Context context, String url, String pk, String eventId, String param, String value, String extras, MsRequestCallback callBack) {
        // Capacity 5 fits every key; when extras is empty, "ext" is left out and only four keys
        // are sent.
        Map<String, String> params = new HashMap<>(5);
        params.put(KEY_PID, pk);
        params.put(KEY_EVENTID, eventId);
        params.put(KEY_PARAM, param);
        params.put(KEY_VALUE, value);
        if (!TextUtils.isEmpty(extras)) {
            params.put(KEY_EXT, extras);
        }
        // Unlike the other calls, the endpoint comes from the caller's url, not from Constants.
        MsRequest.post(context, url, params, callBack);
    }

    /**
     * 隐私权益说明
     *
     * @param context
     */
    public static void getPrivacyRightInfo(Context context, MsRequestCallback<PrivacyRightBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "privacyRight");//隐私权益说明
        // The three privacy methods share GET_PRIVACY_SPECIFICATION and differ only in the "type"
        // value; each callback's type parameter names the bean expected back.
        MsRequest.get(context, Constants.GET_PRIVACY_SPECIFICATION, params, callback);
    }


    /**
     * 信息共享说明
     *
     * @param context
     */
    public static void getThirdInfoShared(Context context, MsRequestCallback<ThirdInfoSharedBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "thirdInfoShareDesc");//信息共享说明
        // Same endpoint as getPrivacyRightInfo; only the type value "thirdInfoShareDesc" differs.
        MsRequest.get(context, Constants.GET_PRIVACY_SPECIFICATION, params, callback);
    }

    /**
     * 获取个人信息收集、使用规则说明
     *
     * @param context
     */
    public static void getPersonalInfo(Context context, MsRequestCallback<PersonalInfoBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "personalInfo");//个人信息收集、使用规则说明
        // Same endpoint again, with type "personalInfo".
        MsRequest.get(context, Constants.GET_PRIVACY_SPECIFICATION, params, callback);
    }
}
