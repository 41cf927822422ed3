/*
 * Keeps one lazily created Tencent SDK instance for the QQ plugin. getTencent reads the app id
 * through the SDK router and tries the three-argument createInstance, with a FileProvider
 * authority, by reflection. If that fails it falls back to the two-argument form, then caches
 * whatever non-null instance results.
 */
package com.ms.sdk.plugin.qq;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.utils.ReflectUtils;
import com.tencent.tauth.Tencent;

public class QQPluginManager {

    public final static String TAG = "QQ-QQPluginManager";

    private Tencent mTencent;

    /**
     * Holder class: the JVM builds SINGLETON the first time get() touches it.
     */
    private static class SingleTonFifthInner {
        private static final QQPluginManager SINGLETON = new QQPluginManager();
    }

    public static QQPluginManager get() {
        return SingleTonFifthInner.SINGLETON;
    }

    public QQPluginManager() {
    }


    /**
     * 获取 Tencent 实例，未创建时先创建
     *
     * @param context 上下文
     * @return Tencent 实例。如果 APPId 为空或创建失败，则返回 null
     */
    public Tencent getTencent(final Context context) {
        try {
            // A null result from both attempts is not cached, so the next call retries the lookup
            // and the creation.
            if (mTencent == null) {
                String appid = (String) SDKRouter.getInstance().syncAction(context, "coreData/getQQAppID", null);
                if (TextUtils.isEmpty(appid)) {
                    MSLog.i(TAG, "Tencent createInstance fail,appid == null");
                    return null;
                }
                // For package com.example.game this gives com.example.game.ms.update.fileProvider.
                String authority = context.getPackageName() + ".ms.update.fileProvider";


                try {
                    mTencent = ReflectUtils.reflect(Tencent.class)
                            .method("createInstance", appid, context, authority)
                            .get();
                } catch (Exception e) {
                    MSLog.i(TAG, "没有最新的qqSDK资源 走老资源");
                    try {
                        mTencent = ReflectUtils.reflect(Tencent.class)
                                .method("createInstance", appid, context)
                                .get();
                    } catch (Exception e2) {
                        MSLog.i(TAG, "老QQsdk资源 也没有");
                    }
                }

            }
            return mTencent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
