/*
 * Shows a splash image decoded from an asset file, then after 1.5 s starts the activity that
 * handles the action made of the app's package name plus ".ms.splash.next", and finishes itself.
 * The layout and image view are looked up by name through ResourceToolsUtils. If the asset cannot
 * be read or decoded, the ImageView is left unchanged.
 */
package com.ms.sdk.common.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.ms.sdk.base.utils.ResourceToolsUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * MS SDK 闪屏处理
 *
 */
public class MsSplashActivity extends Activity {

    /**
     * 默认延迟 1.5s跳转
     */
    private final long DELAYED_TIME = 1500;

    /**
     * Bitmap(ms_sdk_splash_logo.png) logo
     */
    private static final String SPLASH_LOGO = "msld/splash/ms_sdk_splash_logo.png";

    /**
     * Intent跳转的Action
     * 使用方法：在应用首页的Activity添加跳转注册
     * <intent-filter>
     * <action android:name="$包名.ms.splash.next"/>
     * <category android:name="android.intent.category.DEFAULT"/>
     * </intent-filter>
     */
    private final String NEXT_ACTION = "ms.splash.next";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_common_ui_activity_splash"));
        //初始化图片资源
        ImageView imageView = findViewById(ResourceToolsUtils.getid("iv_splash"));
        Bitmap bitmap = getSplashBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        // A Handler built without a looper uses the current thread's looper. onCreate runs on the
        // main thread, so nextActivity runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nextActivity();
            }
        }, DELAYED_TIME);
    }

    /**
     * 从assets读取闪屏图片，读取失败返回null
     */
    private Bitmap getSplashBitmap() {
        return getBitmap(SPLASH_LOGO);
    }

    private Bitmap getBitmap(String name) {
        AssetManager am = getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(name);
            // decodeStream returns null for data it cannot decode. A missing asset throws
            // IOException, which also leaves the bitmap null.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 处理正常 sdk接入流程
     */
    private void nextActivity() {

        Intent intent = new Intent();
        //相对路径，默认前缀为包名。在manifest文件中写明过滤方式
        intent.setAction(getAppPackageName() + "." + NEXT_ACTION);
        startActivity(intent);

        // Finishing removes the splash from the back stack, so pressing back does not return to
        // it.
        finish();
    }

    /**
     * 统一处理包名获取
     *
     * @return
     */
    private String getAppPackageName() {
        // If getPackageName throws, the empty fallback makes the action ".ms.splash.next".
        String packageName = "";
        try {
            packageName = this.getPackageName();
        } catch (Exception e) {

        }
        return packageName;
    }
}
