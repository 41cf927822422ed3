/*
 * Shows two accounts side by side and lets the player pick one. The first is the account described
 * by the task, with its phone, player id and login time. The second is the one from the current
 * login result. beginTask creates a ConfirmDialog, shows this dialog and fills its texts. initView
 * also registers a confirm listener that records the chosen code and phone type on the task,
 * requests a verification code and, on success, hands the task to safeNext. The two choice buttons
 * only set a confirm type on the shared task and open the ConfirmDialog. Back reopens the
 * bind-phone screen, and close finishes the task with code 0.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.alternative;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.AlternativeBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.ui.assembler.BindPhoneAssembler;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.confirm.ConfirmDialog;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.plugin.login.ledou.util.TimeFormatUtil;
import com.ms.sdk.utils.ToastUtils;

/**
 * 帐号选择弹窗
 */
public class AlternativeDialog extends BaseDialog<NormalTask> implements View.OnClickListener {
    private static final String TAG = "AlternativeDialog";
    /**
     * Shared by the click handlers and the confirm listener; all of them change this same object.
     */
    NormalTask task;
    private TextView tvOldId, tvOldTime, tvBindId, tvBindTime, tvPhone;
    //验证码提示弹窗
    private ConfirmDialog confirmDialog;

    private Activity activity;
    private MsLoginResultBean msLoginResultBean;

    public AlternativeDialog(Context context) {
        super(context);
        setCancelable(false);

        this.activity = ((Activity) context);
    }


    @Override
    public void beginTask(NormalTask task) {
        this.task = task;
        // May be null, in which case initView leaves the second account's id and time texts unset.
        msLoginResultBean = MsLoginApiLogic.getInstance().getMsLoginResultBean();
        // A new ConfirmDialog is made for each task, and its listener is attached in initView, so
        // the listener is set before either choice button can open it.
        confirmDialog = new ConfirmDialog(activity);
        //弹出当前对话框
        show();
        //初始化视图
        initView();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_alternative"));
        tvPhone = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_alternative_phone"));
        // An empty or null phone leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(task.getPhone())) {
            tvPhone.setText(PhoneNumberFormatUtil.format(task.getPhone()));
        }
        tvOldId = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_alternative_old_id"));
        tvOldTime = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_alternative_old_time"));
        tvBindId = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_alternative_bind_id"));
        tvBindTime = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_alternative_bind_time"));

        MSLog.d(TAG, "老玩家 ID: " + task.getPlayerId() + "time:" + task.getLoginTime());
        tvOldId.setText(getContext().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_player_id_prefix")) + task.getPlayerId());


        // The task's login time is multiplied by 1000 and then turned into a string for the
        // formatter, so a value of 5 becomes "5000"; the 1000L keeps the product in long
        // arithmetic.
        String lastTime = TimeFormatUtil.millis2String("" + task.getLoginTime() * 1000L);
        tvOldTime.setText(getContext().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_last_login_time_prefix")) + lastTime);
        if (msLoginResultBean != null) {
            String ledousdkId = String.valueOf(msLoginResultBean.getPlayer().getPlayerId());
            tvBindId.setText(getContext().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_player_id_prefix")) + ledousdkId);
            // Unlike the task's time, the recent user's last login time is passed to the formatter
            // without scaling.
            String lastLoginTime = TimeFormatUtil.millis2String(MsLoginApiLogic.getInstance().queryRecentUser().getLastLoginTime());
            MSLog.d(TAG, "当前玩家 ID: " + ledousdkId + " time:" + lastTime);
            tvBindTime.setText(getContext().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_last_login_time_prefix")) + lastLoginTime);
        }
        findViewById(ResourceToolsUtils.getid("ms_ibtn_alternative_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_alternative_close")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_btn_alternative")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_btn_alternative_bind")).setOnClickListener(this);

        // The code reported by the ConfirmDialog overwrites the task's code before the request,
        // and this same task object is what safeNext later receives.
        confirmDialog.setListener((code, phoneType) -> {
            task.setCode(code);
            task.setPhoneType(phoneType);
            //确认回调- 发送验证码
            MsLoginApiLogic.getInstance().sendVerificationCodeNeedToken(task, new MsAccountCallback() {
                @Override
                public void onSuccess(int code, String data, Object object) {
                    MSLog.i(TAG, "onSuccess: ");
                    // Only on success is this dialog dismissed; on failure it stays open and the
                    // server message is shown as a toast.
                    dismiss();
                    //下一步
                    safeNext(task);
                }

                @Override
                public void onFailure(int code, String data, Object object) {
                    MSLog.e(TAG, "onFail: ");
                    ToastUtils.showLong(data);
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Ids are resolved by name on each click; views matching none of them do nothing.
        if (viewId == ResourceToolsUtils.getid("ms_ibtn_alternative_back")) {
            //返回
            dismiss();
            // This dialog is dismissed first, then a new bind-phone screen is built from the
            // task's phone.
            backBindPhone();
        } else if (viewId == ResourceToolsUtils.getid("ms_ibtn_alternative_close")) {
            //关闭
            task.setCode(0);
            // Code 0 reaches the assembler before this dialog is dismissed.
            assembler.finish(task);
            dismiss();
        } else if (viewId == ResourceToolsUtils.getid("ms_btn_alternative")) {
            // Both choice buttons share one ConfirmDialog and one task; only the confirm type, 11
            // here and 10 below, tells them apart when the listener sends the request.
            task.setConfirmType(11);
            //账号替换
            confirmDialog.beginTask(task);
        } else if (viewId == ResourceToolsUtils.getid("ms_btn_alternative_bind")) {
            task.setConfirmType(10);
            //账号替换
            confirmDialog.beginTask(task);
        }
    }

    private void backBindPhone() {
        // Only the phone is carried back to the bind-phone screen; no other task field is copied
        // into the bean.
        AlternativeBean alternativeBean = new AlternativeBean();
        alternativeBean.setPhone(task.getPhone());
        //返回绑定手机号选择界面
        new BindPhoneAssembler(activity, alternativeBean).init();
    }

}
