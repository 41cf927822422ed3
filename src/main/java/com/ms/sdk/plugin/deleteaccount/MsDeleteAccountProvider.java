/*
 * Router provider for account deletion. On load it registers itself with the notify listener. It
 * reacts to message code 4107 by showing a toast when the player flag is 2 and by calling the
 * directAccount/modifyPlayerFlag action to clear that flag. When deleteAccount is called, it opens
 * the deletion dialog. The toast and the dialog are both posted to the main looper, so they are
 * built on the UI thread whatever thread calls in.
 */
package com.ms.sdk.plugin.deleteaccount;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.deleteaccount.ui.DeleteAccountDialog;
import com.ms.sdk.utils.ToastUtils;

public class MsDeleteAccountProvider implements IProvider, IMsldNotify {

    private final static String TAG = "MsDeleteAccountProvider";

    @Override
    public void load(Context context) {
        MSLog.d(TAG, "load");
        MsldNotifyListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage msg) {
        // msg.data is cast to Integer and unboxed, so for this code it must be a non-null Integer.
        // Otherwise a ClassCastException or NullPointerException is thrown.
        if (msg.code == 4107) {
            showDeleteAccountTip((Integer) msg.data);

        }

    }

    /**
     * 显示注销账号的提示
     *
     * @param playerFlag 账户标签
     */
    public void showDeleteAccountTip(int playerFlag) {
        MSLog.i("MsDeleteAccountProvider", "----> playerFlag: " + playerFlag);
        // Any flag other than 2 is only logged.
        if (2 == playerFlag) {
            MsThreadUtil.postMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_deleteaccount_text_hint6")));
                }
            });
            //去掉用户的注销标签
            SDKRouter.getInstance().action(ApplicationCache.get(), "directAccount/modifyPlayerFlag", null, null);
        }
    }

    /**
     * 注销账号
     *
     * @param context  当前activity对象，作为弹出注销界面的宿主
     * @param callback 账号任务结果回调
     */
    public void deleteAccount(final Context context, Uri uri, final SDKRouterCallBack callback) {
        // The dialog is created inside the posted task, so this method returns at once. The
        // callback is answered later, either through the dialog or by the catch below with -11001.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog(context, callback);
                    deleteAccountDialog.beginTask();
                } catch (Exception e) {
                    MSLog.e(TAG, "deleteAccount: e:" + e.getMessage());
                    callback.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_ledou_error_unknow"), null);
                }
            }
        });

    }

    //用于转成主线程的Handler
    final static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
