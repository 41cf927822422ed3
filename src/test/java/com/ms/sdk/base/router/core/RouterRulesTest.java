/*
 * Robolectric tests of how SDKRouter treats four cases: an unknown group, sync versus async calls,
 * parameters an interceptor adds, and a request the interceptor interrupts. Each test starts the
 * SDK on the Robolectric application and puts one recording interceptor into
 * Warehouse.interceptors, which tearDown takes out again. The interceptor writes every module path
 * it sees into seen, and the callback writes each outcome into results. Async actions only finish
 * once idle() drains the main looper, so every assertion on results comes after that call.
 */
package com.ms.sdk.base.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouterRulesTest {

    /**
     * JUnit builds a new test instance for each test, so both lists start empty every time.
     */
    private final List<String> seen = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private Application app;

    /** 记录经过的路由, 给 extProxy/dispatch 加上 tag 参数, 或者中断 "blocked" 请求 */
    private final IInterceptor interceptor = new IInterceptor() {
        @Override
        public void process(Postcard postcard, InterceptorCallback callback) {
            seen.add(postcard.getModulePath());
            if (postcard.getParameter("blocked") != null) {
                // The request is interrupted with no exception object, and
                // interruptedRouteIsNotCalled then expects no entry in results at all.
                callback.onInterrupt(null);
                return;
            }
            postcard.addParam("tag", "added-by-interceptor");
            callback.onContinue(postcard);
        }

        @Override
        public void load(android.content.Context context) {
        }
    };

    private final SDKRouterCallBack record = new SDKRouterCallBack() {
        @Override
        public void onSuccess(String msg, Object result) {
            // Entries read "ok msg" or "code msg", and the tests match them by prefix or as the
            // whole list.
            results.add("ok " + msg);
        }

        @Override
        public void onFail(int errorCode, String msg, Object ex) {
            results.add(errorCode + " " + msg);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MSLDSDK.appStart(app);
        // Warehouse.interceptors is static, so tearDown must remove this instance's interceptor,
        // or later tests would also run it.
        Warehouse.interceptors.add(interceptor);
    }

    @After
    public void tearDown() {
        Warehouse.interceptors.remove(interceptor);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownGroupDegradesAsyncAndIsNullSync() {
        SDKRouter.getInstance().action(app, "nosuchgroup/anything", null, record);
        idle();
        assertEquals(1, results.size());
        // Only the error code prefix is checked, so the message text may change.
        assertTrue(results.get(0).startsWith("-14006"));
        assertNull(SDKRouter.getInstance().syncAction(app, "nosuchgroup/anything", null));
    }

    @Test
    public void syncSkipsInterceptorsAndAsyncRunsThem() {
        Object waiting = SDKRouter.getInstance().syncAction(app, "onlineconfig/isNeedWaitingGetOnlineConfig", null);
        assertEquals(Boolean.TRUE, waiting);
        // seen stays empty only if syncAction bypasses the interceptor chain, which the async call
        // below does run.
        assertTrue(seen.isEmpty());

        SDKRouter.getInstance().action(app, "extProxy/dispatch", new HashMap<String, Object>(), record);
        idle();
        assertEquals("extProxy/dispatch", seen.get(0));
    }

    @Test
    public void parametersAddedByInterceptorReachTheProvider() {
        // without the interceptor's tag the provider would answer "tag cnanot be empty"
        SDKRouter.getInstance().action(app, "extProxy/dispatch", new HashMap<String, Object>(), record);
        idle();
        // The result is still a failure, but a different one: the provider got past the empty-tag
        // check, so it read the tag the interceptor added.
        assertEquals("[-14006 the tag was not found]", results.toString());
    }

    @Test
    public void interruptedRouteIsNotCalled() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("blocked", true);
        SDKRouter.getInstance().action(app, "extProxy/dispatch", params, record);
        idle();
        // The interceptor ran once, but after the interrupt neither onSuccess nor onFail was
        // called.
        assertEquals(1, seen.size());
        assertTrue(results.isEmpty());
    }
}
