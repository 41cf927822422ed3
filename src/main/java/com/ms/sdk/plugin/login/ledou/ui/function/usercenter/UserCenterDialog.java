/*
 * Shows the account center dialog: beginTask inflates the layout, shows the dialog and starts a
 * UserCenterPresenter built on it. Through the IUserCenterView methods the dialog fills in the
 * profile, phone binding, password, real-name and WeChat states, and it removes grid cells for
 * functions that are turned off. Taps arrive at onClick, which passes each one to a presenter
 * tryTo method; switch account and create visitor first go through a ConfirmDialog. The goTo
 * methods open assemblers, dialogs or router actions. Four methods carry NormalReport; each one
 * hands its real body to a closure class, using join point static parts built in the static
 * initializer, so the reporting aspect runs around that body.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ImageLoader;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.plugin.login.ledou.ui.assembler.BindPhoneAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.CreateVisitorAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.SetPasswordAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.SwitchAccountAssembler;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.authentication.AuthenticationShowDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.confirm.ConfirmDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.usercenterhelp.UserCenterHelpDialog;
import com.ms.sdk.plugin.login.ledou.util.DialogSetFullScreenUtils;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.utils.ScreenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserCenterDialog extends BaseDialog<NormalTask> implements IUserCenterContract.IUserCenterView, View.OnClickListener {

    private static final String TAG = "d5g-UserCenterDialog";

    private TextView tvNickName;
    private TextView tvUserName;
    private ImageView ivHead;
    private ImageView ivBindPhoneTips;
    private TextView tvBindPhoneInfo;
    private ImageView ivSetPasswordTips;
    private TextView tvSetPassword;
    /**
     * Grid that holds the function cells. The close and set*Status methods remove cells from it,
     * and nothing here adds them back, so a removal lasts as long as this dialog.
     */
    private GridLayout glFunction;

    private RelativeLayout rlSetPassword;
    private ImageView ivAuthenticationTips;
    private TextView tvAuthenticationInfo;
    private ImageView ivAuthenticationGo;
    private RelativeLayout rlBindPhone;
    private RelativeLayout rlHelp;
    private RelativeLayout rlSwitchAccount;
    private RelativeLayout rlCreateVisitor;
    private LinearLayout llUserCenter;

    private RelativeLayout rlAuthentication;
    private ImageButton ibBack;
    private TextView tvTitle;
    /**
     * Receives every click action. It is null until setPresenter runs, so a tap before then throws
     * NullPointerException.
     */
    private IUserCenterContract.IUserCenterPresenter mPresenter;
    /**
     * Context given at construction. It inflates the layout and is the parent for every dialog,
     * assembler and router call opened from here, including the static *Body methods.
     */
    private Context mContext;
    private RelativeLayout rlBindHint;
    private RelativeLayout rlDeleteAccount;
    private RelativeLayout rlWeChatAuth;
    /**
     * Both setNickNameAndHead and setWeChatAuthStatus set this tip's visibility, so whichever of
     * them runs last decides it.
     */
    private ImageView ivWeChatAuthTip;

    public UserCenterDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public UserCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Builds a join point for this call and passes a closure holding {this, task, point} to the
     * NormalReportAspectJ advice, which reports the annotated event. The real work is
     * beginTaskBody, which runs if the advice proceeds through BeginTaskClosure. The order of the
     * state array must match the indices the closure reads.
     */
    @Override
    @NormalReport(eventId = "mssdk_userCentre",
            eventParam = "userCentre_show")
    public void beginTask(NormalTask task) {
        try {
            JoinPoint point = Factory.makeJP(tjpBeginTask, this, this, task);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, task, point};
            aspect.report(new BeginTaskClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MSLog.i(TAG,"onCreate: ");
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        MSLog.i(TAG,"onContentChanged: ");
    }

    /**
     * Must run before show and before the presenter starts, because it sets the content view and
     * fills every view field that the setters and onClick use. Making the dialog non-cancelable
     * stops back presses and outside touches from closing it.
     */
    private void initView() {

        setCancelable(false);

        View rootView = LayoutInflater.from(mContext).inflate(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_activity_user_center"), null);
        // Runs after the root view is laid out, so the decor view has measured sizes. A zero width
        // or height means it has not been measured yet, and the window attributes are left alone.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                int width = getWindow().getDecorView().getMeasuredWidth();
                int height = getWindow().getDecorView().getMeasuredHeight();
                if (width != 0 && height != 0) {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.height = width;
                    layoutParams.height = height;
                    getWindow().setAttributes(layoutParams);
                }
            }
        });
        setContentView(rootView);
        // The bind hint, every function cell and the close button register this dialog as their
        // click listener; onClick tells them apart by resource id.
        rlBindHint = findViewById(ResourceToolsUtils.getid("rl_bind_hint"));
        rlBindHint.setOnClickListener(this);
        tvNickName = findViewById(ResourceToolsUtils.getid("tv_nick_name"));
        tvUserName = findViewById(ResourceToolsUtils.getid("tv_user_name"));
        ivHead = findViewById(ResourceToolsUtils.getid("iv_head"));
        ivBindPhoneTips = findViewById(ResourceToolsUtils.getid("iv_bind_phone_tips"));
        tvBindPhoneInfo = findViewById(ResourceToolsUtils.getid("tv_phone_info"));
        ivSetPasswordTips = findViewById(ResourceToolsUtils.getid("iv_set_password_tips"));
        tvSetPassword = findViewById(ResourceToolsUtils.getid("tv_set_password"));
        glFunction = findViewById(ResourceToolsUtils.getid("ms_gl_function"));

        rlSetPassword = findViewById(ResourceToolsUtils.getid("rl_set_password"));
        ivAuthenticationTips = findViewById(ResourceToolsUtils.getid("iv_authentication_tips"));
        tvAuthenticationInfo = findViewById(ResourceToolsUtils.getid("tv_authentication_info"));
        ivAuthenticationGo = findViewById(ResourceToolsUtils.getid("iv_authentication_go"));
        rlBindPhone = findViewById(ResourceToolsUtils.getid("rl_bind_phone"));
        rlBindPhone.setOnClickListener(this);
        rlSetPassword = findViewById(ResourceToolsUtils.getid("rl_set_password"));
        rlSetPassword.setOnClickListener(this);
        rlAuthentication = findViewById(ResourceToolsUtils.getid("rl_authentication"));
        rlAuthentication.setOnClickListener(this);
        rlHelp = findViewById(ResourceToolsUtils.getid("rl_help"));
        rlHelp.setOnClickListener(this);
        rlSwitchAccount = findViewById(ResourceToolsUtils.getid("rl_switch_account"));
        rlSwitchAccount.setOnClickListener(this);
        rlCreateVisitor = findViewById(ResourceToolsUtils.getid("rl_create_visitor"));
        rlCreateVisitor.setOnClickListener(this);
        llUserCenter = findViewById(ResourceToolsUtils.getid("ms_ll_user_center"));

        findViewById(ResourceToolsUtils.getid("ib_banner_close_usercenter")).setOnClickListener(this);

        rlDeleteAccount = findViewById(ResourceToolsUtils.getid("rl_delete_account"));
        rlDeleteAccount.setOnClickListener(this);
        ivWeChatAuthTip = findViewById(ResourceToolsUtils.getid("iv_wechat_auth_tip"));
        rlWeChatAuth = findViewById(ResourceToolsUtils.getid("rl_wechat_auth"));
        rlWeChatAuth.setOnClickListener(this);

        // In landscape, each function cell takes half of the screen width left after the cutout insets
        if (ScreenUtils.isLandscape()) {
            DialogSetFullScreenUtils.adaptCutout(this, llUserCenter, new DialogSetFullScreenUtils.AdaptCutoutCallback() {
                @Override
                public void complete(int inset) {
                    ViewGroup.LayoutParams bindPhoneParams = rlBindPhone.getLayoutParams();
                    // Example: a screen width of 2340 and an inset of 80 give (2340 - 3 - 160) / 2
                    // = 1088 with integer division; all eight cells get this same width.
                    bindPhoneParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlBindPhone.setLayoutParams(bindPhoneParams);

                    ViewGroup.LayoutParams setPasswordParams = rlSetPassword.getLayoutParams();
                    setPasswordParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlSetPassword.setLayoutParams(setPasswordParams);

                    ViewGroup.LayoutParams authenticationParams = rlAuthentication.getLayoutParams();
                    authenticationParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlAuthentication.setLayoutParams(authenticationParams);

                    ViewGroup.LayoutParams helpParams = rlHelp.getLayoutParams();
                    helpParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlHelp.setLayoutParams(helpParams);

                    ViewGroup.LayoutParams switchAccountParams = rlSwitchAccount.getLayoutParams();
                    switchAccountParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlSwitchAccount.setLayoutParams(switchAccountParams);

                    ViewGroup.LayoutParams createVisitorParams = rlCreateVisitor.getLayoutParams();
                    createVisitorParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlCreateVisitor.setLayoutParams(createVisitorParams);

                    ViewGroup.LayoutParams weChatAuthParams = rlWeChatAuth.getLayoutParams();
                    weChatAuthParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlWeChatAuth.setLayoutParams(weChatAuthParams);

                    ViewGroup.LayoutParams deleteAccountParams = rlDeleteAccount.getLayoutParams();
                    deleteAccountParams.width = (ScreenUtils.getScreenWidth() - 3 - inset * 2) / 2;
                    rlDeleteAccount.setLayoutParams(deleteAccountParams);
                }
            });
        }


        // Landscape uses full-screen mode, while portrait only hides the navigation bar.
        if (ScreenUtils.isLandscape()) {
            DialogSetFullScreenUtils.setFullScreen(this);
        } else {
            DialogSetFullScreenUtils.hideNavigation(this);
        }
    }

    /**
     * Sets immersive hide-navigation flags on the decor view. Whenever the system changes UI
     * visibility, it reapplies a fixed flag value chosen by API level so the bars are hidden
     * again.
     */
    private void setFullScreen() {
        final View view = getWindow().getDecorView();
        if (view != null) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    MSLog.i(TAG,"onSystemUiVisibilityChange: ");
                    int decorViewSystemUI;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本及以上
                        decorViewSystemUI = 5894;
                    } else {  // 4.4版本以下
                        decorViewSystemUI = 1799;
                    }
                    if (view != null) {
                        // 如果是半透明状态栏沉浸，记得decorViewSystemUI要加状态栏的UI属性，单纯的沉浸式就不需要
                        view.setSystemUiVisibility(decorViewSystemUI);
                    }
                }
            });
        }
    }

    /**
     * Like setFullScreen, but it starts from light-status-bar plus hide-navigation flags and
     * reapplies its own fixed values on each visibility change.
     */
    private void hideNavigation() {
        final View view = getWindow().getDecorView();
        if (view != null) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    MSLog.i(TAG,"onSystemUiVisibilityChange: ");
                    int decorViewSystemUI;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本及以上
                        decorViewSystemUI = 12290;
                    } else {  // 4.4版本以下
                        decorViewSystemUI = 8195;
                    }
                    if (view != null) {
                        // 如果是半透明状态栏沉浸，记得decorViewSystemUI要加状态栏的UI属性，单纯的沉浸式就不需要
                        view.setSystemUiVisibility(decorViewSystemUI);
                    }
                }
            });
        }
    }

    @Override
    public void closeBindPhone() {
        // Hides the bind hint as well as the bind cell, so the dialog keeps no way into phone
        // binding.
        setBindPhoneTipsVisibility(false);
        glFunction.removeView(rlBindPhone);
    }

    @Override
    public void closeCreateVisitor() {
        glFunction.removeView(rlCreateVisitor);
    }

    @Override
    public void closeAuthentication() {
        glFunction.removeView(rlAuthentication);
    }

    @Override
    public void setSwichAccountStatus(boolean isSwichAccountOn) {
        // Only false changes anything. True leaves the cell as it is and does not restore a cell
        // that was already removed.
        if (!isSwichAccountOn) {
            glFunction.removeView(rlSwitchAccount);
        }
    }

    @Override
    public void setDeleteAccountStatus(boolean isDeleteAccountOn) {
        if (!isDeleteAccountOn) {
            glFunction.removeView(rlDeleteAccount);
        }
    }

    @Override
    public void setBindPhoneTipsVisibility(boolean visibility) {
        if (visibility) {
            rlBindHint.setVisibility(View.VISIBLE);
        } else {
            rlBindHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserInfo(String nickName, String userId) {
        tvNickName.setText(nickName);
        // The player id label is a localized prefix followed by userId; a null userId shows as the
        // text null because of string concatenation.
        tvUserName.setText(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_player_id_prefix")) + userId);
    }

    @Override
    public void setBindState(boolean isBind, String mobile) {
        // When bound, the formatted number replaces the tip. When not bound, the tip shows and the
        // number text is hidden but keeps its old content.
        if (isBind) { // bind yes
            ivBindPhoneTips.setVisibility(View.GONE);
            tvBindPhoneInfo.setText(PhoneNumberFormatUtil.format(mobile));
            tvBindPhoneInfo.setVisibility(View.VISIBLE);
        } else { //bind no
            ivBindPhoneTips.setVisibility(View.VISIBLE);
            tvBindPhoneInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPasswordState(boolean isSetPassword) {
        // True hides the tip and relabels the cell as change password. False only shows the tip
        // and keeps the label the layout gave.
        if (isSetPassword) {
            ivSetPasswordTips.setVisibility(View.GONE);
            tvSetPassword.setText(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tv_change_password")));
        } else {
            ivSetPasswordTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAuthenticationState(boolean realNameAuth, String info) {
        // setOnClickListener in initView already made this cell clickable, so taps work in both
        // states; the false branch only makes that explicit.
        if (realNameAuth) {  // true 已填写实名信息
            tvAuthenticationInfo.setText(info);
            tvAuthenticationInfo.setVisibility(View.VISIBLE);
            ivAuthenticationTips.setVisibility(View.GONE);
        } else {             // false 未填写实名信息
            tvAuthenticationInfo.setVisibility(View.GONE);
            ivAuthenticationTips.setVisibility(View.VISIBLE);
            rlAuthentication.setClickable(true);
        }
    }

    @Override
    public void setNickNameAndHead(String nickName, final String headImage) {
        // An empty or null nickName keeps the name set earlier, for example by setUserInfo.
        if (!TextUtils.isEmpty(nickName)) {
            tvNickName.setText(nickName);
        }
        // Posted so the load runs after ivHead is laid out, when getWidth and getHeight are no
        // longer zero.
        ivHead.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.load(headImage, ivHead, ivHead.getWidth(), ivHead.getHeight(), true);
            }
        });
        // The WeChat tip shows exactly when there is no head image, whether it is null or empty.
        ivWeChatAuthTip.setVisibility(TextUtils.isEmpty(headImage) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWeChatAuthStatus(boolean show, boolean isAuth) {
        // Acts only when show is false: the cell is removed and the tip follows isAuth. When show
        // is true, nothing changes, and the tip keeps the state set by setNickNameAndHead.
        if (!show) {
            glFunction.removeView(rlWeChatAuth);
            ivWeChatAuthTip.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void finishSelf() {
        // Only dismisses; the presenter is not told, and the views stay in memory until the dialog
        // is released.
        dismiss();
    }

    @Override
    public void goToBind() {
        MSLog.i(TAG,"goToBind: ");
        // Starts the bind flow with this dialog's context; this dialog is not dismissed here.
        new BindPhoneAssembler(mContext).init();
    }

    @Override
    public void goToSetPassword() {
        MSLog.i(TAG,"goToSetPassword: ");
        // Starts the set-password flow; this dialog stays open.
        new SetPasswordAssembler(mContext).init();
    }

    @Override
    @NormalReport(eventId = "mssdk_userCentre",
            eventParam = "userCentre_idVerify_tap")
    public void goToAuthentication() {
        // Same reporting wrapper as beginTask with state {this, point}; the body runs in
        // goToAuthenticationBody.
        try {
            JoinPoint point = Factory.makeJP(tjpGoToAuthentication, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new GoToAuthenticationClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @NormalReport(eventId = "mssdk_userCentre",
            eventParam = "userCentre_help_tap")
    public void goToHelp() {
        // Same reporting wrapper; the body is goToHelpBody.
        try {
            JoinPoint point = Factory.makeJP(tjpGoToHelp, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new GoToHelpClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void goToSwitchAccount() {
        MSLog.i(TAG,"goToSwitchAccount: ");
        // Starts the switch-account flow; onClick reaches it only after the user confirms.
        new SwitchAccountAssembler(mContext).init();
    }

    @Override
    @NormalReport(eventId = "mssdk_cancelAccount",
            eventParam = "userCentre_cancelAccount_tap")
    public void goToDeleteAccount() {
        // Same reporting wrapper under the cancel-account event; the body is
        // goToDeleteAccountBody.
        try {
            JoinPoint point = Factory.makeJP(tjpGoToDeleteAccount, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new GoToDeleteAccountClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    public void goToCreateVisitor() {
        // Starts the visitor-creation flow; like switching account, it is reached after
        // confirmation.
        new CreateVisitorAssembler(mContext).init();
    }

    @Override
    public void setSetPasswordVisibility(Boolean val) {
        // Only logs; val changes no view. hideSetPassword is what removes the cell.
        MSLog.i(TAG,"setSetPasswordVisibility: ");

    }

    @Override
    public void hideSetPassword() {
        glFunction.removeView(rlSetPassword);
    }

    @Override
    public void setPresenter(IUserCenterContract.IUserCenterPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Each check compares the tapped id with a resource id looked up by name. Different names
        // resolve to different ids, so at most one branch acts even though the checks are not
        // chained with else.
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("rl_bind_phone")) {
            // The bind cell and the bind hint both lead to tryToBind.
            mPresenter.tryToBind();
        }
        if (id == ResourceToolsUtils.getid("rl_set_password")) {
            mPresenter.tryToSetPassword();
        }
        if (id == ResourceToolsUtils.getid("rl_authentication")) {
            mPresenter.tryToAuthentication();
        }
        if (id == ResourceToolsUtils.getid("rl_help")) {
            mPresenter.tryToHelp();
        }
        if (id == ResourceToolsUtils.getid("rl_switch_account")) {
            // Switching account asks for confirmation first. onFinish calls the presenter whatever
            // code it receives, and the listener is set before the confirm dialog is shown.
            final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            NormalTask task = new NormalTask();
            task.setConfirmType(14);
            confirmDialog.beginTask(task);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onFinish(int code, String response) {
                    mPresenter.tryToSwitchAccount();
                }
            });
            confirmDialog.show();
        }
        if (id == ResourceToolsUtils.getid("ib_banner_close_usercenter")) {
            mPresenter.tryToClose();
        }
        if (id == ResourceToolsUtils.getid("rl_bind_hint")) {
            mPresenter.tryToBind();
        }
        if (id == ResourceToolsUtils.getid("rl_create_visitor")) {
            // Same confirmation pattern as switching account, but with the create-visitor confirm
            // type and tryToCreateVisitor.
            final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            NormalTask task = new NormalTask();
            task.setConfirmType(15);
            confirmDialog.beginTask(task);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onFinish(int code, String response) {
                    mPresenter.tryToCreateVisitor();
                }
            });
            confirmDialog.show();
        }
        if (id == ResourceToolsUtils.getid("rl_wechat_auth")) {
            mPresenter.tryToWeChatAuth();
        }
        if (id == ResourceToolsUtils.getid("rl_delete_account")) {
            mPresenter.tryToDeleteAccount();
        }

    }

    /**
     * One static join point part for each reported method, filled in during class initialization
     * so it is set before any instance calls makeJP.
     */
    private static JoinPoint.StaticPart tjpBeginTask;

    private static JoinPoint.StaticPart tjpGoToAuthentication;

    private static JoinPoint.StaticPart tjpGoToHelp;

    private static JoinPoint.StaticPart tjpGoToDeleteAccount;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part describes the execution of a public void method of this class, with
        // strings naming the declaring type and the parameter types and names.
        Factory factory = new Factory("UserCenterDialog.java", UserCenterDialog.class);
        tjpBeginTask = factory.makeSJP("method-execution", factory.makeMethodSig("1", "beginTask", "com.ms.sdk.plugin.login.ledou.ui.function.usercenter.UserCenterDialog", "com.ms.sdk.plugin.login.ledou.base.NormalTask", "task", "", "void"), 127);
        tjpGoToAuthentication = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goToAuthentication", "com.ms.sdk.plugin.login.ledou.ui.function.usercenter.UserCenterDialog", "", "", "", "void"), 444);
        tjpGoToHelp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goToHelp", "com.ms.sdk.plugin.login.ledou.ui.function.usercenter.UserCenterDialog", "", "", "", "void"), 467);
        tjpGoToDeleteAccount = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goToDeleteAccount", "com.ms.sdk.plugin.login.ledou.ui.function.usercenter.UserCenterDialog", "", "", "", "void"), 480);
    }

    /**
     * The order matters: initView creates and finds the views, show displays the dialog, and only
     * then does the presenter start and fill them in. task and point are not used here.
     */
    static final void beginTaskBody(UserCenterDialog dialog, NormalTask task, JoinPoint point) {
        dialog.initView();
        dialog.show();
        new UserCenterPresenter(dialog).start();
    }

    /**
     * Reads the stored login result. A real-named account gets an AuthenticationShowDialog;
     * otherwise the policy router opens authentication, and its callback ignores both success and
     * failure.
     */
    static final void goToAuthenticationBody(UserCenterDialog dialog, JoinPoint point) {
        MSLog.i(UserCenterDialog.TAG, "goToAuthentication: ");
        MsLoginResultBean msLoginResultBean = MsLoginApiLogic.getInstance().getMsLoginResultBean();
        if (MsLoginApiLogic.getInstance().isRealName(msLoginResultBean)) {
            new AuthenticationShowDialog(dialog.mContext).beginTask(new NormalTask());
        } else {
            SDKRouter.getInstance().action(dialog.mContext, "policy/showAuthentication", null, new SDKRouterCallBack() {

                @Override
                public void onSuccess(String type, Object data) {

                }

                @Override
                public void onFail(int code, String popup, Object msg) {

                }
            });
        }
    }

    /**
     * Opens the help dialog in the full-screen login style on top of this dialog, which stays
     * open.
     */
    static final void goToHelpBody(UserCenterDialog dialog, JoinPoint point) {
        MSLog.i(UserCenterDialog.TAG, "goToHelp: ");
        new UserCenterHelpDialog(dialog.mContext, ResourceToolsUtils.getStyle("MsSdkStyleLoginFullscreenDialog")).show();
    }

    /**
     * Routes to the delete-account screen with a null callback, so no result comes back to this
     * dialog.
     */
    static final void goToDeleteAccountBody(UserCenterDialog dialog, JoinPoint point) {
        MSLog.i(TAG, "goToDeleteAccount transfer");
        SDKRouter.getInstance().action(dialog.mContext, "deleteAccount/show", null, null);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so a checked exception passes without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(t), which ends
        // the path.
        throw (T) thrown;
    }
}
