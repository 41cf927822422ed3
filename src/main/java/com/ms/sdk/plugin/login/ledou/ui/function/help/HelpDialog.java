/*
 * Shows a help dialog with back, close, password-reset and hotline actions. The constructor
 * inflates the view at once, so beginTask only stores the task and shows the dialog. A tap on the
 * reset button goes through the NormalReport aspect: clickResent packs this dialog and a join
 * point into a closure. clickResentBody, run through that closure, sets the task up for a password
 * reset and hands it on with safeNext.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.help;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.plugin.login.ledou.ui.assembler.UsernameLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.PhoneUtils;

import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 帮助 dialog
 */
public class HelpDialog extends BaseDialog<NormalTask> implements View.OnClickListener {

    private NormalTask task;

    private static final String TAG = HelpDialog.class.getSimpleName();
    private static JoinPoint.StaticPart ajc$tjp_0;
    private Activity activity;

    static {
        ajc$preClinit();
    }

    // Static join point describing clickResent(), used by the report aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("HelpDialog.java", HelpDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickResent", "com.ms.sdk.plugin.login.ledou.ui.function.help.HelpDialog",
                        "", "", "", "void"), 78);
    }

    public HelpDialog(Context context) {
        super(context);
        setCancelable(false);
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // later used to open the username login screen.
        activity = (Activity) context;
        initView();
    }

    @Override
    public void beginTask(NormalTask task) {
        this.task = task;
        show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_help"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_help_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_help_close")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_btn_help_resent")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_tv_help_content3")).setOnClickListener(this);
        // If the hotline resource looks like an email address (letters, digits or CJK characters,
        // an @, then a dotted domain), the tappable dial view is hidden and the other content view
        // is shown instead.
        String regex = "^[A-Za-z0-9\\u4e00-\\u9fa5]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        if (Pattern.matches(regex, ResourceToolsUtils.getString("ms_sdk_login_ledou_tv_hotline"))) {
            findViewById(ResourceToolsUtils.getid("ms_tv_help_content3")).setVisibility(View.GONE);
            findViewById(ResourceToolsUtils.getid("ms_tv_help_content4")).setVisibility(View.VISIBLE);
        }
    }

    // Actual body of clickResent(), invoked through the report aspect's closure
    static final void clickResentBody(HelpDialog dialog, JoinPoint point) {
        dialog.dismiss();
        // Code 4, phone type "resetpasswd" and set-password type 4 together mark the task as a
        // password reset before it is passed on.
        dialog.task.setCode(4);
        dialog.task.setPhoneType("resetpasswd");
        dialog.task.setSetPwdType(4);
        dialog.safeNext(dialog.task);
    }

    @NormalReport(eventId = "mssdk_pwdReset", eventParam = "login_pwdReset_tap")
    public void clickResent() {
        // The body runs only if the aspect's report invokes the closure, and any throwable from it
        // is rethrown as is.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new HelpDialog$ClickResentClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceToolsUtils.getid("ms_ibtn_help_back")) {
            dismiss();
            // Back opens a fresh username login screen on the same activity instead of finishing
            // the task.
            new UsernameLoginAssembler(activity).init();
        } else if (id == ResourceToolsUtils.getid("ms_ibtn_help_close")) {
            // Close finishes the task with code 0 through the inherited assembler before
            // dismissing.
            task.setCode(0);
            assembler.finish(task);
            dismiss();
        } else if (id == ResourceToolsUtils.getid("ms_btn_help_resent")) {
            clickResent();
        } else if (id == ResourceToolsUtils.getid("ms_tv_help_content3")) {
            // The hotline string is looked up through its resource id and then dialled.
            PhoneUtils.dial(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tv_hotline")));
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, escapes without
        // wrapping. The RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

}
