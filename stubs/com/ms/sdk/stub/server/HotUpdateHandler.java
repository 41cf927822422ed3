/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the app update
 * (hot update) endpoints. getDownloadUrl answers the update held here (none until offer() is
 * called), PACKAGE_PATH serves the update package this stand-in makes (from the byte a Range
 * header asks for, naming the part in Content-Range), and upload records the reports of
 * downloaded updates.
 */
package com.ms.sdk.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public class HotUpdateHandler implements GatewayHandler {

    public static final String PATH = "/ms-pcsys/sdk_/hotUpdate/getDownloadUrl";
    public static final String UPLOAD_PATH = "/ms-pcsys/sdk_/hotUpdate/upload";
    // where this stand-in serves the package; the real server's url points elsewhere
    public static final String PACKAGE_PATH = "/ms-pcsys/sdk_/hotUpdate/package";

    /**
     * The update answer's fields besides url and packageName (updateVersion, updateTips,
     * forceUpdate, trafficTips, crcValue); empty means no update. A test may change them in place.
     */
    public static final Map<String, Object> UPDATE = new ConcurrentHashMap<>();
    /**
     * The query parameters of each upload report, in order.
     */
    public static final List<Map<String, String>> UPLOADS = new CopyOnWriteArrayList<>();

    /**
     * Offers an update to this version, with the package's real CRC; trafficTips 1 asks the SDK
     * to warn before downloading over mobile data.
     */
    public static void offer(String version, int forceUpdate, int trafficTips) {
        UPDATE.clear();
        UPDATE.put("updateVersion", version);
        UPDATE.put("updateTips", "新版本 " + version);
        UPDATE.put("forceUpdate", forceUpdate);
        UPDATE.put("trafficTips", trafficTips);
        CRC32 crc = new CRC32();
        crc.update(packageBytes(version));
        UPDATE.put("crcValue", Long.toHexString(crc.getValue()));
    }

    /**
     * The package of a version: a small file made here.
     */
    public static byte[] packageBytes(String version) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            content.append("update package ").append(version).append(" line ").append(i).append('\n');
        }
        return content.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String handle(GatewayRequest request) {
        String version = (String) UPDATE.get("updateVersion");
        if (PACKAGE_PATH.equals(request.path)) {
            String file = new String(packageBytes(request.params.get("version")), StandardCharsets.UTF_8);
            String range = request.header("Range");
            if (range == null) {
                return file;
            }
            int start = Integer.parseInt(range.replaceAll("\\D", ""));
            request.answerHeader("Content-Range", "bytes " + start + "-" + (file.length() - 1) + "/" + file.length());
            return file.substring(start);
        }
        if (UPLOAD_PATH.equals(request.path)) {
            UPLOADS.add(request.params);
            return GatewayServer.ok(null);
        }
        Map<String, Object> data = new ConcurrentHashMap<>(UPDATE);
        data.put("packageName", request.params.get("packageName"));
        data.put("url", version == null ? ""
                : "http://" + request.header("Host") + GatewayServer.GATEWAY + PACKAGE_PATH + "?version=" + version);
        return GatewayServer.ok(data);
    }
}
