/*
 * Full-screen dialog with three tabs over a WebView that shows the selected agreement. beginTask
 * stores the task and builds the views, highlighting the tab given by the task code. It then shows
 * the dialog and starts a ProtocolAggregationPresenter with the same code, which registers through
 * setPresenter and supplies HTML through setProtocol. Tab taps call seletProtocol with 1, 2 or 3
 * and restyle the tabs. The close icon reports -13005 "back" on the "agreement" callback and
 * dismisses. In portrait, the tab strip also scrolls so the chosen tab comes into view.
 */
package com.ms.sdk.plugin.protocol.dialog.all;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.protocol.dialog.PConsts;
import com.ms.sdk.plugin.protocol.dialog.base.BaseDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;
import com.ms.sdk.plugin.protocol.dialog.helper.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.protocol.dialog.helper.PluginResultBean;
import com.ms.sdk.utils.ScreenUtils;

/**
 * 协议聚合界面
 */

public class ProtocolAggregationDialog extends BaseDialog<NormalTask> implements IProtocolAggregationContract.ProtocolAggregationView, View.OnClickListener{
    private static final String TAG = "ProtocolAggregationDialog";
    /**
     * Each tab has an indicator under it; setTabStyle makes only the chosen tab's indicator
     * VISIBLE.
     */
    private View tabUserIndicator;
    private View tabPrivaterIndicator;
    private View tabChildPrivaterIndicator;
    private LinearLayout tabUserLayout;
    private LinearLayout tabPrivaterLayout;
    private LinearLayout tabChildPrivaterLayout;
    private TextView tabUserText;
    private TextView tabPrivaterText;
    private TextView tabChildPrivaterText;
    /**
     * This stays null in landscape or if its lookup throws; tabSmoothScrollTo then does nothing.
     */
    private HorizontalScrollView tabScrollView;

    private NormalTask mTask;
    private WebView webView;
    private Context context;
    private IProtocolAggregationContract.ProtocolAggregationPresenter protocolAggregationPresenter;

    public ProtocolAggregationDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void beginTask(NormalTask task) {
        // mTask must be set before initView, because initView reads its code to pick the starting
        // tab.
        mTask = task;
        initView();
        show();
        // The presenter starts after initView has set up the WebView, so setProtocol always finds
        // webView ready.
        new ProtocolAggregationPresenter(this, task.getCode()).start();
    }

