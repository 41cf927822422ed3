package com.ms.sdk.plugin.explain.notch;

import android.app.Activity;

/**
 * 刘海屏接口层
 */
public interface INotchScreen {

    /**
     * 打开全面屏显示
     * @param activity Activity
     */
    public void setDisplayInNotch(Activity activity);

}
