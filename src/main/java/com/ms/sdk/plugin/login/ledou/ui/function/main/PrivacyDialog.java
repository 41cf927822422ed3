/*
 * Modal privacy prompt that cannot be cancelled, with four clickable views: two agreement links
 * and no/yes buttons. The no and yes clicks go to an optional ClickCallBack. The two links call
 * methods annotated with NormalReport, and each builds an AspectJ join point and passes a closure
 * to NormalReportAspectJ.report. The aspect can then run the real body in the matching _aroundBody
 * method. The static join-point parts are built once when the class initializes, before any
 * instance exists.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    /**
     * Static descriptions of the two reported method executions, filled in by ajc$preClinit when
     * the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    private Context context;

    /**
     * Set through setClickListener and null until then; while it is null, no and yes clicks do
     * nothing.
     */
    private ClickCallBack callBack;
    interface ClickCallBack{
        void clickNo(PrivacyDialog msPrivacyDialog);
        void clickYes(PrivacyDialog msPrivacyDialog);
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PrivacyDialog.java", PrivacyDialog.class);
        // Each static part describes the execution of a public, no-argument void method of this
        // class, and reflects the NormalReport methods further down.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showUserAgreementDialog",
                "com.ms.sdk.plugin.login.ledou.ui.function.main.PrivacyDialog", "", "", "", "void"), 73);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showPrivateAgreementDialog",
                "com.ms.sdk.plugin.login.ledou.ui.function.main.PrivacyDialog", "", "", "", "void"), 96);
    }

    public PrivacyDialog(Context context) {
        super(context,ResourceToolsUtils.getStyle("MsSdkStyleLoginDialog"));
        this.context = context;
        // With cancel disabled, the back key cannot dismiss the prompt, so the user has to answer
        // with the buttons.
        setCancelable(false);
        initView();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_main_privacy"));

        findViewById(ResourceToolsUtils.getid("tv_userdeal")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("tv_private_agreement")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_btn_privacy_no")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_btn_privacy_yes")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // On every click, each id is looked up by name through ResourceToolsUtils and compared in
        // turn; an id matching none of the four does nothing.
        if (id == ResourceToolsUtils.getid("tv_userdeal")) {
            showUserAgreementDialog();
        }else if(id == ResourceToolsUtils.getid("tv_private_agreement")){
            showPrivateAgreementDialog();
        }else if(id == ResourceToolsUtils.getid("ms_btn_privacy_no")){
            if(callBack!=null){
                callBack.clickNo(this);
            }
        }else if(id == ResourceToolsUtils.getid("ms_btn_privacy_yes")){
            if(callBack!=null){
                callBack.clickYes(this);
            }
        }
    }

    /**
     * Real body of showUserAgreementDialog, reached through PrivacyDialog$AjcClosure1.run.
     */
    static final void showUserAgreementDialog_aroundBody0(PrivacyDialog dialog, JoinPoint point) {
        dialog.showLoadingBar();
    }

    /**
     * 上报用户协议展示事件并显示加载框
     */
    @NormalReport(eventId = "File_show",eventParam = "Protocol")
    public void showUserAgreementDialog() {
        try {
            // The join point carries this dialog as both this and target. The state array pairs
            // the dialog with the join point so the closure can call the body.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            // report receives the closure, so whether the loading bar appears depends on the
            // aspect proceeding.
            aspect.report(new PrivacyDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect, checked or not, passes through rethrow$ unchanged,
            // because this method declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Real body of showPrivateAgreementDialog, reached through PrivacyDialog$AjcClosure3.run.
     */
    static final void showPrivateAgreementDialog_aroundBody2(PrivacyDialog dialog, JoinPoint point) {
        dialog.showLoadingBar();
    }

    /**
     * 上报隐私政策展示事件并显示加载框
     */
    @NormalReport(eventId = "File_show",eventParam = "Policy")
    public void showPrivateAgreementDialog() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            // As in showUserAgreementDialog, the aspect decides whether this body runs through
            // PrivacyDialog$AjcClosure3.
            aspect.report(new PrivacyDialog$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void showLoadingBar() {
        // Uses the context passed to the constructor; the shared LoadingDialogUtil instance shows
        // the bar on it.
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }
    public void showTips(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void setClickListener(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
