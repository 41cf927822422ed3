/*
 * decode ignores both arguments and always throws UnsupportedOperationException, so every caller
 * must catch it rather than expect a String.
 */
package com.ms.sdk.core.utils;

/**
 * Stand-in: the DES-hidden config format is not decoded in this build. ResourceLoader falls back
 * to the plain JSON form of the same file.
 */
public class Des {

    public static String decode(String key, String data) throws Exception {
        throw new UnsupportedOperationException("DES config is not supported, use plain JSON");
    }
}
