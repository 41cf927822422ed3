/*
 * Shows an updated protocol as HTML in a WebView, with a note line whose tappable spans open each
 * of the three protocol types. beginTask keeps the task, builds the views and then starts a
 * ProtocolUpdatePresenter. The presenter loads the content through setProtocol and handles agree,
 * disagree and showProtocol. Closing reports an event and fails the task's callback. Disagreeing
 * tells the presenter and opens ProtocolUpdateConfirmDialog, whose callback bodies are empty and
 * carry only ProtocolReport annotations. show() widens the window to fill the screen each time it
 * is displayed.
 */
package com.ms.sdk.plugin.protocol.dialog.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.protocol.dialog.base.BaseDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolInfo;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolReport;

/**
 * Description: 协议弹窗更新 View层
 */
public class ProtocolUpdateDialog extends BaseDialog<NormalTask> implements IProtocolUpdateContract.ProtocolUpdateView , View.OnClickListener{

    private static final String TAG = "ProtocolUpdateDialog";

    private IProtocolUpdateContract.protocolUpdatePresenter protocolUpdatePresenter;

    private Context context;

    private WebView webView;

    private NormalTask mTask;

    private TextView noteText;

    public ProtocolUpdateDialog(Context context) {
        super(context);
        this.context = context;
        // Back presses and outside taps cannot close this dialog; only the close, yes and no
        // buttons act on it.
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask task) {
        // The task is kept so that the close button can later fail its callback.
        mTask = task;
        // initView must run before the presenter starts, because setProtocol writes into webView,
        // and webView is only looked up inside initView.
        initView();
        //presenter开始工作
        new ProtocolUpdatePresenter(this,task).start();

    }

    @Override
    public void setPresenter(IProtocolUpdateContract.protocolUpdatePresenter presenter) {
        // Span taps and the yes and no buttons call this presenter, so it must be assigned before
        // the user can interact.
        protocolUpdatePresenter = presenter;
    }

    @Override
    public void setProtocol(String content) {
        // Renders the given string directly as UTF-8 HTML instead of fetching a URL; the base URL
        // and history URL are both null.
        webView.loadDataWithBaseURL(null, content,"text/html","UTF-8", null);
    }

