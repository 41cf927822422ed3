/*
 * Process-wide holder for one Context: set stores it in a lazily created singleton, and get
 * returns it, or null before any set.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.content.Context;

public class ContextCache {

    private Context context;

    private ContextCache() {
    }

    public static Context get() {
        return InnerClass.INSTANCE.context;
    }

    public static void set(Context context) {
        InnerClass.INSTANCE.context = context;
    }

    private static class InnerClass {
        private static final ContextCache INSTANCE = new ContextCache();
    }
}
