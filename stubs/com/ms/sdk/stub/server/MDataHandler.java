/*
 * Part of the local stand-in for the maker's servers (see GatewayServer): the micro-data report
 * server the mdata plug-in posts to (http://ms-report.example, reached through the stand-in's
 * HTTP proxy setting). A body comes as {"encrypt":"AES","data":<cipher>}, AES-CBC under the
 * first 16 characters of the app secret; the upload holds one record, the batch upload an array
 * of them. Every record is kept, so a run can read back what arrived.
 */
package com.ms.sdk.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MDataHandler implements GatewayHandler {

    public static final String HOST = "ms-report.example";
    public static final String UPLOAD = HOST + "/sdk_/event/eventDataUpload";
    public static final String UPLOAD_BATCH = HOST + "/sdk_/event/eventDataUploadBatch";

    // 与 assets msld/config/msConfig.json 中的 ms_app_secret 一致
    private static final String APP_SECRET = "1b6a2fccfe0f7b71660d2e4acd414f94";
    private static final String IV = "ed16b1f8a9e648d4";

    private static final List<JsonObject> RECORDS = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> BATCHED = new CopyOnWriteArrayList<>();

    @Override
    public String handle(GatewayRequest request) throws Exception {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        if (!body.has("encrypt") || !"AES".equals(body.get("encrypt").getAsString())) {
            return GatewayServer.fail(400, "body not encrypted");
        }
        JsonElement data = JsonParser.parseString(decrypt(body.get("data").getAsString()));
        if (request.path.equals(UPLOAD_BATCH)) {
            for (JsonElement record : data.getAsJsonArray()) {
                RECORDS.add(record.getAsJsonObject());
                BATCHED.add(record.getAsJsonObject());
            }
        } else {
            RECORDS.add(data.getAsJsonObject());
        }
        return GatewayServer.ok(null);
    }

    private static String decrypt(String cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(APP_SECRET.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    /**
     * The records received so far with this eventId, oldest first.
     */
    public static List<JsonObject> records(String eventId) {
        return withEventId(RECORDS, eventId);
    }

    /**
     * Those of them that came in a batch upload.
     */
    public static List<JsonObject> batched(String eventId) {
        return withEventId(BATCHED, eventId);
    }

    private static List<JsonObject> withEventId(List<JsonObject> records, String eventId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : records) {
            if (record.has("eventId") && eventId.equals(record.get("eventId").getAsString())) {
                list.add(record);
            }
        }
        return list;
    }
}
