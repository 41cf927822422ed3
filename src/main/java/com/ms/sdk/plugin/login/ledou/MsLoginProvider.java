/*
 * Routes login-plugin requests to MsLoginApiLogic: each public method taking a Context, Uri and
 * SDKRouterCallBack reads its inputs from the Uri's query parameters, checks the required ones,
 * and then usually posts the work to the main thread through MAIN_HANDLER before relaying the
 * outcome to the callback. Login methods store a result handler under the key "login" in
 * OneTimeResultCallbackMap before starting, and that handler maps code 0 to onSuccess and any
 * other code to onFail; the os*, facebookLogin and googleLogin methods pass their handler straight
 * to MsLoginApiLogic instead. Methods that validate with checkNotEmpty report missing parameters
 * as -11005 and other caught exceptions as -11001. load must run first: it registers the provider
 * for notifications and lifecycle events, so that message 4097 triggers init() and onResume
 * reaches MsLoginApiLogic. Params reads configuration values through the router's coreData/get
 * action.
 */
package com.ms.sdk.plugin.login.ledou;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.fuction.RegionLocationApiLogic;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MsLoginProvider extends MsldLifecycles implements IProvider, IMsldNotify {
    private static final String TAG = "d5g-derectAccount-MsLoginProvider";
    /**
     * Handler bound to the main looper; a post through it returns at once and runs the work later
     * on the UI thread, so methods that use it answer their callback asynchronously, never before
     * they return.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final String HONEKEY_LOGIN_TYPE_TAG = "ids_Honekey_login_identifier";

    @Override
    public void notify(MsldMessage event) {
        // Only message code 4097 is acted on; any other code falls through the switch and is
        // ignored. Messages arrive only after load has registered this provider.
        switch (event.code) {
            case 4097:
                init();
        }
    }

    /**
     * Called because load registers this instance with MsldLifecycleListener; it forwards the
     * resumed activity to the shared MsLoginApiLogic singleton.
     */
    @Override
    public void onResume(Activity activity) {
        MsLoginApiLogic.getInstance().onResume(activity);
    }


    /**
     * Collects the app key, channel, app and SDK versions and game id from the core data store
     * through Params, adds a fixed auth_game_type of "1", and fires the directAccount/init route.
     * Both callbacks are empty, so the outcome is neither logged nor reported. It runs on whatever
     * thread delivers the 4097 message.
     */
    public void init() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_consumer_key", Params.getAppkey(ApplicationCache.get()));
        params.put("auth_game_type", "1");
        params.put("channel", Params.getChannel(ApplicationCache.get()));
        params.put("app_version", Params.getAppVersion(ApplicationCache.get()));
        params.put("sdk_version", Params.getSdkVersion(ApplicationCache.get()));
        params.put("game_id", Params.getAppID(ApplicationCache.get()));
        SDKRouter.getInstance().action(ApplicationCache.get(), "directAccount/init",
                params, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String s, Object o) {

                    }

                    @Override
                    public void onFail(int i, String s, Object e) {

                    }
                });
    }

    @Override
    public void load(Context context) {
        MsldNotifyListener.get().register(this);
        MsldLifecycleListener.get().register(this);
    }

    /**
     * Separate from the no-argument init above: this overload is reached with a caller's Uri and
     * callback and defers MsLoginApiLogic.init to the main thread, so backCallback is handed over
     * only when the posted task runs.
     */
    public void init(final Context context, final Uri uri, final SDKRouterCallBack backCallback) {
        MSLog.i(TAG, "init");
        MAIN_HANDLER.post(() -> {
            MsLoginApiLogic.getInstance().init(context, uri, backCallback);
        });
    }

    /**
     * 自动登录
     *
     * @param context  Android外层传过来的Context
     * @param uri      插件的Uri
     * @param callBack SDK路由的回调监听
     */
    public void autoLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG, "autoLogin");
        // Stored under "login", the key every login entry point here shares, and stored before the
        // login is posted so it is already in place when the posted work starts. Code 0 becomes
        // onSuccess(message, data); any other code, for example -1, becomes onFail(-1, message,
        // data).
        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean data) {
                if (data.getCode() == 0) {
                    callBack.onSuccess(data.getMessage(), data.getData());
                } else {
                    callBack.onFail(data.getCode(), data.getMessage(), data.getData());
                }
            }
        });
        MAIN_HANDLER.post(() -> {
            // MsLoginApiLogic.autoLogin takes no callback, so callBack is reached only through the
            // handler stored above.
            MsLoginApiLogic.getInstance().autoLogin();
        });

    }

    /**
     * 游客登录
     *
     * @param context  Android外层传过来的Context
     * @param uri      插件的Uri
     * @param callBack SDK路由的回调监听
     */
    public void guestLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        // Same code-to-callback mapping as autoLogin, with the result also logged.
        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean data) {
                MSLog.i(TAG, "onFinish: " + data);
                if (data.getCode() == 0) {
                    callBack.onSuccess(data.getMessage(), data.getData());
                } else {
                    callBack.onFail(data.getCode(), data.getMessage(), data.getData());
                }
            }
        });
        MAIN_HANDLER.post(() -> {
            // The MsAccountCallback given here has empty methods, so the outcome reaches callBack
            // only through the "login" handler.
            MsLoginApiLogic.getInstance().guestLogin(new MsAccountCallback() {
                @Override
                public void onSuccess(int i, String s, Object o) {

                }

                @Override
                public void onFailure(int i, String s, Object o) {

                }
            });
        });

    }


    /**
     * 账号登录
     *
     * @param context  Android外层传过来的Context
     * @param uri      插件的Uri
     * @param callBack SDK路由的回调监听
     */
    public void accountLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        // Both parameters are validated before anything is registered or posted, so a missing or
        // empty value fails on the caller's thread and this call stores no "login" handler.
        try {
            // checkNotEmpty throws IllegalArgumentException for null or "", which the first catch
            // turns into -11005; a null uri throws NullPointerException instead and lands in the
            // second catch as -11001.
            final String userName = checkNotEmpty(uri.getQueryParameter("userName"), "userName can't be null");
            final String passWord = checkNotEmpty(uri.getQueryParameter("passWord"), "passWord can't be null");

            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        callBack.onSuccess(data.getMessage(), data.getData());
                    } else {
                        callBack.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });
            MAIN_HANDLER.post(() -> {
                // The credentials are captured by the lambda as final locals; as in guestLogin,
                // the callback passed here is empty.
                MsLoginApiLogic.getInstance().accountLogin(userName, passWord, new MsAccountCallback() {
                    @Override
                    public void onSuccess(int i, String s, Object o) {

                    }

                    @Override
                    public void onFailure(int i, String s, Object o) {

                    }
                });
            });
        } catch (IllegalArgumentException e) {
            // Unlike phoneLogin, the exception object itself is sent as the failure data.
            MSLog.e(TAG, "accountLogin: ", e);
            callBack.onFail(-11005, e.getMessage(), e);
        } catch (Exception e) {
            MSLog.e(TAG, "accountLogin: ", e);
            callBack.onFail(-11001, e.getMessage(), e);
        }
    }

    /**
     * 手机登录
     *
     * @param context  Android外层传过来的Context
     * @param uri      插件的Uri
     * @param callBack SDK路由的回调监听
     */
    public void phoneLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        // The SMS code is read from the query key "verficationCode", spelled that way, which is
        // the name callers must send.
        try {
            final String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String smsCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        callBack.onSuccess(data.getMessage(), data.getData());
                    } else {
                        callBack.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });
            MAIN_HANDLER.post(() -> {
                MsLoginApiLogic.getInstance().phoneLogin(phoneNumber, smsCode, new MsAccountCallback() {
                    @Override
                    public void onSuccess(int i, String s, Object o) {

                    }

                    @Override
                    public void onFailure(int i, String s, Object o) {

                    }
                });
            });
        } catch (IllegalArgumentException e) {
            // Validation failures here pass null as data and are not logged.
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }


    /**
     * 微信登录
     *
     * @param context  Android外层传过来的Context
     * @param uri      插件的Uri
     * @param callBack SDK路由的回调监听
     */
    public void wechatLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {

        // No MAIN_HANDLER post here: MsLoginApiLogic.wechatLogin runs directly on the calling
        // thread, so any exception it throws synchronously is caught below as -11001.
        try {
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        callBack.onSuccess(data.getMessage(), data.getData());
                    } else {
                        callBack.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });
            // The true flag and the empty callback are passed as they stand; apart from the catch,
            // the caller hears back only through the "login" handler.
            MsLoginApiLogic.getInstance().wechatLogin(context, true, new MsAccountCallback() {
                @Override
                public void onSuccess(int i, String s, Object o) {

                }

                @Override
                public void onFailure(int i, String s, Object o) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * Mirrors wechatLogin: the "login" handler is stored, then MsLoginApiLogic.qqLogin is called
     * on the current thread with true and an empty callback.
     */
    public void qqLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        callBack.onSuccess(data.getMessage(), data.getData());
                    } else {
                        callBack.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });
            MsLoginApiLogic.getInstance().qqLogin(context, true, new MsAccountCallback() {
                @Override
                public void onSuccess(int i, String s, Object o) {

                }

                @Override
                public void onFailure(int i, String s, Object o) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    public void jgLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        callBack.onSuccess(data.getMessage(), data.getData());
                    } else {
                        callBack.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });
            MSLog.i(TAG, "jgLogin start");
            MAIN_HANDLER.post(() -> {
                // The availability check runs first on the main thread; only when it succeeds is
                // the login page shown, and the original callBack is passed to it as well as being
                // wrapped by the stored handler.
                SDKRouter.getInstance().action(context, "jiguangLogin/checkAuthEnable", null, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        MSLog.i(TAG, "login showJiguangLoginPage");
                        MsLoginApiLogic.getInstance().showJgLoginPage(context, uri, callBack);
                    }

                    @Override
                    public void onFail(int i, String s, Object e) {
                        MSLog.i(TAG, "login : " + s);
                        // A failed check is reported through CallBackUtil.onGlobalLoginFail with
                        // the route's code and message, not through callBack.
                        CallBackUtil.onGlobalLoginFail(i, s);
                    }
                });
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions raised while storing the handler or posting reach this catch, and
            // they use -14003 rather than -11001; failures inside the posted task are not caught
            // here.
            callBack.onFail(-14003, e.getMessage(), null);
        }
    }

    /**
     * Unlike autoLogin, the result handler is passed straight to MsLoginApiLogic.osAutoLogin, so
     * OneTimeResultCallbackMap is not touched.
     */
    public void osAutoLogin(Context context, Uri uri, final SDKRouterCallBack back) {
        MSLog.i(TAG, "autoLogin start");
        MAIN_HANDLER.post(() -> {
            MsLoginApiLogic.getInstance().osAutoLogin(new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    if (data.getCode() == 0) {
                        back.onSuccess(data.getMessage(), data.getData());
                    } else {
                        back.onFail(data.getCode(), data.getMessage(), data.getData());
                    }

                }
            });

        });
    }

    /**
     * Same direct-handler pattern as osAutoLogin, with the result logged before it is mapped onto
     * back.
     */
    public void osGuestLogin(Context context, Uri uri, final SDKRouterCallBack back) {
        MSLog.i(TAG, "guestLogin start");
        MAIN_HANDLER.post(() -> {

            MsLoginApiLogic.getInstance().osGuestLogin(new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        back.onSuccess(data.getMessage(), data.getData());
                    } else {
                        back.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });

        });

    }

    /**
     * Direct-handler pattern again; the Context is forwarded, code 0 maps to onSuccess, and any
     * other code maps to onFail with that same code.
     */
    public void facebookLogin(Context context, Uri uri, final SDKRouterCallBack back) {
        MSLog.i(TAG, "facebookLogin start");
        MAIN_HANDLER.post(() -> {
            MsLoginApiLogic.getInstance().facebookLogin(context, new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        back.onSuccess(data.getMessage(), data.getData());
                    } else {
                        back.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });
        });
    }

    /**
     * Same shape as facebookLogin, delegating to MsLoginApiLogic.googleLogin.
     */
    public void googleLogin(Context context, Uri uri, final SDKRouterCallBack back) {
        MSLog.i(TAG, "google login start");
        MAIN_HANDLER.post(() -> {
            MsLoginApiLogic.getInstance().googleLogin(context, new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean data) {
                    MSLog.i(TAG, "onFinish: " + data);
                    if (data.getCode() == 0) {
                        back.onSuccess(data.getMessage(), data.getData());
                    } else {
                        back.onFail(data.getCode(), data.getMessage(), data.getData());
                    }
                }
            });

        });
    }

    /**
     * Runs synchronously on the caller's thread and reports success right after logout("1")
     * returns, whatever that call did; afterDeleteAccount logs out with "2" instead.
     */
    public void logout(Context context, Uri uri, final SDKRouterCallBack back) {
        MsLoginApiLogic.getInstance().logout("1");
        back.onSuccess("logout success", null);
    }


    public void getVerificationCode(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // Only phoneNumber is required; sceneTag is read without a check and is null when
            // absent.
            final String phone = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String sceneTag = uri.getQueryParameter("sceneTag");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Login state is read when the posted task runs, not when the request arrives,
                    // and picks between the token and token-less send; both paths forward the
                    // message and data, plus the code on failure.
                    if (MsLoginApiLogic.getInstance().isLogined()) {
                        MsLoginApiLogic.getInstance().sendVerificationCodeNeedToken(phone, sceneTag, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int i, String s, Object o) {
                                callBack.onSuccess(s, o);
                            }

                            @Override
                            public void onFailure(int i, String s, Object o) {
                                callBack.onFail(i, s, o);
                            }
                        });
                    } else {
                        MsLoginApiLogic.getInstance().sendVerificationCodeWithoutToken(phone, sceneTag, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int i, String s, Object o) {
                                callBack.onSuccess(s, o);
                            }

                            @Override
                            public void onFailure(int i, String s, Object o) {
                                callBack.onFail(i, s, o);
                            }
                        });
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * Same structure as getVerificationCode, but both phoneNumber and verficationCode are
     * required, and the code is checked rather than sent, again using the token variant only while
     * logged in.
     */
    public void checkVerifyCode(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            final String phone = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String smsCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (MsLoginApiLogic.getInstance().isLogined()) {
                        MsLoginApiLogic.getInstance().checkVerificationCodeNeedToken(phone, smsCode, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int i, String s, Object o) {
                                callBack.onSuccess(s, o);
                            }

                            @Override
                            public void onFailure(int i, String s, Object o) {
                                callBack.onFail(i, s, o);
                            }
                        });
                    } else {
                        MsLoginApiLogic.getInstance().checkVerificationCodeWithoutToken(phone, smsCode, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int i, String s, Object o) {
                                callBack.onSuccess(s, o);
                            }

                            @Override
                            public void onFailure(int i, String s, Object o) {
                                callBack.onFail(i, s, o);
                            }
                        });
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    public void queryPhoneBindAccount(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            final String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    MsLoginApiLogic.getInstance().queryIsBoundByPhone(phoneNumber, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int i, String s, Object o) {
                            // Success goes through CallBackUtil.callbackOnSuccess, while failure
                            // calls callBack.onFail directly with the original code.
                            CallBackUtil.callbackOnSuccess(callBack, s, o);
                        }

                        @Override
                        public void onFailure(int i, String s, Object o) {
                            callBack.onFail(i, s, o);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "queryPhoneBindAccount: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "queryPhoneBindAccount: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }


    public void bindPhone(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // The values are checked in order, so when both are missing the reported message names
            // phoneNumber.
            final String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String smsCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    MsLoginApiLogic.getInstance().bindPhone(phoneNumber, smsCode, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int i, String s, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, s, o);
                        }

                        @Override
                        public void onFailure(int i, String s, Object o) {
                            callBack.onFail(i, s, o);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "bindPhone: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "bindPhone: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    public void changeBindPhone(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // All four values are required and checked old before new; the messages reuse the
            // phoneNumber and verficationCode texts, so they do not say which pair was missing.
            final String phoneOld = checkNotEmpty(uri.getQueryParameter("phoneOld"), "phoneNumber can't be null");
            final String smsCodeOld = checkNotEmpty(uri.getQueryParameter("verficationCodeOld"), "verficationCode can't be null");
            final String phoneNew = checkNotEmpty(uri.getQueryParameter("phoneNew"), "phoneNumber can't be null");
            final String smsCodeNew = checkNotEmpty(uri.getQueryParameter("verficationCodeNew"), "verficationCode can't be null");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // MsLoginApiLogic.changeBindPhone takes the new pair first and the old pair
                    // second, the reverse of the order they are read in.
                    MsLoginApiLogic.getInstance().changeBindPhone(phoneNew, smsCodeNew, phoneOld, smsCodeOld, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int i, String s, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, s, o);
                        }

                        @Override
                        public void onFailure(int i, String s, Object o) {
                            callBack.onFail(i, s, o);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "changeBindPhone: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "changeBindPhone: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    public void setPassWord(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            final String password = checkNotEmpty(uri.getQueryParameter("passWord"), "passWord can't be null");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // A null old password with mode "1" is passed here, while changePassWord
                    // supplies the old password with "2"; setPassWord itself makes no login check.
                    MsLoginApiLogic.getInstance().updatePassword(null, password, "1", new MsAccountCallback() {
                        @Override
                        public void onSuccess(int i, String s, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, s, o);
                        }

                        @Override
                        public void onFailure(int i, String s, Object o) {
                            callBack.onFail(i, s, o);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "setPassWord: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "setPassWord: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    public void changePassWord(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // newPassWord is validated before oldPassWord, so it is the one named when both are
            // missing.
            final String newPassword = checkNotEmpty(uri.getQueryParameter("newPassWord"), "newPassWord can't be null");
            final String oldPassword = checkNotEmpty(uri.getQueryParameter("oldPassWord"), "oldPassWord can't be null");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // These preconditions are checked on the main thread after posting: not logged
                    // in gives -14001 with a localized prompt, and a disallowed change gives
                    // -11001 with the tips MsLoginApiLogic supplies; both pass "" as data rather
                    // than null.
                    if (!MsLoginApiLogic.getInstance().isLogined()) {
                        callBack.onFail(-14001, ResourceToolsUtils.getString("ms_sdk_login_ledou_tips_please_login"), "");
                        return;
                    }
                    if (!MsLoginApiLogic.getInstance().isCanChangePwd()) {
                        callBack.onFail(-11001, MsLoginApiLogic.getInstance().getChangePwdTips(), "");
                        return;
                    }
                    MsLoginApiLogic.getInstance().updatePassword(oldPassword, newPassword, "2", new MsAccountCallback() {
                        @Override
                        public void onSuccess(int i, String s, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, s, o);
                        }

                        @Override
                        public void onFailure(int i, String s, Object o) {
                            callBack.onFail(i, s, o);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "changePassWord: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "changePassWord: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    public void resetPassWord(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // Phone number, SMS code and new password are all required and checked in that order
            // before being handed to resetPassowrd.
            final String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String smsCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            final String password = checkNotEmpty(uri.getQueryParameter("newPassWord"), "newPassWord can't be null");
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    MsLoginApiLogic.getInstance().resetPassowrd(phoneNumber, smsCode, password, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int i, String s, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, s, o);
                        }

                        @Override
                        public void onFailure(int i, String s, Object o) {
                            callBack.onFail(i, s, o);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "resetPassWord: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "resetPassWord: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 同步微信信息，埋点上报由 WeChatAuthReport 切面完成
     *
     * @param context Android外层传过来的Context
     * @param uri     插件的Uri
     */
    @WeChatAuthReport(
            eventId = "mssdk_userCentre",
            eventParam = "userCentre_WeChatnickname_tap"
    )
    public void syncWeChatInfo(final Context context, final Uri uri, final SDKRouterCallBack back) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {

                // The try sits inside the posted task, so exceptions thrown by
                // authWithSyWeChatInfo on the main thread become -11001 with a fixed message;
                // context, uri and back are passed on unchanged.
                try {
                    MsLoginApiLogic.getInstance().authWithSyWeChatInfo(context, uri, back);
                } catch (Exception e) {
                    MSLog.e(TAG, "authWithReportResult: e:" + e.getMessage());
                    back.onFail(-11001, "未知错误", null);
                }
            }
        });
    }

    /**
     * Returns str unchanged when it has at least one character; TextUtils.isEmpty treats null and
     * "" alike, so both throw, and whitespace is not trimmed, so " " passes. String.valueOf turns
     * a null errorMsg into the text "null". Example: checkNotEmpty("", "passWord can't be null")
     * throws with that text, which callers forward with -11005.
     */
    public static String checkNotEmpty(final String str, final String errorMsg) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(String.valueOf(errorMsg));
        }
        return str;
    }

    public void getThirdPartyUserInfo(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                String type = uri.getQueryParameter("type");
                // Only the types "Hwx" and "Hqq" are accepted; a missing, empty or other type
                // fails with -11001 and a fixed parameter-error message.
                if (TextUtils.isEmpty(type)) {
                    MSLog.e(TAG, "type is neccessary");
                    callBack.onFail(-11001, "参数错误", null);
                    return;
                }
                try {
                    if ("Hwx".equals(type)) {
                        // The identifier is looked up under a key built from the type, here
                        // "ids_Hwx_login_identifier"; when the store returns null the type string
                        // itself is used, so a missing entry sends "Hwx" on as openId. A
                        // non-String value throws ClassCastException, which the catch reports as
                        // -11001.
                        Object object = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                            put("key", "ids_" + "Hwx" + "_login_identifier");
                        }});
                        final String openId = object != null ? (String) object : type;
                        MsLoginApiLogic.getInstance().getWeChatInfo(context, openId, callBack);
                    } else if ("Hqq".equals(type)) {
                        // Same lookup for "Hqq", with the result then passed to getQQInfo.
                        Object object = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                            put("key", "ids_" + "Hqq" + "_login_identifier");
                        }});
                        final String openId = object != null ? (String) object : type;
                        MsLoginApiLogic.getInstance().getQQInfo(context, openId, callBack);
                    } else {
                        callBack.onFail(-11001, "参数错误", null);
                    }
                } catch (Exception e) {
                    MSLog.e(TAG, "get third party user info result: e:" + e.getMessage());
                    callBack.onFail(-11001, "未知错误", null);
                }
            }
        });
    }

    public void getRegionLocation(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // type is not validated and reaches RegionLocationApiLogic even when null; only
                // exceptions thrown synchronously by that call become -11001 with the localized
                // unknown-error text.
                String type = uri.getQueryParameter("type");

                try {
                    RegionLocationApiLogic.getInstance().getRegionLocation(type, callBack);
                } catch (Exception e) {
                    MSLog.e(TAG, "get region location result: e:" + e.getMessage());
                    callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_ledou_error_unknow"), null);
                }
            }
        });
    }


    public void afterDeleteAccount(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {

                try {

                    // The player id comes from the login/getPlayerId route; the local record is
                    // deleted only when the id is non-empty, but logout("2") and onSuccess with an
                    // empty message run either way, so a missing id still reports success. An
                    // exception, for example from this cast, stops the remaining steps and becomes
                    // -11001.
                    String playerId = (String) SDKRouter.getInstance().syncAction(context, "login/getPlayerId", null);
                    if (!TextUtils.isEmpty(playerId)) {
                        MsLoginApiLogic.getInstance().deleteUserByPlayerId(playerId);
                    }
                    MSLog.d(TAG, "afterDeleteAccount" + " playerId:" + playerId);
                    MsLoginApiLogic.getInstance().logout("2");
                    callBack.onSuccess("", null);
                } catch (Exception e) {
                    MSLog.e(TAG, "afterDeleteAccount: e:" + e.getMessage());
                    callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_ledou_error_unknow"), null);
                }
            }
        });
    }


    /**
     * 修改流量开关 0是关闭
     ****/
    public void modifyPlayerFlag(Context context, Uri uri, final SDKRouterCallBack back) {
        // Sets the flag on the cached player and returns; back is never called and this runs on
        // the caller's thread. A null result bean or player throws NullPointerException out of
        // this method.
        MsLoginApiLogic.getInstance().getMsLoginResultBean().getPlayer().setPlayerFlag(0);

    }


    /**
     * Synchronous accessor returning MsLoginApiLogic's player info string; context and uri are not
     * read.
     */
    public String getPlayerInfo(Context context, Uri uri) {
        return MsLoginApiLogic.getInstance().getPlayerInfo();
    }

    public boolean savePlayerInfo(Context context, Uri uri) {
        // The playerInfo query value, null when absent, is passed on, and true is returned
        // regardless, so the result does not reflect whether the save worked.
        MsLoginApiLogic.getInstance().savePlayerInfo(uri.getQueryParameter("playerInfo"));
        return true;
    }

    public void refreshUserInfo(Context context, Uri uri, SDKRouterCallBack back) {

        try {

            // An absent field or newField defaults to "0"; a present value must parse as an int,
            // for example field=3 gives 3. A value such as "abc" or an empty "field=" throws
            // NumberFormatException, which is only printed, so back is never called.
            int field = Integer.parseInt(null == uri.getQueryParameter("field")? "0": uri.getQueryParameter("field"));
            int newField = Integer.parseInt(null == uri.getQueryParameter("newField")? "0": uri.getQueryParameter("newField"));

            MsLoginApiLogic.getInstance().refreshUserInfo(field, newField, back);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 防沉迷认证
     */
    public void authentication(Context context, Uri uri, final SDKRouterCallBack back) {
        MSLog.i(TAG, "login no UI authentication");
        // All query parameters are decoded into a map by getUriParams and forwarded, with back, to
        // the policy/authentication route on the caller's thread.
        HashMap mapParams = getUriParams(uri);

        SDKRouter.getInstance().action(context, "policy/authentication", mapParams, back);
    }

    public void getRealNameInfo(Context context, Uri uri, final SDKRouterCallBack back) {
        MSLog.i(TAG, "login no UI realNameInfo");
        // Forwards to policy/realNameInfo with no parameters; the uri is not read.
        SDKRouter.getInstance().action(context, "policy/realNameInfo", null, back);
    }

    /**
     * Builds an insertion-ordered map from the raw encoded query, so keys and values are decoded
     * exactly once here. Each &-separated piece is split at its first "=", so "k=x=y" yields k ->
     * "x=y", and a repeated key keeps its last value. Example: "a=1&b=&=c&d%20e=f%2Bg" gives {a=1,
     * "d e"="f+g"}. A null uri or empty query yields an empty map.
     */
    private static HashMap<String, String> getUriParams(final Uri uri) {
        // 1.定义一个空的HashMap
        HashMap<String, String> mapRequest = new LinkedHashMap<String, String>();
        if (uri == null) {
            return mapRequest;
        }
        String strQuery = uri.getEncodedQuery();
        if (TextUtils.isEmpty(strQuery)) {
            return mapRequest;
        } else if (strQuery.length() > 0) {
            String[] arrSplit = strQuery.split("&");
            for (String strSplit : arrSplit) {
                // The test below needs nIndexEuqal > 0, which drops an empty key and a piece with
                // no "=" (index -1), and nIndexEuqal < length - 1, which drops an empty value.
                int nIndexEuqal = strSplit.indexOf("=");
                // 解析出键值
                if (nIndexEuqal > 0 && nIndexEuqal < strSplit.length() - 1) {
                    try {
                        // 获取等号左边的键
                        String strObj = strSplit.substring(0, nIndexEuqal);
                        // 获取等号右边的值
                        String value = strSplit.substring(nIndexEuqal + 1);
                        // 解码字符串
                        strObj = URLDecoder.decode(strObj, "UTF-8");
                        // URLDecoder also turns "+" into a space and throws
                        // IllegalArgumentException on a malformed % escape; that exception is not
                        // caught here and leaves the method.
                        value = URLDecoder.decode(value, "UTF-8");
                        // 存入HashMap
                        mapRequest.put(strObj, value);
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not expected to run.
                        e.printStackTrace();
                    }
                }
            }
            return mapRequest;
        } else {
            return mapRequest;
        }
    }

    /**
     * 返回登录结果数据结构
     *
     * @param context Android外层传过来的Context
     * @param uri     插件的Uri
     */
    public MsLoginResultBean getMsLoginResultBean(Context context, Uri uri) {
        // Hands back the result bean held by the MsLoginApiLogic singleton; modifyPlayerFlag reads
        // the player through the same getter.
        return MsLoginApiLogic.getInstance().getMsLoginResultBean();
    }


    /**
     * Helpers that read configuration through synchronous router actions; each value is cast to
     * String, so a null from the router comes back as null and a non-String value throws
     * ClassCastException.
     */
    private static class Params {
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String TOKEN_TYPE = "tokenType";

        /**
         * Reads login/getTokenType through ApplicationCache.get(); the context argument is not
         * used.
         */
        public static String getAuthType(final Context context) {
            return (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "login/getTokenType", null);
        }

        /**
         * Reads login/getAccessToken the same way, again ignoring the context argument.
         */
        public static String getOauthAccessToken(final Context context) {
            return (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "login/getAccessToken", null);
        }



        /**
         * Value stored under "ms_app_key"; init sends it as oauth_consumer_key.
         */
        public static String getAppkey(final Context context) {
            return get(context, "ms_app_key");
        }

        /**
         * Value stored under "ms_app_id"; init sends it as game_id.
         */
        public static String getAppID(final Context context) {
            return get(context, "ms_app_id");
        }


        /**
         * Value stored under "ms_channel_id"; init sends it as channel.
         */
        public static String getChannel(final Context context) {
            return get(context, "ms_channel_id");
        }

        public static String getAppVersion(final Context context) {
            return get(context, "ms_app_version");
        }

        public static String getSdkVersion(final Context context) {
            return get(context, "ms_sdk_version");
        }



        public static String getDeviceID(final Context context) {
            return get(context, "device_id");
        }



        /**
         * Every keyed getter comes through here: the key is wrapped in a one-entry map under "key"
         * and passed to coreData/get on the given context. The double-brace initializer creates an
         * anonymous HashMap subclass on each call.
         */
        private static String get(final Context context, final String key) {
            return (String) SDKRouter.getInstance().syncAction(context, "coreData/get", new HashMap<String, Object>() {{
                put("key", key);
            }});
        }
    }
}
