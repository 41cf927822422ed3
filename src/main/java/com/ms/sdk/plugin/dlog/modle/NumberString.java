/*
 * Wraps a single mutable String. create is only a static shorthand for the constructor, and null
 * content is stored as given.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 数值型字段的字符串包装, DlogGson 将其写为 JSON 字符串, 空值写为 "0"
 */
public class NumberString {

    private String content;

    public NumberString(String content) {
        this.content = content;
    }

    public static NumberString create(String content) {
        return new NumberString(content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
