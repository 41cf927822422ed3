/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the online config
 * (GET /ms-pcsys/sdk_/pcsys/service/config). Answers the config held in GatewayState to the app
 * whose AppKey it knows.
 */
package com.ms.sdk.stub.server;

import java.util.HashMap;
import java.util.Map;

public class OnlineConfigHandler implements GatewayHandler {

    public static final String PATH = "/ms-pcsys/sdk_/pcsys/service/config";

    @Override
    public String handle(GatewayRequest request) {
        if (!GatewayState.APP_KEY.equals(request.header("AppKey"))) {
            return GatewayServer.fail(GatewayServer.CODE_UNKNOWN_APP, "unknown AppKey");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("config", GatewayState.onlineConfig());
        return GatewayServer.ok(data);
    }
}
