/*
 * Lists privacy rights in a non-cancelable dialog. Each row has a detail popup and a button that
 * opens this app's system settings page. show(list) installs an adapter over the given list and
 * then displays the dialog. The close button cancels the dialog and reports failure code -11008 to
 * the router callback. The overridden show() limits the list container's height to the window
 * height once the dialog is showing.
 */
package com.ms.sdk.plugin.policy.function.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.policy.bean.PrivacyRightBean;
import com.ms.sdk.plugin.policy.function.authentication.AuthenticationDialog;

import java.util.List;

public class PrivacyRightDialog extends Dialog {

    private ListView lvPrivacyRight;
    private SDKRouterCallBack callBack;

    public PrivacyRightDialog(Context context, SDKRouterCallBack callBack) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        this.callBack = callBack;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AuthenticationDialog.setResourcesConfig(context);
        initView();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_privacy_right_list"));
        // The back key and outside taps are ignored, so the close button is the path that tells
        // the callback the dialog was closed, with code -11008, message "close" and empty extra
        // data.
        setCancelable(false);
        lvPrivacyRight = findViewById(ResourceToolsUtils.getid("lv_privacy_right"));
        TextView tvTitle = findViewById(ResourceToolsUtils.getid("tv_title"));
        tvTitle.setText(ResourceToolsUtils.getString("ms_sdk_policy_ledou_privacy_right_setting"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_phone_close")).setOnClickListener((v) -> {
            cancel();
            callBack.onFail(-11008, "close", "");
        });
    }

    public void show(List<PrivacyRightBean.ValueBean> list) {
        if (list != null && !list.isEmpty()) {
            // One detail dialog serves every row; each tap refills its title and content before it
            // is shown.
            PrivacyRightDetailDialog dialog = new PrivacyRightDetailDialog(getContext());
            lvPrivacyRight.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return list.size();
                }

                @Override
                public Object getItem(int position) {
                    return list.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A recycled row keeps its child views in its tag. Only newly inflated rows
                    // pay for findViewById.
                    PrivacyRightBean.ValueBean bean = list.get(position);
                    ViewHolder holder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_item_privacy_right"), null);
                        holder = new ViewHolder();
                        holder.tvPermissionName = convertView.findViewById(ResourceToolsUtils.getid("tv_permission_name"));
                        holder.tvPermissionDesc = convertView.findViewById(ResourceToolsUtils.getid("tv_permission_desc"));
                        holder.btnGotoSettings = convertView.findViewById(ResourceToolsUtils.getid("btn_goto_settings"));
                        holder.llPrivacyRightDetail = convertView.findViewById(ResourceToolsUtils.getid("ll_privacy_right_detail"));
                        convertView.setTag(holder);
                    }else{
                        holder = (ViewHolder) convertView.getTag();
                    }
                    holder.tvPermissionName.setText(bean.getRightName());
                    holder.tvPermissionDesc.setText(bean.getContext());
                    // Listeners are set again on every bind because a recycled row may now stand
                    // for a different position. Each lambda captures this position's bean.
                    holder.llPrivacyRightDetail.setOnClickListener((v) -> dialog.show(bean.getRightName(),bean.getContext()));
                    holder.btnGotoSettings.setOnClickListener((v)->{
                        Intent intent =new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The URI has the form package:<own package name>, so the app-details
                        // settings screen opens on this app.
                        Uri uri =Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        getContext().startActivity(intent);
                    });
                    return convertView;
                }
            });
        }
        // The dialog is shown even when the list is null or empty; in that case no adapter is set
        // and the list stays blank.
        show();
    }

    @Override
    public void show() {
        super.show();
        // Sizes are read right after super.show(), before any layout pass may have run. A
        // container that has not been laid out reports height 0.
        View listView = findViewById(ResourceToolsUtils.getid("ms_layout_privacy_right_list"));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Example: a window height of 1200 px and a container of 1500 px set the container to
        // 1200. If the window height is MATCH_PARENT (-1) or WRAP_CONTENT (-2), the test holds for
        // any measured height, and the container takes that constant.
        if(listView.getHeight()>=layoutParams.height) {
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            lp.height = layoutParams.height;
            listView.setLayoutParams(lp);
        }
    }

    /**
     * Caches a row's child views so getView can skip the lookups when a row is recycled.
     */
    private static class ViewHolder {
        TextView tvPermissionName;
        TextView tvPermissionDesc;
        LinearLayout llPrivacyRightDetail;
        Button btnGotoSettings;
    }
}
