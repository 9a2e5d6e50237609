/*
 * Returns the argument of decodeString unchanged, and maps null to an empty string so callers
 * never receive null.
 */
package com.dorsavik.mnshop.util;

/**
 * Non-decoding stand-in: its only caller (DouyinAccessTokenApi) uses it to reveal Douyin keys
 * hidden in manifest meta-data. Per the project's rule on hidden strings no working decoder is
 * written here; decodeString returns its input unchanged.
 */
public class Base64Coder {

    public static String decodeString(String s) {
        return s == null ? "" : s;
    }
}
