/*
 * Full-screen, non-cancelable dialog that shows one agreement page, user or privacy, chosen by the
 * task's code. beginTask picks the title, builds the layout, shows the dialog and starts an
 * AgreementPresenter that fills the WebView through setAgreement. The back button sets code 4098
 * on the same task, passes it to the assembler's finish and dismisses the dialog.
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.protocol.dialog.base.BaseDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;

public class AgreementDialog extends BaseDialog<NormalTask>implements IAgreementContract.AgreementView ,View.OnClickListener{
    private static final String TAG = "AgreementDialog";
    private WebView webView;
    private TextView textViewTitle;
    private Context context;
    private NormalTask mTask;
    /**
     * String resource id for the title, chosen in beginTask.
     */
    private int titleId;

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask args) {
        // Kept so onClick can mark and return the same task object.
        mTask=args;

        // Defaults to the user agreement title; code 8 swaps in the privacy title. It must be
        // chosen before initView, which applies it to the title view.
        this.titleId = ResourceToolsUtils.getStringId("ms_sdk_protocol_tv_user_agreement_title");
        //协议类型
        if (8 == args.getCode()) {
            this.titleId = ResourceToolsUtils.getStringId("ms_sdk_protocol_tv_private_agreement_title");

        }

        //初始化界面
        initView();
        //显示界面
        show();
        //初始化任务
        AgreementPresenter agreementPresenter = new AgreementPresenter(this, args.getCode());
        // Started last so webView exists before setAgreement can be called.
        agreementPresenter.start();
    }

    /**
     * 设置、加载返回回来的资源
     *
     * @param agreement
     */
    @Override
    public void setAgreement(String agreement) {
        webView.loadDataWithBaseURL(null, agreement, "text/html", "UTF-8", null);
    }

    private void initView() {

        //设置请求布局
        this.setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_agreement"));
        //返回按钮
        findViewById(ResourceToolsUtils.getid("ms_ibtn_agreement_back")).setOnClickListener(this);
        textViewTitle = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_agreetment_title"));
        webView = (WebView) findViewById(ResourceToolsUtils.getid("ms_wb_agreement"));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        textViewTitle.setText(this.titleId);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceToolsUtils.getid("ms_ibtn_agreement_back")) {
            //点击返回按钮，结束这个任务
            mTask.setCode(4098);
            // Code 4098 replaces the protocol code; AgreementAssembler.finish reports a back
            // result only for that value.
            assembler.finish(mTask);
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // MATCH_PARENT size and centre gravity reach the shown window only through setAttributes
        // at the end.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setBottom(90);
        getWindow().getDecorView().setTop(90);
        getWindow().getDecorView().setLeft(90);
        getWindow().getDecorView().setRight(90);
        getWindow().setAttributes(params);

    }


    /**
     * Left empty: the presenter keeps a reference to this view, not the other way round.
     */
    @Override
    public void setPresenter(IAgreementContract.AgreementPresenter presenter) {

    }

    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    /**
     * 显示消息提示框
     *
     * @param msg
     */
    @Override
    public void showTips(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
