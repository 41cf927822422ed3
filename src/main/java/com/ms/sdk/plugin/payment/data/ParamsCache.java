/*
 * Reads the player id and channel id from the core layer through synchronous SDK router actions,
 * casting each result to String.
 */
package com.ms.sdk.plugin.payment.data;

import android.content.Context;

import com.ms.sdk.base.router.sdk.SDKRouter;

public class ParamsCache {

    //------------------ 以下是从核心层接口读取的数据 ------------------

    public static String getPlayerId(final Context context) {
        // A null router result becomes an empty string here, while getChannelId passes a null
        // result through as null.
        Object obj = SDKRouter.getInstance().syncAction(context, "login/getPlayerId", null);
        if(obj == null) {
            return "";
        }
        return (String) obj;
    }
    public static String getChannelId(final Context context) {
        return (String) SDKRouter.getInstance().syncAction(context, "coreData/getChannelID", null);
    }



}
