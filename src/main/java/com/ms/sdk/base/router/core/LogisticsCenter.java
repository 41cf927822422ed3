/*
 * Builds the router registry and answers lookups from it. init collects generated table classes,
 * and group tables fill Warehouse.groupsIndex while interceptor tables fill
 * Warehouse.interceptorsIndex. It then creates and loads one instance per provider class and per
 * interceptor. getProvider maps a group to its instance, and getContact lazily finds and caches
 * the generated dispatcher for a provider. Every entry point is static synchronized, so lookups
 * wait while init is running.
 */
package com.ms.sdk.base.router.core;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.ClassUtils;
import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.base.router.facade.template.IInterceptorGroup;
import com.ms.sdk.base.router.facade.template.IMethodContact;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.io.IOException;
import java.util.Set;

/**
 * 路由表收集中心: 加载组表和拦截器表，创建 provider，查找 contact
 */
public class LogisticsCenter {
    private static final String TAG = "ARouter::LogisticsCenter";

    private static final String ROUTE_ROOT_PACKAGE = "com.ms.sdk.base.router.routes";
    private static final String ROUTE_ASSETS_FILE = "msld/router/routes";
    /**
     * Only the prefix is matched, so any number of group or interceptor tables with different
     * suffixes can coexist.
     */
    private static final String PREFIX_GROUP = ROUTE_ROOT_PACKAGE + ".ARouter$$Group$$";
    private static final String PREFIX_INTERCEPTORS = ROUTE_ROOT_PACKAGE + ".ARouter$$Interceptors$$";
    private static final String PREFIX_CONTACT = ROUTE_ROOT_PACKAGE + ".ARouter$$Contact$$";

    /**
     * 加载路由表，并创建、load 所有 provider 和拦截器
     * @param context application
     */
    public static synchronized void init(Context context) {
        // 先扫描 dex，找不到时读 assets 清单
        Set<String> classNames = ClassUtils.getFileNameByPackageName(context, ROUTE_ROOT_PACKAGE);
        // The assets list is read only when the scan found nothing at all. If reading it fails,
        // classNames stays as the empty scan result and init continues with no routes.
        if (classNames.isEmpty()) {
            try {
                classNames = ClassUtils.getFileNameByAssetsFile(context, ROUTE_ASSETS_FILE);
            } catch (IOException e) {
                MSLog.e(TAG, "read " + ROUTE_ASSETS_FILE + " failed", e);
            }
        }

        // Names matching neither prefix, including the Contact classes, are skipped here; contacts
        // are created later by getContact.
        for (String className : classNames) {
            try {
                if (className.startsWith(PREFIX_GROUP)) {
                    ((IProviderGroup) Class.forName(className).newInstance()).loadInto(Warehouse.groupsIndex);
                } else if (className.startsWith(PREFIX_INTERCEPTORS)) {
                    ((IInterceptorGroup) Class.forName(className).newInstance()).loadInto(Warehouse.interceptorsIndex);
                }
            } catch (ClassNotFoundException e) {
                // A listed name missing from the build is skipped. Any other failure, such as a
                // ClassCastException from a table of the wrong type, is logged at error level and
                // also skipped.
                MSLog.w(TAG, "route table not found, skip: " + className);
            } catch (Exception e) {
                MSLog.e(TAG, "load route table failed: " + className, e);
            }
        }

        // provider 在初始化时创建一次并 load (部分 provider 只在 load 中注册自己)
        for (RouteMeta meta : Warehouse.groupsIndex.values()) {
            // Groups can share a destination class. Example: groups "a" and "b" both pointing at X
            // produce one X, and its load runs once. A failed creation is not stored, so the next
            // group with that class tries again.
            Class<?> clazz = meta.getDestination();
            if (!Warehouse.providers.containsKey(clazz)) {
                IProvider provider = createProvider(context, clazz);
                if (provider != null) {
                    Warehouse.providers.put(clazz, provider);
                }
            }
        }
        // 拦截器按优先级创建并 load
        for (Class<? extends IInterceptor> clazz : Warehouse.interceptorsIndex.values()) {
            // values() follows the map's priority ordering, so the interceptor list comes out in
            // the same order. An interceptor that fails to build is left out, and the ones after
            // it move up.
            IProvider interceptor = createProvider(context, clazz);
            if (interceptor != null) {
                Warehouse.interceptors.add((IInterceptor) interceptor);
            }
        }
        MSLog.i(TAG, "init: groups=" + Warehouse.groupsIndex.keySet()
                + ", providers=" + Warehouse.providers.size()
                + ", interceptors=" + Warehouse.interceptors.size());
    }

    /**
     * Uses the public no-argument constructor, then load with the given context. A failed cast,
     * constructor or load is logged and returned as null, so one broken class does not stop init.
     */
    private static IProvider createProvider(Context context, Class<?> clazz) {
        try {
            IProvider provider = (IProvider) clazz.newInstance();
            provider.load(context);
            return provider;
        } catch (Exception e) {
            MSLog.e(TAG, "init provider failed: " + clazz.getName(), e);
            return null;
        }
    }

    /**
     * 组对应的 provider 实例，没有时为 null
     */
    public static synchronized IProvider getProvider(String group) {
        // An unknown group and a group whose provider failed to build both give null.
        RouteMeta meta = Warehouse.groupsIndex.get(group);
        if (meta == null) {
            return null;
        }
        return Warehouse.providers.get(meta.getDestination());
    }

    /**
     * provider 对应的 ARouter$$Contact$$&lt;类名&gt;，首次查找后缓存；没有时为 null
     */
    public static synchronized IMethodContact getContact(IProvider provider) {
        Class<?> clazz = provider.getClass();
        IMethodContact contact = Warehouse.contacts.get(clazz);
        if (contact == null) {
            // The lookup uses the simple name only. Example: OnlineConfigProvider resolves to
            // com.ms.sdk.base.router.routes.ARouter$$Contact$$OnlineConfigProvider.
            String className = PREFIX_CONTACT + clazz.getSimpleName();
            try {
                contact = (IMethodContact) Class.forName(className).newInstance();
                Warehouse.contacts.put(clazz, contact);
            } catch (ClassNotFoundException e) {
                MSLog.w(TAG, "contact not found: " + className);
            } catch (Exception e) {
                MSLog.e(TAG, "init contact failed: " + className, e);
            }
        }
        return contact;
    }
}
