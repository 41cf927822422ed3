/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): one request as the
 * handlers see it.
 */
package com.ms.sdk.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class GatewayRequest {

    public final String method;
    /**
     * The api path, as the SDK appends it to ms_host.
     */
    public final String path;
    /**
     * The decoded query parameters.
     */
    public final Map<String, String> params;
    public final String body;
    private final HttpExchange exchange;

    GatewayRequest(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.params = parseQuery(exchange.getRequestURI().getRawQuery());
        this.body = readBody(exchange.getRequestBody());
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * Sets a header of the answer this request gets.
     */
    public void answerHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
