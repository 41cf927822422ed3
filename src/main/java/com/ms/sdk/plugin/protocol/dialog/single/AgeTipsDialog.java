/*
 * Full-screen, non-cancelable dialog that shows the age tips page in a WebView. beginTask builds
 * the layout, shows the dialog and starts an AgeTipsPresenter. The presenter calls back through
 * IAgeTipsContract to toggle the shared loading bar and load the HTML; that contract's getContext
 * is met by Dialog itself. The back button ends the task through the assembler and dismisses the
 * dialog.
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.protocol.dialog.base.BaseDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;

public class AgeTipsDialog extends BaseDialog<NormalTask> implements IAgeTipsContract, View.OnClickListener{

    private static final String TAG = "AgeTipsDialog";

    private WebView webView;
    private Context context;

    public AgeTipsDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask task) {
        //初始化界面
        initView();
        //显示界面
        show();
        //初始化任务
        AgeTipsPresenter ageTipsPresenter = new AgeTipsPresenter(this);
        // Started after initView because cached tips are delivered synchronously inside start(),
        // and setAgeTips needs webView to exist already.
        ageTipsPresenter.start();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        //设置请求布局
        this.setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_age_tips"));
        //返回按钮
        findViewById(ResourceToolsUtils.getid("ms_ibtn_agetips_back")).setOnClickListener(this);
        webView = (WebView) findViewById(ResourceToolsUtils.getid("ms_wb_agetips"));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }


    @Override
    public void onClick(View v) {

        // finish gets null here; AgeTipsAssembler.finish ignores its argument.
        if (v.getId() == ResourceToolsUtils.getid("ms_ibtn_agetips_back")) {
            //点击返回按钮，结束这个任务
            assembler.finish(null);
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The size and gravity changes take effect through setAttributes at the end, after
        // super.show() has attached the window.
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

    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void setAgeTips(String ageTips) {
        // The tips arrive as an HTML string and are loaded as UTF-8 text/html with no base URL.
        webView.loadDataWithBaseURL(null, ageTips, "text/html", "UTF-8", null);
    }

}
