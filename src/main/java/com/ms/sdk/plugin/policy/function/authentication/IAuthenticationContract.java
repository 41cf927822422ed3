/*
 * Defines the split between the verification dialog and its presenter. The presenter owns the flow
 * and reports to a router callback, while the view supplies the field text and shows loading,
 * toasts and dismissal.
 */
package com.ms.sdk.plugin.policy.function.authentication;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

public interface IAuthenticationContract {
    interface IAuthenticationPresenter{
        void startAuthentication();
        void tryToClose();
        void tryToBack();
        void setListener(SDKRouterCallBack callBack);
        IAuthenticationPresenter start();
    }

    interface IAuthenticationView{
        void showLoadingBar();
        void closeLoadingBar();
        void showToast(String msg);
        String getName();
        String getIDCard();
        void dismissSelf();
    }
}
