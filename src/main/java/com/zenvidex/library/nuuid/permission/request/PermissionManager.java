/*
 * Tracks runtime permission requests so each result from the system reaches the callback that
 * asked for it. request stores a PermissionRequestBean under its request code and then starts the
 * system request. The host must forward onRequestPermissionsResult with an Activity as the
 * context. A result that carries permissions goes to the stored bean, while an empty result for a
 * known code parks the bean in a second list. A later result for an unknown code is matched
 * against the parked beans newest first, and if none matches, every parked bean still waiting is
 * requested again.
 */
package com.zenvidex.library.nuuid.permission.request;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.zenvidex.library.nuuid.helper.ULog;

import java.util.ArrayList;

public class PermissionManager implements IPermissionCore {

    private final String TAG = PermissionManager.class.getSimpleName();

    /**
     * Created lazily in getInstance under the class lock, and the constructor is private, so every
     * caller of getInstance shares this one manager.
     */
    private static PermissionManager mPermissionManager;

    /**
     * Pending requests keyed by request code; putting a code that is already present replaces the
     * earlier bean.
     */
    private SparseArray<PermissionRequestBean> mPermissionCallbackArray;
    /**
     * Beans whose first result arrived empty. Nothing here removes entries; delivered ones are
     * only flagged isCallbacked.
     */
    private ArrayList<PermissionRequestBean> mdirectlyFailReuqestBeanArray;

    private PermissionManager() {
        mPermissionCallbackArray = new SparseArray<>();
        mdirectlyFailReuqestBeanArray = new ArrayList<>();
    }

    public static IPermissionCore getInstance() {
        synchronized (PermissionManager.class) {
            if (mPermissionManager == null) {
                mPermissionManager = new PermissionManager();
            }
            return mPermissionManager;
        }
    }

    @Override
    public void request(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        ULog.i(TAG, "== requestPermissions ==>　" + requestCode);
        if (mPermissionCallbackArray != null) {
            // The bean is stored before the system call so that a result arriving afterwards can
            // find it.
            PermissionRequestBean bean = new PermissionRequestBean(requestCode, permissions, callback);
            mPermissionCallbackArray.put(requestCode, bean);
        }

        activity.requestPermissions(permissions, requestCode);
    }

