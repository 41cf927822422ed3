/*
 * Stand-in for the Jiguang one-click sign-in SDK's callback of a request
 * (cn.jiguang.verifysdk.api.RequestCallback).
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T content);
}
