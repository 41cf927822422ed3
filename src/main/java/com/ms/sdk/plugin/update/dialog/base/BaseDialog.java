/*
 * Base for dialogs built with a named style. The constructor inflates the subclass layout, sets it
 * as content and then calls initViews. Because these hooks run inside the base constructor,
 * subclass constructor code has not yet run when they are called. The constructor also resets the
 * font scale to 1.0 and, once the view is laid out, sizes the content width to the screen.
 */
package com.ms.sdk.plugin.update.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ms.sdk.base.utils.ResourceToolsUtils;

public abstract class BaseDialog extends Dialog {

    protected abstract int layout();

    protected abstract void initViews();

    public BaseDialog(Context context) {
        super(context, ResourceToolsUtils.getStyle("MsSdkStyleLoginDialog"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applied before inflation, so the layout is built with the reset font scale.
        setResourcesConfig(context);

        int setting_layout = layout();

        final View contentView = LayoutInflater.from(context).inflate(setting_layout, null);
        setContentView(contentView);
        // Posted so it runs once the content view has layout params. The width is 1260 px on
        // screens 1440 px wide or wider, and scaled by 1260/1440 otherwise; a 1080 px screen gives
        // 945.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int mScreenWidth = outMetrics.widthPixels;
                if (mScreenWidth < 1440) {
                    layoutParams.width = (int) (mScreenWidth / 1440.00f * 1260);
                } else {
                    layoutParams.width = 1260;
                }
                contentView.setLayoutParams(layoutParams);
            }
        });

        initViews();
    }

    public int dip2px(float dipvalue) {
        float f = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 10 dp at density 1.5 gives 15.
        return (int) (dipvalue * f + 0.5f);
    }

    /**
     * 设置字体不变
     */
    public static void setResourcesConfig(Context context) {
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                // Changes the configuration of the context's Resources object itself, and only
                // when the scale is not already 1.0.
                if (configuration.fontScale != 1.0f) {
                    configuration.fontScale = 1.0f;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
    }

}
