/*
 * Counts null, empty and whitespace-only strings as empty, unlike Utils.isEmpty, which does not
 * trim.
 */
package com.valbedor.mobilepayment.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
