/*
 * Shows the most recently saved account, opens a popup list of all saved accounts, and passes each
 * click to the presenter, which calls back through the view methods. Setup begins in beginTask,
 * which inflates the views, starts a SwitchAccountPresenter and shows the dialog. The presenter is
 * stored only through setPresenter, and every handler calls it without a null check. The outcome
 * is reported by writing a code into the shared NormalTask and handing that task to assembler.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.switchaccount;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.ui.assembler.PhoneLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.UsernameLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.confirm.ConfirmDialog;
import com.ms.sdk.plugin.login.ledou.ui.view.MaxHeightListView;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.plugin.login.ledou.util.TimeFormatUtil;
import com.ms.sdk.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 切换用户弹窗Dialog
 */
public class SwitchAccountDialog extends BaseDialog<NormalTask> implements ISwitchAccountContract.ISwitchAccountView, View.OnClickListener {

    private static final String TAG = "d5g-SwitchAccountDialog";

    private Context mContext;
    private ISwitchAccountContract.ISwitchAccountPresenter mPresenter;

    /**
     * Assigned in showAccountList, and the same list instance is shared with lvAdapter.
     */
    private ArrayList<DatabaseUserBean> mUserList;
    private SwitchAccountAdapter lvAdapter;

    /**
     * 控件
     */
    private ImageButton ibClose;
    private Button btnNext;
    private Button btnLoginByOtherAccount;
    private RelativeLayout rlBoard;

    /**
     * 本地保存的最近一次登陆用户信息条目
     */
    private RelativeLayout layoutSelectedAccount;
    private ImageView ivIcon;
    private TextView tvPhone;
    private TextView tvRecentTime;
    private ImageView ivOperating;

    //头部游戏logo
    private ImageView imgLogo;
    //listview
    private MaxHeightListView lvSwitchAccount;

    /**
     * PopupWindow弹框
     */
    private PopupWindow popupWindow;
    private View layoutAccountList;

    /**
     * Stops a second popup from opening while one is shown. It is cleared by the popup's dismiss
     * listener.
     */
    boolean popupWindowIsShow = false;

    /**
     * The task from beginTask, which later receives the result code and the player id and confirm
     * type for deletion.
     */
    private NormalTask mTask;

    public SwitchAccountDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void beginTask(NormalTask task) {
        // The task is replaced on every call, even when setup is skipped, so finish and confirm
        // use the latest task.
        this.mTask = task;
        // Setup runs only while no presenter has been set, so once setPresenter has run, a later
        // beginTask only swaps the task.
        if (mPresenter == null) {
            /**
             * 当调用task后才开始初始化界面
             * 并将dialog setCancel(false)，仅通过点击关闭按钮取消dialog
             */
            initView();
            /**
             * 初始化成功后调用start()
             */
            new SwitchAccountPresenter(this).start();
            /**
             * 开始创建并显示对话框
             */
            show();
        }
    }

    @Override
    public void show() {
        super.show();
        MSLog.i(TAG,"show: ");
    }

    @Override
    public void onAttachedToWindow() {
        MSLog.i(TAG,"onAttachedToWindow: ");

        super.onAttachedToWindow();

    }

