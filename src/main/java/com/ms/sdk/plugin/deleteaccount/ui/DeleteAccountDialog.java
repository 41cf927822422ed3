/*
 * Runs an account-deletion flow inside a full-screen dialog that the back key cannot cancel. The
 * flow has four steps, tracked in curStep. beginTask builds the views and shows the dialog. Each
 * Next click then advances the step, and changeViewByStep switches which layouts are visible. At
 * step 4, the channel variant asks for a picture captcha. The direct variant instead asks for real
 * name, ID card, phone and SMS code, and puts a 60-second countdown on the get-code text. The
 * outcome reaches the caller's SDKRouterCallBack: success triggers an after-delete route and
 * dismisses the dialog, and the close button reports -11008 "cancel".
 */
package com.ms.sdk.plugin.deleteaccount.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ImageLoader;
import com.ms.sdk.base.utils.Map2JsonUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.deleteaccount.utils.DeleteAccountUtil;
import com.ms.sdk.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The callBack passed in is used without a null check on close and on successful deletion, so
 * callers must supply one.
 */
public class DeleteAccountDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "DeleteAccountDialog";
    private Context mContext;
    /**
     * Set once in the constructor. It decides which step-4 form appears, which fields gate the
     * Next button, which delete endpoint is called and which after-delete route runs.
     */
    private boolean isChannel;
    /**
     * Toggled by both the checkbox and its label. Only leaving step 2 requires it to be true.
     */
    private boolean isCheck = false;
    /**
     * Runs from 1 to 4 and is only ever incremented by the Next button, so the flow never goes
     * back a step.
     */
    private int curStep = 1;
    private View ibClose;
    private Button btnNext;
    private TextView imageButtonIsCheck;
    private TextView tvGetcode;
    private TextView tvTips;
    // STEP1
    private View layoutTip1;
    // STEP2
    private View layoutAgreement;
    // STEP4 (直连)
    private View layoutTip4;
    private EditText etRealName;
    private EditText etIdCard;
    private EditText etPhone;
    private EditText etCode;
    // STEP4 (渠道)
    private View layoutTip5;
    private ImageView ivYzm;
    private EditText etYzm;

    private SDKRouterCallBack callBack;

    /**
     * Stays null below API 28 or when no cutout is reported. While null, getStatusBarHeight
     * returns 0 and step 2 skips the agreement offset.
     */
    private DisplayCutout cutoutDisp = null;

    public DeleteAccountDialog(Context context, SDKRouterCallBack callBack) {
        super(context, ResourceToolsUtils.getStyle("ms_sdk_deleteaccount_fullscreen_dialog"));
        // 开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // 设置标题不显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 初始化必须资源配置
        DeleteAccountUtil.setResourcesConfig(context);

        mContext = context;
        this.callBack = callBack;
        // Read only here, so the variant cannot change while the dialog is open.
        isChannel = DeleteAccountUtil.isChannel(mContext);
        MSLog.d(TAG, "---> isChannel: " + isChannel);
    }

    /**
     * initView must run before show, because changeViewByStep and the click handlers rely on the
     * views it looks up. onAttachedToWindow then runs after show has attached the window.
     */
    public void beginTask() {

        initView();
        show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MSLog.i(TAG, "onAttachedToWindow");
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                // Root insets can be null. In that case cutoutDisp stays null and the cutout
                // handling below is skipped.
                WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    cutoutDisp = windowInsets.getDisplayCutout();
                } else {
                    MSLog.i(TAG, "windowInsets is null");
                }

                // 存在刘海区域
                if (cutoutDisp != null) {
                    MSLog.i(TAG, "will set mode,cutout:" + cutoutDisp.toString());

                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // SHORT_EDGES lets the window draw into the cutout area. Content can then sit
                    // under the notch, which is why step 2 checks the agreement row for overlap.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

                    getWindow().setAttributes(lp);
                    MSLog.i(TAG, "statusBar height:" + getStatusBarHeight());
                    MSLog.i(TAG, "DisplayCutout left:" + cutoutDisp.getSafeInsetLeft());
                    MSLog.i(TAG, "DisplayCutout bottom:" + cutoutDisp.getSafeInsetBottom());
                    MSLog.i(TAG, "DisplayCutout right:" + cutoutDisp.getSafeInsetRight());
                    MSLog.i(TAG, "DisplayCutout top:" + cutoutDisp.getSafeInsetTop());
                    MSLog.i(TAG, "DisplayCutout rect:" + cutoutDisp.getBoundingRects());
                }
            } catch (Exception e) {
                // Any failure is only logged. cutoutDisp keeps whatever value it had been given
                // before the exception.
                MSLog.e(TAG, "error:" + e.toString());
            }
        }
    }

    /**
     * Returns 0 unless a cutout was detected. Otherwise it returns the platform dimen
     * "status_bar_height" in pixels, or 0 when that identifier cannot be resolved.
     */
    public int getStatusBarHeight() {
        int height = 0;

        Context appContext = getContext().getApplicationContext();
        if (cutoutDisp != null) {
            int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = appContext.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }

    /**
     * Every view id is resolved by name at runtime. The watcher and listeners are attached before
     * the first changeViewByStep, so the initial render already has its handlers in place.
     */
    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_deleteaccount_dialog_main"));
        ibClose = findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_ib_banner_close"));
        btnNext = findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_btn_next"));
        layoutTip1 = findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_ll_1"));
        layoutAgreement = findViewById(ResourceToolsUtils.getid("ms_ll_agreement"));
        layoutTip4 = findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_ll_4"));
        layoutTip5 = findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_ll_5"));
        imageButtonIsCheck = findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_cb_check"));
        findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_tv_agreement")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_tv_flush")).setOnClickListener(this);
        //用户协议勾选区域
        imageButtonIsCheck.setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_tv_agreet")).setOnClickListener(this);
        ivYzm = findViewById(ResourceToolsUtils.getid("ms_sdk_iv_del_yzm"));

        ibClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        tvTips = findViewById(ResourceToolsUtils.getid("ms_sdk_deleteaccount_tv_tips1"));
        // Makes the tip text scroll inside its TextView. This is why each later text change calls
        // scrollTo(0, 0) to return to the top.
        tvTips.setMovementMethod(ScrollingMovementMethod.getInstance());

        etRealName = findViewById(ResourceToolsUtils.getid("ms_sdk_et_del_real_name"));
        etIdCard = findViewById(ResourceToolsUtils.getid("ms_sdk_et_del_id_card"));
        etPhone = findViewById(ResourceToolsUtils.getid("ms_sdk_et_del_phone"));
        etCode = findViewById(ResourceToolsUtils.getid("ms_sdk_et_del_code"));
        tvGetcode = findViewById(ResourceToolsUtils.getid("ms_sdk_tv_del_getcode"));
        tvGetcode.setOnClickListener(this);

        etYzm = findViewById(ResourceToolsUtils.getid("ms_sdk_et_del_yzm"));

        // 添加监听，控制按钮是否可点击
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etRealName.addTextChangedListener(watcher);
        etIdCard.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etYzm.addTextChangedListener(watcher);

        // The back key does not close the dialog. It only closes through the close button, which
        // reports cancel, or after a successful deletion.
        setCancelable(false);
        changeViewByStep();
    }

    /**
     * 设置按钮是否可用
     */
    private void setButtonClickable() {
        if (isChannel) {
            String yzm = etYzm.getText().toString();
            if (TextUtils.isEmpty(yzm)) {
                btnNext.setClickable(false);
                btnNext.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_deleteaccount_btn_blue_disable"));
            } else {
                btnNext.setClickable(true);
                btnNext.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_deleteaccount_selector_btn_blue"));
            }
        } else {
            String name = etRealName.getText().toString();
            String idCard = etIdCard.getText().toString();
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();

            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(phone)
                    || TextUtils.isEmpty(code)) {
                btnNext.setClickable(false);
                btnNext.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_deleteaccount_btn_blue_disable"));
            } else {
                btnNext.setClickable(true);
                btnNext.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_deleteaccount_selector_btn_blue"));
            }
        }
    }

    /**
     * Steps 1 to 3 keep layoutTip1 visible and change its text or the agreement row. Step 4
     * replaces them with the form for the current variant. Any other curStep value changes
     * nothing.
     */
    public void changeViewByStep() {
        MSLog.d(TAG, "--- curStep:" + curStep);
        if (curStep == 1) {
            layoutTip1.setVisibility(View.VISIBLE);
            layoutTip4.setVisibility(View.GONE);
            layoutTip5.setVisibility(View.GONE);
        } else if (curStep == 2) {
            layoutTip1.setVisibility(View.VISIBLE);

            // 设置提示文本
            tvTips.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_deleteaccount_text_hint2")));
            // The new hint replaces scrolled text, so the view is reset to the top.
            tvTips.scrollTo(0, 0);
            layoutAgreement.setVisibility(View.VISIBLE);
            layoutAgreement.scrollTo(0, 0);

            // 协议图标view
            if (cutoutDisp != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                        // Only the first bounding rect is tested. An empty list makes get(0)
                        // throw, and the catch below absorbs that.
                        List<Rect> cutRect = cutoutDisp.getBoundingRects();
                        boolean isOverlayH = false,
                                isOverlayW = false;

                        // Vertical overlap holds when the cutout spans the agreement row's top
                        // edge, or when the cutout's top falls within the row's height. For
                        // example, cutout top 0 and bottom 80 against a row top of 50 match the
                        // first test.
                        if (cutRect.get(0).top <= layoutAgreement.getTop() && cutRect.get(0).bottom >= layoutAgreement.getTop()) {
                            isOverlayH = true;
                        } else if (cutRect.get(0).top >= layoutAgreement.getTop() && cutRect.get(0).top <= layoutAgreement.getBottom()) {
                            isOverlayH = true;
                        }

                        // Horizontal overlap holds only when the cutout spans the row's left edge.
                        // For example, cutout left 0 and right 120 against a row left of 40 give
                        // true.
                        if ((cutRect.get(0).right >= layoutAgreement.getLeft() && cutRect.get(0).left <= layoutAgreement.getLeft())) {
                            isOverlayW = true;
                        }

                        MSLog.i(TAG, "isOverlayH:" + isOverlayH);
                        MSLog.i(TAG, "isOverlayW:" + isOverlayW);

                        // A negative x scroll moves the row's content right by the safe left
                        // inset. With an inset of 100 px, the content moves 100 px right. The
                        // scrollTo(0, 0) above clears any earlier offset first.
                        if (isOverlayH && isOverlayW) {
                            // 刘海区域遮挡协议区域，设置区域块偏移
                            layoutAgreement.scrollBy(-cutoutDisp.getSafeInsetLeft(), 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            layoutTip4.setVisibility(View.GONE);
            layoutTip5.setVisibility(View.GONE);
        } else if (curStep == 3) {
            layoutTip1.setVisibility(View.VISIBLE);

            // 设置提示文本
            tvTips.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_deleteaccount_text_hint3")));
            tvTips.scrollTo(0, 0);
            // INVISIBLE rather than GONE keeps the row's space, so the tip layout does not shift.
            layoutAgreement.setVisibility(View.INVISIBLE);
            layoutTip4.setVisibility(View.GONE);
            layoutTip5.setVisibility(View.GONE);
        } else if (curStep == 4) {
            layoutTip1.setVisibility(View.GONE);
            if (isChannel) {
                layoutTip5.setVisibility(View.VISIBLE);
                layoutTip5.scrollTo(0, 0);
                // The channel form needs a captcha, so the image is requested as soon as step 4
                // appears.
                getYzmBitmap();
            } else {
                layoutTip4.setVisibility(View.VISIBLE);
                layoutTip4.scrollTo(0, 0);
            }
            // The watcher fires only when text changes, so the button state is applied here. This
            // makes an empty form start out disabled.
            btnNext.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_deleteaccount_text_btn2")));
            setButtonClickable();
        }

    }

    @Override
    public void onClick(View view) {
        // Ids are compared against runtime name lookups on each click.
        int viewId = view.getId();

        if (viewId == ResourceToolsUtils.getid("ms_sdk_deleteaccount_ib_banner_close")) {
            // 当前是关闭按钮
            callBack.onFail(-11008, "cancel", null);
            dismissSelf();
        } else if (viewId == ResourceToolsUtils.getid("ms_sdk_deleteaccount_tv_agreement")) {
            // 用户协议
            DeleteAccountAgreementDialog dialog = new DeleteAccountAgreementDialog(mContext);
            // Opens the agreement in a separate dialog on top. This dialog and its step stay
            // unchanged underneath.
            dialog.beginTask();
        } else if (viewId == ResourceToolsUtils.getid("ms_sdk_tv_del_getcode")) {
            // 获取验证码
            getVerificationCode();
        } else if (viewId == ResourceToolsUtils.getid("ms_sdk_deleteaccount_tv_flush")) {
            // 刷新验证码
            getYzmBitmap();
        } else if (viewId == ResourceToolsUtils.getid("ms_sdk_deleteaccount_cb_check")
                || viewId == ResourceToolsUtils.getid("ms_sdk_deleteaccount_tv_agreet")) {
            // 勾选用户协议
            isCheck = !isCheck;
            // The checkbox's background switches between the tick image and the empty frame to
            // match the new state.
            MSLog.d(TAG, "--- isCheck:" + isCheck);
            String src = isCheck ? "ms_sdk_deleteaccount_ic_agree_tick2" : "ms_sdk_deleteaccount_ic_agree_frame";
            imageButtonIsCheck.setBackgroundResource(ResourceToolsUtils.getMipmap(src));
        } else if (viewId == ResourceToolsUtils.getid("ms_sdk_deleteaccount_btn_next")) {
            // 下一步按钮
            if (curStep == 2) {
                if (!isCheck) {
                    DeleteAccountUtil.showToast(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_deleteaccount_text_xieyi_tips")));
                    return;
                }
            } else if (curStep == 4) {
                deleteAccount();
                return;
            }
            curStep++;
            changeViewByStep();
        }
    }

    /**
     * 拉取图形验证码
     */
    private void getYzmBitmap() {
        Map<String, String> params = new HashMap<>(0);

        // Sent with no parameters. A successful result is cast to a String and loaded into ivYzm.
        // A failure message is toasted only when it is non-empty.
        MsRequest.get(mContext, DeleteAccountUtil.URL_VERIFY_PHOTO_CODE, params, new MsRequestCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                MSLog.d(TAG, "getYzm onSuccess :" + data);
                if (data != null) {
                    // 加载图形验证码图片
                    ImageLoader.load((String)data, ivYzm);
                }
            }
            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.d(TAG, "getYzm onFailure msg:" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    DeleteAccountUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // 校验手机号是否已填写
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_deleteaccount_text_phnoe")));
            return;
        }
        // The timer is created before the request but started only on success. Its 1-second ticks
        // show the remaining seconds by integer division; for example, 42500 ms displays "42s".
        MyCountDownTimer timer = new MyCountDownTimer(60000, 1000);
        Map<String, String> params = new HashMap<>(2);
        params.put("phone", phone);
        params.put("tag", "logout");
        MsRequest.get(mContext, DeleteAccountUtil.URL_GET_CODE_NEED_TOKEN, params, true, new MsRequestCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // 倒计时开始
                timer.start();
                if (data != null) {
                    String smsCode = (String)data;
                    MSLog.d(TAG, "onSuccess 短信验证码 received");
                    // The returned code is toasted only when DeleteAccountUtil reports a
                    // non-official environment. Otherwise the code is only logged as received.
                    if(!TextUtils.isEmpty(smsCode) && !DeleteAccountUtil.isOfficialEnvironment()) {
                        ToastUtils.showLong(smsCode);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.d(TAG, "onFailure msg:" + msg + " code:" + code);
                // The timer was never started on this path. Calling onFinish directly just
                // restores the label, colour and clickability.
                timer.onFinish();
                DeleteAccountUtil.showToast(msg);
            }
        });
    }

    /**
     * 删除账号
     */
    private void deleteAccount() {
        // The loading bar is closed in both callbacks, so every response removes it.
        DeleteAccountUtil.showLoadingBar(mContext);
        MsRequestCallback callback = new MsRequestCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                MSLog.d(TAG, "deleteAccount onSuccess msg:" + msg);
                DeleteAccountUtil.closeLoadingBar();
                DeleteAccountUtil.showToast(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_deleteaccount_text_hint5")));
                // On success, the order is: notify the caller, run the after-delete route, then
                // close the dialog.
                callBack.onSuccess("", null);
                afterDeleteAccount();
                dismissSelf();
            }
            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.d(TAG, "deleteAccount onFailure msg:" + msg + " code:" + code);
                DeleteAccountUtil.closeLoadingBar();
                DeleteAccountUtil.showToast(msg);
                // On failure in the channel variant, a new captcha image is fetched so the user
                // can retry with a fresh one.
                if (isChannel) {
                    // 渠道请求失败后更新图形验证码
                    getYzmBitmap();
                }
            }
        };
        // The channel variant sends only the captcha as a GET parameter. The direct variant posts
        // a JSON body with five fields, and cardType is fixed to "1".
        if (isChannel) {
            String yzm = etYzm.getText().toString();
            Map<String, String> params = new HashMap<>(1);
            params.put("code", yzm);
            MsRequest.get(mContext, DeleteAccountUtil.URL_DELETE_ACCOUT_CHANNEL, params, callback);
        } else {
            //sdk直连
            // 真实姓名
            String name = etRealName.getText().toString();
            // 身份证号
            String idCard = etIdCard.getText().toString();
            // 手机号
            String phone = etPhone.getText().toString();
            // 短信验证码
            String code = etCode.getText().toString();
            Map<String, String> params = new HashMap<>(5);
            params.put("idCard", idCard);
            params.put("realName", name);
            params.put("cardType", "1");
            params.put("phone", phone);
            params.put("verifyCode", code);
            String p = Map2JsonUtil.mapToJsonStr(params);
            MsRequest.post(mContext, DeleteAccountUtil.URL_DELETE_ACCOUT_LEDOU, p, callback);
        }
    }


    /**
     * Routes to the channel or direct after-delete action with no arguments. Both callbacks are
     * empty, so the route's result is ignored.
     */
    private void afterDeleteAccount() {
        if (isChannel) {
            SDKRouter.getInstance().action(mContext, "channelProxy/afterDeleteAccount", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String msg, Object args) {

                }

                @Override
                public void onFail(int timesCode, String msg, Object args) {

                }
            });
        } else {
            SDKRouter.getInstance().action(mContext, "directAccount/afterDeleteAccount", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String msg, Object args) {

                }

                @Override
                public void onFail(int timesCode, String msg, Object args) {

                }
            });
        }
    }

    /**
     * 验证码处理倒计时类
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture,long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs once per tick. It keeps the get-code text unclickable and grey while showing the
         * seconds left.
         */
        @Override
        public void onTick(long l) {
            tvGetcode.setClickable(false);
            tvGetcode.setText(l / 1000 + "s");
            tvGetcode.setTextColor(Color.parseColor("#cccccc"));
        }

        @Override
        public void onFinish() {
            // Runs when the countdown ends or after a failed request. It restores the default
            // label and blue colour and allows a new request.
            tvGetcode.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_get_verification_code")));
            tvGetcode.setClickable(true);
            tvGetcode.setTextColor(Color.parseColor("#3593FF"));
        }
    }


    /**
     * All closing paths in the dialog go through this method.
     */
    public void dismissSelf(){
        dismiss();
    }

}
