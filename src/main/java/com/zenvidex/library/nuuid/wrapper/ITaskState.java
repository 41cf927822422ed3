package com.zenvidex.library.nuuid.wrapper;

import android.content.Context;

/**
 * 任务状态
 */
public interface ITaskState {

    /**
     * 任务完成
     */
    void complete(UuidResult result);

    /**
     * 以最近一次的参数，不申请权限重新获取
     */
    void reinject(Context context);
}
