/*
 * Keeps one process-wide manager that remembers the last saved verification dialog so that other
 * code can close it. policyDismissAuthenticationDialog acts only while that dialog is showing: it
 * closes it through niceClose, which reports a cancel to its callback, and then forgets it.
 */
package com.ms.sdk.plugin.policy.function.authentication;

public class AuthenticationManager {
    private static AuthenticationManager mAuthenticationManager;
    private AuthenticationDialog authenticationDialog;

    public static AuthenticationManager getImp() {
        synchronized (AuthenticationManager.class) {
            if (mAuthenticationManager == null) mAuthenticationManager = new AuthenticationManager();
        }
        return mAuthenticationManager;
    }

    public void saveAuthenticationDialog(AuthenticationDialog dialog){
        authenticationDialog = dialog;
    }

    public void policyDismissAuthenticationDialog(){
        if (null != authenticationDialog && authenticationDialog.isShowing()){
            authenticationDialog.niceClose();
            authenticationDialog = null;
        }
    }
}
