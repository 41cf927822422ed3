/*
 * Stand-in for the Cocos2d-x game's main activity (the host program, not part of this SDK).
 * It does what the game does with the SDK and no more: init with a callback that marks the SDK
 * ready (AppApplication has started it), and the lifecycle and permission-result forwarding; it
 * keeps the static fields SdkManager reads.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.core.callback.MSLDCallback;

public class AppActivity extends Activity {

    public static AppActivity sGameClient;
    public static String sKpid = "";
    public static int sIsShowExitLayer = 0;
    public static boolean mSdkInitSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sGameClient = this;
        MSLDSDK.onCreate(this, savedInstanceState);
        MSLDSDK.initSDK(this, new MSLDCallback() {
            @Override
            public void onSuccess(String msg, Object result) {
                Log.i("AppActivity", "SDK init: " + msg);
                mSdkInitSuccess = true;
            }

            @Override
            public void onFail(int errCode, String errMsg, Object result) {
                Log.i("AppActivity", "SDK init failed: " + errCode + " " + errMsg);
            }
        });
    }

    /**
     * 引擎的 GL 线程在这里就是主线程
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MSLDSDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MSLDSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MSLDSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MSLDSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MSLDSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MSLDSDK.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MSLDSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MSLDSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
