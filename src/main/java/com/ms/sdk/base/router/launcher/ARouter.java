/*
 * Router front end. init loads the registry through LogisticsCenter before publishing the
 * singleton. build turns a uri into a Postcard after optional path rewriting. navigation hands out
 * lazily created, context-loaded instances of the three built-in services, the same instance each
 * time.
 */
package com.ms.sdk.base.router.launcher;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.core.InterceptorServiceImpl;
import com.ms.sdk.base.router.core.LogisticsCenter;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.enums.MethodType;
import com.ms.sdk.base.router.facade.service.DegradeService;
import com.ms.sdk.base.router.facade.service.InterceptorService;
import com.ms.sdk.base.router.facade.service.PathReplaceService;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.PathReplaceServiceImpl;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.core.logic.MsGlobalDegrade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由入口: 初始化路由表，构建 Postcard，提供路由服务
 */
public final class ARouter {
    private static final String TAG = "ARouter::";

    /**
     * volatile lets getInstance read without locking and still see the fully built object that the
     * synchronized init publishes.
     */
    private static volatile ARouter instance = null;
    private static Context mContext;

    // 服务接口 -> 单例实现
    private final Map<Class<?>, IProvider> services = new HashMap<>();

    private ARouter() {
    }

    /**
     * 初始化路由，在 Application 中调用；重复调用无效
     */
    public static synchronized void init(Application application) {
        if (instance != null) {
            return;
        }
        MSLog.i(TAG, "init start");
        // Set before any service exists, because navigation passes mContext to each service's
        // load.
        mContext = application;
        LogisticsCenter.init(application);
        // Assigned last, so if LogisticsCenter.init throws, instance stays null and a later init
        // call starts over.
        instance = new ARouter();
        MSLog.i(TAG, "init over");
    }

    /**
     * 初始化之前返回 null
     */
    public static ARouter getInstance() {
        return instance;
    }

    public static void openLog() {
        MSLog.i(TAG, "openLog");
    }

    public static void openDebug() {
        // 路由表每次启动都重新加载，调试模式无需额外处理
        MSLog.i(TAG, "openDebug");
    }

    /**
     * uri 形如 msldsdk://host/sdk/group/method?k=v
     */
    public Postcard build(Context context, MethodType type, Uri uri, SDKRouterCallBack callBack) {
        PathReplaceService pathReplaceService = navigation(PathReplaceService.class);
        if (pathReplaceService != null) {
            // The rewrite runs before the path is split, so group and method come from the
            // replaced uri.
            uri = pathReplaceService.forUri(uri);
        }
        // 路径段: sdk, group, method
        List<String> segments = uri.getPathSegments();
        // getPathSegments omits the leading slash, so /sdk/pay/start gives [sdk, pay, start],
        // meaning group pay and method start. Missing segments become empty strings, and the first
        // segment is not checked.
        String group = segments.size() > 1 ? segments.get(1) : "";
        String method = segments.size() > 2 ? segments.get(2) : "";
        return new Postcard(context, type, uri, uri.getPath(), group, method, callBack);
    }

    public Postcard build(Context context, MethodType type, Uri uri) {
        return build(context, type, uri, null);
    }

    /**
     * 服务接口的单例实现，首次获取时创建并 load；未知的服务返回 null
     */
    public synchronized <T> T navigation(Class<T> service) {
        IProvider provider = services.get(service);
        if (provider == null) {
            if (service == DegradeService.class) {
                provider = new MsGlobalDegrade();
            } else if (service == PathReplaceService.class) {
                provider = new PathReplaceServiceImpl();
            } else if (service == InterceptorService.class) {
                provider = new InterceptorServiceImpl();
            } else {
                MSLog.w(TAG, "no service for " + service.getName());
                return null;
            }
            provider.load(mContext);
            services.put(service, provider);
        }
        return service.cast(provider);
    }
}
