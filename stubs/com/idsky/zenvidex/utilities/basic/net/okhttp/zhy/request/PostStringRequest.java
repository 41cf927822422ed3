/*
 * Stand-in for the maker's okhttputils PostStringRequest (a changed copy of hongyang's
 * okhttputils, which cannot be had here): POSTs one string body.
 */
package com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringRequest extends OkHttpRequest {

    private final String content;
    private final MediaType mediaType;

    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                             String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.post(RequestBody.create(mediaType, content)).build();
    }
}
