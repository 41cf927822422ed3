/*
 * Tracks permission requests by request code, asks the system for them, and matches incoming
 * results back to each pending request. request adds a PermissionRequestBean to a shared list,
 * then either reports the results at once below API 23 or calls ActivityCompat.requestPermissions.
 * onRequestPermissionsResult walks the beans with the matching code and merges the results into
 * each one. A bean then either fires its callback with one Permission per requested name and is
 * dropped, or asks again for only the names that still have no result. On API 23 and above, the
 * Context passed in is cast to Activity.
 */
package com.ms.sdk.base.permission.request;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.permission.request.callback.IPermissionCore;
import com.ms.sdk.base.permission.request.callback.PermissionCallback;

import java.util.ArrayList;

public class PermissionManager implements IPermissionCore {

    private final String TAG = PermissionManager.class.getSimpleName();

    /**
     * Pending requests in the order they were registered; several entries may share a request
     * code, and each one is removed once its callback fires.
     */
    private ArrayList<PermissionRequestBean> mPermissionCallbackArray;

    private static PermissionManager mPermissionManager = null;

    private PermissionManager() {
        mPermissionCallbackArray = new ArrayList<>();
    }


    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls get the
     * same object.
     */
    public static IPermissionCore getInstance() {
        synchronized (PermissionManager.class) {
            if (mPermissionManager == null) {
                mPermissionManager = new PermissionManager();
            }
            return mPermissionManager;
        }
    }

    @Override
    public void request(Activity activity, int requestCode,
                        PermissionCallback callback, String[] permissions) {
        // 1. Register a pending request for this request code
        if (mPermissionCallbackArray != null) {
            PermissionRequestBean requestBean = new PermissionRequestBean(
                    requestCode, permissions, callback);
            mPermissionCallbackArray.add(requestBean);
        }
        // 2. Below API 23 permissions are granted at install time, so report the result directly
        if (Build.VERSION.SDK_INT < 23) {
            // A new int array is filled with zeros, and zero is PackageManager.PERMISSION_GRANTED,
            // so the request completes within this call.
            onRequestPermissionsResult(activity, requestCode, permissions, new int[permissions.length]);
        } else {
            // Returns before asking the system, and the bean registered above stays in the list.
            if (permissions == null || permissions.length == 0) {
                return;
            }
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(Context context,
                                           int requestCode, String[] permissions, int[] grantResults) {
        MSLog.i(TAG, "action ==> onRequestPermissionsResult ==> requestCode:" + requestCode + ", permissions:" + permissions.length + ", grantResults:" + grantResults.length);
        if (mPermissionCallbackArray == null || mPermissionCallbackArray.size() == 0) {
            MSLog.i(TAG, "== onRequestPermissionsResult.return ==> requestCode:" + requestCode + ", permissions:" + permissions.toString() + ", grantResults:" + grantResults);
            return;
        }
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // check the pending requests with this request code to update grantResults and
        // shouldRationales
        // 从后往前，完成的请求被移除时不会跳过下一个
        for (int i = mPermissionCallbackArray.size() - 1; i >= 0; i--) {
            PermissionRequestBean requestBean = mPermissionCallbackArray.get(i);
            if (requestBean == null || requestBean.requestCode != requestCode) {
                continue;
            }
            MSLog.i(TAG, "action ==> requestBean:" + requestBean.permisssions.length);
            // Every pending bean with this code receives the same result arrays.
            callbackRequestPermissionsResult(context, permissions, grantResults, requestBean);
        }
    }

    private void callbackRequestPermissionsResult(Context context, String[] permissions,
                                                  int[] grantResults, PermissionRequestBean requestBean) {
        MSLog.d(TAG, "callbackRequestPermissionsResult: " + permissions.length);
        if (checkRequestPermissons(context, permissions, grantResults, requestBean)) {
            // Reached only when every slot holds a real result, so index i pairs permisssions[i]
            // with its own grant code and rationale flag.
            Permission[] permission_array = new Permission[requestBean.grantResults.length];
            for (int i = 0; i < requestBean.grantResults.length; i++) {
                permission_array[i] = Permission.builder(requestBean.permisssions[i],
                        requestBean.grantResults[i], requestBean.shouldRationales[i]);
            }
            requestBean.callback.permissionCallBack(context, permission_array);
            requestBean.isCallbacked = true;
            // Once removed, a later result with the same code no longer reaches this callback.
            mPermissionCallbackArray.remove(requestBean);
        } else {
            // The request is still incomplete, so collect the names still marked -111; for
            // example, a bean for [A, B] answered only for B yields [A].
            ArrayList<String> failPermissionList = new ArrayList<>();
            for (int i = 0; i < requestBean.grantResults.length; i++) {
                if (requestBean.grantResults[i] == -111) {
                    failPermissionList.add(requestBean.permisssions[i]);
                }
            }
            MSLog.d(TAG, "callbackRequestPermissionsResult: failPermissionList:" + failPermissionList.toString());
            if (failPermissionList.size() == 0) {
                return;
            }
            String[] failArray = new String[failPermissionList.size()];
            failPermissionList.toArray(failArray);
            // Asks again for only the missing names under the same request code, so their answer
            // is matched back to this bean.
            ActivityCompat.requestPermissions((Activity) context, failArray, requestBean.requestCode);
        }
    }

    /**
     * Updates the request with the given results and checks whether every requested permission has a result.
     */
    private synchronized boolean checkRequestPermissons(Context context,
                                                        String[] permissionString_tmp, int[] grantResults_tmp,
                                                        PermissionRequestBean requestBean) {

        // When this is true, the rationale lookup is skipped, because that Activity method exists
        // only from API 23.
        boolean preMarshMallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        int requestSize = requestBean.permisssions.length;
        int grantSize = 0;
        for (int i = 0; i < requestSize; i++) {
            // The scan runs from the end without breaking, so if a name appears twice in the
            // result, the lowest index is written last and wins.
            for (int j = permissionString_tmp.length - 1; j >= 0; j--) {
                if (requestBean.permisssions[i].equals(permissionString_tmp[j])) {
                    boolean shouldRationale = preMarshMallow ||
                            ((Activity) context).shouldShowRequestPermissionRationale(permissionString_tmp[j]);
                    requestBean.grantResults[i] = grantResults_tmp[j];
                    requestBean.shouldRationales[i] = shouldRationale;
                    MSLog.i(TAG, "check permission array add " +
                            permissionString_tmp[j] + grantResults_tmp[j] + shouldRationale);
                }

            }
        }

        // Counts the slots that have a result. For example, request [A, B] with result [B]->[0]
        // leaves [-111, 0], a count of 1 against 2, so false.
        for (int value : requestBean.grantResults) {
            if (value != -111) {
                grantSize++;
            }
        }
        if (grantSize == requestSize) {
            MSLog.i(TAG, "check permission finish:" + requestSize);
            return true;
        }
        return false;

    }

    @Override
    public void remove(int requestCode) {
    }


}
