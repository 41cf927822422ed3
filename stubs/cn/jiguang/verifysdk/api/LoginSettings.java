/*
 * Stand-in for the Jiguang one-click sign-in SDK's settings of one sign-in
 * (cn.jiguang.verifysdk.api.LoginSettings).
 */
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    boolean autoFinish = true;
    int timeout;
    AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    /**
     * Stored but never read by this stub's loginAuth, so no sign-in times out.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
