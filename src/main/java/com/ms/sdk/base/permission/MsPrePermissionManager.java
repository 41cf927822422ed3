/*
 * Collects permission names into one process-wide list so they can be read back later as an array.
 * The single instance comes from a holder class and is created on the first get() call. Both
 * request overloads ignore null or empty input and append names in order, keeping duplicates.
 */
package com.ms.sdk.base.permission;

import com.ms.sdk.base.router.compiler.utils.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class MsPrePermissionManager {

    private static ArrayList<String> prePermissions;

    private MsPrePermissionManager() {
        prePermissions = new ArrayList<>();
    }

    public static MsPrePermissionManager get() {
        return SingleTonFifthInner.SINGLETON;
    }

    private static class SingleTonFifthInner {
        private static final MsPrePermissionManager SINGLETON = new MsPrePermissionManager();
    }

    public void request(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        request(new String[]{permission});
    }
    public void request(String[] permission) {
        if (permission == null || permission.length == 0) {
            return;
        }
        prePermissions.addAll(Arrays.asList(permission));
    }

    /**
     * Returns a new array each time, so changing the result does not change the stored list.
     */
    public String[] getPrePermissions(){
        return prePermissions.toArray(new String[prePermissions.size()]);
    }


}
