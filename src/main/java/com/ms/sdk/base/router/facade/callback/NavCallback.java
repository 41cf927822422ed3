/*
 * Adapter over NavigationCallback with empty onLost, onFound and onInterrupt bodies, so a subclass
 * only has to write onArrival.
 */
package com.ms.sdk.base.router.facade.callback;

import com.ms.sdk.base.router.facade.Postcard;

/**
 * Left abstract so that any subclass, anonymous ones included, must supply onArrival.
 */
public abstract class NavCallback implements NavigationCallback {

    /**
     * 跳转错误
     */
    @Override
    public void onLost(Postcard postcard) {
        // do nothing.
    }

    /**
     * 已发现
     */
    @Override
    public void onFound(Postcard postcard) {
        // do nothing.
    }

    /**
     * 跳转被拦截
     */
    @Override
    public void onInterrupt(Postcard postcard) {
        // do nothing.
    }

    /**
     * 跳转完成了
     */
    @Override
    public abstract void onArrival(Postcard postcard);
}
