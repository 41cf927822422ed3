/*
 * Decides whether the signed-in account should change or set its password, opens the matching
 * dialog, and receives the dialog chain's result in finish. init reads the login result held by
 * MsLoginApiLogic. If the phone number is empty, it stops with a toast. Otherwise a hasPassword
 * flag of 1 opens the change-password dialog and any other value opens the set-password dialog.
 * Each dialog is handed this assembler, so BaseDialog passes the task back to finish when the
 * chain ends.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.changepassword.ChangePasswordDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.setpassword.SetPasswordDialog;
import com.ms.sdk.utils.ToastUtils;

public class SetPasswordAssembler extends BaseAssembler<NormalTask>{

    private static final String TAG = "d5g-SetPasswordAssembler";
    private Context mContext;

    public SetPasswordAssembler(Context context){
        MSLog.i(TAG, "SetPasswordAssembler: "  );
        mContext = context;
    }

    @Override
    public void init() {
        MSLog.i(TAG,"init: ");
        // The bean and its account are used without a null check, so init expects a completed
        // login.
        MsLoginResultBean bean = MsLoginApiLogic.getInstance().getMsLoginResultBean();

        int hasPassword = bean.getAccount().getHasPassword();
        boolean isSetPassword = (1==hasPassword)?true:false;

        // The phone check runs before the password branch. An account without a phone number sees
        // only the toast and gets no dialog, whatever its hasPassword value.
        if(TextUtils.isEmpty(bean.getPhone())){
            ToastUtils.showShort(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_vistor_cannot_set_password"));
            return;
        }

        if(isSetPassword){
            changePassword();
        }else{
            setPassword();
        }
    }

    @NormalReport(eventId = "mssdk_userCentre",
            eventParam = "userCentre_pwdChange_tap")
    private void changePassword(){
        ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(mContext);
        // Without the assembler, BaseDialog's safeNext or safeLast would have no finish to call at
        // the end of the chain.
        changePasswordDialog.setAssembler(this);

        NormalTask msInitTask = new NormalTask();
        changePasswordDialog.beginTask(msInitTask);
    }

    @NormalReport(eventId = "mssdk_userCentre",
            eventParam = "userCentre_pwdSet_tap")
    private void setPassword(){
        SetPasswordDialog setPasswordDialog = new SetPasswordDialog(mContext);
        setPasswordDialog.setAssembler(this);

        NormalTask task = new NormalTask();
        // Only the set-password path marks its task with type 3. The change-password task keeps
        // NormalTask's defaults.
        task.setSetPwdType(3);
        setPasswordDialog.beginTask(task);
    }

    @Override
    public void finish(NormalTask msInitTask) {
        MSLog.i(TAG, "finish: ");
        int code = msInitTask.getCode();
        String message = msInitTask.getMessage();
        // Only the message string is compared here. The success branch holds no statements, so
        // every outcome ends with just the log line above.
        if("changePasswordSuccess".equals(message)){
            //修改密码成功
        }
    }

    private void refreshUserInfo(){
    }
}
