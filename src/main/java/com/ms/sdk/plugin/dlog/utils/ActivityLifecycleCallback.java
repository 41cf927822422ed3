/*
 * Empty class with no fields or methods, so nothing in it runs.
 */
package com.ms.sdk.plugin.dlog.utils;

public class ActivityLifecycleCallback
{
}
