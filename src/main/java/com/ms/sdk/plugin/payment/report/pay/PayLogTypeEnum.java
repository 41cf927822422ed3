/*
 * Pay log event types, each carrying the event-param string that toString returns; fromString maps
 * that string back case-sensitively and returns null for unknown text.
 */
package com.ms.sdk.plugin.payment.report.pay;

import java.util.HashMap;
import java.util.Map;

public enum PayLogTypeEnum {
    PAY_ORDER_CREATE("pay_order_create"),
    PAY_RESULT("pay_result"),
    PAY_ORDER_QUERY("pay_order_query"),
    ;

    private static final Map<String, PayLogTypeEnum> stringToEnum = new HashMap<>();

    static {
        // Initialize map from eventParam to constant
        for (PayLogTypeEnum ple : values()) {
            // Enum static blocks run after all constants exist, so values() is complete here and
            // the map is keyed by each param string.
            stringToEnum.put(ple.toString(), ple);
        }
    }

    String eventParam;

    PayLogTypeEnum(String eventParam) {
        this.eventParam = eventParam;
    }

    public static PayLogTypeEnum fromString(String eventParam) {
        return stringToEnum.get(eventParam);
    }

    @Override
    public String toString() {
        return eventParam;
    }
}
