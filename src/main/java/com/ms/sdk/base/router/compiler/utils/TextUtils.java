/*
 * Static string helpers: an emptiness test, stack trace formatting, query string splitting, and
 * splitting a host at its first '|'.
 */
package com.ms.sdk.base.router.compiler.utils;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TextUtils {

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null
                || charSequence.length() == 0;
    }


    /**
     * Formats a stack trace.
     *
     * @param stackTrace Stack messages.
     * @return Formatted stack message string.
     */
    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        // Each element becomes one line prefixed with four spaces and "at ", and a newline follows
        // every line, including the last.
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            sb.append("    at ").append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Splits the raw encoded query on '&' and '=' before decoding, so an encoded %26 stays inside
     * its value. Example "a=1&b&=x": a maps to "1", b has no '=' and gets "", and "=x" has an
     * empty name and is dropped. A repeated name keeps its first position but takes the last
     * value.
     */
    public static Map<String, String> splitQueryParameters(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> result = new LinkedHashMap<String, String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            if (!android.text.TextUtils.isEmpty(name)) {
                String value = (separator == end ? "" : query.substring(separator + 1, end));
                result.put(Uri.decode(name), Uri.decode(value));
            }

            // Move start past the '&' to the next pair.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableMap(result);
    }

    /**
     * "a|b" gives "a"; a host that ends in '|' or has no '|' is returned whole.
     */
    public static String getLeft(String host) {
        if (host.contains("|") && !host.endsWith("|")) {
            int index = host.indexOf("|");
            return host.substring(0, index);
        } else {
            return host;
        }
    }

    /**
     * Returns everything after the first '|', so "a|b|c" gives "b|c"; a host with a leading '|' or
     * no '|' is returned unchanged.
     */
    public static String getRight(String host) {
        if (host.contains("|") && !host.startsWith("|")) {
            int index = host.indexOf("|");
            return host.substring(index + 1);
        } else {
            return host;
        }
    }

}
