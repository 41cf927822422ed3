/*
 * Stand-in for the maker's okhttputils OkHttpRequest (a changed copy of hongyang's okhttputils,
 * which cannot be had here): the common part of a request, turned into an OkHttp 3 Request.
 */
package com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.request;

import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequest {

    protected final String url;
    protected final Object tag;
    protected final Map<String, String> headers;
    protected final int id;

    /**
     * params are not sent from here: callers have already put them into the url (GET) or the
     * content (POST).
     */
    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.id = id;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return buildRequest(builder);
    }

    int getId() {
        return id;
    }
}
