/*
 * Starts the MSA supplementary device-identifier SDK by reflection and passes the OAID it reports
 * to an AppIdsUpdater. getDeviceIds runs CallFromReflect, which probes three SDK generations in
 * turn (25, 13, then 10) by the package of their listener interface. For the first one present it
 * calls MdidSdkHelper.InitSdk with the matching listener, whose OnSupport later goes through
 * notifyResult. The callback target is a static field, so every MiitHelper instance shares it and
 * the last constructor call wins.
 */
package com.ms.sdk.plugin.oaid.helper;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.utils.ReflectUtils;

/**
 * 获取移动安全联盟发布的补充设备标识OAID的辅助类
 */
public class MiitHelper {
    public static final String TAG = "MiitHelper";


    /**
     * Static so that the static nested listeners can reach it; while it is null, results are only
     * logged.
     */
    private static AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    /**
     * 获得OAID
     *
     * @param cxt 上下文
     */
    public void getDeviceIds(Context cxt) {
        // The InitSdk result code is only logged. The OAID itself arrives later through the
        // listener, or at once as an empty string when no SDK generation is found.
        int code = CallFromReflect(cxt);
        MSLog.d(this.getClass().getSimpleName(), "return value: " + code);
    }

    /**
     * 反射调用Msa SDK里获取OAID的方法，依次尝试25、13、10版本
     *
     * @param context 上下文
     */
    private int CallFromReflect(Context context) {
        try {
            MSLog.i(TAG, " 25 版本开始查找 ");
            // Loading the class without initializing it only checks that this SDK generation is
            // present. A missing class throws and moves on to the next, older generation. A
            // non-Integer InitSdk result also fails the cast and falls through the same way.
            Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener", false, getClass().getClassLoader());
            return (int) ReflectUtils.reflect("com.bun.miitmdid.core.MdidSdkHelper")
                    .method("InitSdk", context, true, new V25IIdentifierListener())
                    .get();
        } catch (Exception ignored) {
            MSLog.i(TAG, " 25 版本查找失败 " + ignored.getMessage());
            try {
                MSLog.i(TAG, " 13 版本开始查找 ");
                Class.forName("com.bun.supplier.IIdentifierListener", false, getClass().getClassLoader());
                return (int) ReflectUtils.reflect("com.bun.miitmdid.core.MdidSdkHelper")
                        .method("InitSdk", context, true, new V13IIdentifierListener())
                        .get();
            } catch (Exception ignored1) {
                MSLog.i(TAG, " 13 版本查找失败 " + ignored1.getMessage());
                try {
                    MSLog.i(TAG, " 10 版本开始查找 ");
                    Class.forName("com.bun.miitmdid.core.IIdentifierListener", false, getClass().getClassLoader());
                    return (int) ReflectUtils.reflect("com.bun.miitmdid.core.MdidSdkHelper")
                            .method("InitSdk", context, true, new V10IIdentifierListener())
                            .get();
                } catch (Exception ignored2) {
                    MSLog.i(TAG, " 10 版本查找失败 " + ignored2.getMessage());
                }
            }
        }
        // Reached only when all three attempts threw, so the caller still gets one callback, with
        // an empty id, alongside the -10086 return code.
        if (_listener != null) {
            _listener.OnIdsAvalid("");
        }
        return -10086;
    }

    private static void notifyResult(String v, boolean isNotNull, String id) {
        MSLog.d(TAG, "v : " + v + " isSupport : " + isNotNull + " " + id);
        // The id is forwarded whether or not isSupport is true; v and isNotNull only go to the
        // log.
        if (_listener != null) {
            _listener.OnIdsAvalid(id);
        }
    }

    /**
     * 查找sdk25版本的IIdentifierListener，并返回用于初始化SDK的回调接口
     */
    private static class V25IIdentifierListener implements com.bun.miitmdid.interfaces.IIdentifierListener {

        @Override
        public void OnSupport(boolean isSupport, com.bun.miitmdid.interfaces.IdSupplier _supplier) {
            // With no supplier the listener is not called at all, so the caller may never hear
            // back from this attempt.
            if (_supplier == null) {
                return;
            }
            notifyResult("25", isSupport, _supplier.getOAID());
        }
    }

    /**
     * 查找sdk13版本的IIdentifierListener，并返回用于初始化SDK的回调接口
     */
    private static class V13IIdentifierListener implements com.bun.supplier.IIdentifierListener {

        @Override
        public void OnSupport(boolean isSupport, com.bun.supplier.IdSupplier _supplier) {
            if (_supplier == null) {
                return;
            }
            notifyResult("13", isSupport, _supplier.getOAID());
        }
    }

    /**
     * 查找sdk10版本的IIdentifierListener，并返回用于初始化SDK的回调接口
     */
    private static class V10IIdentifierListener implements IIdentifierListener {

        @Override
        public void OnSupport(boolean isSupport, IdSupplier _supplier) {
            if (_supplier == null) {
                return;
            }
            notifyResult("10", isSupport, _supplier.getOAID());
        }
    }

    /**
     * 自定义回调接口。通知上层OAID信息
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
