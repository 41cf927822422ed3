/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the amount an ad
 * platform is told for a purchase (POST /ms-payment/sdk_/ads-api/order/wrapperAmount, body
 * {playerId, amount}). The amount is scaled by the app's held ad-report ratio, 1 unless a test
 * sets it.
 */
package com.ms.sdk.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Collections;

public class WrapperAmountHandler implements GatewayHandler {

    public static final String PATH = "/ms-payment/sdk_/ads-api/order/wrapperAmount";

    public static volatile BigDecimal ratio = BigDecimal.ONE;

    @Override
    public String handle(GatewayRequest request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        if (!body.has("amount")) {
            return GatewayServer.fail(400, "amount is required");
        }
        BigDecimal amount = new BigDecimal(body.get("amount").getAsString()).multiply(ratio);
        return GatewayServer.ok(Collections.singletonMap("wrapperAmount", amount.stripTrailingZeros().toPlainString()));
    }
}
