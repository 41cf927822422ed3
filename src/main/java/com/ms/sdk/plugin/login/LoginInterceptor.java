/*
 * Router interceptor that routes each call by its module path. The listed login paths go to
 * LoginHelper.login, and channel proxy login and logout go to their own LoginHelper methods. Any
 * other path continues unchanged.
 */
package com.ms.sdk.plugin.login;

import android.content.Context;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.plugin.login.logic.LoginHelper;

/**
 * 登录校验，拦截登录接口，校验登录状态，未登录执行登录，已登录继续方法调用
 */
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Paths are matched exactly and case-sensitively, so a new login route must be added to
        // this list or it bypasses login handling.
        String path = postcard.getModulePath();
        if ("account/login".equals(path)
                ||"account/guestLogin".equals(path)
                || "account/autoLogin".equals(path)
                || "account/guestExperienceLimit".equals(path)
                || "account/minorExperienceLimitRelogin".equals(path)
                || "directAccount/autoLogin".equals(path)
                || "directAccount/guestLogin".equals(path)
                || "directAccount/userNameLogin".equals(path)
                || "directAccount/phoneLogin".equals(path)
                || "directAccount/wechatLogin".equals(path)
                || "directAccount/qqLogin".equals(path)
                || "directAccount/jgLogin".equals(path)
                || "directAccount/facebookLogin".equals(path)
                || "directAccount/googleLogin".equals(path)
                || "directAccount/osGuestLogin".equals(path)
                || "directAccount/osAutoLogin".equals(path)
                || "columbusAccountUI/login".equals(path)) {
            // The postcard and callback are handed to LoginHelper instead of being continued here.
            LoginHelper.login(postcard,callback);
        } else if ("channelProxy/login".equals(path)) {
            LoginHelper.channelLogin( postcard,callback);
        } else if ("channelProxy/logout".equals(path)) {
            LoginHelper.channelLogout( postcard,callback);
        } else{
            callback.onContinue(postcard);
        }
    }

    /**
     * Nothing is set up when the interceptor is loaded.
     */
    @Override
    public void load(Context context) {

    }
}
