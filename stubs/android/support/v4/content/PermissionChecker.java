/*
 * Stand-in for the Android support library's android.support.v4.content.PermissionChecker (the
 * support library can't be had): checkSelfPermission is handed to Context.checkSelfPermission.
 */
package android.support.v4.content;

import android.content.Context;

public class PermissionChecker {

    /**
     * The support library's app-op check is skipped, so PERMISSION_DENIED_APP_OP is never
     * returned.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
