/*
 * Renders the saved-account rows of the switch-account popup list and sends row taps and
 * delete-icon taps to the presenter by player id. The row count and row types come from the
 * presenter's isPullDown(): when it is true, one extra "no more users" footer row follows the
 * account rows. The adapter keeps the list it was given instead of copying it, so later changes to
 * that list appear after notifyDataSetChanged.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.switchaccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.plugin.login.ledou.util.TimeFormatUtil;

import java.util.ArrayList;

/**
 * 用户列表adapter
 */
public class SwitchAccountAdapter extends BaseAdapter {

    private static final String TAG = "d5g-SwitchAccountAdapter";

    /**
     * These two type codes must stay within 0 to getViewTypeCount() - 1 so the ListView only hands
     * back a recycled view of the same type.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_NO_MORE = 1;

    private Context mContext;
    private ISwitchAccountContract.ISwitchAccountPresenter mPresenter;

    private ArrayList<DatabaseUserBean> mUserList;

    public SwitchAccountAdapter(Context context, ISwitchAccountContract.ISwitchAccountPresenter presenter,
                                ArrayList<DatabaseUserBean> list) {
        this.mContext = context;
        this.mPresenter = presenter;
        this.mUserList = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows. Otherwise, 3 saved users give 4 rows while pulled down (3
        // accounts plus the footer) and 3 rows when not.
        return mUserList == null ? 0 : mPresenter.isPullDown() ? mUserList.size() + 1 : mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are resolved by position directly against mUserList in getView, not through getItem
        // or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (mPresenter.isPullDown()) {
            // With 3 users pulled down, positions 0 to 2 are normal rows and position 3, equal to
            // size(), is the footer.
            return position < mUserList.size() ? ITEM_VIEW_TYPE_NORMAL : ITEM_VIEW_TYPE_NO_MORE;
        } else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /**
         * 获取条目布局的类型
         */
        int type = getItemViewType(position);

        ViewHolder holder;

        /**
         * 更新"已无更多用户" 条目
         */
        if (type == ITEM_VIEW_TYPE_NO_MORE) {
            // The footer has no holder to bind, so a recycled convertView, which is always of the
            // footer type, is returned as it is.
            return convertView == null ? LayoutInflater.from(mContext).inflate(
                    ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_item_switch_account_no_more"), parent, false) : convertView;
        }

        /**
         * 更新普通条目
         */
        if (convertView == null) {
            // Inflating against parent without attaching it gives the row the list's layout
            // params, and the ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(
                    ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_item_switch_account"), parent, false);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(ResourceToolsUtils.getid("ms_item_iv_icon"));
            holder.tvPhone = (TextView) convertView.findViewById(ResourceToolsUtils.getid("ms_item_tv_phone"));
            holder.tvRecentTime = (TextView) convertView.findViewById(ResourceToolsUtils.getid("ms_item_tv_recent_time"));
            holder.ivOperating = (ImageView) convertView.findViewById(ResourceToolsUtils.getid("ms_item_iv_down"));
            holder.viewLine = convertView.findViewById(ResourceToolsUtils.getid("ms_view_line"));
            // The holder is stored as the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /*
         * 设置图标
         */
        if (TextUtils.isEmpty(mUserList.get(position).getPhone())) {
            // An account with no phone gets the person icon, and one with a phone gets the phone
            // icon.
            holder.ivIcon.setImageResource(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_man"));
        } else {
            holder.ivIcon.setImageResource(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_iphone"));
        }
        /*
         *设置删除按钮
         */
        holder.ivOperating.setImageResource(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_delete"));

        /**
         * 控制分割线
         */
        if (position >= getCount() - 1) {
            // getCount() includes the footer when pulled down. With 3 users, count 4, row 2 keeps
            // its divider and the footer follows it. When collapsed, count 3, row 2 hides it.
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // The listener is rebuilt on each bind so a recycled row deletes the account now at this
        // position, not the one it first showed.
        holder.ivOperating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 删除本地保存的账号数据
                 */
                mPresenter.deleteAccount(mUserList.get(position).getPlayerId());
            }
        });
        /*
         *设置行标题
         * 转换时间戳，更新时间字符串
         */
        if (!TextUtils.isEmpty(mUserList.get(position).getPhone())) {
            /**
             * 手机号，长度不少于7位时格式化显示
             */
            String phoneNumber = mUserList.get(position).getPhone();
            // Numbers shorter than 7 characters are shown unformatted.
            if (phoneNumber.length() >= 7) {
                phoneNumber = PhoneNumberFormatUtil.format(phoneNumber);
            }
            holder.tvPhone.setText(phoneNumber);
        } else {
            // Accounts without a phone show the player-id prefix string followed by the player id.
            holder.tvPhone.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_player_id_prefix"))
                    + mUserList.get(position).getPlayerId());
        }
        String recentTime = TimeFormatUtil.millis2String(mUserList.get(position).getLastLoginTime());
        holder.tvRecentTime.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_last_login_time_prefix"))
                + recentTime);

        // Tapping anywhere on the row selects that account by its player id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 选择该玩家账号
                 */
                mPresenter.selectAccount(mUserList.get(position).getPlayerId());
            }
        });
        return convertView;
    }

    /**
     * Caches a normal row's child views. Footer rows never carry one.
     */
    static class ViewHolder {
        ImageView ivIcon;
        TextView tvPhone;
        TextView tvRecentTime;
        ImageView ivOperating;
        View viewLine;
    }
}
