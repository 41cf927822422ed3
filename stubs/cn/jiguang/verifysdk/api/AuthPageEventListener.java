/*
 * Stand-in for the Jiguang one-click sign-in SDK's listener of what happens on the sign-in page
 * (cn.jiguang.verifysdk.api.AuthPageEventListener): 6 privacy box ticked, 7 unticked, 8 login tapped.
 */
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
