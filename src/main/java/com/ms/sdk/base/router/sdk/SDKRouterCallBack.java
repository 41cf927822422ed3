package com.ms.sdk.base.router.sdk;

/**
 * 路由方法的回调
 * T是 SuccessCallback 的类型
 */
public interface SDKRouterCallBack<T> {

    /**
     *  请求成功的回调,并返回result
     * @param msg
     * @param result
     */
    void onSuccess(String msg, T result);

    /**
     * 请求失败的错误回调
     * @param errorCode 错误码
     * @param msg   错误原因
     * @param ex    额外的错误数据
     */
    void onFail(int errorCode, String msg, Object ex);
}
