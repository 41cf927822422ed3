/*
 * Drives a multi-step phone verification flow through five dialogs that all report to one shared
 * listener, which acts as a small state machine. The tip dialog leads to the phone dialog. A valid
 * number triggers a code request and opens the code dialog. The entered code is checked and then
 * submitted for the three-factor check, which ends in the success or failure dialog. The number
 * from the phone step is kept in a field and reused by every later request, so the phone step must
 * come first. A finish event reports the outcome to the router callback and closes every dialog.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.policy.Constants.PolicyConstants;
import com.ms.sdk.plugin.policy.manager.RequestHelper;
import com.ms.sdk.utils.ToastUtils;

/**
 * Owns the five dialogs and the caller's callback for one run of the flow; build it with an
 * Activity and call startThreeFactors to begin.
 */
public class ThreeFactorsManager {
    private static final String TAG = "POLICY";
    private final Context context;
    private final ThreeFactorsTipDialog threeFactorsTipDialog;
    private final ThreeFactorsPhoneDialog threeFactorsPhoneDialog;
    private final ThreeFactorsVerificationDialog threeFactorsVerificationDialog;
    private final ThreeFactorsSuccessDialog threeFactorsSuccessDialog;
    private final ThreeFactorsFailureDialog threeFactorsFailureDialog;
    /**
     * Last number submitted from the phone dialog. It is stored before validation and read by the
     * send, resend and check requests.
     */
    private String phone;
    /**
     * Raw-typed copy of the constructor's callback; it receives the outcome when a FINISH event
     * arrives.
     */
    private final SDKRouterCallBack callBack;

    public ThreeFactorsManager(Activity activity, SDKRouterCallBack<String> callBack) {

        // Toasts, requests and the loading bar use the application context. The dialogs are built
        // on the Activity because a dialog needs an activity window to show.
        context = activity.getApplicationContext();
        this.callBack = callBack;
        // Every dialog gets the same listener, so all navigation decisions live in this class
        // rather than in the dialogs.
        threeFactorsTipDialog = new ThreeFactorsTipDialog(activity, threeFactorsGlobalListener);
        threeFactorsPhoneDialog = new ThreeFactorsPhoneDialog(activity, threeFactorsGlobalListener);
        threeFactorsVerificationDialog = new ThreeFactorsVerificationDialog(activity, threeFactorsGlobalListener);
        threeFactorsSuccessDialog = new ThreeFactorsSuccessDialog(activity, threeFactorsGlobalListener);
        threeFactorsFailureDialog = new ThreeFactorsFailureDialog(activity, threeFactorsGlobalListener);

        // Fetches the current login result through the router to prefill the number. The player's
        // phone wins over the account's, and if neither is set the field stays empty. Setting the
        // text fires the phone dialog's watcher, so an 11-character number enables its next button
        // right away.
        MsLoginResultBean msLoginResultBean = (MsLoginResultBean) SDKRouter.getInstance().syncAction(context, "directAccount/getMsLoginResultBean", null);
        if (msLoginResultBean != null && msLoginResultBean.getPlayer() != null && !TextUtils.isEmpty(msLoginResultBean.getPlayer().getPhone())) {
            threeFactorsPhoneDialog.setPhone(msLoginResultBean.getPlayer().getPhone());
        } else if (msLoginResultBean != null && msLoginResultBean.getAccount() != null && !TextUtils.isEmpty(msLoginResultBean.getAccount().getPhone())) {
            threeFactorsPhoneDialog.setPhone(msLoginResultBean.getAccount().getPhone());
        }
    }

    public void startThreeFactors() {
        // Only the tip dialog is shown here; every later dialog is opened from the listener in
        // response to events.
        threeFactorsTipDialog.show();
    }

