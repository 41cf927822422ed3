/*
 * A map with one entry, "key" set to "ids_Hqq_login_identifier", used as the argument of a
 * coreData/get router call.
 */
package com.ms.sdk.plugin.login.ledou;

import java.util.HashMap;

class MsLoginApiLogic$14$1 extends HashMap<String, Object> {
    final MsLoginApiLogic$14 this$0;

    MsLoginApiLogic$14$1(MsLoginApiLogic$14 this$0) {
        this.this$0 = this$0;
        put("key", "ids_Hqq_login_identifier");
    }
}
