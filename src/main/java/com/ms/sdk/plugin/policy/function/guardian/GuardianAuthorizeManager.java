/*
 * Runs the guardian authorization flow as a chain of three dialogs that all report to one
 * listener. startGuardianAuthorize opens the tip dialog, and each accepted event opens the next
 * dialog on top without closing the earlier ones, so Back in a later dialog reveals the one
 * beneath. Values from each step gather in one map that is submitted at the end. Success closes
 * all three dialogs and passes the server result to the callback, while any failure only shows a
 * toast and leaves the dialogs open.
 */
package com.ms.sdk.plugin.policy.function.guardian;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.policy.Constants.PolicyConstants;
import com.ms.sdk.plugin.policy.MsPolicyApiLogic;
import com.ms.sdk.plugin.policy.function.threeFactors.PhoneNumberFormatUtil;
import com.ms.sdk.plugin.policy.manager.RequestHelper;
import com.ms.sdk.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 监护人授权业务类
 */
public class GuardianAuthorizeManager {

    private static final String TAG = "POLICY";
    /**
     * Application context used for toasts, strings and the loading bar; the dialogs themselves are
     * built on the activity.
     */
    private final Context context;
    /**
     * Gathers realName and identificationNumber after the info check, then phoneNumber and
     * verficationCode at submit. putAll overwrites matching keys, so a retried step replaces its
     * old values.
     */
    private final Map<String, String> paramMap = new HashMap<>();
    private final SDKRouterCallBack<String> callBack;
    private final GuardianAuthorizeTipDialog guardianAuthorizeTipDialog;
    private final GuardianAuthorizeInfoCheckDialog guardianAuthorizeInfoCheckDialog;
    private final GuardianAuthorizePhoneVerifyDialog guardianAuthorizePhoneVerifyDialog;

    private final GuardianGlobalListener listener = new GuardianGlobalListener() {
        @Override
        public void onEvent(int eventCode, Object data) {
            if (eventCode == Event.TIP_NEXT) {
                guardianAuthorizeInfoCheckDialog.show();
            } else if (eventCode == Event.INFO_CHECK_NEXT) {
                Map<String, String> param = (Map<String, String>) data;
                final String guardianName = param.get("realName");
                final String guardianIDCard = param.get("identificationNumber");
                // TextUtils.isEmpty rejects null and empty alike, so a missing key fails before
                // the ID pattern runs.
                if (TextUtils.isEmpty(guardianName) || TextUtils.isEmpty(guardianIDCard) || isNotIDCard(guardianIDCard)) {
                    toast(context.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_id_card_check")));
                    return;
                }
                paramMap.putAll(param);
                guardianAuthorizePhoneVerifyDialog.show();
            } else if (eventCode == Event.SEND_VERIFICATION_CODE) {
                String phone = (String) data;
                if (!PhoneNumberFormatUtil.isPhone(phone)) {
                    toast(context.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_phone_check")));
                    return;
                }
                showLoading();
                RequestHelper.sendVerificationCodeNeedToken(context, phone, new MsRequestCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object result) {
                        closeLoading();
                        String invoce = (String) result;
                        if (!TextUtils.isEmpty(invoce)) {
                            // Outside the official environment, a non-empty string returned by the
                            // request is shown in a long toast; otherwise it is dropped.
                            if (!PolicyConstants.isOfficialEnvironment()) {
                                ToastUtils.showLong(invoce);
                            }
                        }
                        // Starts the countdown that later re-enables the send link. The failure
                        // branch does not start it.
                        guardianAuthorizePhoneVerifyDialog.updateCountDown();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object result) {
                        toast(msg);
                        closeLoading();
                    }
                });
            } else if (eventCode == Event.CONFIRM_SUBMIT) {
                Map<String, String> param = (Map<String, String>) data;
                final String phoneNumber = param.get("phoneNumber");
                final String phoneVerificationCode = param.get("verficationCode");
                if (!PhoneNumberFormatUtil.isPhone(phoneNumber)) {
                    toast(context.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_phone_check")));
                    return;
                }
                // Exactly four characters are required, the same length at which the phone dialog
                // enables its submit button.
                if (TextUtils.isEmpty(phoneVerificationCode) || phoneVerificationCode.length() != 4) {
                    toast(context.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_tv_phone_title")));
                    return;
                }
                paramMap.putAll(param);
                showLoading();
                // The whole accumulated map is sent, so the earlier name and ID number travel with
                // the phone and code.
                MsPolicyApiLogic.getInstance().guardianAuthorization(context, paramMap, new MsRequestCallback() {

                    @Override
                    public void onSuccess(int code, String msg, Object result) {
                        closeLoading();
                        // The dialogs close before the caller is notified, and a null result
                        // reaches the callback as an empty string.
                        finish();
                        callBack.onSuccess(msg, result == null ? "" : result.toString());
                    }

                    @Override
                    public void onFailure(int code, String msg, Object result) {
                        closeLoading();
                        toast(msg);
                    }
                });
            }
        }
    };

    public GuardianAuthorizeManager(Activity activity, SDKRouterCallBack<String> callBack) {
        this.context = activity.getApplicationContext();
        this.callBack = callBack;
        guardianAuthorizeTipDialog = new GuardianAuthorizeTipDialog(activity, this.listener);
        guardianAuthorizeInfoCheckDialog = new GuardianAuthorizeInfoCheckDialog(activity, this.listener);
        guardianAuthorizePhoneVerifyDialog = new GuardianAuthorizePhoneVerifyDialog(activity, this.listener);
    }

    /**
     * 验证身份证号码是否合法
     */
    private boolean isNotIDCard(String idCard) {
        // Two shapes pass. The first is 18 characters: a non-zero digit, five digits, a year
        // starting 18, 19 or 20 to 39, a month 01 to 12, a day 01 to 31, three digits, and a final
        // digit or X/x. The second is 15 digits: a non-zero digit, five digits, a two-digit year,
        // the same month and day parts, and two more digits. matches() needs the whole string to
        // fit.
        String reg = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}$)";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(idCard);
        return !matcher.matches();
    }

    public void startGuardianAuthorize() {
        guardianAuthorizeTipDialog.show();
    }

    private void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private void showLoading() {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    private void closeLoading() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    /**
     * Dismisses all three dialogs; the phone dialog's dismiss listener also stops its pending
     * countdown tick.
     */
    private void finish() {
        guardianAuthorizeTipDialog.dismiss();
        guardianAuthorizeInfoCheckDialog.dismiss();
        guardianAuthorizePhoneVerifyDialog.dismiss();
    }

}