    @Override
    public void setProtocol(String content) {
        // The HTML string is loaded directly as UTF-8 text/html. With a null base URL, relative
        // links in it resolve against about:blank.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    private void initView(){
        // 初始化界面。
        setContentView(ResourceToolsUtils.getLayout(PConsts.ViewId.DIALOG_PROTOCOL_AGGREGATION_NAME));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_protocol_aggregation_close")).setOnClickListener(this);
        webView = (WebView)findViewById(ResourceToolsUtils.getid("ms_wb_protocol_aggregation"));

        tabUserLayout= (LinearLayout) findViewById(ResourceToolsUtils.getid("ms_tab_layout_one"));
        tabUserLayout.setOnClickListener(this);
        tabPrivaterLayout= (LinearLayout) findViewById(ResourceToolsUtils.getid("ms_tab_layout_two"));
        tabPrivaterLayout.setOnClickListener(this);
        // The layouts, texts and indicators named "four" belong to tab code 3 throughout this
        // class.
        tabChildPrivaterLayout = (LinearLayout) findViewById(ResourceToolsUtils.getid("ms_tab_layout_four"));
        tabChildPrivaterLayout.setOnClickListener(this);
        tabUserText = (TextView) findViewById(ResourceToolsUtils.getid("ms_tab_text_one"));
        tabPrivaterText = (TextView) findViewById(ResourceToolsUtils.getid("ms_tab_text_two"));
        tabChildPrivaterText = (TextView) findViewById(ResourceToolsUtils.getid("ms_tab_text_four"));
        tabUserIndicator = findViewById(ResourceToolsUtils.getid("ms_tab_indicator_one"));
        tabPrivaterIndicator = findViewById(ResourceToolsUtils.getid("ms_tab_indicator_two"));
        tabChildPrivaterIndicator = findViewById(ResourceToolsUtils.getid("ms_tab_indicator_four"));

        // Only the first two tab labels are drawn in fake bold; the third keeps its normal weight.
        tabUserText.getPaint().setFakeBoldText(true);
        tabPrivaterText.getPaint().setFakeBoldText(true);
        if (ScreenUtils.isPortrait()) {
            try {
                // If the cast fails, the exception is printed and tabScrollView stays null, which
                // switches off tab scrolling instead of crashing the dialog.
                tabScrollView = (HorizontalScrollView) findViewById(ResourceToolsUtils.getid("ms_tab_scroll"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Needs all tab views above to be assigned. A task code other than 1, 2 or 3 leaves every
        // tab grey with no indicator.
        setTabStyle(mTask.getCode());
        initWeb();
    }

    private void initWeb() {
        // 启动JS脚本
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        //适应屏幕
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        //设置缩放
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setDisplayZoomControls(false);
        //缓存模式，在无网络状态下也能加载web资源
        wSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wSet.setAllowFileAccess(true);
        //支持对js的操作
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        wSet.setLoadsImagesAutomatically(true);
        //utf-8
        wSet.setDefaultTextEncodingName("utf-8");

        //页面加载回调
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MSLog.d(TAG, "开始加载");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MSLog.d(TAG, "加载结束");
                //布局加载完成后延迟200毫秒滑动到顶部
                webView.postDelayed(() -> webView.scrollTo(0,0),200);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MSLog.d(TAG, "Url：" + url);
                // The link is loaded in this WebView instead of an external app. Returning true
                // stops the WebView from loading it a second time.
                view.loadUrl(url);//使用当前WebView处理跳转
                return true;//true表示跳转已自行处理
            }
        });

        //显示加载进度与网页标题
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                MSLog.d(TAG, "newProgress：" + newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                MSLog.d(TAG, "标题：" + title);
            }
        });
    }

    /**
     * First resets all three tabs to grey with hidden indicators, then highlights one. For
     * example, tabCode 2 shows tabPrivaterIndicator, turns tabPrivaterText blue and scrolls the
     * strip to tabPrivaterLayout.
     */
    private void setTabStyle(int tabCode) {
        tabUserIndicator.setVisibility(View.GONE);
        tabPrivaterIndicator.setVisibility(View.GONE);
        tabChildPrivaterIndicator.setVisibility(View.GONE);
        tabUserText.setTextColor(ContextCompat.getColor(getContext(), ResourceToolsUtils.getColor("ms_sdk_color_c2_gray")));
        tabPrivaterText.setTextColor(ContextCompat.getColor(getContext(), ResourceToolsUtils.getColor("ms_sdk_color_c2_gray")));
        tabChildPrivaterText.setTextColor(ContextCompat.getColor(getContext(), ResourceToolsUtils.getColor("ms_sdk_color_c2_gray")));
        if (tabCode == 1) {
            tabUserIndicator.setVisibility(View.VISIBLE);
            tabUserText.setTextColor(ContextCompat.getColor(getContext(), ResourceToolsUtils.getColor("ms_sdk_color_c12_blue")));
            tabSmoothScrollTo(1);
        } else if (tabCode == 2) {
            tabPrivaterIndicator.setVisibility(View.VISIBLE);
            tabPrivaterText.setTextColor(ContextCompat.getColor(getContext(), ResourceToolsUtils.getColor("ms_sdk_color_c12_blue")));
            tabSmoothScrollTo(2);
        } else if (tabCode == 3){
            tabChildPrivaterIndicator.setVisibility(View.VISIBLE);
            tabChildPrivaterText.setTextColor(ContextCompat.getColor(getContext(), ResourceToolsUtils.getColor("ms_sdk_color_c12_blue")));
            tabSmoothScrollTo(3);
        }

    }

    /**
     * Does nothing without a scroll view. The 500 ms main-thread delay means getLeft is read after
     * the tabs have had time to be laid out, rather than immediately.
     */
    private void tabSmoothScrollTo(int tag) {
        if (tabScrollView == null) {
            return;
        }
        MsThreadUtil.postDelayedMainThread(new Runnable() {
            @Override
            public void run() {
                switch (tag) {
                    case 1:
                        // The first tab sits at the start of the strip, so it scrolls to x 0
                        // rather than to a layout offset.
                        tabScrollView.smoothScrollTo(0, 0);
                        break;
                    case 2:
                        tabScrollView.smoothScrollTo(tabPrivaterLayout.getLeft(), 0);
                        break;
                    case 3:
                        tabScrollView.smoothScrollTo(tabChildPrivaterLayout.getLeft(), 0);
                        break;
                    default:
                        break;
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing uses the "agreement" key, not the assembler's "protocol" key, so this dialog's
        // result goes to a different receiver.
        if (id == ResourceToolsUtils.getid("ms_ibtn_protocol_aggregation_close")){
            OneTimeResultCallbackMap.get("agreement")
                    .onFinish(new PluginResultBean(-13005, "back",null));
            dismiss();
        }else if (id == ResourceToolsUtils.getid("ms_tab_layout_one")) {
            // The presenter is asked for the new content first; setTabStyle then moves the
            // highlight and scroll to the same tab code.
            protocolAggregationPresenter.seletProtocol(1);
            setTabStyle(1);
        } else if (id == ResourceToolsUtils.getid("ms_tab_layout_two")) {
            protocolAggregationPresenter.seletProtocol(2);
            setTabStyle(2);
        } else if (id == ResourceToolsUtils.getid("ms_tab_layout_four")) {
            protocolAggregationPresenter.seletProtocol(3);
            setTabStyle(3);
        }
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show and written back with setAttributes.
        // This makes the MATCH_PARENT width and height and the centre gravity apply to the window
        // now on screen.
        super.show();
        // 设置窗口布局与对齐方式。
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setBottom(28);
        getWindow().getDecorView().setTop(28);
        getWindow().getDecorView().setLeft(28);
        getWindow().getDecorView().setRight(28);
        getWindow().setAttributes(windowParams);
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
    public void showTips(String tips) {
        // Tips use a long toast on the dialog's context.
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(IProtocolAggregationContract.ProtocolAggregationPresenter presenter) {
        this.protocolAggregationPresenter = presenter;
    }
}
