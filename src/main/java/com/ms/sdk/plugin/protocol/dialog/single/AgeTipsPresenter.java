/*
 * Fetches the age tips HTML for an IAgeTipsContract view, reusing AgeTipsUtil's in-memory copy
 * when present. getAgeTips either answers at once from that copy or requests the tips URL, stores
 * the returned content and then answers; failures are passed to the callback unchanged.
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import android.text.TextUtils;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.protocol.data.AgeTipsBean;
import com.ms.sdk.plugin.protocol.data.AgeTipsUtil;

public class AgeTipsPresenter implements IAgreementContract.AgreementPresenter {

    private final String TAG = "protocol-AgeTipsPresenter";
    private IAgeTipsContract view;


    public AgeTipsPresenter(IAgeTipsContract view) {
        this.view= view;
    }

    @Override
    public void start() {

        view.showLoadingBar();
        getAgeTips(new MsCallBack<String>() {
            @Override
            public void onSuccess(String code, String data) {
                //设置内容
                view.setAgeTips(data);
                view.closeLoadingBar();
            }

            @Override
            public void onFail(int i, String s, Object o) {
                // A failure only closes the loading bar; the view shows no message.
                view.closeLoadingBar();
            }
        });

    }

    /**
     * 内部获取年龄提示的接口
     */
    public void getAgeTips(final MsCallBack<String> callBack) {

        String ageTips = AgeTipsUtil.getAgetips();
        //判断是否有缓存，有缓存，则直接返回内存中缓存的内容
        if (!TextUtils.isEmpty(ageTips)) {
            // isEmpty treats null and "" alike as no cache; a hit answers synchronously, before
            // start() returns, with an empty code.
            callBack.onSuccess("", ageTips);
            return;
        }

        //内存中没有缓存，则去请求
        MsRequest.get(ApplicationCache.get(), AgeTipsUtil.getAgeTipsUrl(), null,
                new MsRequestCallback<AgeTipsBean>() {
            @Override
            public void onSuccess(int code, String message, AgeTipsBean ageTipsBean) {

                //把本次请求的内容保存在内存中
                AgeTipsUtil.setAgeTips(ageTipsBean.getContent());
                // Content was stored just before, so later calls take the cached path instead of a
                // new request.
                callBack.onSuccess("", ageTipsBean.getContent());
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                callBack.onFail(code, message, data);
            }
        });
    }
}
