// Stand-in for com.tencent.mmkv.MMKV (served, but it needs the native libmmkv, which the JVM can't
// load): the key-value store the app calls, keeping the values for real in the SharedPreferences
// file "mmkv_default" of the running Application.
package com.tencent.mmkv;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV defaultInstance;
    private static Application owner;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * MMKV itself throws from defaultMMKV until MMKV.initialize has run; this stub needs no
     * initialize and finds the running Application through ActivityThread instead.
     */
    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            Application app = currentApplication();
            // A new Application (a new process, or a new test) gets its own store.
            if (defaultInstance == null || (app != null && app != owner)) {
                if (app == null) {
                    throw new IllegalStateException("MMKV: no running Application");
                }
                owner = app;
                defaultInstance = new MMKV(app.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
            }
            return defaultInstance;
        }
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        return prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