    @Override
    public void remove(int request) {
        if (mPermissionCallbackArray != null) {
            mPermissionCallbackArray.remove(request);
        }
    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        ULog.i(TAG, "onRequestPermissionsResult  requestCode:" + requestCode + "  " + (permissions.length == 0));

        // With no pending bean at all, the result is only logged and dropped.
        if (mPermissionCallbackArray == null || mPermissionCallbackArray.size() == 0) {
            ULog.i(TAG, "== onRequestPermissionsResult ==> requestCode:" + requestCode + ", permissions:" + permissions.toString() + ", grantResults:" + grantResults);
            return;
        }

        PermissionRequestBean mRequestBean = mPermissionCallbackArray.get(requestCode);
        // Either array being empty is enough to treat the result as carrying no answer.
        boolean isDirectlyFailReuqest = permissions.length == 0 || grantResults.length == 0;
        // 如果mRequestBean不为空，且permissions为空则判定该权限回调为直接拒绝权限的回调，需要单独缓存起来后面判断是否回调
        if (mRequestBean != null && isDirectlyFailReuqest) {
            ULog.i(TAG, "== directlyFail ==>　" + requestCode);
            // The bean also stays in mPermissionCallbackArray, so its code still counts as
            // pending.
            cacheDirectlyFailReuqest(context, mRequestBean);
        } else {
            if (mRequestBean != null) {
                ULog.i(TAG, "== requestPermissions Done:　" + requestCode);
                callbackRequestPermissionsResult(context, permissions, grantResults, mRequestBean);
            } else {
                ULog.i(TAG, "== callbackDirectlyFailReuqestResult:　" + requestCode);
                // With no bean under this code, the permission names alone decide which parked
                // bean, if any, receives this result.
                callbackDirectlyFailReuqestResult(context, requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Only the bean's first permission is matched. For a bean asking [CAMERA, RECORD_AUDIO] with
     * results [0, -1], the callback fires once with CAMERA granted, and then the bean is removed.
     * The context is cast to Activity to read the rationale flag.
     */
    private void callbackRequestPermissionsResult(Context context, String[] permissions, int[] grantResults, PermissionRequestBean mRequestBean) {
        for (int i = 0; i < permissions.length; i++) {
            if (mRequestBean.permisssions[0].equals(permissions[i])) {
                boolean shouldShowRequestPermissionRationale = ((Activity) context).shouldShowRequestPermissionRationale(permissions[i]);
                Permission permission = Permission.builder(permissions[i], grantResults[i], shouldShowRequestPermissionRationale);
                mRequestBean.callback.permissionCallBack(context, permission);
                mPermissionCallbackArray.remove(mRequestBean.requestCode);
            }
        }
    }

    private void cacheDirectlyFailReuqest(Context context, PermissionRequestBean mRequestBean) {
        mdirectlyFailReuqestBeanArray.add(mRequestBean);
        ULog.i(TAG, "mdirectlyFailReuqestBeanArray.count == " + mdirectlyFailReuqestBeanArray.size());
    }

    private void callbackDirectlyFailReuqestResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        // When nothing is parked, or there are no permission names to match, the result is not
        // delivered.
        if (mdirectlyFailReuqestBeanArray == null || mdirectlyFailReuqestBeanArray.size() == 0 || permissions.length == 0) {
            ULog.i(TAG, "mdirectlyFailCallbackArray为空， 或permissions.legth==0");
            return;
        }

        try {
            // 从最后一个权限请求开始查找
            for (int i = mdirectlyFailReuqestBeanArray.size() - 1; i >= 0; i--) {
                PermissionRequestBean bean = mdirectlyFailReuqestBeanArray.get(i);
                // Beans already answered are skipped, and the first match returns at once, so one
                // result reaches at most one bean. Example: A(CAMERA) is parked, then B(LOCATION);
                // a result [LOCATION:0] is checked against B first and reaches B with granted
                // true.
                if (!bean.isCallbacked) {
                    for (int j = 0; j < permissions.length; j++) {
                        String permission = permissions[j];
                        if (bean.permisssions[0].equals(permission)) {
                            ULog.i(TAG, "callbackDirectlyFailReuqest ==> " + bean.requestCode + ", permission:" + permission);
                            boolean shouldShowRequestPermissionRationale = ((Activity) context).shouldShowRequestPermissionRationale(permissions[j]);
                            Permission permissionBean = Permission.builder(permissions[j], grantResults[j], shouldShowRequestPermissionRationale);
                            bean.callback.permissionCallBack(context, permissionBean);
                            bean.isCallbacked = true;
                            ULog.i(TAG, "bean.permisssions[0].equals(permission) ==> true " + permission);
                            return;
                        } else {
                            ULog.i(TAG, "bean.permisssions[0].equals(permission) ==> false " + permission);
                        }
                    }
                }
            }

            // 没有匹配的回调时，重新申请尚未回调的权限
            if (mdirectlyFailReuqestBeanArray.size() > 0) {
                // The early return above makes the list non-empty here, so each result that
                // matches no bean triggers a re-request.
                repeatRequestPermission(context);
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException when the context is not an Activity,
            // is printed and swallowed.
            e.printStackTrace();
        }

    }

    /**
     * Each parked bean that is still waiting is requested again under its original code, newest
     * first, so its eventual result can come back through onRequestPermissionsResult.
     */
    private void repeatRequestPermission(Context context) {
        ULog.i(TAG, "repeat RequestPermission: " + mdirectlyFailReuqestBeanArray.size());
        try {
            Activity activity = (Activity) context;
            // 从最后一个权限请求开始重新申请
            for (int i = mdirectlyFailReuqestBeanArray.size() - 1; i >= 0; i--) {
                PermissionRequestBean bean = mdirectlyFailReuqestBeanArray.get(i);
                if (!bean.isCallbacked) {
                    ULog.i(TAG, "repeat RequestPermission: " + bean.permisssions[0]);
                    activity.requestPermissions(bean.permisssions, bean.requestCode);
                } else {
                    ULog.i(TAG, "repeat isCallbacked: " + bean.permisssions[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
