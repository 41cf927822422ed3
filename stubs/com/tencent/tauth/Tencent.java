/*
 * Stand-in for Tencent's QQ open SDK entry point (com.tencent.tauth.Tencent): the members the SDK
 * calls. login hands over to QQ for a result through AssistActivity, which answers as the QQ
 * installed on the phone does (com.ms.sdk.stub.apps.OtherApps); Android brings the answer back to
 * the game's onActivityResult, which passes it on to onActivityResultData. shareToQQ hands a share
 * over the same way; its answer goes to the listener shareToQQ was given.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ms.sdk.stub.apps.OtherApps;
import com.tencent.connect.common.AssistActivity;

import org.json.JSONObject;

import java.io.File;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;

    // 分享的结果交给 shareToQQ 时给的 listener
    private static IUiListener shareListener;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Context and authority are ignored in this stub; the real SDK uses authority as the
     * FileProvider authority through which QQ reads shared files.
     */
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
     * Hands a share to QQ (req_type 5: the local image imageLocalUrl; 1: a link) through
     * AssistActivity; refused at once when the local image can't be read.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String image = params.getString("imageLocalUrl");
        if (params.getInt("req_type") == 5 && (image == null || !new File(image).canRead())) {
            listener.onError(new UiError(-6, "分享图片不存在"));
            return;
        }
        shareListener = listener;
        activity.startActivityForResult(new Intent(activity, AssistActivity.class)
                .putExtra(AssistActivity.KEY_APP_ID, appId)
                .putExtra(AssistActivity.KEY_SHARE, params), REQUEST_QQ_SHARE);
    }

    /**
     * Reads QQ's answer to a login request, or to a share for the listener given to shareToQQ;
     * false for the results of other requests.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode == REQUEST_QQ_SHARE && shareListener != null) {
            listener = shareListener;
            shareListener = null;
        } else if (requestCode != REQUEST_LOGIN) {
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
