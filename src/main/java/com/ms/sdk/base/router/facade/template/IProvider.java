package com.ms.sdk.base.router.facade.template;

import android.content.Context;

/**
 * 实现跨模块实例的接口
 */
public interface IProvider {
    /**
     * Every service and interceptor interface here extends this one, so each implementation must
     * provide load(Context).
     */
    void load(Context context); //该方法如何实现由调用方决定，具体请看如何实现 IProvider 接口的
}
