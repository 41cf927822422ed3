/*
 * Modal dialog that cannot be cancelled and lists other login methods in a grid. Construction sets
 * the layout and wires the close and back icons. It then starts a MorewayManager, which calls back
 * into setLoginMethodCounts and addLoginButton through MorewayInterface. Finally it creates and
 * starts a MorePresenter. Back initializes a PhoneLoginAssembler and then dismisses; close only
 * dismisses.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.moreway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.ui.assembler.PhoneLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.manage.moreway.MorewayInterface;
import com.ms.sdk.plugin.login.ledou.ui.manage.moreway.MorewayManager;
import com.ms.sdk.utils.SizeUtils;

public class MoreDialog extends Dialog implements IMoreContract.IMoreView, View.OnClickListener, MorewayInterface {

    public static String TAG = "d5g-login-ui-MoreDialog";
    private IMoreContract.IMorePresenter iPresenter;
    private Activity activity;
    GridLayout moreLoginMethodLayout;
    /**
     * Column count reported through setLoginMethodCounts, and -1 until then. addLoginButton
     * divides by it to size cells, so the count has to be set before buttons are added.
     */
    private int moreLoginMethodCounts = -1;

    public MoreDialog(Context context) {//activity context
        super(context, ResourceToolsUtils.getStyle("MsSdkStyleLoginDialog"));
        // The context has to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        setCancelable(false);

        initView();

        // The presenter sets iPresenter through setPresenter in its own constructor; initView has
        // already filled the grid by this point.
        IMoreContract.IMorePresenter presenter = new MorePresenter(this);
        presenter.start();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_more"));

        //关闭
        findViewById(ResourceToolsUtils.getid("ms_img_login_close")).setOnClickListener(this);
        //返回
        findViewById(ResourceToolsUtils.getid("ms_img_login_back")).setOnClickListener(this);

        //更多登录方式
        moreLoginMethodLayout = (GridLayout) findViewById(ResourceToolsUtils.getid("login_gl_other"));
        // The manager gets this dialog as its MorewayInterface, which it uses to report the count
        // and add buttons.
        MorewayManager morewayManager = new MorewayManager(activity,this);
        morewayManager.start(2);
    }

    @Override
    public void setMoreWayVisibility(int visibility) {
    }

    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(activity);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void showTips(String s) {
        Toast toast = Toast.makeText(activity, s, Toast.LENGTH_LONG);
        // The tip is centred on the screen and shown for the long duration.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void setPresenter(IMoreContract.IMorePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_img_login_close")) {
            //关闭
            dismiss();
        } else if (id == ResourceToolsUtils.getid("ms_img_login_back")) {
            //返回
            new PhoneLoginAssembler(activity).init();
            dismiss();
        }
    }

    /**
     * 添加登录方式按钮
     *
     * @param resId       图标资源id
     * @param methodName  登录方式名称
     * @param clickedAction 点击事件
     */
    @Override // MorewayInterface
    public void addLoginButton(int resId, String methodName, View.OnClickListener clickedAction) {
        //1. 在更多登录方式布局里面添加控件，并用一个布局填充
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Cell width splits 290 dp across the column count. For example, a count of 3 gives 290/3
        // = 96 dp per cell by integer division, and each cell also gets an 8 dp bottom margin.
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        layoutParams.width = SizeUtils.dp2px(290/moreLoginMethodCounts);
        layoutParams.setMargins(0,0,0,SizeUtils.dp2px(8));
        relativeLayout.setLayoutParams(layoutParams);
        moreLoginMethodLayout.addView(relativeLayout);

        //2. 按钮
        TextView loginButton = new TextView(getContext());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginButton.setLayoutParams(relativeParams);
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        Drawable drawable= ContextCompat.getDrawable(getContext(), resId);
        // Bounds are fixed at 48x48 dp so every icon sits above its label at the same size,
        // whatever the drawable's own size; setCompoundDrawables uses these bounds.
        drawable.setBounds(0, 0, SizeUtils.dp2px(48), SizeUtils.dp2px(48));
        loginButton.setCompoundDrawables(null, drawable, null, null);
        loginButton.setCompoundDrawablePadding(SizeUtils.dp2px(8));
        loginButton.setText(methodName);
        loginButton.setTextColor(ResourceToolsUtils.getColor("ms_sdk_color_c15_black"));
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        relativeLayout.addView(loginButton);

        //3.点击事件
        loginButton.setOnClickListener(clickedAction);
    }

    @Override
    public void setLoginMethodCounts(int counts) {
        moreLoginMethodCounts = counts;
        // Sets both the stored divisor used for cell width and the grid's column count.
        moreLoginMethodLayout.setColumnCount(counts);
    }
}
