/*
 * Process-wide entry point for fetching a UUID, which may first ask an activity for storage
 * permissions. issue either requests them and holds off on execute until the permission result
 * arrives, or calls execute straight away. mInjectActivity records the activity being waited on,
 * so isinject can cancel that wait when the same activity comes back without a result.
 */
package com.zenvidex.library.nuuid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.zenvidex.library.nuuid.helper.ULog;
import com.zenvidex.library.nuuid.permission.request.Permission;
import com.zenvidex.library.nuuid.permission.request.PermissionCallback;
import com.zenvidex.library.nuuid.permission.request.PermissionManager;
import com.zenvidex.library.nuuid.wrapper.UuidBuilder;
import com.zenvidex.library.nuuid.wrapper.UuidGetTaskWrapper;
import com.zenvidex.library.nuuid.wrapper.UuidResult;
import com.zenvidex.library.nuuid.wrapper.UuidWrapper;
import com.ms.sdk.utils.q.adapt.QAdaptManager;

/**
 * UUID获取管理
 */
public class UuidGetManager extends UuidGetTaskWrapper {

    /**
     * The same code is used both to make the request and to remove it, tying both to this task.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    private static UuidGetManager mUuidGetManager;

    // 正在等待存储权限结果的Activity
    private Activity mInjectActivity;

    private UuidGetManager() {
    }

    public static IUuidInit getInstance() {
        synchronized (UuidGetManager.class) {
            if (mUuidGetManager == null) {
                mUuidGetManager = new UuidGetManager();
            }
            return mUuidGetManager;
        }
    }

    @Override
    public UuidBuilder build() {
        return new UuidBuilder(this);
    }

    /**
     * 需要读写SD卡里的UUID文件又没有权限时，先申请权限，有结果后再获取
     */
    @Override
    protected void issue(final Context context, final UuidBuilder builder, final UuidCallback callback) {
        // Permission is requested only when all of these hold: the builder asks for it, the
        // context is an Activity, QAdaptManager.isQFileLimit is false, UuidWrapper.hasSdcard is
        // true, and hasSDCardPermission is false.
        if (builder.isApplyPermission() && context instanceof Activity && !QAdaptManager.isQFileLimit(context)
                && UuidWrapper.hasSdcard() && !UuidWrapper.hasSDCardPermission(context)) {
            ULog.i(TAG, "issue request sdcard permission");
            mInjectActivity = (Activity) context;
            PermissionManager.getInstance().request(mInjectActivity, PERMISSION_REQUEST_CODE, new PermissionCallback() {
                @Override
                public void permissionCallBack(Context ctx, Permission permission) {
                    mInjectActivity = null;
                    // Runs whether permission was granted or denied, so the request always
                    // continues; the permission result itself is not checked here.
                    execute(context, builder, callback);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
        execute(context, builder, callback);
    }

    /**
     * 从权限页面回到该Activity时为 true：丢掉等待中的任务(不回调)，由调用方不申请权限重新获取
     */
    @Override
    public boolean isinject(Activity activity) {
        // Matches by identity, so only the exact activity instance that started the request counts
        // as returning.
        if (mInjectActivity == null || mInjectActivity != activity) {
            return false;
        }
        ULog.i(TAG, "isinject: " + activity);
        mInjectActivity = null;
        PermissionManager.getInstance().remove(PERMISSION_REQUEST_CODE);
        // 无回调的失败结果，只为让队列继续
        complete(new UuidResult().buildFailed("reinject", null));
        return true;
    }

    @Override
    public void updateUuid(Context context, String uuid) {
        UuidWrapper.updateUuid(context, uuid);
    }
}
