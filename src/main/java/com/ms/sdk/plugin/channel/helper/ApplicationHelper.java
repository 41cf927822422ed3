/*
 * Forwards Android application lifecycle events to extra classes registered at run time.
 * registerApplication creates one instance per call through the no-argument constructor and
 * appends it to a shared static list. Each forwarding method then walks that list in registration
 * order and invokes a same-named method by reflection. A failure for one entry is printed and the
 * loop continues with the next, so one bad class does not stop the others. Registering a class
 * twice yields two instances that both receive every event.
 */
package com.ms.sdk.plugin.channel.helper;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ApplicationHelper {

    public static void registerApplication(Class _class) {
        if (_class != null) {
            try {
                _Application application = new _Application();
                application._class = _class;
                // newInstance needs an accessible no-argument constructor; if it throws, nothing
                // is added to the list.
                application._instance = _class.newInstance();
                _ApplicationList.add(application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onCreate() {
        for (_Application _application:_ApplicationList) {
            try {
                // getMethod finds only public methods, so a class without a public onCreate is
                // skipped with a printed stack trace.
                Method method = _application._class.getMethod("onCreate");
                method.invoke(_application._instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void attachBaseContext(Context base) {
        for (_Application application:_ApplicationList) {
            try {
                Method method = application._class.getMethod("attachBaseContext", Context.class);
                method.invoke(application._instance,base);
            } catch (Exception e) {
                try {
                    // Application.attachBaseContext is protected, which getMethod cannot find; the
                    // fallback looks up a method declared on the class itself and forces access to
                    // it.
                    Method method = application._class.getDeclaredMethod("attachBaseContext", Context.class);
                    method.setAccessible(true);
                    method.invoke(application._instance,base);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public static void onLowMemory() {
        for (_Application application:_ApplicationList) {
            try {
                Method method = application._class.getMethod("onLowMemory");
                method.invoke(application._instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onTrimMemory(int level) {
        for (_Application application:_ApplicationList) {
            try {
                Method method = application._class.getMethod("onTrimMemory", int.class);
                method.invoke(application._instance,level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void onConfigurationChanged(Configuration newConfig) {
        for (_Application application:_ApplicationList) {
            try {
                Method method = application._class.getMethod("onConfigurationChanged", Configuration.class);
                method.invoke(application._instance,newConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shared by every static method; entries are never removed.
     */
    private static ArrayList<_Application> _ApplicationList =  new ArrayList<_Application>();

    private static class _Application {
        public Class _class;
        public Object _instance;
    }

}
