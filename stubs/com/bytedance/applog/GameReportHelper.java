/*
 * Stand-in for Bytedance's applog SDK (see AppLog): the game events, each an AppLog event with
 * its parameters.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEventV3("register", params("method", method, "is_success", isSuccess));
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        AppLog.onEventV3("log_in", params("method", method, "is_success", isSuccess));
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.onEventV3("purchase", params("content_type", type, "content_name", name, "content_id", id,
                "content_num", num, "payment_channel", channel, "currency", currency,
                "is_success", isSuccess, "currency_amount", amount));
    }

    public static void onEventUpdateLevel(int level) {
        AppLog.onEventV3("update_level", params("level", level));
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.onEventV3("create_gamerole", params("gamerole_id", roleId));
    }

    private static JSONObject params(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
