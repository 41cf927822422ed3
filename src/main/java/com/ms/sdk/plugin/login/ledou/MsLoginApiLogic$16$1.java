/*
 * A one-entry parameter map naming the core-data key whose value gives the login type.
 */
package com.ms.sdk.plugin.login.ledou;

import java.util.HashMap;

class MsLoginApiLogic$16$1 extends HashMap<String, Object> {
    final MsLoginApiLogic$16 this$1;

    MsLoginApiLogic$16$1(MsLoginApiLogic$16 outer) {
        this.this$1 = outer;
        put("key", "ids_Hwx_login_identifier");
    }
}
