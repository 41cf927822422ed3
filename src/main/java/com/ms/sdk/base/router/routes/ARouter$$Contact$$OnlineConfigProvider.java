/*
 * Dispatches a routed call to OnlineConfigProvider by comparing methodName against a fixed list in
 * order. "init" receives the callback and returns null. Every other known name calls the matching
 * provider method with the context and request uri, returns its result as an Object, and ignores
 * the callback. An unrecognised name goes to the degrade service when a callback is present and
 * returns null either way.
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
import com.ms.sdk.plugin.onlineconfig.OnlineConfigProvider;

/**
 * Maps a method name to a call on OnlineConfigProvider. Only "init" reports through the callback;
 * every other name returns the config value directly.
 */
public class ARouter$$Contact$$OnlineConfigProvider implements IMethodContact {
    private static final String TAG = "OnlineConfigProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        // instance is the provider object that Postcard resolved for the group and passes through
        // unchanged.
        OnlineConfigProvider contact = (OnlineConfigProvider)instance;
        // Names are matched exactly and case-sensitively. Postcard supplies "" when the uri has no
        // method segment, which falls through to the final else.
        if(methodName.equals("init")) {
            // These lines log through android.util.Log directly, so they appear whatever the MSLog
            // debug and log switches are set to.
            Log.i(TAG, "consts: init");
            // This is the only branch that passes the callback on, and it returns null whether or
            // not the call succeeds.
            contact.init(context, params, callback);
            return null;
        } else if(methodName.equals("isNeedWaitingGetOnlineConfig")) {
            Log.i(TAG, "consts: isNeedWaitingGetOnlineConfig");
            // The value goes back to Postcard.navigation. A synchronous caller receives it, while
            // the asynchronous path discards it.
            return contact.isNeedWaitingGetOnlineConfig(context, params);
        } else if(methodName.equals("isShowRealName")) {
            Log.i(TAG, "consts: isShowRealName");
            // The provider's result is returned as an Object, so the caller's syncAction target
            // type must match what the provider method returns.
            return contact.isShowRealName(context, params);
        } else if(methodName.equals("isShowSafeTip")) {
            Log.i(TAG, "consts: isShowSafeTip");
            // 路由名与方法名不同: isShowSafeTip -> isQuickLoginShowSafeTip
            return contact.isQuickLoginShowSafeTip(context, params);
        } else if(methodName.equals("isShowPhoneBind")) {
            Log.i(TAG, "consts: isShowPhoneBind");
            return contact.isShowPhoneBind(context, params);
        } else if(methodName.equals("isShowSetPassWord")) {
            Log.i(TAG, "consts: isShowSetPassWord");
            // isShowSetPassWord -> isShowSetPassword
            return contact.isShowSetPassword(context, params);
        } else if(methodName.equals("isShowChangeAccount")) {
            Log.i(TAG, "consts: isShowChangeAccount");
            return contact.isShowChangeAccount(context, params);
        } else if(methodName.equals("isShowDeleteAccount")) {
            Log.i(TAG, "consts: isShowDeleteAccount");
            return contact.isShowDeleteAccount(context, params);
        } else if(methodName.equals("isShowCreateVisitor")) {
            Log.i(TAG, "consts: isShowCreateVisitor");
            return contact.isShowCreateVisitor(context, params);
        } else if(methodName.equals("isUserCenterShowUploadWechatInfo")) {
            Log.i(TAG, "consts: isUserCenterShowUploadWechatInfo");
            return contact.isUserCenterShowUploadWechatInfo(context, params);
        } else if(methodName.equals("isOneClickLogin")) {
            Log.i(TAG, "consts: isOneClickLogin");
            return contact.isOneClickLogin(context, params);
        } else if(methodName.equals("isAliPayH5")) {
            Log.i(TAG, "consts: isAliPayH5");
            return contact.isAliPayH5(context, params);
        } else if(methodName.equals("isAliPayAPP")) {
            Log.i(TAG, "consts: isAliPayAPP");
            return contact.isAliPayAPP(context, params);
        } else if(methodName.equals("isWechatPayH5")) {
            Log.i(TAG, "consts: isWechatPayH5");
            return contact.isWechatPayH5(context, params);
        } else if(methodName.equals("isWechatPaAPP")) {
            Log.i(TAG, "consts: isWechatPaAPP");
            // The string compared is exactly isWechatPaAPP, so callers must use that spelling to
            // reach this branch.
            return contact.isWechatPaAPP(context, params);
        } else if(methodName.equals("isUnionPay")) {
            Log.i(TAG, "consts: isUnionPay");
            // isUnionPay -> isUnionpay
            return contact.isUnionpay(context, params);
        } else if(methodName.equals("isH5LiveEnable")) {
            Log.i(TAG, "consts: isH5LiveEnable");
            return contact.isH5LiveEnable(context, params);
        } else if(methodName.equals("isQuestionnaire")) {
            Log.i(TAG, "consts: isQuestionnaire");
            return contact.isQuestionnaire(context, params);
        } else if(methodName.equals("getQuestionnaireUrl")) {
            Log.i(TAG, "consts: getQuestionnaireUrl");
            return contact.getQuestionnaireUrl(context, params);
        } else if(methodName.equals("isTrial")) {
            Log.i(TAG, "consts: isTrial");
            return contact.isTrial(context, params);
        } else if(methodName.equals("isRealNameEnable")) {
            Log.i(TAG, "consts: isRealNameEnable");
            return contact.isRealNameEnable(context, params);
        } else if(methodName.equals("isForceRealName")) {
            Log.i(TAG, "consts: isForceRealName");
            return contact.isForceRealName(context, params);
        } else if(methodName.equals("isMinorsLimitEnable")) {
            Log.i(TAG, "consts: isMinorsLimitEnable");
            return contact.isMinorsLimitEnable(context, params);
        } else if(methodName.equals("isRealNameLimitEnable")) {
            Log.i(TAG, "consts: isRealNameLimitEnable");
            return contact.isRealNameLimitEnable(context, params);
        } else if(methodName.equals("getCompliance")) {
            Log.i(TAG, "consts: getCompliance");
            return contact.getCompliance(context, params);
        } else if(methodName.equals("getLoginUnderAgeConfig")) {
            Log.i(TAG, "consts: getLoginUnderAgeConfig");
            return contact.getLoginUnderAgeConfig(context, params);
        } else if(methodName.equals("getLoginGuestConfig")) {
            Log.i(TAG, "consts: getLoginGuestConfig");
            return contact.getLoginGuestConfig(context, params);
        } else if(methodName.equals("getRealNameContent")) {
            Log.i(TAG, "consts: getRealNameContent");
            return contact.getRealNameContent(context, params);
        } else if(methodName.equals("getThreeFactorsConfig")) {
            Log.i(TAG, "consts: getThreeFactorsConfig");
            return contact.getThreeFactorsConfig(context, params);
        } else if(methodName.equals("getParentalControls")) {
            Log.i(TAG, "consts: getParentalControls");
            return contact.getParentalControls(context, params);
        } else if(methodName.equals("getMoreLoginMethod")) {
            Log.i(TAG, "consts: getMoreLoginMethod");
            // With 31 names checked top to bottom, getMoreLoginMethod is matched only after 31
            // comparisons. The order has no other effect, because the names are distinct.
            return contact.getMoreLoginMethod(context, params);
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                // Synchronous calls reach here with a null callback, because Postcard passes none,
                // so only asynchronous calls get a degrade report. The report uses a fresh
                // postcard with an empty group and the unmatched name.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            // Because init also returns null, a synchronous caller cannot tell an unknown name
            // from a null result.
            return null;
        }
    }
}
