/*
 * Mutable task passed from dialog to dialog. The caller's callBack travels with the task, so any
 * dialog holding the task can report to it. code is 0 until set.
 */
package com.ms.sdk.plugin.protocol.dialog.base;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

/**
 * 弹窗之间传递的任务: code 为任务码 (PConsts.TaskId 或协议类型), callBack 为调用方的回调
 */
public class NormalTask extends BaseTask {

    private int code;

    private SDKRouterCallBack callBack;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SDKRouterCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(SDKRouterCallBack callBack) {
        this.callBack = callBack;
    }
}
