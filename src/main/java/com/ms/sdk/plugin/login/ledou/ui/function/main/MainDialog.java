/*
 * Phone-number login dialog: the user types a number, must tick the agreement box, and Next then
 * requests a verification code and hands the task on. beginTask stores the NormalTask, builds the
 * views, shows the dialog and starts a MainPresenter; iPresenter arrives through setPresenter and
 * serves the back button and the three agreement links. Reported actions (the agreement links and
 * checkbox toggles) do not run their bodies directly: each wraps its static do* body in a closure
 * and passes it to NormalReportAspectJ.report, so the body runs only when that closure is invoked.
 * The agreement box gates both Next and every extra login button that MorewayManager adds through
 * the MorewayInterface methods.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.plugin.login.ledou.ui.assembler.GuestLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.SwitchAccountAssembler;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.plugin.login.ledou.ui.manage.moreway.MorewayInterface;
import com.ms.sdk.plugin.login.ledou.ui.manage.moreway.MorewayManager;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.utils.KeyboardUtils;
import com.ms.sdk.utils.SizeUtils;
import com.ms.sdk.utils.ToastUtils;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainDialog extends BaseDialog<NormalTask> implements IMainContract.IMainView, View.OnClickListener, MorewayInterface {

    // Join point descriptions handed to the report aspect
    private static JoinPoint.StaticPart userAgreementPart;
    private static JoinPoint.StaticPart privateAgreementPart;
    private static JoinPoint.StaticPart childPrivateAgreementPart;
    private static JoinPoint.StaticPart uncheckAgreePart;
    private static JoinPoint.StaticPart checkAgreePart;

    static {
        // Runs once when the class loads, so the static parts exist before any reported method
        // builds a JoinPoint from them.
        initJoinPoints();
    }

    /**
     * Log tag for every MSLog call in this class, including those inside static bodies and
     * callbacks.
     */
    public static String TAG = "d5g-MainDialog";

    private EditText editTextPhone;

    private Button button;
    private ImageButton btnBack;

    private TextView tvDescribe;
    /**
     * Agreement checkbox; its checked state is the gate for Next and for each extra login button.
     */
    private CheckBox imageButtonIsCheck;
    /**
     * Comes from the constructor cast, so a context that is not an Activity fails right there with
     * ClassCastException.
     */
    private Activity activity;
    /**
     * Set through setPresenter; only the back button and the agreement links call it, so it must
     * be set before those taps arrive.
     */
    private IMainContract.IMainPresenter iPresenter;
    /**
     * Stored by beginTask before initView, because initView reads its phone, clickNext fills in
     * phone and type, and onClick reads its code.
     */
    private NormalTask task;

    //协议请求次数
    private int agreementGetCount = 0;

    /**
     * Loaded in initView and shown whenever an action needs the agreement box ticked.
     */
    private String tipAgreeNoCheck;

    private LinearLayout moreLoginMethodLayout;
    /**
     * Starts at -1 and is replaced by setLoginMethodCounts; addLoginButton divides by it, so it
     * must be set to a positive count before the first button is added.
     */
    private int moreLoginMethodCounts = -1;
    private LinearLayout msTvSafe;

    /**
     * Builds one static join point per reported method from a Factory bound to this class; each
     * describes the execution of a void method with no parameters, and the matching wrapper turns
     * it into a JoinPoint with Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MainDialog.java", MainDialog.class);
        userAgreementPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showUserAgreementDialog",
                "com.ms.sdk.plugin.login.ledou.ui.function.main.MainDialog", "", "", "", "void"), 220);
        privateAgreementPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showPrivateAgreementDialog",
                "com.ms.sdk.plugin.login.ledou.ui.function.main.MainDialog", "", "", "", "void"), 239);
        childPrivateAgreementPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showChildPrivateAgreementDialog",
                "com.ms.sdk.plugin.login.ledou.ui.function.main.MainDialog", "", "", "", "void"), 277);
        uncheckAgreePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "uncheckAgree", "com.ms.sdk.plugin.login.ledou.ui.function.main.MainDialog",
                "", "", "", "void"), 478);
        checkAgreePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkAgree", "com.ms.sdk.plugin.login.ledou.ui.function.main.MainDialog",
                "", "", "", "void"), 487);
    }

    public MainDialog(Context context) {
        super(context);
        // Not cancelable, so back presses and outside taps do not dismiss it; leaving goes through
        // the close button branch of onClick.
        this.setCancelable(false);
        activity = (Activity) context;
    }

    @Override
    public void beginTask(NormalTask task) {
        // Order matters: task must be set before initView reads it, and the views must exist
        // before MainPresenter starts, so its calls back into this view find non-null fields.
        this.task = task;
        initView();
        show();
        new MainPresenter(this).start();
    }

    private void initView() {
        // Inflates the layout by resource name, then wires each control; Next starts enabled only
        // if the task already carries a phone.
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_main"));
        findViewById(ResourceToolsUtils.getid("ms_img_login_close")).setOnClickListener(this);

        editTextPhone = findViewById(ResourceToolsUtils.getid("ms_et_phone_login"));

        //editTextPhone输入框监听
        addTextChangedListener(editTextPhone);

        button = findViewById(ResourceToolsUtils.getid("ms_btn_next"));

        button.setOnClickListener(this);
        // The watcher has already set the button by length by this point; the two lines below then
        // force it enabled, so a stored 10-digit phone still gets an active Next and is checked
        // only later by nextByType.
        if (task.getPhone() != null) {
            this.editTextPhone.setText(task.getPhone());
            // Puts the cursor after the prefilled number so typing continues at the end.
            editTextPhone.setSelection(editTextPhone.getText().toString().length());
            button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_selector_btn_blue"));
            button.setClickable(true);
        } else {
            button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
            button.setClickable(false);
        }

        btnBack = findViewById(ResourceToolsUtils.getid("ms_img_login_back"));
        btnBack.setOnClickListener(this);

        imageButtonIsCheck = findViewById(ResourceToolsUtils.getid("ms_img_check_agreement"));
        // Taps reach onClick after the box has toggled, and the new state picks checkAgree or
        // uncheckAgree.
        imageButtonIsCheck.setOnClickListener(this);

        // 同意协议
        tvDescribe = findViewById(ResourceToolsUtils.getid("ms_tv_agreet"));

        // Without LinkMovementMethod the ClickableSpans from getTvContent would not receive taps.
        tvDescribe.setMovementMethod(LinkMovementMethod.getInstance());
        tvDescribe.setText(getTvContent());
        // Stops a tapped link from showing a coloured highlight background.
        tvDescribe.setHighlightColor(Color.TRANSPARENT);

        tipAgreeNoCheck = ResourceToolsUtils.getString(
                ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_un_select_agreement"));

        findViewById(ResourceToolsUtils.getid("ms_tv_agreet")).setOnClickListener(this);
        // Asks the login API for the stored protocol state; both callbacks are empty, so the
        // answer does not change this dialog.
        initAgreement();
        msTvSafe = findViewById(ResourceToolsUtils.getid("ms_tv_safe"));
        moreLoginMethodLayout = findViewById(ResourceToolsUtils.getid("login_ll_other"));
        // Passes this dialog as the MorewayInterface whose setLoginMethodCounts, addLoginButton
        // and setMoreWayVisibility fill the extra-login row, which is why msTvSafe and
        // moreLoginMethodLayout are looked up first.
        new MorewayManager(activity, this).start(1);
    }

    @Override
    public void showLoadingBar() {
        // The loading bar is a shared singleton tied to the activity, not to this dialog.
        LoadingDialogUtil.getInstance().showLoadingBar(activity);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void showTips(String msg) {
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void setMoreWayVisibility(int visibility) {
        // The safety row and the extra-login row always change visibility together.
        msTvSafe.setVisibility(visibility);
        moreLoginMethodLayout.setVisibility(visibility);
    }

    @Override
    public void clickNext() {
        // Saves the typed number and the "login" purpose into the task before the request so the
        // API call and later steps read them from it.
        task.setPhone(editTextPhone.getText().toString());
        task.setPhoneType("login");

        showLoadingBar();
        //获得验证码
        MsLoginApiLogic.getInstance().sendVerificationCodeWithoutToken(task, new MsAccountCallback() {
            @Override
            public void onSuccess(int stage, String msg, Object data) {
                MSLog.i(TAG,"onSuccess: ");
                closeLoadingBar();
                safeNext(task);
                closeDialog();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.i(TAG,"onFail: ");
                closeLoadingBar();
                ToastUtils.showLong(msg);
            }
        });
    }

    // Body of showUserAgreementDialog, run by the report aspect around it
    static final void doShowUserAgreementDialog(MainDialog dialog, JoinPoint point) {
        // Type 1 selects the user agreement here; the private and child private bodies pass 2 and
        // 3. The loading bar closes on both outcomes and only a failure shows the network error
        // tip.
        dialog.showLoadingBar();
        MsLoginApiLogic.getInstance().showProtocol(dialog.activity, 1, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {

                dialog.closeLoadingBar();
            }

            @Override
            public void onFail(int code, String msg, Object data) {
                dialog.closeLoadingBar();
                dialog.showTips(ResourceToolsUtils.getString(
                        ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_net_error")));
            }
        });
    }

    /**
     * aspect 上报
     */
    @Override
    @NormalReport(eventId = "File_show", eventParam = "Protocol")
    public void showUserAgreementDialog() {
        try {
            // The body does not run here: the join point and this dialog go into the closure, and
            // doShowUserAgreementDialog runs only when report invokes it.
            JoinPoint point = Factory.makeJP(userAgreementPart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            // Order must match the casts in each closure's run: index 0 is the dialog, index 1 the
            // join point.
            Object[] state = {this, point};
            aspect.report(new UserAgreementClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow passes any throwable from report through unchanged, checked ones too,
            // without a throws clause on this method.
            throw sneakyThrow(throwable);
        }
    }

    // Body of showPrivateAgreementDialog, run by the report aspect around it
    static final void doShowPrivateAgreementDialog(MainDialog dialog, JoinPoint point) {
        dialog.showLoadingBar();
        MsLoginApiLogic.getInstance().showProtocol(dialog.activity, 2, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {
                dialog.closeLoadingBar();
            }

            @Override
            public void onFail(int code, String msg, Object data) {
                dialog.closeLoadingBar();
                dialog.showTips(ResourceToolsUtils.getString(
                        ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_net_error")));
            }
        });
    }

    /**
     * aspect 上报
     */
    @Override
    @NormalReport(eventId = "File_show", eventParam = "Private")
    public void showPrivateAgreementDialog() {
        try {
            // Same wrapping as the user agreement, with the private policy closure and join point.
            JoinPoint point = Factory.makeJP(privateAgreementPart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new PrivateAgreementClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of showChildPrivateAgreementDialog, run by the report aspect around it
    static final void doShowChildPrivateAgreementDialog(MainDialog dialog, JoinPoint point) {
        dialog.showLoadingBar();
        MsLoginApiLogic.getInstance().showProtocol(dialog.activity, 3, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {
                dialog.closeLoadingBar();
            }

            @Override
            public void onFail(int code, String msg, Object data) {
                dialog.closeLoadingBar();
                dialog.showTips(ResourceToolsUtils.getString(
                        ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_net_error")));
            }
        });
    }

    /**
     * aspect 上报
     */
    @Override
    @NormalReport(eventId = "File_show", eventParam = "Child Private")
    public void showChildPrivateAgreementDialog() {
        try {
            // Same wrapping again, for the child privacy policy closure.
            JoinPoint point = Factory.makeJP(childPrivateAgreementPart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new ChildPrivateAgreementClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void initAgreement() {
        MsLoginApiLogic.getInstance().protocolChecked(this.activity, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {
            }

            @Override
            public void onFail(int code, String msg, Object data) {
            }
        });
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    private void showPrivacyDialog() {
        // Shown on top of this dialog; the callbacks set below only decide what happens on its
        // buttons.
        PrivacyDialog privacyDialog = new PrivacyDialog(activity);
        privacyDialog.show();

        privacyDialog.setClickListener(new PrivacyDialog.ClickCallBack() {
            @Override
            public void clickNo(PrivacyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void clickYes(PrivacyDialog dialog) {
                // performClick toggles the checkbox and runs onClick, so accepting here goes
                // through checkAgree and its report just like a manual tap.
                imageButtonIsCheck.performClick();
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean isCheckAgreementStatus() {
        return imageButtonIsCheck.isChecked();
    }

    @Override
    public String getPhone() {
        return editTextPhone.getText().toString();
    }

    @Override
    public void isShowBackButton(boolean flag) {
        MSLog.i(TAG, "isShowBackButton: ");
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (flag) {
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void backToSwitchAccountAssember() {
        new SwitchAccountAssembler(activity).init();
    }

    @Override
    public void setPresenter(IMainContract.IMainPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceToolsUtils.getid("ms_img_login_close")) {
            // A task code of 13 is reset to 0 and the task returned through assembler.finish; any
            // other code starts the guest login flow instead. The dialog is dismissed in both
            // cases.
            if (task.getCode() == 13) {
                task.setCode(0);
                assembler.finish(task);
            } else {
                new GuestLoginAssembler(activity, false).init();
            }
            dismiss();

        } else if (v.getId() == ResourceToolsUtils.getid("ms_btn_next")) {
            nextByType();

        } else if (v.getId() == ResourceToolsUtils.getid("ms_img_check_agreement")) {
            // isChecked already holds the new state, so true means the user has just ticked the
            // box.
            if (isCheckAgreementStatus()) {
                checkAgree();
            } else {
                uncheckAgree();
            }


        } else if (v.getId() == ResourceToolsUtils.getid("ms_img_login_back")) {
            iPresenter.back();

        }
    }

    private void addTextChangedListener(EditText editText) {
        // Only an exact length of 11 characters enables Next: typing the 11th digit enables it and
        // hides the keyboard, deleting one disables it again. Length counts raw characters, so
        // spaces or a prefix count too.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                changeNextButtonStatus(charSequence.length() == 11);
                if (editText != null && (charSequence.length() == 11)) {
                    KeyboardUtils.hideSoftInput(editText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void changeNextButtonStatus(boolean status) {
        // setClickable(false) stops taps from reaching onClick, and the background swap shows the
        // state.
        if (status) {
            button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_selector_btn_blue"));
            button.setClickable(true);
        } else {
            button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
            button.setClickable(false);
        }
    }

    private void nextByType() {
        // A second check after the length gate: the number must pass PhoneNumberFormatUtil.isPhone
        // and the box must be ticked, otherwise a tip is shown. An exception here is only printed
        // and the tap does nothing more.
        try {
            if (PhoneNumberFormatUtil.isPhone(getPhone())) {
                if (isCheckAgreementStatus()) {
                    clickNext();
                } else {
                    showTips(tipAgreeNoCheck);
                }
            } else {
                showTips(ResourceToolsUtils.getString(
                        ResourceToolsUtils.getStringId("ms_sdk_login_ledou_phone_check")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Link span for one agreement; type picks which presenter method a tap calls, and any value
     * other than 1, 2 or 3 falls back to the user agreement.
     */
    class MyClickableSpan extends ClickableSpan {
        static final int USER_PROTOCOL = 1;
        static final int PRIVATE_POLICY = 2;
        static final int CHILD_PRIVATE_POLICY = 3;

        int type = 1;

        MyClickableSpan(int s) {
            this.type = s;
        }

        @Override
        public void onClick(View widget) {
            switch (type) {
                case USER_PROTOCOL:
                    iPresenter.userAgreement();
                    break;
                case PRIVATE_POLICY:
                    iPresenter.privateAgreement();
                    break;
                case CHILD_PRIVATE_POLICY:
                    iPresenter.childPrivateAgreement();
                    break;
                default:
                    iPresenter.userAgreement();
                    break;

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the colour set by super but drops the underline and shadow, so links look like
            // styled text.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    // Body of uncheckAgree, run by the report aspect around it
    static final void doUncheckAgree(MainDialog dialog, JoinPoint point) {}

    /**
     * aspectJ 上报
     */
    @NormalReport(eventId = "File_click", eventParam = "Uncheck")
    private void uncheckAgree() {
        try {
            // Wraps the empty doUncheckAgree body, so unticking only produces the aspect's report.
            JoinPoint point = Factory.makeJP(uncheckAgreePart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new UncheckAgreeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of checkAgree, run by the report aspect around it
    static final void doCheckAgree(MainDialog dialog, JoinPoint point) {
        try {
            // Marks keys "1", "2" and "3" with the value "1" through the router action; the null
            // callback means the result is not read, and an exception is only logged.
            HashMap<String, Object> params = new HashMap<>();
            params.put(String.valueOf(1), "1");
            params.put(String.valueOf(2), "1");
            params.put(String.valueOf(3), "1");
            SDKRouter.getInstance().action(dialog.activity, "protocol/saveProtocolStatus", params, null);
        } catch (Exception e) {
            MSLog.i(TAG, "checkAgree e: " + e.getMessage());
        }
    }

    /**
     * aspectJ 上报
     */
    @NormalReport(eventId = "File_click", eventParam = "Check")
    private void checkAgree() {
        try {
            // Wraps doCheckAgree, so ticking both reports the event and saves the protocol status.
            JoinPoint point = Factory.makeJP(checkAgreePart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, point};
            aspect.report(new CheckAgreeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void addLoginButton(int resource, String text, View.OnClickListener listener) {

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Each cell gets an equal share of 290 dp by integer division before conversion: with 3
        // methods each cell is 290 / 3 = 96 dp wide.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(290 / moreLoginMethodCounts), ViewGroup.LayoutParams.WRAP_CONTENT));
        moreLoginMethodLayout.addView(relativeLayout);

        LinearLayout linearLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the icon and label group within its cell.
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        relativeLayout.addView(linearLayout);

        ImageView imageView = new ImageView(getContext());
        // Icon fixed at 25 × 25 dp, with the label 4 dp to its right at 11 sp.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(25.0F), SizeUtils.dp2px(25.0F)));
        imageView.setImageResource(resource);
        linearLayout.addView(imageView);

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(SizeUtils.dp2px(4.0F), 0, 0, 0);
        textView.setLayoutParams(textViewParams);
        textView.setText(text);
        textView.setTextColor(ResourceToolsUtils.getColor("ms_sdk_color_c3_gray"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        linearLayout.addView(textView);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extra logins are blocked with the same tip as Next until the box is ticked; the
                // caller's listener gets the inner layout as its view.
                if (!isCheckAgreementStatus()) {
                    showTips(tipAgreeNoCheck);
                } else {
                    listener.onClick(view);
                }
            }
        });
    }

    @Override
    public void setLoginMethodCounts(int counts) {
        moreLoginMethodCounts = counts;
    }

    /**
     * 获取协议的内容
     */
    private SpannableStringBuilder getTvContent() {
        // Style and link spans cover fixed character ranges 6–10, 11–15 and 16–22 (end exclusive)
        // of this resource text, so its wording must keep the link words at those offsets. Each
        // range gets a TextAppearanceSpan for looks and a MyClickableSpan for taps, in the order
        // user agreement, private policy, child private policy.
        String content_agreet = ResourceToolsUtils.getString("ms_sdk_login_ledou_tv_agreet");
        SpannableStringBuilder spannble = new SpannableStringBuilder(content_agreet);

        spannble.setSpan(new TextAppearanceSpan(activity, ResourceToolsUtils.getStyle("MsSdkSpanTextStyle")),
                6, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannble.setSpan(new TextAppearanceSpan(activity, ResourceToolsUtils.getStyle("MsSdkSpanTextStyle")),
                11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannble.setSpan(new TextAppearanceSpan(activity, ResourceToolsUtils.getStyle("MsSdkSpanTextStyle")),
                16, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannble.setSpan(new MyClickableSpan(MyClickableSpan.USER_PROTOCOL), 6, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannble.setSpan(new MyClickableSpan(MyClickableSpan.PRIVATE_POLICY), 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannble.setSpan(new MyClickableSpan(MyClickableSpan.CHILD_PRIVATE_POLICY), 16, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannble;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
