/*
 * Builds the protocol summary text for ProtocolDialog. The constructor registers this presenter on
 * the view before storing it. start reads the text resource, marks characters 5 to 24 with a style
 * and a ClickableSpan, and hands the result to setProtocol. Tapping that range calls the view's
 * gotoProtocolAggregationDialog.
 */
package com.ms.sdk.plugin.protocol.dialog.agree;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;

/**
 * Dialog：ProtocolDialog逻辑管理类
 */

public class ProtocolPresenter implements IProtocolContract.ProtocolPresenter {
    private final String TAG = this.getClass().getSimpleName();

    private IProtocolContract.ProtocolView iView;

    private int taskId;

    public ProtocolPresenter(IProtocolContract.ProtocolView iView, int taskId) {
        iView.setPresenter(this);
        this.iView = iView;
        this.taskId = taskId;
    }

    @Override
    public void start() {
        iView.setProtocol(editContent());

    }


    private SpannableStringBuilder editContent() {
        // 准备协议的文字
        String protocolContent = ResourceToolsUtils.getString("ms_sdk_login_ledou_tv_protocol_content");
        SpannableStringBuilder builder = new SpannableStringBuilder(protocolContent);
        //设置特殊字体颜色
        builder.setSpan(new TextAppearanceSpan(iView.getTVContext(), ResourceToolsUtils.getStyle("MsSdk_Protocol_SpanTextStyle")), 5, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置超链接
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MSLog.d(TAG, "跳转到协议聚合界面");
                iView.gotoProtocolAggregationDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the link color and an underline. The underline is then turned off
                // and the shadow cleared, so the range keeps its text style and link color only.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 5, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }

}
