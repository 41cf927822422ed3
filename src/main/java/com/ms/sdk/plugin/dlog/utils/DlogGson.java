/*
 * Builds one shared Gson on top of MSGson with two adapters: Strings are never written or read as
 * null, and NumberString values are written as a bare string, with "0" for null or empty content.
 * get is synchronized, so concurrent first calls still create a single instance.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ms.sdk.base.gson.custom.MSGson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ms.sdk.plugin.dlog.modle.NumberString;

import java.io.IOException;

public class DlogGson {
    private static Gson gson;

    public static synchronized Gson get() {
        if (gson == null) {
            gson = MSGson.newCustomizeGson(
                            TypeAdapters.newFactory(String.class,stringTypeAdapter()),
                            TypeAdapters.newFactory(NumberString.class, numberStringTypeAdapter()));
        }
        return gson;
    }

    /**
     * NumberString类型,空值写为"0"
     */
    public static TypeAdapter<NumberString> numberStringTypeAdapter() {
        return  new TypeAdapter<NumberString>(){

            @Override
            public void write(JsonWriter out, NumberString value) throws IOException {
                // Writes a plain string value: content "12" becomes "12", and null or "" becomes
                // "0".
                out.value(value == null || TextUtils.isEmpty(value.getContent()) ? "0" : value.getContent());
            }

            @Override
            public NumberString read(JsonReader in) throws IOException {
                NumberString stringInfo=new NumberString("");
                // Reading expects a JSON object and takes its content field; if the field is
                // absent the result keeps empty content.
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "content":
                            stringInfo.setContent(in.nextString());
                            break;
                        default:
                            break;
                    }
                }
                in.endObject();
                return stringInfo;
            }
        };
    }

    /**
     * string类型统一不能为null
     */
    public static TypeAdapter<String> stringTypeAdapter(){
        return new TypeAdapter<String>() {
            @Override
            public String read(JsonReader reader) throws IOException {
                // JSON null reads as an empty string; nextString also accepts a number token and
                // returns its text, so 42 reads as "42".
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return "";
                }
                return reader.nextString();
            }

            @Override
            public void write(JsonWriter writer, String value) throws IOException {
                // A null value is written as "", so the output never carries a null string.
                writer.value(value == null ? "" : value);
            }
        };
    }

}