    /**
     * The content view must be set first because the dialog's findViewById calls search that
     * layout. The account list is looked up in the separately inflated popup layout.
     */
    private void initView() {

        /**
         * layout
         */
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_switch_account"));
        // Inflated with no parent because it becomes the PopupWindow's content view, not part of
        // the dialog.
        layoutAccountList = LayoutInflater.from(mContext).inflate(
                ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_popup_account_list"), null
        );
        /**
         * UI
         */
        lvSwitchAccount = (MaxHeightListView) layoutAccountList.findViewById(
                ResourceToolsUtils.getid("ms_lv_switch_account"));
        ibClose = (ImageButton) findViewById(ResourceToolsUtils.getid("ms_ibtn_switch_close"));
        btnNext = (Button) findViewById(ResourceToolsUtils.getid("ms_btn_switch_login"));
        btnLoginByOtherAccount = (Button) findViewById(ResourceToolsUtils.getid("ms_btn_login_by_other_account"));
        rlBoard = (RelativeLayout) findViewById(ResourceToolsUtils.getid("ms_rl_board"));
        imgLogo = (ImageView) findViewById(ResourceToolsUtils.getid("ms_iv_icon"));

        layoutSelectedAccount = (RelativeLayout) findViewById(
                ResourceToolsUtils.getid("ms_layout_selected_account")
        );
        // These use the same ids as an adapter row, but they are found in the dialog's own
        // selected-account row.
        ivIcon = (ImageView) findViewById(ResourceToolsUtils.getid("ms_item_iv_icon"));
        tvPhone = (TextView) findViewById(ResourceToolsUtils.getid("ms_item_tv_phone"));
        tvRecentTime = (TextView) findViewById(ResourceToolsUtils.getid("ms_item_tv_recent_time"));
        ivOperating = (ImageView) findViewById(ResourceToolsUtils.getid("ms_item_iv_down"));

        layoutSelectedAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the popup is open is ignored.
                if (popupWindowIsShow) return;
                // A new PopupWindow is built on every opening and reuses the same
                // layoutAccountList content.
                popupWindow = new PopupWindow(mContext);
                // Pulling down before the popup is shown means SwitchAccountAdapter already counts
                // the footer row when the list is laid out.
                mPresenter.pullDown();
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(layoutAccountList);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resetting the flag and pulling up on every dismissal keeps the adapter's
                        // row count in step with the closed popup.
                        popupWindowIsShow = false;
                        mPresenter.pullUp();
                    }
                });

                /**
                 * 取数据库中最近一次登陆的用户信息条目的高度，作为PopupWindow的offsetY
                 */
                int offsetY = mContext.getResources().getDimensionPixelSize(ResourceToolsUtils.getDimen("ms_item_height"));
                // Shifting the popup up by one item height places it over the selected row instead
                // of below it. For example, a 48px item gives a y offset of -48, which aligns the
                // tops if the row is exactly that tall.
                offsetY = -offsetY;

                popupWindow.showAsDropDown(layoutSelectedAccount, 0, offsetY);
                popupWindowIsShow = true;
            }
        });

        /**
         * 事件监听
         */
        ibClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnLoginByOtherAccount.setOnClickListener(this);
        // A tap on the board area asks the presenter to collapse the list.
        rlBoard.setOnClickListener(this);

        /**
         * 设置dialog不可主动关闭
         */
        setCancelable(false);

    }

    @Override
    public void closePopupWindow() {
        // Requires that the popup has been opened at least once, because the field is created only
        // in the selected-row click handler.
        popupWindow.dismiss();
    }

    /**
     * 将每个控件的点击事件的处理都交给presenter
     * @param v view
     */
    @Override
    public void onClick(View v) {

        // Ids are resolved by name at runtime, so each comparison uses the same lookup as the
        // listeners registered in initView.
        int id = v.getId();
        /**
         * 关闭dialog
         */
        if (id == ResourceToolsUtils.getid("ms_ibtn_switch_close")) {
            mPresenter.tryToClose();
        }
        /**
         * 按预览信息登陆
         */
        if (id == ResourceToolsUtils.getid("ms_btn_switch_login")) {
            mPresenter.login();
        }
        /**
         * 跳转到登陆界面
         */
        if (id == ResourceToolsUtils.getid("ms_btn_login_by_other_account")) {
            mPresenter.loginByOtherAccount();
        }
        /**
         * 收起弹窗
         */
        if (id == ResourceToolsUtils.getid("ms_rl_board")) {
            mPresenter.pullUp();
        }

    }

    @Override
    public void selectAccountFinish() {
        /**
         * 告诉下一个task
         */
        mTask.setCode(6);
        // Code 6 separates the chosen-saved-account outcome from the code 5 that
        // otherAccountLoginFinish sets. Both hand the same task to assembler.
        assembler.finish(mTask);
    }

    @Override
    public void otherAccountLoginFinish() {
        /**
         * 告诉下一个task
         */
        mTask.setCode(5);
        assembler.finish(mTask);
    }

    @Override
    public void usernameLogin(String username) {
        // A new UsernameLoginAssembler is created on every call.
        new UsernameLoginAssembler(mContext).startUserlogin(username);
    }

    @Override
    public void phoneLogin(String username) {
        // The username argument is passed to PhoneLoginAssembler as its constructor value before
        // init.
        new PhoneLoginAssembler(mContext, username).init();
    }

    @Override
    public void refreshListData() {
        // Requires showAccountList to have run, because lvAdapter is created there.
        lvAdapter.notifyDataSetChanged();
    }

    @Override
    public void setButtonVisibility(Boolean visible) {
        // The login button and the other-account button always share the same visibility.
        if (visible) {
            btnNext.setVisibility(View.VISIBLE);
            btnLoginByOtherAccount.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
            btnLoginByOtherAccount.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissSelf() {
        dismiss();
    }

    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(mContext);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setSelectedAccount(DatabaseUserBean bean) {
        // A null bean leaves the row showing whatever it showed before, and only a warning is
        // logged.
        if (bean == null) {
            MSLog.w(TAG, "setSelectedAccount: 数据不符合条件");
            return;
        }
        /**
         * 设置登陆成功的用户信息
         */
        if (TextUtils.isEmpty(bean.getPhone())) {
            ivIcon.setImageResource(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_man"));
        } else {
            ivIcon.setImageResource(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_iphone"));
        }
        /**
         * 转换时间戳，更新时间字符串
         */
        if (!TextUtils.isEmpty(bean.getPhone())) {
            /**
             * 手机号，长度不少于7位时格式化显示
             */
            String phoneNumber = bean.getPhone();
            // Same display rules as the adapter rows: numbers of 7 or more characters are
            // formatted, and a missing phone shows the player-id prefix.
            if (phoneNumber.length() >= 7) {
                phoneNumber = PhoneNumberFormatUtil.format(phoneNumber);
            }
            tvPhone.setText(phoneNumber);
        } else {
            tvPhone.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_player_id_prefix"))
                    + bean.getPlayerId());
        }
        // The last login time is converted to text by TimeFormatUtil and shown after its prefix
        // string.
        String recentTime = TimeFormatUtil.millis2String(bean.getLastLoginTime());
        tvRecentTime.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_last_login_time_prefix"))
                + recentTime);
    }

    /**
     * 设置弹窗的listview的adapter和数据源
     * @param list userList
     */
    @Override
    public void showAccountList(ArrayList<DatabaseUserBean> list) {

        // The list is kept by reference, so the presenter can change it and then call
        // refreshListData.
        mUserList = list;
        /**
         * setAdapter
         */
        lvAdapter = new SwitchAccountAdapter(mContext, mPresenter, mUserList);
        lvSwitchAccount.setAdapter(lvAdapter);
        lvAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteAccountConfirmDialog(String playerId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onFinish(int code, String result) {
                // The player id is read back from mTask, which is set just below before the
                // confirm dialog starts.
                mPresenter.deleteAccountConfirmed(mTask.getPlayerId());
            }
        });
        // The player id and confirm type 9 are written into the same task this dialog later
        // finishes, and ConfirmDialog receives that task.
        mTask.setPlayerId(playerId);
        mTask.setConfirmType(9);
        confirmDialog.beginTask(mTask);
    }

    @Override
    public void setPresenter(ISwitchAccountContract.ISwitchAccountPresenter presenter) {
        // The only place mPresenter is assigned. It must run before any click or adapter callback
        // reaches the presenter.
        this.mPresenter = presenter;
    }
}
