/*
 * Stand-in for the Android support library's android.support.v4.app.ActivityCompat (the support
 * library can't be had): only the members the SDK calls, each handed to the platform Activity API.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * Unlike the support library, there is no fallback for platforms before API 23: the platform
     * method is called directly.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
