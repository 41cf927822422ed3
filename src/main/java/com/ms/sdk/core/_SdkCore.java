/*
 * Starts an Android SDK and routes the host app's calls through it. A single _SdkCore, created on
 * first use, holds one Api object that is also registered as an activity lifecycle listener.
 * appStart prepares the environment client, the router, the WebView data directory and a
 * background cleanup of cached apks. initSDK then runs a chain: permission request, device id,
 * parameter init on a worker thread, an online config fetch alongside channel init, and finally
 * initSuccess or initFail. The init state, the current activity and the pending callback are Api
 * fields shared by these steps and by the lifecycle hooks, and action rejects routes until init
 * has succeeded.
 */
package com.ms.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.zenvidex.library.nuuid.UuidCallback;
import com.zenvidex.library.nuuid.UuidGetManager;
import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.permission.MsPrePermissionManager;
import com.ms.sdk.base.permission.request.Permission;
import com.ms.sdk.base.permission.request.PermissionManager;
import com.ms.sdk.base.permission.request.callback.PermissionCallback;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.core.apiadapter.IApi;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.callback.MSLDNotifyListener;
import com.ms.sdk.core.data.MsParams;
import com.ms.sdk.core.data.ParamsWrapper;
import com.ms.sdk.core.env.MSEnvClientInitCallback;
import com.ms.sdk.core.env.MsEnvClient;
import com.ms.sdk.core.manager.DataWarehouse;
import com.ms.sdk.core.manager.NotifyManager;
import com.ms.sdk.utils.SPUtils;
import com.ms.sdk.utils.ThreadPoolUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * @description SDK入口类
 **/
public class _SdkCore {

    /**
     * Built together with the singleton; its constructor registers it for lifecycle events, so
     * onResume and onDestroy reach it from then on.
     */
    private Api mApi = new Api();

    private _SdkCore() {

    }

    /**
     * Holder-class idiom: the JVM initialises SingleTonFifthInner on the first call, creating the
     * one _SdkCore lazily and thread-safely without explicit locking.
     */
    public static _SdkCore get() {
        return SingleTonFifthInner.SINGLETON;
    }

    /**
     * Callers see the inner Api only through the IApi interface.
     */
    public IApi getApi() {
        return (IApi) mApi;
    }

    /**
     * Null before initSDK stores an activity and again after any onDestroy clears it.
     */
    public Activity getActivity() {
        return mApi.mActivity;
    }

    private class Api extends MsldLifecycles implements IApi {

        private final static int SDK_INIT_UNINITIALIZED = 0;   //sdk未初始化
        private final static int SDK_INIT_ING = 1;             //sdk初始化中
        private final static int SDK_INIT_SUCCESS = 2;         //sdk初始化成功
        /**
         * Volatile because the state is written from the main thread in initSuccess and from
         * worker or callback threads in initFail, and read by action without locking. Moves 0 to 1
         * in initSDK, 1 to 2 in initSuccess, and back to 0 in initFail or onDestroy.
         */
        private volatile int mSdkInitState = SDK_INIT_UNINITIALIZED;

        /**
         * One helper per Api, reused by every init attempt, so its stored callback and request
         * code carry over between attempts.
         */
        private PermissionsHelper mPermissionsHelper = new PermissionsHelper();

        /**
         * Set by initSDK, or by onResume when it is null; used by the permission request, device
         * id generation and router calls of the init chain.
         */
        private Activity mActivity;
        /**
         * The pending initSDK callback; initFail and initSuccess report to it once and then null
         * it, so a later outcome is not delivered twice.
         */
        private MSLDCallback mCallBack;

        private Api() {
            MsldLifecycleListener.get().register(this);
        }

        @Override
        public void setDebugEnable(boolean isDebugLog) {
            MSLog.setDebugEnable(isDebugLog);
        }

        @Override
        public void appStart(final Application application) {
            // The application is cached first so utilities used by the later steps can read it;
            // initEnv comes before initSDKRouter, which reads the environment mode from the same
            // client.
            ApplicationCache.set(application);
            initEnv(application);
            initSDKRouter(application);
            webviewSetPath(application);
            cleanVrviuApks(application);
        }

