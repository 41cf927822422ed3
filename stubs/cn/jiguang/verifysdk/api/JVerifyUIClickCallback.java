/*
 * Stand-in for the Jiguang one-click sign-in SDK's click callback of a view the app adds to the
 * sign-in page (cn.jiguang.verifysdk.api.JVerifyUIClickCallback).
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