    private void initView(){
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_dialog_protocol_update"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_protocol_update_close")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_sdk_protocol_btn_yes")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_sdk_protocol_btn_no")).setOnClickListener(this);
        webView = findViewById(ResourceToolsUtils.getid("ms_wb_protocol_update"));
        noteText = findViewById(ResourceToolsUtils.getid("ms_tv_protocol_update_note"));
        // Without LinkMovementMethod, the ClickableSpans in the note would never receive taps. The
        // transparent highlight hides the colour that a pressed link would otherwise show.
        noteText.setMovementMethod(LinkMovementMethod.getInstance());
        noteText.setText(getTvContent());
        noteText.setHighlightColor(Color.TRANSPARENT);
        initWeb();
    }

    /**
     * Link span for the note text. Its type picks which protocol the presenter opens when the span
     * is tapped.
     */
    class MyClickableSpan extends ClickableSpan {

        //用户协议 USER_PROTOCOL
        static final int USER_PROTOCOL = 1;
        //隐私政策 PRIVATE_POLICY
        static final int PRIVATE_POLICY = 2;
        //儿童隐私政策 CHILD_PRIVATE_POLICY
        static final int CHILD_PRIVATE_POLICY = 3;
        //设置当前span的类型，对应不同的点击事件
        int type = USER_PROTOCOL;

        MyClickableSpan(int type){
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            // Maps the span type onto the integers 1, 2 and 3 that showProtocol expects. Any other
            // type falls back to 1.
            switch (type){
                case USER_PROTOCOL:
                    protocolUpdatePresenter.showProtocol(1);
                    break;
                case PRIVATE_POLICY:
                    protocolUpdatePresenter.showProtocol(2);
                    break;
                case CHILD_PRIVATE_POLICY:
                    protocolUpdatePresenter.showProtocol(3);
                    break;
                default:
                    //默认为用户协议
                    protocolUpdatePresenter.showProtocol(1);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the default link underline and shadow, so the look comes from the
            // TextAppearanceSpan over the same characters.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    /**
     * Offsets are hard-coded character positions in the ms_sdk_protocol_tv_protocol_update_note
     * string, and the end index is exclusive. For example, 40–44 makes characters 40 to 43
     * tappable as the user protocol, 45–49 covers 45 to 48 for privacy, and 50–56 covers 50 to 55
     * for child privacy. If the string resource text changes, these ranges must change with it.
     */
    private SpannableStringBuilder getTvContent(){
        String protocolString = ResourceToolsUtils.getString("ms_sdk_protocol_tv_protocol_update_note");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(protocolString);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, ResourceToolsUtils.getStyle("MsSdk_Protocol_SpanTextStyle")),40,45, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, ResourceToolsUtils.getStyle("MsSdk_Protocol_SpanTextStyle")),45,50, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, ResourceToolsUtils.getStyle("MsSdk_Protocol_SpanTextStyle")),50, 56, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new MyClickableSpan(MyClickableSpan.USER_PROTOCOL),40,44, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new MyClickableSpan(MyClickableSpan.PRIVATE_POLICY),45, 49, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new MyClickableSpan(MyClickableSpan.CHILD_PRIVATE_POLICY),50,56, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void initWeb(){

        WebSettings webSettings = webView.getSettings();
        // JavaScript, wide viewport with overview mode, pinch zoom without the on-screen controls,
        // file access and automatic image loading are enabled for the rendered protocol HTML.
        webSettings.setJavaScriptEnabled(true);

        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setLoadWithOverviewMode(true);
        // 缩放操作
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。 若为false， 则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        //设置缓存为优先使用
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //支持通过js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        // The page callbacks only log progress. The one exception is resetting the scroll position
        // when loading finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                MSLog.d(TAG, "开始加载");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                MSLog.d(TAG, "加载结束");
                //延时回到页面顶部
                webView.postDelayed(()-> webView.scrollTo(0, 0),200);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MSLog.d(TAG, "Url：" + url);
                // Loads every clicked link inside this same WebView and returns true, so
                // navigation never leaves the dialog.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView v, int newProgress) {
                super.onProgressChanged(v, newProgress);
                MSLog.d(TAG, "newProgress：" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                MSLog.d(TAG, "标题：" + title);
            }

        });
    }

    /**
     * The body is empty. The event is described by the annotation's eventId and the ProtocolInfo
     * argument.
     */
    @ProtocolReport(eventId = "other")
    private void reportDlog(ProtocolInfo protocolInfo){

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if(id == ResourceToolsUtils.getid("ms_ibtn_protocol_update_close")){
            reportDlog(new ProtocolInfo("mssdk_protocol","close_protocol_update","",""));
            // The task's callback may be null, so the close code -13001 is only delivered when a
            // callback exists.
            if(mTask.getCallBack() != null){
                mTask.getCallBack().onFail(-13001,"close",null);
            }
            dismiss();
        }else if(id == ResourceToolsUtils.getid("ms_sdk_protocol_btn_yes")){
            // Agreeing hands control to the presenter, then closes this dialog.
            protocolUpdatePresenter.agree();
            dismiss();
        }else if(id == ResourceToolsUtils.getid("ms_sdk_protocol_btn_no")){
            // This dialog is not dismissed on disagree. The confirmation dialog opens on top of
            // it, so choosing "go back" there returns to this screen.
            protocolUpdatePresenter.disagree();
            NormalTask task = new NormalTask();
            task.setCallBack(new SDKRouterCallBack() {
                @Override
                @ProtocolReport(eventId = "mssdk_protocol", eventParam = "protocol_update_confirm_back")
                public void onSuccess(String s, Object o) {

                }

                @Override
                @ProtocolReport(eventId = "mssdk_protocol", eventParam = "protocol_update_confirm_disagree")
                public void onFail(int i, String s, Object o) {

                }

            });
            new ProtocolUpdateConfirmDialog(context).beginTask(task);
        }
    }

    @Override
    public void show() {
        super.show();

        // Window attributes are changed after super.show(), when the window is showing, and
        // applied through setAttributes. They make the dialog centred and full width and height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setBottom(28);
        getWindow().getDecorView().setTop(28);
        getWindow().getDecorView().setLeft(28);
        getWindow().getDecorView().setRight(28);

        getWindow().setAttributes(params);
    }

    @Override
    public void showDialog() {
        // Presenter-facing wrappers around show and dismiss, so the presenter never calls Dialog
        // methods directly.
        show();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showLoadingBar() {
        // The loading bar is a separate shared dialog from LoadingDialogUtil, shown on this
        // dialog's context and closed through the same instance.
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void showTips(String tipsText) {
        Toast.makeText(context,tipsText,Toast.LENGTH_LONG).show();
    }

}
