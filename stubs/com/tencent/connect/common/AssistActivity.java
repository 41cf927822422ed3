/*
 * Stand-in for the QQ open SDK's hand-over activity (com.tencent.connect.common.AssistActivity),
 * declared in the manifest. Tencent.login starts it for a result; it answers as the QQ installed on
 * the phone (com.ms.sdk.stub.apps.OtherApps) does when its user agrees: the openid that user has in
 * the asking app and a new access token; a share (KEY_SHARE) it keeps (Shares) and answers sent.
 * Without QQ the request is cancelled.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ms.sdk.stub.apps.OtherApps;
import com.ms.sdk.stub.apps.Shares;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AssistActivity extends Activity {

    public static final String KEY_APP_ID = "appid";
    public static final String KEY_SCOPE = "scope";
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_SHARE = "key_share";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle share = getIntent().getBundleExtra(KEY_SHARE);
        if (share != null && OtherApps.installed(OtherApps.QQ)) {
            // QQ 的用户发出了分享
            Shares.receive(OtherApps.QQ, share);
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESPONSE, "{\"ret\":0}"));
            finish();
            return;
        }
        String openId = OtherApps.openId(OtherApps.QQ, getIntent().getStringExtra(KEY_APP_ID));
        if (openId == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                JSONObject response = new JSONObject()
                        .put("ret", 0)
                        .put("openid", openId.toUpperCase())
                        .put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                        .put("expires_in", 7776000)
                        .put("scope", getIntent().getStringExtra(KEY_SCOPE));
                setResult(RESULT_OK, new Intent().putExtra(KEY_RESPONSE, response.toString()));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
