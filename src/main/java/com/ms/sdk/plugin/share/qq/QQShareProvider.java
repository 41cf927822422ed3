/*
 * Router provider that exposes QQ sharing. load registers it for lifecycle events so that
 * onActivityResult reaches QQShareHelper and, through it, the Tencent SDK. The share calls are
 * posted to the main thread and run QQShareHelper there, while isInstall runs on the caller's
 * thread.
 */
package com.ms.sdk.plugin.share.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsThreadUtil;

public class QQShareProvider extends MsldLifecycles implements IProvider {

  @Override
  public void load(Context context) {
    MsldLifecycleListener.get().register(this);
  }

  public void shareImage(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
    //切换到主线程执行分享
    MsThreadUtil.postMainThread(new Runnable() {
      @Override
      public void run() {
        QQShareHelper.shareImage(context, uri, callBack);
      }
    });
  }

  public void shareUrl(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
    MsThreadUtil.postMainThread(new Runnable() {
      @Override
      public void run() {
        QQShareHelper.shareWebpagel(context, uri, callBack);
      }
    });
  }

  public boolean isInstall(final Context context, final Uri uri) {
    return QQShareHelper.isInstall(context, uri);
  }

  @Override
  public void onActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {
    QQShareHelper.onActivityResultData(requestCode, resultCode, data);
  }
}
