/*
 * Builds the wrapper-amount endpoint from a host obtained through the router once, when the class
 * is first loaded.
 */
package com.ms.sdk.plugin.adtrack.data;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class UrlConsts {

    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);

    public static final String KAPI_ADS_WRAPPERAMOUNT = HOST + "/ms-payment/sdk_/ads-api/order/wrapperAmount";
}
