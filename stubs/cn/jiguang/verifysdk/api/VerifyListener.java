/*
 * Stand-in for the Jiguang one-click sign-in SDK's listener of the sign-in page's outcome
 * (cn.jiguang.verifysdk.api.VerifyListener): 6000 with the login token, 6002 when the player left.
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
