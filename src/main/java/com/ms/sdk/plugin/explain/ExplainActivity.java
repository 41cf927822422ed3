/*
 * Shows a first-run explanation screen that lists permissions and links to protocol texts, with
 * agree and decline buttons. onCreate first drops duplicate launches. It then either forwards
 * straight to the next step when ExplainUtils reports the check as done, or builds the UI:
 * setWindowStyle chooses a full-screen or dialog-style layout depending on whether an asset
 * background image exists, initView wires the buttons and links, and initGirdView fills a
 * single-row grid. Agreeing hands off to ExplainUtils.saveAndNext, and declining opens
 * ExplainConfirmDialog.
 */
package com.ms.sdk.plugin.explain;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.idsky.zenvidex.utilities.basic.utils.ContextUtil;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.explain.notch.NotchScreenManager;
import com.ms.sdk.plugin.explain.util.ExplainUtils;
import com.ms.sdk.utils.ReflectUtils;
import com.ms.sdk.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExplainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ExplainActivity";
    private TextView tvDescribe;
    private ImageView ivBg;

    private GridView gridView;
    private List<Map<String, String>> gridViewDataList;
    private SimpleAdapter simpleAdapter;

    /**
     * Set only by setWindowStyle when a background image is found. initGirdView reads it later,
     * and onClick passes it to the confirm dialog.
     */
    private boolean isDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not being task root means this instance sits above other activities in an existing task.
        if(!isTaskRoot()){
            MSLog.i(TAG, "!isTaskRoot()");
            boolean fromLauncher = getIntent().getSourceBounds() != null;
            MSLog.i(TAG, "fromLauncher:" + fromLauncher);
            if(fromLauncher){//从桌面图标重新启动了，需要把之前的Activity finish掉
                finish();
                return;
            }
            // In this case the launch intent is passed to MsldLifecycleUpdata's onNewIntent, and
            // this instance closes without showing any UI.
            if(isYSDK()){
                MSLog.i(TAG, "isYSDK:true");
                MsldLifecycleUpdata.get().onNewIntent(this, getIntent());
                finish();
                return;
            }
        }
        // When the check has already passed, no layout is set, and ExplainUtils.toNext runs 300 ms
        // later on the main thread.
        if (ExplainUtils.isCheckProtocal(this)) {
            MsThreadUtil.postDelayedMainThread(new Runnable() {
                @Override
                public void run() {
                    ExplainUtils.toNext(ExplainActivity.this);
                }
            }, 300);
            return;
        }
        // Order matters here: setWindowStyle sets the content view and isDialog, and both
        // initView's findViewById calls and initGirdView's sizes and item layout depend on them.
        setWindowStyle();
        initView();
        initGirdView();
    }

    /**
     * Detects the YSDK channel by whether reflecting on its provider class succeeds; any exception
     * counts as absent.
     */
    private boolean isYSDK(){
        try {
            ReflectUtils.reflect("com.ms.sdk.plugin.channel.ysdk.MsYsdkProvider");
            return true;
        } catch (Exception e) {
            MSLog.d(TAG, e.getMessage());
        }
        return false;
    }

    private void initView() {
        MSLog.i(TAG, "init");
        tvDescribe = (TextView) findViewById(ResourceToolsUtils.getid("ms_sdk_explain_tv_describe"));
        // LinkMovementMethod is needed for the ClickableSpans built in getTvContent to receive
        // taps.
        tvDescribe.setMovementMethod(LinkMovementMethod.getInstance());
        tvDescribe.setText(getTvContent());
        View btn_yes = (View) findViewById(ResourceToolsUtils.getid("ms_sdk_explain_btn_yes"));
        View btn_no = (View) findViewById(ResourceToolsUtils.getid("ms_sdk_explain_btn_no"));
        btn_yes.setOnClickListener(this);
        btn_no.setOnClickListener(this);
        ExplainUtils.setResourcesConfig(this);

        NotchScreenManager.getInstance().setDisplayInNotch(this);
        //初始化环境
        ExplainUtils.initEnv(this.getApplication());
        SDKRouter.getInstance().action(this, "protocol/initConfig", null, null);
    }

    private void setWindowStyle(){
        long start = System.currentTimeMillis();
        MSLog.d(TAG, "setWindowStyle start:" + start);
        // 判断是否有背景图文件（bg.png / bg.jpg）
        try {
            // bg.png is tried first, and bg.jpg is tried only when the png is missing or cannot be
            // decoded to a bitmap.
            Bitmap bitmap = getBgBitmap("bg.png");
            if(bitmap == null){
                bitmap = getBgBitmap("bg.jpg");
            }
            MSLog.d(TAG, "setWindowStyle --> bitmap:" + bitmap);
            if(bitmap == null){
                setContentView(ResourceToolsUtils.getLayout(ScreenUtils.isLandscape() ? "ms_sdk_explain_main_l" : "ms_sdk_explain_main_p"));
            }else{
                isDialog = true;//以Dialog形式显示
                setContentView(ResourceToolsUtils.getLayout(ScreenUtils.isLandscape() ? "ms_sdk_explain_main_dialog_l" : "ms_sdk_explain_main_dialog_p"));
                ivBg = (ImageView) findViewById(ResourceToolsUtils.getid("ms_sdk_explain_iv_bg"));
                ivBg.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            MSLog.i(TAG, "setWindowStyle e:" + e.getMessage());
        }
        long end = System.currentTimeMillis();
        MSLog.d(TAG, "setWindowStyle time:" + (end - start));
    }

    private Bitmap getBgBitmap(String name){
        Bitmap bitmap = null;
        try {
            // Looks under msld/res/ in assets. If the file is missing, open throws; the exception
            // is logged and null is returned.
            bitmap = BitmapFactory.decodeStream(getResources().getAssets().open("msld/res/" + name));
        } catch (Exception e) {
            MSLog.i(TAG, name + " no exist, e:" + e.getMessage());
        }
        return bitmap;
    }

    private void initGirdView(){
        gridViewDataList = ExplainUtils.getExplainDataList(this);

        gridView = (GridView) findViewById(ResourceToolsUtils.getid("ms_sdk_explain_gv_permission"));
        int gv_w = ContextUtil.dip2px(this, 8);
        // Item width in dp depends on orientation and style: landscape uses 240 in dialog style or
        // 288 otherwise, and portrait uses 144 or 153.
        int item_gv_w = ContextUtil.dip2px(this,
                getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE?(isDialog?240:288):(isDialog?144:153));
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // For example, three portrait non-dialog items give 3*153 dp + 2*8 dp = 475 dp, already
        // converted to px.
        params.width = item_gv_w * gridViewDataList.size() + gv_w * (gridViewDataList.size() - 1);//设置当前GridView的宽度为每个子项的宽度*子项的个数 + 每个间隔宽度*（个数-1）

        gridView.setColumnWidth(item_gv_w);
        gridView.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps every entry on a single row, and NO_STRETCH keeps columns at
        // the fixed width so the computed total width matches.
        gridView.setNumColumns(gridViewDataList.size());

        String[] from = {"name","des"};
        int[] to = {ResourceToolsUtils.getid("ms_sdk_explain_tv_item_name"),
                ResourceToolsUtils.getid("ms_sdk_explain_tv_item_des")};
        // Each map's name and des values fill the two text views of the item layout chosen by
        // isDialog.
        simpleAdapter = new SimpleAdapter(this,gridViewDataList,
                isDialog ? ResourceToolsUtils.getLayout("ms_sdk_explain_permission_dialog_item") : ResourceToolsUtils.getLayout("ms_sdk_explain_permission_item"),from,to);
        gridView.setAdapter(simpleAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_sdk_explain_btn_yes")) {
            ExplainUtils.saveAndNext(this);
        } else if (id == ResourceToolsUtils.getid("ms_sdk_explain_btn_no")) {
            // The agree callback is empty, so choosing yes in the dialog only dismisses it and
            // returns to this screen, while the dialog's no exits the process.
            ExplainConfirmDialog explainConfirmDialog = new ExplainConfirmDialog(this, isDialog, new ExplainConfirmDialog.CallBack() {
                @Override
                public void agree() {
                }
            });
            explainConfirmDialog.beginTask();

        }
    }


    private SpannableStringBuilder getTvContent() {
        String tvHtml = ResourceToolsUtils.getString("ms_sdk_explain_text_tv_describe");
        SpannableStringBuilder style = new SpannableStringBuilder(tvHtml);
        // Offsets 108–124 and 433–437 are character positions in the string resource. setSpan
        // throws if the text is shorter than 437 characters, and the ranges must be moved whenever
        // the text changes.
        style.setSpan(new TextAppearanceSpan(ExplainActivity.this, ResourceToolsUtils.getStyle("ms_sdk_explain_style_span")), 108, 124, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new TextAppearanceSpan(ExplainActivity.this, ResourceToolsUtils.getStyle("ms_sdk_explain_style_span")), 433, 437, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showProtocol("1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and shadow, leaving the look set by the
                // TextAppearanceSpan on the same range.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public  void onClick(View widget) {
                showProtocol("2");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The clickable spans cover the same ranges as the style spans; the first opens protocol
        // type 1 and the second opens type 2.
        style.setSpan(clickableSpan1, 108, 124, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(clickableSpan2, 433, 437, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * 展示对应条款
     */
    private void showProtocol(String type) {
        MSLog.d(TAG, "showProtocol");
        HashMap<String, Object> data = new HashMap<String, Object>(1);
        data.put("protocolType", type);
        // 返回对应的条款
        SDKRouter.getInstance().action(ExplainActivity.this, "protocol/showProtocol", data, null);
        // A transparent highlight stops the tapped link from keeping a colored selection
        // background.
        tvDescribe.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Back key; consuming it keeps the user from leaving the screen without
        // choosing.
        if(keyCode == 4){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so the system UI settings hold each time the activity becomes
        // visible again.
        ExplainUtils.setSystemUiVisibility(getWindow().getDecorView());
    }
}
