/*
 * Contract for a routed method call, receiving the context, an object, the path string, the Uri
 * and a result callback.
 */
package com.ms.sdk.base.router.facade.template;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

/**
 * 方法调用
 */
public interface IMethodContact {

    Object contact(Context context, Object o
            , String sspPath, Uri uri
            , SDKRouterCallBack sdkRouterCallBack
    );
}
