/*
 * Turns activity lifecycle events into app-level foreground and background notifications by
 * counting activities that have started but not yet stopped. register hooks the counting into the
 * Application. The start that lifts the count from zero fires foreground on every registered
 * callback, and the stop that brings it back to zero fires background. Callbacks are kept in a
 * list without duplicates.
 */
package com.ms.sdk.plugin.dlog.mannager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleManager {
    private static final String TAG = "DLOG:ActivityLifecycleManager";
    private List<CallBack> mCallBackList;
    /**
     * Counts activities between onActivityStarted and onActivityStopped. When the app switches
     * between two activities, the next one starts before the previous one stops, so no
     * background/foreground pair fires.
     */
    private int mActivityCount;

    public interface CallBack {
        void foreground();
        void background();
    }

    private static class SingleTonFifthInner {
        private static LifecycleManager SINGLETON = new LifecycleManager();
    }

    public static LifecycleManager getInstance() {
        return LifecycleManager.SingleTonFifthInner.SINGLETON;
    }

    private LifecycleManager() {
        mActivityCount = 0;
        mCallBackList = new ArrayList<>();
    }

    /**
     * Each call registers a new listener on the same counter. After two calls, one start raises
     * the count by 2, so the == 1 check never matches.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // For example, launching the first activity moves the count from 0 to 1 and fires
                // foreground. A second activity starting on top makes it 2 and fires nothing.
                mActivityCount++;
                if (mActivityCount == 1) {
                    for (CallBack callBack : mCallBackList) {
                        callBack.foreground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When the last started activity stops, the count drops from 1 to 0 and background
                // fires once.
                mActivityCount--;
                if (mActivityCount == 0) {
                    for (CallBack callBack : mCallBackList) {
                        callBack.background();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Null callbacks and callbacks already in the list are ignored, so each callback is notified
     * at most once per transition.
     */
    public void addCallBack(CallBack callBack) {
        if (callBack != null && !mCallBackList.contains(callBack)) {
            mCallBackList.add(callBack);
        }
    }

    public void removeCallBack(CallBack callBack) {
        if (callBack != null && mCallBackList.contains(callBack)) {
            mCallBackList.remove(callBack);
        }
    }
}
