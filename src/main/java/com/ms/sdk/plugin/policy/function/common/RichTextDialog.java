/*
 * Shows a titled HTML page in a full-screen dialog built through its Builder. The Builder fills
 * the title, content and callback of a dialog it creates up front, and build() inflates the layout
 * and loads the content. Setters therefore must be called before build(); later changes to title
 * or content are not shown. The back button reports a cancel to the callback, if one is set, and
 * dismisses.
 */
package com.ms.sdk.plugin.policy.function.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;

public class RichTextDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "RichTextDialog";

    /**
     * With these empty defaults, a build() without setters shows a blank title and an empty page.
     */
    private String title = "";
    private String content = "";

    private WebView webView;
    private TextView textViewTitle;
    private SDKRouterCallBack callBack;
    private Context context;

    /**
     * Private, so instances come only from Builder.
     */
    private RichTextDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void init() {
        setCancelable(false);
        initView();
        // The content is loaded as an HTML string with UTF-8 encoding and no base URL, so relative
        // links in it have no base to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_rich_text"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_back")).setOnClickListener(this);
        textViewTitle = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_title"));
        webView = (WebView) findViewById(ResourceToolsUtils.getid("ms_wb"));
        textViewTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceToolsUtils.getid("ms_ibtn_back")) {
            if (callBack != null) {
                // Back reports onFail(-11008, "user cancel", null) before dismissing; without a
                // callback it only dismisses.
                callBack.onFail(-11008, "user cancel", null);
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        // Layout params are changed after super.show(), once the window is attached, to centre the
        // window and stretch it to match its parent in both directions.
        super.show();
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
     * --------------------------------
     * <p>
     * 统一加载框，提示框等接口
     */

    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    public void showTips(String tips) {
        // Uses Toast.LENGTH_LONG with the stored context.
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }

    /**
     * Each Builder wraps a single dialog instance, so calling build() twice runs init on the same
     * dialog again.
     */
    public static class Builder {
        private RichTextDialog richTextDialog;

        public Builder(Context context) {
            this.richTextDialog = new RichTextDialog(context);
        }

        public String getTitle() {
            return richTextDialog.title;
        }

        public Builder setTitle(String title) {
            richTextDialog.title = title;
            return this;
        }

        public String getContent() {
            return richTextDialog.content;
        }

        public Builder setContent(String content) {
            richTextDialog.content = content;
            return this;
        }

        public SDKRouterCallBack getCallBack() {
            return richTextDialog.callBack;
        }

        public Builder setCallBack(SDKRouterCallBack callBack) {
            richTextDialog.callBack = callBack;
            return this;
        }

        public RichTextDialog build() {
            richTextDialog.init();
            return richTextDialog;
        }
    }
}
