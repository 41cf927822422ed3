/*
 * Makes a dialog window immersive and, once it is shown, pads its content away from a side display
 * cutout. Each of the two flag setters replaces the decor view's whole visibility flag set, so
 * calling one after the other keeps only the second call's flags.
 */
package com.ms.sdk.plugin.login.ledou.util;

import android.app.Dialog;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 全屏弹窗: 沉浸式、隐藏导航栏、横屏时避开刘海
 */
public class DialogSetFullScreenUtils {

    public interface AdaptCutoutCallback {
        /**
         * @param inset 刘海一侧的安全边距 (px), 没有刘海时为 0
         */
        void complete(int inset);
    }

    public static void setFullScreen(Dialog dialog) {
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideNavigation(Dialog dialog) {
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 窗口显示后读取刘海的安全边距, 内容左右让出该边距, 再交给 callback
     */
    public static void adaptCutout(final Dialog dialog, final View content, final AdaptCutoutCallback callback) {
        // Posting to the content view runs the check after the view is attached, when root window
        // insets can be read; before that they are null.
        content.post(new Runnable() {
            @Override
            public void run() {
                int inset = 0;
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowInsets insets = dialog.getWindow().getDecorView().getRootWindowInsets();
                    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                    if (cutout != null) {
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        dialog.getWindow().setAttributes(lp);
                        // The larger side inset is applied to both sides so the content stays
                        // centred; e.g. left 0 and right 80 px gives 80 px of padding on each
                        // side.
                        inset = Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
                        content.setPadding(inset, content.getPaddingTop(), inset, content.getPaddingBottom());
                    }
                }
                // The callback always runs, with 0 below API 28 or when there is no cutout.
                callback.complete(inset);
            }
        });
    }
}
