/*
 * Shows at most one loading dialog at a time and dismisses every tracked dialog on close. Unlike a
 * counted approach, a single close ends all of them however many shows came before. Both
 * operations are posted to a main-looper Handler, and the dialog list is read and changed only
 * inside those runnables, so it is always used on the UI thread.
 */
package com.ms.sdk.base.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载框管理工具，主要用来统一处理加载中的样式、loading动画的
 */
public class LoadingDialogUtil {

    private static LoadingDialogUtil instance;

    /**
     * Created lazily on first call, with no lock.
     */
    public static LoadingDialogUtil getInstance() {
        if (instance == null) {
            instance = new LoadingDialogUtil();
        }
        return instance;
    }

    private LoadingDialogUtil() {

    }

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds each dialog created by showLoadingBar until the next close clears the whole list.
     */
    private List<Dialog> loadDialogs = new ArrayList<>();

    /**
     * 展示加载框；
     *
     * @param context
     */
    public void showLoadingBar(final Context context) {
        // Returns before posting, because LoadingDialog needs the context for its resources.
        if (context == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Any tracked dialog that is still showing blocks a new one. A dialog dismissed by
                // other means does not block.
                for (Dialog dialog : loadDialogs) {
                    if (dialog != null && dialog.isShowing()) {
                        // 已经展示过，不需要继续弹出，避免dialog太多，堆叠显示
                        return;
                    }
                }
                Dialog dialog = new LoadingDialog(context);
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {

                }
                // Added even when show threw BadTokenException. Close then skips it, because
                // isShowing is false, and clear drops it.
                loadDialogs.add(dialog);
            }
        });
    }

    /**
     * 关闭加载框；
     */
    public void closeLoadingBar() {
        post(new Runnable() {
            @Override
            public void run() {
                for (Dialog dialog : loadDialogs) {
                    if (dialog.isShowing()) {
                        try {
                            // 这里需要进行保护
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Empties the list, including dialogs that were never showing, so the next show
                // starts fresh.
                loadDialogs.clear();
            }
        });
    }

    public void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
