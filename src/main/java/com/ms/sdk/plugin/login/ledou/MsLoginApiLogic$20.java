/*
 * Parameter map filled at construction with two string entries, an agreement-checked flag and a
 * logo value, both taken from the constructor arguments; the fields hold the same values.
 */
package com.ms.sdk.plugin.login.ledou;

import java.util.HashMap;

class MsLoginApiLogic$20 extends HashMap {
    final MsLoginApiLogic logic;
    final String checked;
    final String logo;

    MsLoginApiLogic$20(MsLoginApiLogic logic, String checked, String logo) {
        this.logic = logic;
        this.checked = checked;
        this.logo = logo;
        put("agreement_checked", checked);
        put("jiguang_logo", logo);
    }
}
