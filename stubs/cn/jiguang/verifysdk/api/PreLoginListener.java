/*
 * Stand-in for the Jiguang one-click sign-in SDK's listener of the number pre-fetch
 * (cn.jiguang.verifysdk.api.PreLoginListener).
 */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {

    void onResult(int code, String content);
}
