package com.ms.sdk.plugin.policy.bean;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

/**
 * 各个插件接口启动任务的实体类
 */

public class PolicyTask {
    /**
     * Every setter returns this, so a task can be built in one chained expression.
     */
    private int code;
    private String msg;
    private Object data;
    /**
     * This callback is left out of toString, so logging a task does not print it.
     */
    private SDKRouterCallBack callBack;

    /**
     * Gets code.
     *
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Sets code.
     *
     * @param code the code
     * @return this
     */
    public PolicyTask setCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * Gets msg.
     *
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Sets msg.
     *
     * @param msg the msg
     * @return this
     */
    public PolicyTask setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * Gets data.
     *
     * @return the data
     */
    public Object getData() {
        return data;
    }

    /**
     * Sets data.
     *
     * @param data the data
     * @return this
     */
    public PolicyTask setData(Object data) {
        this.data = data;
        return this;
    }

    /**
     * Gets call back.
     *
     * @return the call back
     */
    public SDKRouterCallBack getCallBack() {
        // This may be null if setCallBack was never called. The authentication presenter calls it
        // without a check.
        return callBack;
    }

    /**
     * Sets call back.
     *
     * @param callBack the call back
     * @return this
     */
    public PolicyTask setCallBack(SDKRouterCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public String toString() {
        // Data is printed with its own toString, and the callback is omitted.
        return "PolicyTask{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
