/*
 * List adapter for payment methods that, on construction, marks entries as selected and sorts the
 * caller's list in place so that selected entries come first. Preselection prefers the identifier
 * saved as last_method_id; otherwise it uses the first entry or any wx entry. Rows read the
 * isSelcet flags to set their check icon, and getSelectidentifier returns the first flagged
 * identifier for the pay button.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.BasicConfig;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.ResourseId;
import com.ms.sdk.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PaymentListAdapter extends BaseAdapter {
    private static final String TAG = "PaymentListAdapter";
    private List<ChargeMethod> adapterPayList = null;
    private Context context;
    private PaymentItem item;
    private HashMap<String, String> payMethodAndImageMap;

    public PaymentListAdapter(Context context, ArrayList<ChargeMethod> list, HashMap<String, String> payImageMap) {
        super();
        this.adapterPayList = list;
        this.context = context;
        this.payMethodAndImageMap = payImageMap;
        //如果列表有数据
        if (adapterPayList != null && !adapterPayList.isEmpty()) {
            // Default selection, kept when nothing below overrides it.
            adapterPayList.get(0).isSelcet = true;

            // 关联上一次使用的支付方式
            final String lastPayIdentify = BasicConfig.getString("last_method_id");
            MSLog.d(TAG, "lastPayIdentify : " + lastPayIdentify);
            if (lastPayIdentify == null || lastPayIdentify.equals("")) {
                // 列表达到2个，才进行默认选择
                if (adapterPayList.size() > 1) {
                    for (ChargeMethod model : adapterPayList) {
                        if ("wxPay_H5".equals(model.payIdentify)
                                || "un_wxPay_applet".equals(model.payIdentify)) {
                            model.isSelcet = true;
                        } else {
                            model.isSelcet = false;
                        }
                    }
                }
            } else {
                ChargeMethod c = new ChargeMethod();
                c.payIdentify = lastPayIdentify;
                // contains uses ChargeMethod.equals, which compares only payIdentify; a saved id
                // that is no longer offered leaves the first entry selected.
                if (adapterPayList.contains(c)) {
                    for (ChargeMethod model : adapterPayList) {
                        if (model.payIdentify.equals(lastPayIdentify)) {
                            model.isSelcet = true;
                        } else {
                            model.isSelcet = false;
                        }
                    }
                }
            }
            //将列表排序
            Collections.sort(adapterPayList, new ComparatorValues());
        } else {
            MSLog.d(TAG, "支付列表为空");
        }

    }

    @Override
    public int getCount() {
        return adapterPayList.size();
    }

    @Override
    public Object getItem(int i) {
        return adapterPayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Recycled rows carry their PaymentItem holder in the tag, so view lookups happen only
        // when a row is inflated.
        if (view == null) {
            // 导入布局并赋值给convertview
            item = new PaymentItem();
            view = View.inflate(context, ResourseId.getLayoutId(context.getPackageName(), "ms_sdk_payment_ledou_item_listview"), null);

            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(60)));
            // 查找列表项中的控件
            item.payItem_icon = view.findViewById(ResourseId.getId(context.getPackageName(), "ms_pay_iv_icon"));
            item.payItem_name = view.findViewById(ResourseId.getId(context.getPackageName(), "ms_pay_tv_name"));
            item.payItem_check_icon = view.findViewById(ResourseId.getId(context.getPackageName(), "ms_pay_iv_check"));
            view.setTag(item);
        } else {
            item = (PaymentItem) view.getTag();
        }

        // The check icon's selected state follows isSelcet and is set again on every bind, because
        // rows are recycled.
        if (adapterPayList.get(i).isSelcet) {
            item.payItem_check_icon.setSelected(true);
        } else {
            item.payItem_check_icon.setSelected(false);
        }

        if (adapterPayList != null && adapterPayList.size() > 0) {

            try {
                ChargeMethod chargeMethod = adapterPayList.get(i);
                if (chargeMethod != null) {
                    // An identifier missing from the icon map passes a null name to getMipmapId;
                    // the catch keeps an exception from breaking the row.
                    item.payItem_icon.setImageResource(ResourseId.getMipmapId(context.getPackageName(), payMethodAndImageMap.get(chargeMethod.payIdentify)));
                    item.payItem_name.setText(chargeMethod.name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            MSLog.d(TAG, "payment list view payList is null");
        }
        return view;
    }

    public String getSelectidentifier() {
        // Returns the first selected entry's identifier, or an empty string when none is selected.
        for (int i = 0; i < adapterPayList.size(); i++) {
            if (adapterPayList.get(i).isSelcet) {
                return adapterPayList.get(i).payIdentify;
            }
        }
        return "";
    }

    public class ComparatorValues implements Comparator<ChargeMethod> {
        @Override
        public int compare(ChargeMethod model1, ChargeMethod model2) {
            // XOR is true only when exactly one of the two is selected, and that one sorts first;
            // equal pairs return 0, so their order is kept.
            if (model1.isSelcet ^ model2.isSelcet) {
                return model1.isSelcet ? -1 : 1;
            }
            return 0;
        }
    }

    /**
     * View holder cached in each row's tag.
     */
    public final class PaymentItem {
        public ImageView payItem_icon;
        public TextView payItem_name;
        public ImageView payItem_check_icon;
    }
}