    private void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Event codes sent by the dialogs: 1 tip confirmed, 2 phone submitted, 3 code entered, 4
     * resend, 5 send then reopen the code dialog, 6 flow finished with data giving the outcome.
     */
    ThreeFactorsGlobalListener threeFactorsGlobalListener = new ThreeFactorsGlobalListener() {
        @Override
        public void onEvent(int event, Object data) {
            switch (event) {
                // tip dialog confirmed
                case ThreeFactorsGlobalListener.Event.TIP_NEXT:
                    threeFactorsPhoneDialog.show();
                    break;
                // phone number entered
                case ThreeFactorsGlobalListener.Event.PHONE_NEXT:
                    // The number is stored before it is checked, so an invalid entry still
                    // replaces the previous value. The phone dialog stays open and the user can
                    // retry.
                    phone = (String) data;

                    boolean isPhone = PhoneNumberFormatUtil.isPhone(phone);
                    if (!isPhone) {
                        toast(context.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_phone_check")));
                        return;
                    }

                    //showLoadingBar
                    showLoading();
                    // request the API of sending a verification code
                    RequestHelper.sendVerificationCodeNeedToken(context, phone, new MsRequestCallback() {
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            // close the LoadingBar
                            closeLoading();
                            // The success data is cast to a String of tips. It is shown only
                            // outside the official environment, and an empty or null value shows
                            // nothing.
                            String tips = (String) data;
                            if (!TextUtils.isEmpty(tips) && !PolicyConstants.isOfficialEnvironment()) {
                                ToastUtils.showLong(tips);
                            }
                            // show the validate code dialog
                            threeFactorsVerificationDialog.setPhone(phone).show();
                        }

                        @Override
                        public void onFailure(int code, String msg, Object data) {
                            // close the LoadingBar
                            toast(msg);
                            closeLoading();
                        }
                    });
                    break;
                // verification code entered
                case ThreeFactorsGlobalListener.Event.VERIFY_SUCCESS:
                    // The code comes from the verification dialog's input-finish callback. The
                    // loading bar opened next stays up across both chained requests below.
                    String code = (String) data;
                    //showLoadingBar
                    showLoading();
                    // The first request checks the code; only on success does the three-factor
                    // request run, using the same number and code.
                    RequestHelper.checkVerificationCodeNeedToken(context, phone, code, new MsRequestCallback() {
                        @Override
                        public void onSuccess(int resultCode, String resultMsg, Object resultData) {
                            // The code dialog is closed before the second request so that the
                            // success or failure dialog replaces it.
                            threeFactorsVerificationDialog.dismiss();

                            RequestHelper.threeFactorsVerification(context, phone, code, new MsRequestCallback() {
                                @Override
                                public void onSuccess(int code, String msg, Object data) {
                                    // close the LoadingBar
                                    closeLoading();
                                    threeFactorsSuccessDialog.show();
                                }

                                @Override
                                public void onFailure(int code, String msg, Object data) {
                                    // close the LoadingBar
                                    closeLoading();
                                    // The server message is passed to the failure dialog to
                                    // display.
                                    threeFactorsFailureDialog.show(msg);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int resultCode, String resultMsg, Object resultData) {
                            // A rejected code closes the loading bar but keeps the code dialog
                            // open, so the user can enter another code.
                            closeLoading();
                            toast(ResourceToolsUtils.getString("ms_sdk_policy_ledou_verify_code_error"));
                        }
                    });
                    break;
                // resend the verification code
                case ThreeFactorsGlobalListener.Event.RE_SEND:
                    // showLoadingBar
                    showLoading();
                    // request the API of sending a verification code
                    RequestHelper.sendVerificationCodeNeedToken(context, phone, new MsRequestCallback() {
                        // Unlike the phone step, a successful resend leaves the open dialog in
                        // place and only restarts its 60-second countdown.
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            // close the LoadingBar
                            closeLoading();
                            String tips = (String) data;
                            if (!TextUtils.isEmpty(tips) && !PolicyConstants.isOfficialEnvironment()) {
                                ToastUtils.showLong(tips);
                            }
                            // restart the countdown
                            threeFactorsVerificationDialog.updateCountDown();
                        }

                        @Override
                        public void onFailure(int code, String msg, Object data) {
                            // close the LoadingBar
                            toast(msg);
                            closeLoading();
                        }
                    });
                    break;
                // send the verification code
                case ThreeFactorsGlobalListener.Event.RE_VERIFY:
                    // showLoadingBar
                    showLoading();
                    // request the API of sending a verification code
                    RequestHelper.sendVerificationCodeNeedToken(context, phone, new MsRequestCallback() {
                        // This is the same send request as the phone step, but on failure the
                        // phone dialog is reopened so a different number can be entered.
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            // close the LoadingBar
                            closeLoading();
                            String tips = (String) data;
                            if (!TextUtils.isEmpty(tips) && !PolicyConstants.isOfficialEnvironment()) {
                                ToastUtils.showLong(tips);
                            }
                            // show the validate code dialog
                            threeFactorsVerificationDialog.setPhone(phone).show();
                        }

                        @Override
                        public void onFailure(int code, String msg, Object data) {
                            // close the LoadingBar
                            toast(msg);
                            closeLoading();
                            // show the phone dialog so the user can try again
                            threeFactorsPhoneDialog.show();
                        }
                    });
                    break;
                // flow finished: 1 = close, 2 = cancel, 3 = success
                case ThreeFactorsGlobalListener.Event.FINISH:
                    // The data is unboxed to an int, so a null or non-Integer payload throws here.
                    // A value matching none of the three constants sends no callback but still
                    // closes the dialogs.
                    int eventType = (int) data;
                    if (eventType == ThreeFactorsGlobalListener.FINISH_CLOSE) {
                        // The numeric codes and strings are handed to the caller unchanged. Close
                        // and cancel report failure, and only success calls onSuccess.
                        callBack.onFail(-13001, "close", "");
                    } else if (eventType == ThreeFactorsGlobalListener.FINISH_CANCEL) {
                        callBack.onFail(-11008, "cancel", "");
                    } else if (eventType == ThreeFactorsGlobalListener.FINISH_SUCCESS) {
                        callBack.onSuccess("success", "");
                    }
                    // This dismisses all five dialogs whichever one raised the event, so dialogs
                    // that send FINISH without dismissing themselves are closed here.
                    finish();
                    break;
                default:
                    // Unknown event codes are only logged; no dialog changes and the loading bar
                    // is not touched.
                    MSLog.e(TAG, "ThreeFactorsGlobalListener Event Not Exist : " + event);
                    break;
            }

        }
    };

    /**
     * This is the shared singleton loading bar. Every request path above ends with closeLoading in
     * each of its final success and failure callbacks.
     */
    private void showLoading() {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    private void closeLoading() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    /**
     * Dismisses every dialog of the flow. Dialog.dismiss on a dialog that is not showing does
     * nothing, so the order of these calls does not matter.
     */
    private void finish() {
        threeFactorsTipDialog.dismiss();
        threeFactorsPhoneDialog.dismiss();
        threeFactorsVerificationDialog.dismiss();
        threeFactorsSuccessDialog.dismiss();
        threeFactorsFailureDialog.dismiss();
    }
}