        /**
         * 清除vrviu缓存的apk
         * @param application
         */
        private void cleanVrviuApks(final Application application)  {
            // Runs on the shared pool so the package manager lookup and file deletion stay off the
            // calling thread.
            ThreadPoolUtil.get().execute(new Runnable() {
                @Override
                public void run() {
                    Bundle mateDate = null;
                    try {
                        ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                        mateDate = info.metaData;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // A failed package lookup leaves metaData null and ends the cleanup here.
                    if(mateDate == null) {
                        MSLog.e("CORE", "mateDate is null");
                        return;
                    }
                    // A missing key yields "", so apks are deleted when "ms_vrviu" is absent or
                    // empty and kept when it has any value.
                    String vrviu = mateDate.getString("ms_vrviu", "");
                    if(TextUtils.isEmpty(vrviu)) {
                        File cacheDir = application.getExternalCacheDir();
                        File gameDir = new File(cacheDir, "games");
                        if (gameDir.exists() && gameDir.isDirectory())  {
                            // Only direct children of the games folder ending in ".apk" match; for
                            // example "a.apk" is deleted while "a.apk.tmp" and subfolders are left
                            // alone.
                            File[] apks = gameDir.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    return name.endsWith(".apk");
                                }
                            });
                            // listFiles returns null on an I/O error, in which case nothing is
                            // deleted.
                            if(apks != null) {
                                for (File file: apks)  {
                                    // The result of delete is not checked; a file that cannot be
                                    // removed stays until the next appStart.
                                    file.delete();
                                }
                            }
                        }
                    }
                }
            });
        }

        private void initEnv(final Application application) {
            // Once the client reports it is initialised, its log switch state is copied into
            // MSLog.
            MsEnvClient.getInstance().initialize(application, new MSEnvClientInitCallback() {
                @Override
                public void initialized() {
                    MSLog.setLogSwitchState(MsEnvClient.getInstance().isLogSwitchState());
                }
            });
        }

        private void initSDKRouter(Application application) {

            int mode = MsEnvClient.getInstance().getEnvMode();
            MSLog.d("CORE", "当前环境:"+mode);
            // Any environment mode other than 0 turns on router debug and logging; mode 0 leaves
            // both off.
            if (0 != mode) {
                SDKRouter.openDebug();
                SDKRouter.openLog();
            }
            SDKRouter.init(application);
        }

        /**
         * 设置独立进程 webview 的共享数据目录，目录后缀会追加在 app 的共享目录下，独立进程默认目录名 app_webview_{process_name} 如果进程名称可能和其他 app 中的相同，建议加上 uid
         * @param context
         */
        public  void webviewSetPath(Context context) {
            // WebView.setDataDirectorySuffix exists only from API 28, and it has to be called
            // before the process creates any WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName();
                MSLog.d("CORE", "processName:" + processName);
                // The main process is named after the package, so it keeps the default directory;
                // every other process gets its own name as the suffix.
                if (!context.getPackageName().equalsIgnoreCase(processName)) {
                    MSLog.d("CORE", "setDataDirectorySuffix");
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }

        /**
         * Reads the process name by reflection: the static currentActivityThread() gives the
         * thread object, whose getProcessName() is then invoked; any failure returns null.
         */
        public String getProcessName() {
            try {
                Class<?> activityThreadClass =
                        Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                Object activityThread = method.invoke(null);
                Method getProcessName =
                        activityThreadClass.getDeclaredMethod("getProcessName");
                getProcessName.setAccessible(true);
                return (String) getProcessName.invoke(activityThread);
            } catch (Throwable e) {
                //ignore
            }
            return null;
        }

        /**
         * Synchronized so two concurrent calls cannot both pass the state checks; checks run in
         * order null activity, in progress, already done, and only an uninitialised SDK starts the
         * chain.
         */
        @Override
        public synchronized void initSDK(Activity activity, MSLDCallback callBack) {
            MSLog.i("CORE", "call sdk init");
            if (activity == null) {
                MSLog.i("CORE", "sdk init fail,activity　can not be empty");
                if (callBack != null) {
                    callBack.onFail(-11005, "", null);
                }
                return;
            }

            // A call during a running init fails with -12001 without replacing mCallBack, so the
            // first caller still receives the final outcome.
            if (mSdkInitState == SDK_INIT_ING) {
                MSLog.i("CORE", ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_initializing_msg")));
                if (callBack != null) {
                    callBack.onFail(-12001, ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_initializing_msg")), null);
                }
                return;
            }

            // A repeated init after success is logged as "repeat" and reported to the caller as a
            // -12001 failure.
            if (mSdkInitState == SDK_INIT_SUCCESS) {
                MSLog.i("CORE", ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_inited_msg")));
                //@formatter:off
                SdkLogUtils.info(new SdkLogInfo("mssdk_init", "repeat", "", ""));
                //@formatter:off
                if (callBack != null) {
                    callBack.onFail(-12001, ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_inited_msg")), null);
                }
                return;
            }

            MSLog.i("CORE", "start sdk init");
            // State goes to in-progress before any work so re-entrant calls are rejected; the
            // activity and callback are stored first because every later step reads them.
            mSdkInitState = SDK_INIT_ING;
            mActivity = activity;
            mCallBack = callBack;

            /*
             * 权限申请
             * 权限申请已完成，生成UUID(生成UUID可能需要权限申请，也可能不需要)
             * 根据上一步生成的UUID完成参数初始化，并获取在线参数（onlineconfig）
             * 根据在线参数的结果,初始化SDK渠道能力
             */
            requestPermissions();
        }

        private void requestPermissions() {
            // Permission success moves on to device id generation with permission requests
            // allowed; failure ends init with -12001 and an empty message.
            mPermissionsHelper.request(new MsCallBack() {
                @Override
                public void onSuccess(String msg, Object data) {
                    generateUUID(true);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    initFail(-12001, "");
                }
            });
        }

        /**
         * initSDK passes true and onResume passes false to applyPermission; a device id is stored
         * as "device_id" in ParamsWrapper and the rest of init continues on a new AsyncTask
         * thread.
         */
        private void generateUUID(boolean isOpenPermission) {
            //@formatter:off
            UuidGetManager.getInstance()
                    .build()
                    .gameId(DataWarehouse.getAppID(mActivity))
                    .applyPermission(isOpenPermission)
                    .uuidCallBack(new UuidCallback() {
                        @Override
                        public void onSuccess(String s) {
                            ParamsWrapper.get().put("device_id", s);
                            // Each successful callback starts its own AsyncTask, with its own
                            // latch.
                            new AsyncTask().start();
                        }

                        @Override
                        public void onFailed(String s) {
                            // A failure ends init with -11001 and the library's message.
                            initFail(-11001, s);
                        }
                    }).inject(mActivity);
            //@formatter:on
        }

        /**
         * Resetting to uninitialised lets initSDK be retried; unlike initSuccess this runs on
         * whatever thread reports the failure.
         */
        private void initFail(int errCode, String msg) {
            MSLog.i("CORE", "init fail:" + "errCode" + errCode + ";msg:" + msg);
            mSdkInitState = SDK_INIT_UNINITIALIZED;
            if (mCallBack != null) {
                mCallBack.onFail(errCode, msg, null);
                mCallBack = null;//释放
            }
        }

        private void initSuccess() {
            MSLog.i("CORE", "init success");
            // The state becomes success only when the posted runnable runs, so action keeps
            // refusing calls until the main thread gets there; notifications 4097 and 4102 go out
            // before the callback.
            MsThreadUtil.postMainThread(new Runnable() {
                @Override
                public void run() {
                    mSdkInitState = SDK_INIT_SUCCESS;
                    MsldNotifyUpdata.get().post(new MsldMessage(4097, ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_init_success_msg")), null));
                    MsldNotifyUpdata.get().post(new MsldMessage(4102, "online config success",null));
                    if (mCallBack != null) {
                        mCallBack.onSuccess(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_init_success_msg")), null);
                        mCallBack = null;//释放资源
                    }
                }
            });
        }

        /**
         * 同步方法
         *
         * @param activity
         * @param route    路由
         * @param params   参数
         * @param <T>      返回类型
         * @return
         */
        @Override
        public <T> T syncAction(Activity activity, String route, HashMap<String, Object> params) {
            // The router result is cast unchecked to T, and any exception becomes null, so null
            // can mean either no result or a failed call.
            try {
                return (T) SDKRouter.getInstance().syncAction(activity, route, params);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        public void action(Activity activity, String route, HashMap<String, Object> params, final MSLDCallback callBack) {

            boolean isGreen = false;

            // Every occurrence of "initGreenChannel/" is removed and the init check is skipped;
            // for example "initGreenChannel/x/y" routes as "x/y" even before initSDK succeeds.
            if (!TextUtils.isEmpty(route) && route.contains("initGreenChannel/")) {
                route = route.replace("initGreenChannel/", "");
                isGreen = true;
            }

            //@formatter:off
            if (!isGreen && mSdkInitState != SDK_INIT_SUCCESS) {
                // Any other route before successful init is refused with -12001 and never reaches
                // the router.
                MSLog.i("CORE", ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_please_init_ed_msg")) + ":" + route);
                if (callBack != null) {
                    callBack.onFail(-12001, ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_please_init_ed_msg")), null);
                }
                return;
            }
            //@formatter:on
            SDKRouter.getInstance().action(activity, route, params, new SDKRouterCallBack() {
                @Override
                public void onSuccess(final String msg, final Object data) {
                    // Router callbacks can arrive on any thread, so both outcomes are posted to
                    // the main thread; a null callBack makes the call fire-and-forget.
                    MsThreadUtil.postMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(msg, data);
                            }
                        }
                    });
                }

                @Override
                public void onFail(final int code, final String msg, final Object errorData) {
                    MsThreadUtil.postMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(code, msg, errorData);
                            }
                        }
                    });
                }
            });
        }

        /**
         * The listener stays registered until the next onDestroy unregisters it.
         */
        @Override
        public void setListener(MSLDNotifyListener listener) {
            //@formatter:off
            NotifyManager.get().register(listener);
            //@formatter:on
        }

        @Override
        public void onResume(Activity activity) {
            super.onResume(activity);
            // When UuidGetManager reports it is injected into this activity, device id generation
            // is run again without requesting permissions, restoring mActivity only if it had been
            // cleared.
            if (UuidGetManager.getInstance().isinject(activity)) {
                if (mActivity == null) {
                    mActivity = activity;
                }
                generateUUID(false);
            }
        }

        @Override
        public void onDestroy(Activity activity) {
            super.onDestroy(activity);
            // Runs for every destroyed activity reported to this listener, not only the one passed
            // to initSDK, and forces a fresh initSDK afterwards.
            mActivity = null;
            mSdkInitState = SDK_INIT_UNINITIALIZED;
            NotifyManager.get().unregister();
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            // Forwarded so PermissionManager can finish its pending requests, including the
            // helper's pre-permission request.
            PermissionManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }

        /**
         *  权限处理
         */
        private class PermissionsHelper {

            /**
             * SharedPreferences key holding the time the last pre-permission request completed.
             */
            private final String MS_PERMISSION_REQUEST     = "ms_permission_request";
            /**
             * 48 * 60 * 60 * 1000 = 172,800,000 ms, the minimum gap between two permission
             * prompts.
             */
            private final long   MS_PERMISSION_FREQUENCY   = 48 * 60 * 60 * 1000;
            /**
             * Replaced by each request call; permissionCallBack reports to whichever callback was
             * stored last.
             */
            private       MsCallBack mPermissionCallBack   = null;
            /**
             * Post-incremented per request, so the first request uses 212, the next 213, and so
             * on.
             */
            private int PRE_PERMISSIONS_REQUEST_CODE = 212;

            private PermissionCallback permissionCallBack = new PermissionCallback() {
                @Override
                public void permissionCallBack(Context context, Permission[] permissions) {
                    // The completion time is recorded and success reported whatever the user
                    // granted; the permissions array is not inspected.
                    SPUtils.getInstance().put(MS_PERMISSION_REQUEST, System.currentTimeMillis());
                    mPermissionCallBack.onSuccess("", "");
                }
            };

            public void request(MsCallBack callBack) {
                mPermissionCallBack = callBack;
                long lastRequestTime = SPUtils.getInstance().getLong(MS_PERMISSION_REQUEST, 0);

                // Zero means no recorded request. Example: last request at T, now T+47h,
                // T+172,800,000 is still >= now, so the prompt is skipped and success is reported
                // at once.
                if (lastRequestTime != 0 && lastRequestTime + MS_PERMISSION_FREQUENCY >= System.currentTimeMillis()) {
                    mPermissionCallBack.onSuccess("", "");
                    MSLog.d("CORE", "The last permission request has not been made more than 48h ago");
                    return;
                }

                String[] permissionsPre = MsPrePermissionManager.get().getPrePermissions();
                for (String permission : permissionsPre) {
                    MSLog.d("CORE", "origin permissions:" + permission);
                }
                // With no pre-permissions configured, success is immediate and no time is stored,
                // so the next init checks the list again.
                if (permissionsPre.length > 0) {
                    requestPrePermissions(permissionsPre);
                } else {
                    mPermissionCallBack.onSuccess("", "");
                }
            }

            private void requestPrePermissions(String[] permissions) {
                //@formatter:off
                PermissionManager.getInstance().request(
                        mActivity,
                        PRE_PERMISSIONS_REQUEST_CODE ++,
                        permissionCallBack,
                        permissions
                );
                //@formatter:on
            }

        }

        private class AsyncTask extends Thread {

            /**
             * Upper bound of 3000 ms on the wait for online config, measured from when channel
             * init started.
             */
            private long INIT_GET_ONLINE_CONFIG_WAITING_TIME = 3 * 1000L; //初始化在线配置 超时等待时间
            /**
             * Count of one, released by either outcome of getOnlineConfig; await waits on it.
             */
            private CountDownLatch taskCountDownLatch = new CountDownLatch(1);

            public AsyncTask() {
                this.setName("MS-SDK-ASYNC-TASK");//设置线程名字
            }

            @Override
            public void run() {
                // Runs on this background thread; a false result ends init with -12002.
                boolean initSdkParams = MsParams.init(mActivity);
                if(!initSdkParams) {
                    initFail(-12002, ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_init_fail_msg")));
                    return;
                }
                // Only starts the fetch; it runs alongside channel init, and await later waits for
                // it through the latch.
                getOnlineConfig();
                // The router decides whether to wait for online config; a null answer defaults to
                // waiting, and a non-null answer is unboxed as a Boolean.
                Object onlineOpen = SDKRouter.getInstance().syncAction(getActivity(), "onlineconfig/isNeedWaitingGetOnlineConfig", null);
                boolean configOpen = true;
                if(onlineOpen != null) {
                    configOpen = (boolean)onlineOpen;
                }
                initChannel(configOpen);
            }

            private void initChannel(boolean onlineOpen) {
                MSLog.d("CORE", "开始初始化渠道");
                final long initChannelTime = System.currentTimeMillis();//初始化解析开始时间
                final boolean needWaiting = onlineOpen;
                SDKRouter.getInstance().action(mActivity, "channelProxy/init", null, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        MSLog.d("CORE", "渠道初始化成功");
                        await(needWaiting, initChannelTime);
                    }

                    @Override
                    public void onFail(final int code, final String msg, Object errorData) {
                        // -14006 is treated as non-fatal and continues exactly like success; any
                        // other code ends init with the channel's code and message.
                        if (-14006 == code) {
                            MSLog.d("CORE", "渠道初始化失败,因为是公版,继续~");
                            await(needWaiting, initChannelTime);
                        } else {
                            MSLog.d("CORE", "渠道初始化失败");
                            initFail(code, msg);
                        }
                    }
                });
            }

            /**
             * A separate thread keeps the router callback from blocking. Example: channel init
             * started at t0 and answered at t0+1200 ms, so the latch is awaited for at most 1800
             * ms; at t0+3000 or later there is no wait. An already released latch returns at once,
             * and an interrupt is only logged; initSuccess runs on every path.
             */
            private void await(final boolean needWaiting, final long initChannelTime) {
                //@formatter:on
                //等待在线参数返回,但是也有超时处理操作
                /**
                 * 完成任务的条件：
                 * 1、在线参数返回，初始化成功了。执行完成方法
                 * 2、在超过一定的等待时间。直接执行完成方法
                 */
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (needWaiting) {
                            try {
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - initChannelTime < INIT_GET_ONLINE_CONFIG_WAITING_TIME) {
                                    taskCountDownLatch.await(INIT_GET_ONLINE_CONFIG_WAITING_TIME - (currentTime - initChannelTime), TimeUnit.MILLISECONDS);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        initSuccess();
                    }
                }).start();
            }

            private void getOnlineConfig() {
                MSLog.d("CORE", "开始获取在线参数");
                SDKRouter.getInstance().action(getActivity(), "onlineconfig/init", null,
                        new SDKRouterCallBack() {
                            @Override
                            public void onSuccess(String msg, Object data) {
                                MSLog.d("CORE", "获取在线参数成功,调用初始化成功");
                                // Both outcomes release the latch, so a failed fetch shortens the
                                // wait instead of failing init.
                                taskCountDownLatch.countDown();
                            }

                            @Override
                            public void onFail(int code, String msg, Object errorData) {
                                MSLog.d("CORE", "获取在线参数失败,调用初始化成功");
                                taskCountDownLatch.countDown();
                            }
                        }
                );
            }
        }
    }


    //单例
    private static class SingleTonFifthInner {
        /**
         * Created when get() first touches this holder class.
         */
        private final static _SdkCore SINGLETON = new _SdkCore();
    }
}
