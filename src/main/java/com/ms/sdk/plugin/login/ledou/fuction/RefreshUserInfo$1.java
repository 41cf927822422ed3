/*
 * Receives the result of the credential check started by RefreshUserInfo and turns it into local
 * state and notifications. On success it normalises the player id, stores the login result and
 * token row through LocalDataImpl, and posts an account-update message carrying field, isNew and
 * the account JSON. It then calls processDone and, for a RefreshResultCallBack, onSuccess.
 * onFailure wraps its arguments in RefreshUserInfo$1$AjcClosure1 for SdkLogReportAspectJ.report,
 * and that closure runs onFailure_aroundBody0 to reach the same callbacks.
 */
package com.ms.sdk.plugin.login.ledou.fuction;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;
import com.ms.sdk.utils.TimeUtils;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

final class RefreshUserInfo$1 extends MsAccountCallback<MsLoginResultBean> {
    
    /**
     * Static description of onFailure, built once in the static initializer and shared by every
     * join point that onFailure creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    
    /**
     * Sent unchanged as "field" in the account-update message.
     */
    final int field;
    
    /**
     * Sent unchanged as "isNew" in the account-update message.
     */
    final int newField;
    
    /**
     * May be null, in which case neither success nor failure reaches any caller callback.
     */
    final RefreshUserInfo.RefreshCallBack refreshCallBack;

    static {
        ajc$preClinit();
    }

    // static join point used by the SdkLogReport aspect around onFailure
    private static void ajc$preClinit() {
        Factory factory = new Factory("RefreshUserInfo.java", RefreshUserInfo$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.fuction.RefreshUserInfo$1",
                        "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 103);
    }

    RefreshUserInfo$1(int field, int newField, RefreshUserInfo.RefreshCallBack refreshCallBack) {
        this.field = field;
        this.newField = newField;
        this.refreshCallBack = refreshCallBack;
    }

    @Override
    public void onSuccess(int code, String msg, MsLoginResultBean bean) {
        MSLog.i(TAG, "refreshUserInfo 1 onSuccess code: " + code + " msg:" + msg);
        SdkLogUtils.info(new SdkLogInfo("mssdk_login", "refresh_user_info_success", "pi=" + bean.getPlayer().getPi(), ""));
        // BigDecimal rewrites the id in plain form, for example "1.2E+3" becomes "1200", so an id
        // in exponent notation is stored as digits; a non-numeric id makes the constructor throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(bean.getPlayer().getPlayerId());
        bean.getPlayer().setPlayerId(bigDecimal.toPlainString());

        // save loginBean
        ILocalData localData = new LocalDataImpl();
        // The profile is saved before the token row. The tokens themselves are read back from
        // local data rather than taken from the response, and the current time in milliseconds
        // becomes the last login time.
        localData.saveMsLoginResultBean(bean);
        localData.saveTokenToDatabase(
                String.valueOf(bean.getPlayer().getPlayerId()),
                1,
                localData.getAccessToken(),
                localData.getTokenType(),
                localData.getRefreshToken(),
                String.valueOf(TimeUtils.getNowMills()),
                bean.getPhone(),
                bean.getCurrentLoginType(),
                bean.getPlayer().getUserName());

        // Notify Account Information update
        try {
            // Any exception while building or posting the notification is swallowed, so the
            // callbacks below still run.
            String accountStr = CallBackUtil.loginResultToJson(bean);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("field", field);
            jsonObject.put("isNew", newField);
            jsonObject.put("account", accountStr);
            MsldNotifyUpdata.get().post(new MsldMessage(4104, "", jsonObject.toString()));
        } catch (Exception e) {
            
        }
        
        MSLog.i(TAG, "refreshUserInfo 2 NotifyCode ");
        
        // processDone always runs before the typed onSuccess, which receives an empty string
        // instead of the bean.
        if (refreshCallBack != null) {
            refreshCallBack.processDone();
            
            if (refreshCallBack instanceof RefreshUserInfo.RefreshResultCallBack) {
                ((RefreshUserInfo.RefreshResultCallBack) refreshCallBack).onSuccess(code, msg, "");
            }
        }

    }

    /**
     * Failure body run by the closure: processDone first, then onFailure on a
     * RefreshResultCallBack, with code, message and extra object passed through unchanged.
     */
    static final void onFailure_aroundBody0(RefreshUserInfo$1 callback, int code, String msg, Object o, JoinPoint joinPoint) {
        if (callback.refreshCallBack != null) {
            callback.refreshCallBack.processDone();
            
            if (callback.refreshCallBack instanceof RefreshUserInfo.RefreshResultCallBack) {
                ((RefreshUserInfo.RefreshResultCallBack) callback.refreshCallBack).onFailure(code, msg, o);
            }
        }
    }

    @SdkLogReport(eventId = "mssdk_login",eventParam = "refresh_user_info_fail", eventParamValue = "onFailure")
    @Override
    public void onFailure(int code, String msg, Object o) {
        // the body runs through the SdkLogReport aspect
        try {
            // The code is boxed because join points and closure state hold objects. The order of
            // the args array must match the indexes that RefreshUserInfo$1$AjcClosure1.run reads.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, o});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] args = {this, Conversions.intObject(code), msg, o, joinPoint};
            aspect.report(new RefreshUserInfo$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping, by casting to an inferred
     * type parameter; the RuntimeException return type lets the caller write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
