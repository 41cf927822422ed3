/*
 * Holds the process-wide registry of IMsldLifecycles listeners and, through its inner
 * MsldLifecyclesImpl, delivers each lifecycle call to all of them in registration order. Callers
 * get the dispatcher from getLifecycles, as MsldLifecycleUpdata does, and listeners join through
 * the register method inherited from MsldObservable. Every dispatch holds the lock on the observer
 * list and walks a copy of it. A destroy dispatch ends by clearing this registry and the
 * MsldNotifyListener one, so listeners must register again after it.
 */
package com.ms.sdk.base.event.lifecycles;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ms.sdk.base.event.MsldObservable;
import com.ms.sdk.base.event.notify.MsldNotifyListener;

import java.util.ArrayList;
import java.util.Iterator;

public class MsldLifecycleListener extends MsldObservable<IMsldLifecycles> {


    /**
     * Private, so the holder below creates the only instance.
     */
    private MsldLifecycleListener() {

    }

    /**
     * The JVM builds the singleton when this holder class is first initialized, and class
     * initialization guarantees a single instance across threads.
     */
    private static class SingleTonFifthInner {
        private static final MsldLifecycleListener SINGLETON = new MsldLifecycleListener();
    }

    public static MsldLifecycleListener get() {

        // The first call loads the holder class and builds the instance.
        return SingleTonFifthInner.SINGLETON;
    }

    /**
     * 将生命周期回调分发给所有注册的监听者
     */
    private MsldLifecyclesImpl lifecycles = new MsldLifecyclesImpl();

    /**
     * Protected, so package classes such as MsldLifecycleUpdata can reach the dispatcher while
     * callers outside the package cannot.
     */
    protected MsldLifecyclesImpl getLifecycles() {
        return lifecycles;
    }

    /**
     * An inner class tied to the singleton, so getObservers() below always reads that singleton's
     * registry.
     */
    protected class MsldLifecyclesImpl implements IMsldLifecycles {

        public void appOnCreate(Application application) {

            // Locks the same list that Observable's registerObserver and unregisterObserver
            // synchronize on, so changes from other threads wait until delivery ends; the same
            // thread can still re-enter because Java monitors are reentrant.
            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    // Iteration runs over a snapshot, so a listener may register or unregister
                    // during its own callback without disturbing the loop.
                    message = iterator.next();
                    // A listener that throws stops the loop: later listeners miss this call and
                    // the exception reaches the caller.
                    message.appOnCreate(application);
                }
            }
        }

        public void appAttachBaseContext(Application application, Context base) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    message.appAttachBaseContext(application, base);
                }
            }
        }

        public void appOnLowMemory(Application application) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    message.appOnLowMemory(application);
                }
            }
        }

        public void appOnTrimMemory(Application application, int level) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // The level is forwarded as received; no filtering by level happens here.
                    message.appOnTrimMemory(application, level);
                }
            }
        }

        public void appOnConfigurationChanged(Application application, Configuration newConfig) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // All listeners see the same Configuration object.
                    message.appOnConfigurationChanged(application, newConfig);
                }
            }
        }

        public void onCreate(Activity activity, Bundle savedInstanceState) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // savedInstanceState may be null on a first creation and is forwarded as it
                    // is.
                    message.onCreate(activity, savedInstanceState);
                }
            }
        }

        public void onRestart(Activity activity) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // Activity callbacks do no per-activity filtering: every listener hears about
                    // every activity passed in.
                    message.onRestart(activity);
                }
            }
        }

        public void onStart(Activity activity) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    message.onStart(activity);
                }
            }
        }

        public void onResume(Activity activity) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    message.onResume(activity);
                }
            }
        }

        public void onPause(Activity activity) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    message.onPause(activity);
                }
            }
        }

        public void onStop(Activity activity) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    message.onStop(activity);
                }
            }
        }

        public void onDestroy(Activity activity) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // With listeners A and B registered, both get onDestroy, then the registry
                    // empties, so a following onCreate reaches no one until they register again.
                    message.onDestroy(activity);
                }

                //注:当执行Destroy后,进行当前监听者列表的释放等扫尾工作
                MsldLifecycleListener.get().unregisterAll();
                // Clears the separate notify registry too, while still holding this list's lock.
                MsldNotifyListener.get().unregisterAll();
            }
        }

        public void onSaveInstanceState(Activity activity, Bundle outState) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // Every listener gets the same outState, so values one listener puts into it
                    // are visible to the listeners after it.
                    message.onSaveInstanceState(activity, outState);
                }
            }
        }

        public void onNewIntent(Activity activity, Intent intent) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // Each listener gets the same Intent, and any change one makes is seen by the
                    // later ones.
                    message.onNewIntent(activity, intent);
                }
            }
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // requestCode and resultCode are not filtered, so each listener must check for
                    // the codes it owns.
                    message.onActivityResult(activity, requestCode,
                            resultCode, intent);
                }
            }
        }

        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

            synchronized (getObservers()) {
                Iterator<IMsldLifecycles> iterator = new ArrayList<IMsldLifecycles>(getObservers())
                        .iterator();
                IMsldLifecycles message;
                while (iterator.hasNext()) {
                    message = iterator.next();
                    // permissions and grantResults are the same arrays for every listener, so a
                    // listener that changes them affects the later ones.
                    message.onRequestPermissionsResult(activity, requestCode,
                            permissions, grantResults);
                }
            }
        }
    }
}
