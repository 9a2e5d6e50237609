/*
 * Wraps one shared Gson instance for converting objects, and uses org.json only to check whether a
 * string is an array.
 */
package com.talrera.compose.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONArray;

/**
 * JSON 工具
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        // Null or empty input and any parse error both give null; errors are only logged through
        // LogUtil.d.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.d("JsonUtils 解析失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * 是否是合法的 JSON 数组
     */
    public static boolean isValidArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // Only the array constructor is tried, so a JSON object or a bare value fails here.
        try {
            new JSONArray(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
