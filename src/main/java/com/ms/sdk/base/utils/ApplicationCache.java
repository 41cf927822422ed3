/*
 * Holds one process-wide application Context in a lazily created holder-class singleton; set must
 * run before any get, which otherwise returns null.
 */
package com.ms.sdk.base.utils;

import android.app.Application;
import android.content.Context;

public class ApplicationCache {

  private Context mApplicationContext;

  private ApplicationCache() {
  }

  private static class InnerClass {

    private static final ApplicationCache INSTANCE = new ApplicationCache();
  }

  public static Context get() {
    return InnerClass.INSTANCE.mApplicationContext;
  }

  public static void set(Application context) {
    InnerClass.INSTANCE.mApplicationContext = context;
  }
}
