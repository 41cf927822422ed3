package com.zenvidex.library.nuuid;

import android.app.Activity;
import android.content.Context;

import com.zenvidex.library.nuuid.wrapper.UuidBuilder;

/**
 * UUID获取入口
 */
public interface IUuidInit {

    /**
     * 创建一次获取UUID的参数
     */
    UuidBuilder build();

    /**
     * 是否有在该Activity中等待权限结果的任务
     */
    boolean isinject(Activity activity);

    /**
     * 更新保存的UUID
     */
    void updateUuid(Context context, String uuid);
}
