/*
 * Drives the phone login screen through its view. start shows the back button only when saved
 * accounts exist. next checks the phone format and then the agreement box before letting the view
 * go on. The agreement and back actions forward straight to view methods. The only state kept is
 * the view given to the constructor.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;

import java.util.ArrayList;

public class MainPresenter implements IMainContract.IMainPresenter {

    private static final String TAG = "d5g-MainPresenter";

    private IMainContract.IMainView iView;

    public MainPresenter(IMainContract.IMainView iView) {
        this.iView = iView;
        // Registering here lets the view forward its clicks to this presenter as soon as
        // construction ends.
        iView.setPresenter(this);
    }

    @Override
    public void start() {

        // A null or empty account list means there is no saved account to return to, so the back
        // button is hidden; one or more accounts shows it.
        ArrayList<DatabaseUserBean> accounts = MsLoginApiLogic.getInstance().queryAllUser();
        if (accounts == null || accounts.size() == 0) {
            MSLog.i(TAG, "start: 不显示返回按钮");
            iView.isShowBackButton(false);
        } else {
            MSLog.i(TAG, "start: 显示返回按钮");
            iView.isShowBackButton(true);
        }
    }

    @Override
    public void next() {

        // The format is checked first, so an invalid number shows the phone-check tip even when
        // the agreement box is unchecked. Only a valid number with the box ticked reaches
        // clickNext.
        String phone = iView.getPhone();
        if (PhoneNumberFormatUtil.isPhone(phone)) {
            if (iView.isCheckAgreementStatus()) {
                iView.clickNext();
            } else {
                iView.showTips(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_un_select_agreement")));
            }
        } else {
            iView.showTips(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_phone_check")));
        }
    }

    @Override
    public void userAgreement() {
        iView.showUserAgreementDialog();
    }

    @Override
    public void privateAgreement() {
        iView.showPrivateAgreementDialog();
    }

    @Override
    public void childPrivateAgreement() {
        iView.showChildPrivateAgreementDialog();
    }

    @Override
    public void back() {
        MSLog.i(TAG, "back: ");
        // The account login view is opened before this dialog closes.
        iView.backToSwitchAccountAssember();
        iView.closeDialog();
    }
}
