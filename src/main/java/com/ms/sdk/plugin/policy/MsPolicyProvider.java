/*
 * Connects the SDK's router, notification bus and activity lifecycle to the MsPolicyApiLogic
 * singleton, which does the actual work for remaining play time, real-name checks, payment limits
 * and privacy pages. load registers a lifecycle listener and this object as a notification
 * listener. The lifecycle listener keeps the current Activity in mActivity, which notify later
 * uses. A notification with code 4097 reads a channel bitmask into the static channelPolicy and
 * isChannel fields, and these fields then decide whether remaining-time handling, payment checks
 * and forwarded messages run or are skipped. The public methods taking (Context, Uri, callback)
 * read their inputs from query parameters and report through the callback.
 */
package com.ms.sdk.plugin.policy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.policy.function.authentication.AuthenticationDialog;
import com.ms.sdk.plugin.policy.function.authentication.AuthenticationManager;
import com.ms.sdk.plugin.policy.function.guardian.GuardianAuthorizeManager;
import com.ms.sdk.plugin.policy.function.threeFactors.ThreeFactorsManager;
import com.ms.sdk.plugin.policy.manager.RequestHelper;
import com.ms.sdk.utils.UriUtils;

import java.util.HashMap;

/**
 * <p>描述： 策略插件提供者</p>
 */
public class MsPolicyProvider implements IProvider, IMsldNotify {
    private final static String TAG = "POLICY";
    private Activity mActivity;
    /**
     * Set only from bit 0x01 of channelPolicy in notify code 4097; when true, the channel bitmask
     * gates the policy features below.
     */
    public static boolean isChannel = false;//渠道是否需要管理所有的策略
    /**
     * Bitmask read from "channelProxy/getPolicy". Bits checked in this class: 0x01 for channel
     * mode, 0x02 for remaining-time handling under isLedouLogin, 0x04/0x08/0x10/0x20/0x40 for
     * per-code forwarding, and 0x10 or 0x20 for payment checks. Both fields are static, so every
     * instance shares them.
     */
    public static int channelPolicy = 0;

    @Override
    public void load(Context context) {
        MSLog.d(TAG, "load");
        // Registers the inner Lifecycles, whose onCreate is the only place mActivity gets set.
        MsldLifecycleListener.get().register(new Lifecycles());
        MsldNotifyListener.get().register(this);
    }

    /**
     * 处理剩余时间
     */
    private void handleRemainTime() {
        // In plugin mode the time check always runs; in channel mode it depends on channelPolicy
        // as below.
        if (!isChannel) {//plugin管理
            MsPolicyApiLogic.getInstance().handleRemainTime(mActivity);
        } else {
            // A value of exactly 1 means only bit 0x01 is set, so nothing else is enabled and the
            // time check is skipped.
            if (channelPolicy == 1) {//渠道只开启了管理开关，直接return
                return;
            }
            Object obj = SDKRouter.getInstance().syncAction(mActivity, "login/isLedouLogin", null);
            // A null router result counts as true, which takes the branch that needs bit 0x02.
            // Example: with channelPolicy 0x03 and a true result, the check runs because 0x03 &
            // 0x02 is 2; with 0x05 it returns.
            boolean isLedouLogin = obj != null ? ((Boolean)obj) : true;
            MSLog.d(TAG, "handleRemainTime:isLedouLogin:" + isLedouLogin);
            //乐逗登录且渠道未开启 0x02 配置时，直接return
            if (isLedouLogin && ((channelPolicy & 0x02) <= 0)) {
                return;
            } else {
                MsPolicyApiLogic.getInstance().handleRemainTime(mActivity);
            }
        }
    }

