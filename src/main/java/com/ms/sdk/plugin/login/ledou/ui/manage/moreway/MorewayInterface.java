package com.ms.sdk.plugin.login.ledou.ui.manage.moreway;

import android.view.View;

/**
 * D5G 其他登录方式接口管理
 *
 */
public interface MorewayInterface {

    // 设置登录方式按钮数量
    void setLoginMethodCounts(int counts);

    // 添加登录方式按钮
    void addLoginButton(int icon, String text, View.OnClickListener listener);

    // 直接登录提示
    void showTips(String message);

    // 直接登录成功关闭窗口
    void closeDialog();

    // 设置登录窗口进阶登录方式是否显示
    void setMoreWayVisibility(int visibility);
}
