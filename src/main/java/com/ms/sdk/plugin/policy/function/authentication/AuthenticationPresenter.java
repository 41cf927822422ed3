/*
 * Runs the verification flow for an IAuthenticationView. It validates the two fields, calls
 * MsPolicyApiLogic.realNameAuthentication, and turns each outcome into a report on the
 * SDKRouterCallBack set through setListener. Success and the close and back paths report through
 * finishAauthentication and then dismiss the view. Failure code 111129 hands off instead to an
 * AuthenticationTipsDialog that carries the same callback.
 */
package com.ms.sdk.plugin.policy.function.authentication;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.policy.MsPolicyApiLogic;
import com.ms.sdk.plugin.policy.bean.PolicyTask;
import com.ms.sdk.plugin.policy.function.AuthenticationTips.AuthenticationTipsDialog;

public class AuthenticationPresenter implements IAuthenticationContract.IAuthenticationPresenter{
    private static final String TAG = "d5g-AuthenticationPrese";

    private IAuthenticationContract.IAuthenticationView mView;
    private Context mContext;
    private SDKRouterCallBack mCallBack;
    /**
     * These are internal outcome codes. finishAauthentication switches on the literal values 1, 2
     * and 3, so changing a constant here means changing the switch too.
     */
    private final int TAST_CODE_SUCCESS = 1;
    private final int TAST_CODE_BACK = 2;
    private final int TAST_CODE_CLOSE = 3;

    public AuthenticationPresenter(Context context, IAuthenticationContract.IAuthenticationView view){
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void startAuthentication() {
        String name = mView.getName();
        // The ID card is uppercased before any check, so a trailing lowercase x is sent as X.
        String IDcard = mView.getIDCard().toUpperCase();
        if (TextUtils.isEmpty(name)){
            mView.showToast(ResourceToolsUtils.getString("ms_sdk_login_ledou_authentication_please_input_name"));
            return;
        }
        if (TextUtils.isEmpty(IDcard)){
            mView.showToast(ResourceToolsUtils.getString("ms_sdk_login_ledou_authentication_please_input_id_card"));
            return;
        }
        MSLog.i(TAG, "实名： start");

        // The loading bar opened here is closed first in both callback branches.
        mView.showLoadingBar();
        MsPolicyApiLogic.getInstance().realNameAuthentication(mContext, name, IDcard, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String message, Object obj) {
                MSLog.i(TAG, "onSuccess: 实名认证完成");
                mView.closeLoadingBar();
                mView.showToast(ResourceToolsUtils.getString("ms_sdk_login_ledou_authentication_finish"));
                // The listener is notified before dismissSelf, with the finish string as the
                // message and an empty string as the data.
                finishAauthentication(TAST_CODE_SUCCESS, ResourceToolsUtils.getString("ms_sdk_login_ledou_authentication_finish"), "");
                mView.dismissSelf();
            }

            @Override
            public void onFail(int code, String message, Object data) {
                MSLog.e(TAG, "onFail: " + code);
                mView.closeLoadingBar();
                if (code == 111129) {
                    // For this code the tips dialog receives mCallBack through the PolicyTask, and
                    // this presenter reports nothing itself before dismissing the verification
                    // dialog.
                    AuthenticationTipsDialog dialog = new AuthenticationTipsDialog(mContext);
                    dialog.beginTask(new PolicyTask()
                            .setCode(code)
                            .setMsg(message)
                            .setData(data)
                            .setCallBack(mCallBack));
                    mView.dismissSelf();
                } else {
                    // Other failures keep the dialog open and show the failure message, so the
                    // user can edit the fields and try again.
                    mView.showToast(message);
                }
            }
        });
    }

    @Override
    public void tryToClose() {
        finishAauthentication(TAST_CODE_CLOSE, "press close button", "");
        mView.dismissSelf();
    }

    @Override
    public void tryToBack() {
        finishAauthentication(TAST_CODE_BACK, "press back button", "");
        mView.dismissSelf();
    }

    @Override
    public void setListener(SDKRouterCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Does nothing when no listener is set. Back and close both reach the caller as onFail(-13001,
     * "cancel", null), so the caller cannot tell them apart; any other code is passed through
     * unchanged.
     */
    private void finishAauthentication(int code, String msg, Object data) {
        if (mCallBack != null) {
            switch (code) {
                case 1:
                    mCallBack.onSuccess(msg, data);
                    break;
                case 2:
                case 3:
                    mCallBack.onFail(-13001, "cancel", null);
                    break;
                default:
                    mCallBack.onFail(code, msg, data);
            }
        }
    }

    @Override
    public AuthenticationPresenter start() {
        return this;
    }
}
