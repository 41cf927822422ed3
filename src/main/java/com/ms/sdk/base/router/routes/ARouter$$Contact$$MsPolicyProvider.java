/*
 * Routes a method name arriving through the router to the matching call on a MsPolicyProvider
 * instance, comparing the name against fixed strings in order and logging each hit at info level.
 * Three names (startPlayLimit, getTimeLimitTips, isPolicyPluginExist) hand back the provider's
 * return value directly. The rest pass the callback along and return null, so their results travel
 * only through the callback. Names matching no branch go to the DegradeService found through
 * ARouter, but only when a callback was supplied.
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
import com.ms.sdk.plugin.policy.MsPolicyProvider;

public class ARouter$$Contact$$MsPolicyProvider implements IMethodContact {
    /**
     * One log tag is shared by every branch, so all dispatches from this class can be filtered
     * together.
     */
    private static final String TAG = "MsPolicyProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        // The cast throws ClassCastException if the router passes an instance of another type,
        // before any method name is checked.
        MsPolicyProvider contact = (MsPolicyProvider)instance;
        // The route name need not match the provider method: "startPlayLimit" is served by
        // handleRemainTime, and "checkTime" further down by checkRemainTime.
        if(methodName.equals("startPlayLimit")) {
            Log.i(TAG, "consts: startPlayLimit");
            return contact.handleRemainTime(context, params);
        } else if(methodName.equals("getTimeLimitTips")) {
            Log.i(TAG, "consts: getTimeLimitTips");
            return contact.getTimeLimitTips(context, params);
        } else if(methodName.equals("isPolicyPluginExist")) {
            Log.i(TAG, "consts: isPolicyPluginExist");
            return contact.isPolicyPluginExist(context, params);
        } else if(methodName.equals("paymentLimit")) {
            Log.i(TAG, "consts: paymentLimit");
            // From this branch on, every match is callback-driven and returns null, so a null
            // return here does not signal failure.
            contact.paymentLimit(context, params, callback);
            return null;
        } else if(methodName.equals("checkTime")) {
            Log.i(TAG, "consts: checkTime");
            contact.checkRemainTime(context, params, callback);
            return null;
        } else if(methodName.equals("authentication")) {
            Log.i(TAG, "consts: authentication");
            contact.authentication(context, params, callback);
            return null;
        } else if(methodName.equals("realNameInfo")) {
            Log.i(TAG, "consts: realNameInfo");
            contact.getRealNameInfo(context, params, callback);
            return null;
        } else if(methodName.equals("showAuthentication")) {
            Log.i(TAG, "consts: showAuthentication");
            contact.showAuthentication(context, params, callback);
            return null;
        } else if(methodName.equals("startThreeFactors")) {
            Log.i(TAG, "consts: startThreeFactors");
            contact.startThreeFactors(context, params, callback);
            return null;
        } else if(methodName.equals("getThreeFactorsResult")) {
            Log.i(TAG, "consts: getThreeFactorsResult");
            contact.getThreeFactorsResult(context, params, callback);
            return null;
        } else if(methodName.equals("guardianAuthorization")) {
            Log.i(TAG, "consts: guardianAuthorization");
            contact.guardianAuthorization(context, params, callback);
            return null;
        } else if(methodName.equals("guardianAuthorizationWithoutUI")) {
            Log.i(TAG, "consts: guardianAuthorizationWithoutUI");
            contact.guardianAuthorizationWithoutUI(context, params, callback);
            return null;
        } else if(methodName.equals("showPrivacySpecificationPermission")) {
            Log.i(TAG, "consts: showPrivacySpecificationPermission");
            contact.showPrivacyRight(context, params, callback);
            return null;
        } else if(methodName.equals("showPrivacySpecificationThirdPartyShare")) {
            Log.i(TAG, "consts: showPrivacySpecificationThirdPartyShare");
            contact.showThirdInfoShare(context, params, callback);
            return null;
        } else if(methodName.equals("showPrivacySpecificationCollection")) {
            Log.i(TAG, "consts: showPrivacySpecificationCollection");
            contact.showPrivacySpecificationCollection(context, params, callback);
            return null;
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                // The Postcard is built as ASYNCHRONOUS from the context, the params Uri and its
                // path, the method name and the callback. Because params.getPath() is read, params
                // must be non-null here.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
