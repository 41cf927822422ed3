package com.ms.sdk.base.router.facade.callback;

import com.ms.sdk.base.router.facade.Postcard;

/**
 * Every callback receives the postcard. NavCallback lets a caller implement only onArrival.
 */
public interface NavigationCallback {

    /**
     * Callback when find the destination.
     *
     * @param postcard meta
     */
    void onFound(Postcard postcard);//通知已发现

    /**
     * Callback after lose your way.
     *
     * @param postcard meta
     */
    void onLost(Postcard postcard);

    /**
     * Callback after navigation.
     *
     * @param postcard meta
     */
    void onArrival(Postcard postcard);//通知跳转完成

    /**
     * Callback on interrupt.
     *
     * @param postcard meta
     */
    void onInterrupt(Postcard postcard);//通知跳转被拦截
}
