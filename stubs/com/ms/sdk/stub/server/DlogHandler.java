/*
 * Part of the local stand-in for the maker's servers (see GatewayServer): the dlog log server.
 * dlog posts its event records and heartbeats as one JSON array to the domain that assets
 * dlog/dlogConfig.txt names, which points here. Every record is kept, so a run can read back what
 * arrived; the SDK reads only the HTTP status of the answer.
 * Note for tests: dlog sends from HandlerThread timers, and Robolectric clears those loopers'
 * queues between the tests of a class, so only the first test of a class that runs gets dlog posts.
 */
package com.ms.sdk.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DlogHandler implements GatewayHandler {

    public static final String PATH = "/dlog";

    private static final List<JsonObject> RECORDS = new CopyOnWriteArrayList<>();

    @Override
    public String handle(GatewayRequest request) {
        JsonArray array = JsonParser.parseString(request.body).getAsJsonArray();
        for (JsonElement record : array) {
            RECORDS.add(record.getAsJsonObject());
        }
        return GatewayServer.ok(array.size());
    }

    /**
     * The records received so far whose log_type is this one, oldest first.
     */
    public static List<JsonObject> records(String logType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : RECORDS) {
            if (record.has("log_type") && logType.equals(record.get("log_type").getAsString())) {
                list.add(record);
            }
        }
        return list;
    }
}
