/*
 * Payment dialog that lists the supported payment methods, shows the product name and price, and
 * passes the chosen method identifier to a PayPresenter. The same ArrayList is shared with
 * PaymentListAdapter, which preselects and sorts it in place, so positions and selection flags
 * stay in step. Pressing pay reports the selection and dismisses the dialog. Pressing close opens
 * an ExitDialog, whose cancel button closes this dialog and reports a cancel.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.payment.ledou.custom.report.pay.JHPayReport;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.plugin.payment.ledou.frame.function.exit.ExitDialog;
import com.ms.sdk.plugin.payment.ledou.utilities.plugin.PluginResultHandler;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.ResourseId;
import com.ms.sdk.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PayDialog extends Dialog implements IPayContract.IPayView, View.OnClickListener {

    IPayContract.IPayPresenter iPresenter;
    String TAG = "PayDialog";
    private Map<String, Object> mapParams;
    private Activity activity;
    private ArrayList<ChargeMethod> supportList;
    private Button button;
    private ImageView close;
    private TextView textViewName;
    private TextView textViewPhone;
    private ListView listView;
    private PaymentListAdapter paymentListAdapter;
    private HashMap<String, String> payMethodAndImageMap = new HashMap<String, String>();
    private ExitDialog exitDialog;

    public PayDialog(Context context, ArrayList<ChargeMethod> supportList, Map<String, Object> mapParams, PluginResultHandler handler) {
        super(context, ResourceToolsUtils.getStyle("MsSdkPayStyleLoginDialog"));
        // Back presses and outside touches do not close the dialog, so it closes only through pay
        // or the exit dialog's cancel button.
        setCancelable(false);
        // PayPresenter's constructor calls setPresenter on this dialog, so iPresenter is set
        // before any click; start stores the handler that next and cancel report to.
        new PayPresenter(this).start(handler);
        this.activity = (Activity) context;
        this.supportList = supportList;
        this.mapParams = mapParams;
        // The icon map must be filled before initView, because the adapter created there receives
        // it.
        initpayMethodAndImageMap();
        initView();
    }

    private void initView() {
        setContentView(activity.getResources().getIdentifier("ms_sdk_payment_ledou_dialog_pay", "layout", getContext().getPackageName()));
        button = findViewById(ResourseId.getId(getContext().getPackageName(), "ms_pay_bt"));
        close = findViewById(ResourseId.getId(getContext().getPackageName(), "ms_pay_close"));
        listView = findViewById(ResourseId.getId(getContext().getPackageName(), "ms_pay_lv"));
        textViewName = findViewById(ResourseId.getId(getContext().getPackageName(), "ms_pay_tv_product_name"));
        textViewPhone = findViewById(ResourseId.getId(getContext().getPackageName(), "ms_pay_tv_hotline"));
        textViewPhone.setOnClickListener(this);

        // When the hotline resource holds an e-mail address, show the e-mail view instead
        String phoneFormat = "^[A-Za-z0-9\u4e00-\u9fa5]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        String phone = ResourseId.getString("ms_sdk_login_ledou_tv_hotline");
        // Pattern.matches must match the whole string. Text without an '@' followed by a dotted
        // domain, such as a dashed phone number, fails, and the phone view stays visible.
        boolean matches = Pattern.matches(phoneFormat, phone);
        if (matches) {
            textViewPhone.setVisibility(View.GONE);
            View email = findViewById(ResourseId.getId(getContext().getPackageName(), "ms_pay_tv_hotline_email"));
            email.setVisibility(View.VISIBLE);
        }

        textViewName.setText((String) mapParams.get("subject"));
        // The button label is the localized pay text followed directly by the pay_price value,
        // with no separator.
        button.setText(ResourseId.getString("ms_sdk_payment_ledou_btn_pay") + (String) mapParams.get("pay_price"));
        button.setOnClickListener(this);
        close.setOnClickListener(this);

        final int size = supportList.size();
        paymentListAdapter = new PaymentListAdapter(activity, supportList, payMethodAndImageMap);
        listView.setAdapter(paymentListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MSLog.d(TAG, "listView position: " + position + "  size:" + size);
                // Clearing every flag before setting the tapped one leaves exactly one method
                // selected, which getSelectidentifier relies on.
                for (ChargeMethod model : supportList) {
                    model.isSelcet = false;
                }
                // position indexes the adapter's sorted list, which is this same supportList
                // object.
                supportList.get(position).isSelcet = true;
                paymentListAdapter.notifyDataSetChanged();
            }
        });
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
    public void showTips(String tips) {
        Toast.makeText(activity, tips, Toast.LENGTH_LONG).show();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public Context getByContext() {
        return activity;
    }

    @Override
    public void setPresenter(IPayContract.IPayPresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (button.getId() == id) {
            // Pay taps within 1500 ms of the last accepted tap are ignored, so one selection is
            // not reported twice.
            if (isFastClick(1500))
                return;
            String identify = paymentListAdapter.getSelectidentifier();
            MSLog.d(TAG, "拉起支付:" + identify);
            iPresenter.next(identify);
            dismiss();
        }
        if (textViewPhone.getId() == id) {
            PhoneUtils.dial("400-000-0000");
        }
        if (close.getId() == id) {
            showExitDialog();
        }

    }

    @JHPayReport(eventId = "mssdk_jhpay_exit")
    private void showExitDialog() {
        exitDialog = new ExitDialog(getContext());
        // ExitDialog is already visible here. Its confirm button only logs and leaves the payment
        // dialog open, while its cancel button closes this dialog and reports a cancel result.
        exitDialog.setListener(new ExitDialog.ExitListener() {
            @Override
            public void onExitOK() {
                MSLog.d(TAG, "继续");
            }

            @Override
            public void onExitCancel() {
                MSLog.d(TAG, "取消");
                PayDialog.this.dismiss();
                iPresenter.cancel();
            }
        });
    }

    @Override
    public void clickNext() {
    }

    private void initpayMethodAndImageMap() {
        // Maps payIdentify values to drawable names for the row icons; the wx keys share one icon
        // and the ali keys another, and an identifier absent here gives a null name in the
        // adapter's lookup.
        payMethodAndImageMap.put("wxPay_H5", "ms_sdk_payment_ledou_ic_wxpay");
        payMethodAndImageMap.put("aliPay_H5", "ms_sdk_payment_ledou_ic_alipay");
        payMethodAndImageMap.put("wxPay_APP", "ms_sdk_payment_ledou_ic_wxpay");

        payMethodAndImageMap.put("un_wxPay_applet", "ms_sdk_payment_ledou_ic_wxpay");
        payMethodAndImageMap.put("un_aliPay_applet", "ms_sdk_payment_ledou_ic_alipay");
    }

    /**
     * Static, so the click throttle is shared by every PayDialog instance.
     */
    private static long lastClickTime;

    public boolean isFastClick(long time) {
        long currentClickTime = System.currentTimeMillis();
        // With time 1500: after an accepted tap at 10000 ms, a tap at 11000 gives 1000 < 1500 and
        // is rejected without moving lastClickTime, while a tap at 11600 is accepted. The first
        // tap passes because lastClickTime starts at 0.
        if ((currentClickTime - lastClickTime) < time) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
