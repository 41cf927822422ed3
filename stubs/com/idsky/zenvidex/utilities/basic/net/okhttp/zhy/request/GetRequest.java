/*
 * Stand-in for the maker's okhttputils GetRequest (a changed copy of hongyang's okhttputils,
 * which cannot be had here).
 */
package com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.request;

import java.util.Map;

import okhttp3.Request;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.get().build();
    }
}
