/*
 * Thin logging facade: each level method passes its tag and message unchanged to the matching
 * MSLog method.
 */
package com.ms.sdk.plugin.dlog.utils;

import com.ms.sdk.base.log.MSLog;

public class DlogLog {
    public static void v(String tag, String msg){
        MSLog.v(tag, msg);
    }

    public static void i(String tag, String msg){
        MSLog.i(tag, msg);
    }

    public static void d(String tag, String msg){
        MSLog.d(tag, msg);
    }

    public static void e(String tag, String msg){
        MSLog.e(tag, msg);
    }

}
