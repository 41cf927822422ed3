/*
 * Names the two payment event types and maps each one to the string sent as EventParam. toString
 * returns that string, and fromString reverses the mapping through a lookup map.
 */
package com.ms.sdk.plugin.payment.ledou.custom.report.pay;

import java.util.HashMap;
import java.util.Map;

public enum JHPayLogTypeEnum {
    JH_PAY_PANEL_UI_SHOW("panel_ui_show"),
    JH_PAY_API_CALL("pay_api_call");

    String eventParam;

    JHPayLogTypeEnum(String logStr) {
        this.eventParam = logStr;
    }

    /**
     * 通过string类型名 转成 {@code JHPayLogTypeEnum}
     */
    public static JHPayLogTypeEnum fromString(String logStr) {
        return stringToEnum.get(logStr);
    }

    @Override
    public String toString() {
        return eventParam;
    }

    /**
     * Filled by the static block below, which runs after the constants exist. fromString returns
     * null for any string that is not in the map.
     */
    private static final Map<String, JHPayLogTypeEnum> stringToEnum = new HashMap<>();

    static {
        // Initialize map from event param to enum constant
        for (JHPayLogTypeEnum jhPayLogTypeEnum : values()) {
            stringToEnum.put(jhPayLogTypeEnum.toString(), jhPayLogTypeEnum);
        }
    }
}
