/*
 * Lets a ListView grow with its content but never taller than 160dp. The limit is applied only
 * when the parent offers more height than that.
 */
package com.ms.sdk.plugin.login.ledou.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.ms.sdk.utils.ConvertUtils;

public class MaxHeightListView extends ListView {
    private int mMaxHeight = ConvertUtils.dp2px(160);

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the parent allows, for example, 300dp, the spec becomes AT_MOST 160dp. If it allows
        // 160dp or less, the original spec and mode are passed through unchanged.
        if(mMaxHeight > 0){
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (height > mMaxHeight){
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
