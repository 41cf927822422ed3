/*
 * Two-outcome callback: success carries typed data, while failure carries a code and untyped data.
 */
package com.ms.sdk.base.callback;

/**
 * 插件内部通用回调
 * T是 onSuccess 的数据类型
 */
public interface MsCallBack<T> {

    void onSuccess(String msg, T data);

    void onFail(int code, String msg, Object data);
}
