/*
 * Runs the phone binding flow for the signed-in account. init reads the login result and picks a
 * flow. With no phone on record, it chains a phone dialog to a verification dialog. Otherwise it
 * chains five dialogs that go through the current number and then a new one. Each dialog is given
 * this assembler and calls finish with a NormalTask whose code decides the outcome: a result for
 * the one-time "phoneBindLimit" callback, a toast, or a hand-off to AlternativeAssembler when the
 * code is 2006.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.AlternativeBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.bindconfirmphone.BindConfirmPhoneDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.bindstate.BindStateDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.newphone.NewPhoneDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.phone.PhoneDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.verification.VerificationDialog;
import com.ms.sdk.utils.ToastUtils;

import java.util.ArrayDeque;

public class BindPhoneAssembler extends BaseAssembler<NormalTask> {
    private static final String TAG = "d5g-" + BindPhoneAssembler.class.getSimpleName();
    private Context mContext;
    /**
     * Optional. Only the two-argument constructor sets it, and bindPhone then pre-fills the task
     * with its phone.
     */
    private AlternativeBean bean;

    public BindPhoneAssembler(Context context){
        mContext = context;
    }

    public BindPhoneAssembler(Context context, AlternativeBean tempBean){
        mContext = context;
        bean = tempBean;
    }

    /**
     * 需要的第一步操作
     * connect dialog a and b and c...
     */
    @Override
    public void init(){
        MsLoginResultBean loginResultBean = MsLoginApiLogic.getInstance().getMsLoginResultBean();
        // No dialog opens in this case; the flow ends once the callback has been finished.
        if (loginResultBean == null){
            //-14001登录中心用户未登录
            PluginResultBean resultBean = new PluginResultBean(-14001, ResourceToolsUtils.getString("ms_sdk_login_ledou_not_logged_in"), null);
            OneTimeResultCallbackMap.get("phoneBindLimit")
                    .onFinish(resultBean);
            return;
        }

        // A null or empty phone selects the bind flow; any non-empty number selects the change
        // flow and is passed into it.
        String phone = loginResultBean.getPhone();
        //绑定或修改
        if(TextUtils.isEmpty(phone)){
            bindPhone();
        }else {
            changePhone(phone);
        }
    }

    /**
     * 当前控制类需要的第三步
     * @param task 传回需要的返回信息
     */
    @Override
    public void finish(NormalTask task) {
        // Code 0 is handled as a cancel: the caller receives -13001 with message "cancel" before
        // the local cancel hook runs.
        if (task.getCode() == 0){
            OneTimeResultCallbackMap.get("phoneBindLimit")
                    .onFinish(new PluginResultBean(-13001, "cancel", null));

            // changePhone never sets a phone type, so change flows take the else branch unless a
            // dialog sets the type to "bind".
            if ("bind".equals(task.getPhoneType())) {
                bindCancel();
            } else {
                changeCancel();
            }
            return;
        }
        // 返回2006  需要选择绑定pid手机号
        if (task.getCode() == 2006){
            // Hands the flow to a separate assembler; the "phoneBindLimit" callback is not
            // finished here.
            bindPhoneAlternative(task);
            return;
        }
        // Codes 1 and 4099, like any code not tested in this method, return without finishing the
        // callback or showing a toast.
        if (task.getCode() == 1){
            return;
        }
        if (task.getCode() == 4099){
            return;
        }

        // Code 4100 is success; both the bind and the change branch report to the caller and show
        // a toast.
        if (task.getCode() == 4100){
            // The success result carries the task's own code and message, so the caller receives
            // 4100.
            OneTimeResultCallbackMap.get("phoneBindLimit")
                    .onFinish(new PluginResultBean(task.getCode(), task.getMessage(), null));
            if ("bind".equals(task.getPhoneType())) {
                bindSuccess();
            } else {
                changeSuccess();
            }


        }
    }

    private void changeSuccess(){
        Log.i(TAG,"changeSuccess: ");
        ToastUtils.showShort(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_bind_change_success"));
    }
    private void changeCancel(){
        MSLog.i(TAG,"changeCancel: ");
    }

    private void bindSuccess(){
        MSLog.i(TAG,"bindSuccess: ");
        ToastUtils.showShort(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_bind_success"));
    }
    private void bindCancel(){
        MSLog.i(TAG,"bindCancel: ");
    }

    /**
     * Bind flow: the phone dialog leads to the verification dialog, which can step back to it. The
     * task is marked "bind" so finish picks the bind hooks.
     */
    @NormalReport(eventId = "mssdk_phoneBind", eventParam = "phoneBind_show")
    void bindPhone() {
        PhoneDialog phoneDialog = new PhoneDialog(mContext);
        VerificationDialog verificationDialog = new VerificationDialog(mContext);
        phoneDialog.setNextDialog(verificationDialog);
        phoneDialog.setAssembler(BindPhoneAssembler.this);
        verificationDialog.setLastDialog(phoneDialog);
        verificationDialog.setAssembler(BindPhoneAssembler.this);
        NormalTask task = new NormalTask();
        task.setPhoneType("bind");
        if (bean != null) {
            task.setPhone(bean.getPhone());
        }
        phoneDialog.beginTask(task);
    }

    @NormalReport(eventId = "mssdk_phoneChange", eventParam = "phoneChange_show")
    void changePhone(String phone) {
        new ArrayDeque<>();
        // Change flow order: bind state, confirm phone, first verification, new phone, second
        // verification. Each dialog links back to its predecessor and reports to this assembler.
        BindStateDialog bindStateDialog = new BindStateDialog(mContext);
        BindConfirmPhoneDialog bindConfirmPhoneDialog = new BindConfirmPhoneDialog(mContext);
        VerificationDialog firstVerificationDialog = new VerificationDialog(mContext);
        NewPhoneDialog newPhoneDialog = new NewPhoneDialog(mContext);
        VerificationDialog newsVerificationDialog = new VerificationDialog(mContext);

        bindStateDialog.setNextDialog(bindConfirmPhoneDialog);
        bindStateDialog.setAssembler(BindPhoneAssembler.this);
        bindConfirmPhoneDialog.setLastDialog(bindStateDialog);
        bindConfirmPhoneDialog.setNextDialog(firstVerificationDialog);
        bindConfirmPhoneDialog.setAssembler(BindPhoneAssembler.this);
        firstVerificationDialog.setLastDialog(bindConfirmPhoneDialog);
        firstVerificationDialog.setNextDialog(newPhoneDialog);
        firstVerificationDialog.setAssembler(BindPhoneAssembler.this);
        newPhoneDialog.setLastDialog(firstVerificationDialog);
        newPhoneDialog.setNextDialog(newsVerificationDialog);
        newPhoneDialog.setAssembler(BindPhoneAssembler.this);
        newsVerificationDialog.setLastDialog(newPhoneDialog);
        newsVerificationDialog.setAssembler(BindPhoneAssembler.this);
        NormalTask task = new NormalTask();
        task.setPhone(phone);
        bindStateDialog.beginTask(task);
    }

    @NormalReport(eventId = "mssdk_phoneBind", eventParam = "phoneBind_selectPID_show")
    void bindPhoneAlternative(NormalTask task) {
        MSLog.d(TAG,"bindPhoneAlternative");
        // This local bean shadows the field, which keeps its value. The new bean copies the phone,
        // player id and login time from the 2006 task into AlternativeAssembler.
        AlternativeBean bean = new AlternativeBean();
        bean.setPhone(task.getPhone());
        bean.setPid(task.getPlayerId());
        bean.setTime(task.getLoginTime());
        AlternativeAssembler assembler = new AlternativeAssembler(mContext, bean);
        assembler.init();

    }


}
