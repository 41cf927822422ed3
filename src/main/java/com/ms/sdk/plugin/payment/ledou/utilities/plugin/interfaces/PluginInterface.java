package com.ms.sdk.plugin.payment.ledou.utilities.plugin.interfaces;

import android.content.Context;

/**
 * 插件底接口
 */
public interface PluginInterface {
    /**
     * 获取application
     */
    public Context getApplicationContext();

    /**
     * 动态调用
     *
     * @param methodName     调用方法名
     * @param parameterTypes 动态执行方法的参数类型
     * @param arrayValue     动态执行方法的参数值
     */
    public Object invoke(String methodName, Class<?>[] parameterTypes, Object[] arrayValue);



    /**
     * 获取版本名称
     */
    public String getVersion();

    /**
     * 获取描述
     */
    public String getDescription();

    /**
     * 弹出提示框
     *
     * @param msg 提示信息
     */
    public void makeToast(CharSequence msg);
}
