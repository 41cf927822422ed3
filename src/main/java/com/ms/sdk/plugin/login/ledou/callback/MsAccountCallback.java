/*
 * Extends the request callback so that a failure with code 10130000 also triggers token-expiry
 * handling, which logs the player out only when a stored login result exists.
 */
package com.ms.sdk.plugin.login.ledou.callback;

import android.util.Log;

import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.LogoutReason;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;

/**
 * 功能描述 该callback为插件内部登录回调的封装
 * 用于处理登录返回code==10130000的情况（token失效的情况），如果遇到该问题，执行登出操作
 *
 */
public abstract class MsAccountCallback<T> extends MsRequestCallback<T> {
    private static final int TOKEN_EXPIRED_CODE = 10130000;

    @Override
    public void failureBuffer(int code, String msg, Object object) {
        // The parent's handling runs first; the expiry step runs only for code 10130000 and is
        // skipped for every other code.
        super.failureBuffer(code, msg, object);
        if (code == TOKEN_EXPIRED_CODE)
            onTokenExpired(msg);
    }
    /**
     * token失效，触发回调
     * @param msg
     */
    public void onTokenExpired(String msg) {
        Log.i(TAG, "onTokenExpired: ");
        // A new LocalDataImpl is read on each call; when no login result is saved, no logout
        // happens.
        if(new LocalDataImpl().getMsLoginResultBean()!=null)
            MsLoginApiLogic.getInstance().logout(LogoutReason.LOGOUT);
    }
}
