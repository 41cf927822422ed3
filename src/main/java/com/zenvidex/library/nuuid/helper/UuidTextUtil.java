/*
 * Delegates the null-or-empty check to the SDK router's TextUtils.isEmpty.
 */
package com.zenvidex.library.nuuid.helper;

import com.ms.sdk.base.router.compiler.utils.TextUtils;

public class UuidTextUtil {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }
}