    @Override
    public void notify(MsldMessage message) {
        MSLog.d(TAG, "code:" + message.code + ", msg:" + message.msg);
        switch (message.code) {
            // Codes 1 and 4098 share this branch. The refresh runs in both modes, but the time and
            // risk checks run only in plugin mode, and the risk check only after real-name
            // certification.
            case 1:
            case 4098:
                //更新认证信息，plugin管理时处理剩余时间
                MsPolicyApiLogic.getInstance().updateCertificationInfo();
                if (!isChannel) {//plugin管理
                    handleRemainTime();
                    if (MsPolicyApiLogic.getInstance().isRealNameCertification()) {//已经实名认证，检测风险状态
                        // mActivity comes from the latest Lifecycles.onCreate; the second argument
                        // is 2 here and 1 in the user-change branch.
                        MsPolicyApiLogic.getInstance().detectRiskStatus(mActivity.getApplicationContext(), 2);//风险号提醒
                    }
                }
                break;
            //退出游戏
            case 4100:
                MsPolicyApiLogic.getInstance().onDestroy(mActivity);
                break;
            // Unlike code 1, this branch also calls handleRemainTime in channel mode, where
            // channelPolicy filters it.
            case 4105:
                MsPolicyApiLogic.getInstance().updateCertificationInfo();
                handleRemainTime();
                break;
            //读取渠道策略配置
            case 4097:
                // If the router returns null, both static fields keep their previous values, which
                // are false and 0 at start.
                Object obj = SDKRouter.getInstance().syncAction(mActivity, "channelProxy/getPolicy", null);
                if (obj != null) {
                    channelPolicy = ((int) obj);
                    MSLog.d(TAG, "channelPolicy:" + channelPolicy);
                    // Example: 0x13 sets isChannel true, while 0x12 leaves it false. In that case
                    // the other bits are not consulted by paymentLimit, policyNotify or
                    // handleRemainTime.
                    isChannel = ((channelPolicy & 0x01) > 0) ? true : false;
                }
                break;
            //用户信息有变更
            case 8:
                MsPolicyApiLogic.getInstance().updateCertificationInfo();
                // message.data must be a map holding Integer values under "field" and "isNew"; the
                // casts unbox them.
                HashMap<String, Object> map = (HashMap<String, Object>) message.data;
                int field = (int) map.get("field");
                int isNew = (int) map.get("isNew");
                // Bit 0x08 or 0x01 in either mask triggers the time and risk checks. Example:
                // field 0x09 with isNew 0 passes; field 0x02 with isNew 0x04 does nothing beyond
                // the refresh above.
                if (((isNew & 0x08) > 0 || (field & 0x08) > 0) || ((isNew & 0x01) > 0 || (field & 0x01) > 0)) {
                    MSLog.d(TAG, "实名认证或者手机绑定变更（手机绑定也可能引起实名变更）");
                    handleRemainTime();
                    // Unlike the time check, the risk check here runs only in plugin mode.
                    if (!isChannel && MsPolicyApiLogic.getInstance().isRealNameCertification()) {//已经实名认证，plugin管理，检测风险状态
                        MsPolicyApiLogic.getInstance().detectRiskStatus(mActivity.getApplicationContext(), 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the private overload, this skips the isChannel and channelPolicy gates, and it always
     * reports true.
     */
    public boolean handleRemainTime(Context context, Uri uri) {
        MsPolicyApiLogic.getInstance().handleRemainTime(context);
        return true;
    }

    /**
     * 获取到 计算时长的拼接字符 直接返回给cp
     *
     * @param context
     * @return
     */
    public String getTimeLimitTips(Context context, Uri uri) {
        return MsPolicyApiLogic.getInstance().getTimeLimitTips();
    }

    /**
     * Returns true unconditionally, so any caller that reaches this method gets a positive answer.
     */
    public Boolean isPolicyPluginExist(Context context, Uri uri) {
        return true;
    }

    /**
     * 支付检查
     *
     * @param context
     * @param uri
     */
    public void paymentLimit(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Plugin mode always checks. In channel mode the check is skipped with an immediate
        // success (result 2) only when both 0x10 and 0x20 are clear. Example: 0x21 still checks,
        // while 0x0F succeeds at once.
        if (isChannel) {//渠道管理
            //根据渠道配置的开关判断是否需要校验支付限制
            if ((channelPolicy & 0x10) == 0 && (channelPolicy & 0x20) == 0) {
                //配置是不需要判断限制，就直接回调成功
                callBack.onSuccess("no pay limit", 2);
                return;
            }
        }
        //plugin 管理，或者渠道管理的渠道配置需要支付限制
        MsPolicyApiLogic.getInstance().policyLimit(context, uri, callBack);
    }

    /**
     * 查询剩余时长
     */
    public void checkRemainTime(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Passes the callback straight through; the uri is not read.
        MsPolicyApiLogic.getInstance().getRemainTime(context, callBack);
    }


    //渠道管理时，按渠道配置的开关过滤消息，其余消息直接转发
    public static void policyNotify(MsldMessage msg) {
        // Only channel mode filters, and each listed code needs its own bit. Other codes, and all
        // messages in plugin mode, go straight to post. Example: channelPolicy 0x05 forwards code
        // 4 but drops codes 5, 6, 7 and 11.
        if (isChannel) {
            if ((msg.code == 4) && ((0x04 & channelPolicy) == 0)) {
                return;
            }

            if ((msg.code == 5) && ((0x08 & channelPolicy) == 0)) {
                return;
            }

            if ((msg.code == 11) && ((0x40 & channelPolicy) == 0)) {
                return;
            }

            if ((msg.code == 7) && ((0x20 & channelPolicy) == 0)) {
                return;
            }

            if ((msg.code == 6) && ((0x10 & channelPolicy) == 0)) {
                return;
            }
        }

        MsldNotifyUpdata.get().post(msg);
    }

    /**
     * Returns msg unchanged when it has text. A null or empty msg throws IllegalArgumentException
     * with msgError as its message, or "null" when msgError is null.
     */
    public static String checkNotEmpty(String msg, String msgError) {
        if (TextUtils.isEmpty(msg)) {
            throw new IllegalArgumentException(String.valueOf(msgError));
        }
        return msg;
    }

    /**
     * 正式实名接口
     *
     * @param context  activity instance of context please
     * @param uri      realName=&identificationNumber=;
     * @param callBack SDKResultCallBack
     */
    public void authentication(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG, "realNameAuthentication");
        try {
            // Both checks run on the calling thread before anything is posted, so a missing
            // parameter fails at once with -11005 through the first catch.
            final String name = checkNotEmpty(uri.getQueryParameter("realName"), "realName can't be null");
            final String idCard = checkNotEmpty(uri.getQueryParameter("identificationNumber"), "identificationNumber can't be null");
            // The catches below cover only this setup; anything thrown later inside the posted
            // Runnable or the inner callbacks is not caught here.
            MsThreadUtil.postMainThread(new Runnable() {
                @Override
                public void run() {
                    MsPolicyApiLogic.getInstance().realNameAuthentication(context, name, idCard, new SDKRouterCallBack() {
                        @Override
                        public void onSuccess(String msg, Object result) {
                            MSLog.i(TAG, "onSuccess: 实名认证完成");
                            // The caller gets a localized finish string as its message and the
                            // inner msg as its result; the inner result object is dropped.
                            callBack.onSuccess(ResourceToolsUtils.getString("ms_sdk_login_ledou_authentication_finish"), msg);
                        }

                        @Override
                        public void onFail(int code, String msg, Object result) {
                            MSLog.e(TAG, "onFail: " + code);
                            callBack.onFail(code, msg, result);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "authentication: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "authentication: ", e);
            // Any other setup exception, such as the one from a null uri, maps to -11001.
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 获取认证信息，调用者自定义处理
     *
     * @param context
     * @param uri
     * @param callBack
     */
    public void getRealNameInfo(Context context, Uri uri, SDKRouterCallBack callBack) {
        MsPolicyApiLogic.getInstance().getRealnameInfo(context, callBack);
    }

    /**
     * 显示实名弹框，完成后SDKRoute通知回调
     *
     * @param context
     */
    public void showAuthentication(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG, "authentication");
        final Context finalContext = context;
        // Runs on the main thread. The dialog is stored with AuthenticationManager before
        // beginTask receives callBack.
        MsThreadUtil.postMainThread(() -> {
            AuthenticationDialog authenticationDialog = new AuthenticationDialog(finalContext);
            AuthenticationManager.getImp().saveAuthenticationDialog(authenticationDialog);
            authenticationDialog.beginTask(callBack);
        });
    }

    /**
     * 显示三要素弹窗
     */
    public void startThreeFactors(Context context, Uri uri, SDKRouterCallBack callBack) {
        MsThreadUtil.postMainThread(() -> {
            // context must be an Activity. The cast runs inside the posted task, so a wrong type
            // fails on the main thread rather than in the caller.
            ThreeFactorsManager verificationManager = new ThreeFactorsManager((Activity) context, callBack);
            verificationManager.startThreeFactors();
        });
    }

    /**
     * 三要素验证加密请求
     *
     * @param uri
     * @param callBack
     */
    public void getThreeFactorsResult(Context context, Uri uri, SDKRouterCallBack callBack) {
        String phoneNumber = uri.getQueryParameter("phoneNumber");
        String verficationCode = uri.getQueryParameter("verficationCode");

        // Both values must be non-empty, or the callback fails at once with -11005 and no request
        // is made. The adapter below drops the numeric code on success.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verficationCode)) {
            RequestHelper.threeFactorsVerification(context, phoneNumber, verficationCode, new MsRequestCallback() {
                @Override
                public void onSuccess(int code, String msg, Object data) {
                    callBack.onSuccess(msg, data);
                }

                @Override
                public void onFailure(int code, String msg, Object data) {
                    callBack.onFail(code, msg, data);
                }
            });
        } else {
            callBack.onFail(-11005, "phoneNumber or verificationCode is null or empty", null);
        }
    }

    /**
     * 监护人授权（带界面）
     *
     * @param context 上下文
     * @param callBack 回调
     */
    public void guardianAuthorization(final Context context, Uri uri, SDKRouterCallBack callBack) {
        MsThreadUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                // Same Activity requirement as startThreeFactors; a new manager is built on every
                // call.
                new GuardianAuthorizeManager((Activity) context, callBack).startGuardianAuthorize();
            }
        });
    }

    /**
     * 监护人授权（不带界面）
     *
     * @param uri      phoneNumber 电话号码
     *                 verficationCode 验证码
     *                 realName 真实姓名
     *                 identificationNumber 身份证号
     */
    public void guardianAuthorizationWithoutUI(Context context, Uri uri, SDKRouterCallBack callBack) {
        String phoneNumber = uri.getQueryParameter("phoneNumber");
        String verficationCode = uri.getQueryParameter("verficationCode");
        String realName = uri.getQueryParameter("realName");
        String identificationNumber = uri.getQueryParameter("identificationNumber");
        // Any one empty value fails with -11005 before a request is made.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verficationCode)
                || TextUtils.isEmpty(realName) || TextUtils.isEmpty(identificationNumber)) {
            callBack.onFail(-11005, "parameter is null or empty", null);
            return;
        }
        // The request receives the map built from the whole uri, not the four strings checked
        // above.
        MsPolicyApiLogic.getInstance().guardianAuthorization(context, UriUtils.uri2Map(uri), new MsRequestCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                callBack.onSuccess(msg, data);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                callBack.onFail(code, msg, data);
            }
        });
    }

    /**
     * 显示用户协议与隐私政策
     *
     * @param context
     * @param uri
     */
    public void showPrivacyRight(Context context, Uri uri, SDKRouterCallBack callBack) {
        // A pass-through like the two methods below; the uri is not read.
        MsPolicyApiLogic.getInstance().showPrivacyRight(context, callBack);
    }

    /**
     * 显示第三方信息共享规则
     *
     * @param context
     * @param callBack
     */
    public void showThirdInfoShare(Context context, Uri uri, SDKRouterCallBack callBack) {
        MsPolicyApiLogic.getInstance().showThirdInfoShare(context, callBack);

    }

    /**
     * 显示个人信息收集规范
     *
     * @param context
     * @param callBack
     */
    public void showPrivacySpecificationCollection(Context context, Uri uri, SDKRouterCallBack callBack) {
        MsPolicyApiLogic.getInstance().showPersonalInfo(context, callBack);
    }

    /**
     * 生命周期
     */
    private class Lifecycles extends MsldLifecycles {
        /**
         * Each lifecycle event is logged and forwarded to the singleton; only onCreate and
         * onDestroy also touch mActivity.
         */
        @Override
        public void appOnCreate(Application application) {
            MSLog.d(TAG, "appOnCreate");
            MsPolicyApiLogic.getInstance().appOnCreate(application);
        }

        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            MSLog.d(TAG, "onCreate");
            // Keeps the latest created activity for notify(). It is cleared only when that same
            // activity is destroyed.
            mActivity = activity;
            MsPolicyApiLogic.getInstance().onCreate(activity);
        }

        @Override
        public void onResume(Activity activity) {
            MSLog.d(TAG, "onResume");
            MsPolicyApiLogic.getInstance().onResume(activity);
        }

        @Override
        public void onPause(Activity activity) {
            MSLog.d(TAG, "onPause");
            MsPolicyApiLogic.getInstance().onPause(activity);
        }

        @Override
        public void onDestroy(Activity activity) {
            MSLog.d(TAG, "onDestroy");
            // Identity check: if an older activity is destroyed after a newer one was created, the
            // newer reference stays in place.
            if (mActivity == activity) {
                mActivity = null;
            }
            // The singleton's onDestroy runs for every activity, and notify code 4100 also calls
            // it with mActivity.
            MsPolicyApiLogic.getInstance().onDestroy(activity);
        }
    }
}
