/*
 * Routes data-reporting method names to a MsMdataProvider host object: user event upload,
 * heartbeat and custom events. Each match forwards context, uri and callBack and returns null.
 * Unmatched names go to the DegradeService when a callback is present.
 */
package com.ms.sdk.base.router.routes;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.enums.MethodType;
import com.ms.sdk.base.router.facade.service.DegradeService;
import com.ms.sdk.base.router.facade.template.IMethodContact;
import com.ms.sdk.base.router.launcher.ARouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.mdata.MsMdataProvider;

public class ARouter$$Contact$$MsMdataProvider implements IMethodContact {
    private static final String TAG = "MsMdataProvider Consts";

    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri, SDKRouterCallBack callBack) {
        MsMdataProvider mdata = (MsMdataProvider) hostObject;

        // Route names use mixed case and equals is case-sensitive: userEventDataUpload calls
        // UserEventDataUpload, and HeartbeatEvent must start with a capital H.
        if (methodName.equals("userEventDataUpload")) {
            Log.i(TAG, "consts: userEventDataUpload");

            mdata.UserEventDataUpload(context,uri,callBack);
            return null;
        } else if (methodName.equals("HeartbeatEvent")) {
            Log.i(TAG, "consts: HeartbeatEvent");

            // HeartbeatEvent maps to heartbeatEventReport, and customEvent below maps to
            // customEventReport.
            mdata.heartbeatEventReport(context,uri,callBack);
            return null;
        } else if (methodName.equals("customEvent")) {
            Log.i(TAG, "consts: customEvent");

            mdata.customEventReport(context,uri,callBack);
            return null;
        } else {
            // With no callback an unknown name is ignored and null is returned.
            if (null != callBack) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context,new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(),"", methodName,callBack));
            }
            return null;
        }
    }
}
