/*
 * Handles a route lookup that found no match: it logs the postcard's path and fails the postcard's
 * router callback with code -14006 and a fixed message, while load does nothing.
 */
package com.ms.sdk.core.logic;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.service.DegradeService;

public class MsGlobalDegrade implements DegradeService {
    private static final String TAG = "MsGlobalDegrade";

    @Override
    public void onLost(Context context, Postcard postcard) {
        MSLog.e(TAG, "no route matched=" + postcard.getPath());
        int code = -14006;
        postcard.getSdkRouterCallBack().onFail(code, "no route matched", null);
    }

    @Override
    public void load(Context context) {}

}
