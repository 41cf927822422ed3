package com.ms.sdk.base.router.facade.service;

import android.net.Uri;

import com.ms.sdk.base.router.facade.template.IProvider;

/**
 * DegradeService 模糊匹配，要求服务提供 PathReplaceService 服务， 路由将会回调这个方法
 */
public interface PathReplaceService extends IProvider {
    /**
     * 使用者自行替换转发路径
     *
     * @param preSSPPath
     * @return
     */
    String forString(String preSSPPath);

    /**
     * 用户自己控制 Uri 的更改
     * @param uri
     * @return
     */
    Uri forUri(Uri uri);
}
