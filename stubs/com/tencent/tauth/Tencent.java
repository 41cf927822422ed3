/*
 * Stand-in for Tencent's QQ open SDK entry point (com.tencent.tauth.Tencent): the members the SDK
 * calls. login hands over to QQ for a result through AssistActivity, which answers as the QQ
 * installed on the phone does (com.ms.sdk.stub.apps.OtherApps); Android brings the answer back to
 * the game's onActivityResult, which passes it on to onActivityResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ms.sdk.stub.apps.OtherApps;
import com.tencent.connect.common.AssistActivity;

import org.json.JSONObject;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return OtherApps.installed(OtherApps.QQ);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(activity, AssistActivity.class)
                .putExtra(AssistActivity.KEY_APP_ID, appId)
                .putExtra(AssistActivity.KEY_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /**
     * Reads QQ's answer to a login request; false for the results of other requests.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra(AssistActivity.KEY_RESPONSE)));
        } catch (Exception e) {
            listener.onError(new UiError(-4, "QQ 返回的数据无法解析: " + e.getMessage()));
        }
        return true;
    }
}
