/*
 * Static helpers that read and write single values in the app's default SharedPreferences.
 * getPreference creates the SharedPreferences object on first use and caches it in a static field
 * that every getter and setter goes through. Each setter writes one key with commit, which saves
 * synchronously before returning.
 */
package com.seltarix.artist.emotionkeyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferenced工具类
 */
public class SharedPreferencedUtils {
    public static SharedPreferences mPreference;

    public static SharedPreferences getPreference(Context context) {
        // Only the first call's context is used; later contexts are ignored once the field is set.
        if (mPreference == null) {
            mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return mPreference;
    }

    public static void setInteger(Context context, String key, int value) {
        getPreference(context).edit().putInt(key, value).commit();
    }

    public static int getInteger(Context context, String key, int defaultValue) {
        return getPreference(context).getInt(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        getPreference(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getPreference(context).getString(key, null);
    }

    public static String getString(Context context, String key, String value) {
        return getPreference(context).getString(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean value) {
        return getPreference(context).getBoolean(key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreference(context).edit().putBoolean(key, value).commit();
    }

    public static void setFloat(Context context, String key, Float value) {
        getPreference(context).edit().putFloat(key, value).commit();
    }

    public static Float getFloat(Context context, String key, Float value) {
        // A null default becomes 0f, so a missing key read with a null default returns 0.0.
        return getPreference(context).getFloat(key, value != null ? value : 0f);
    }

    /**
     * value is unboxed for putLong, so it must not be null; the same holds for setFloat and for
     * the default passed to getLong.
     */
    public static void setLong(Context context, String key, Long value) {
        getPreference(context).edit().putLong(key, value).commit();
    }

    public static Long getLong(Context context, String key, Long value) {
        return getPreference(context).getLong(key, value);
    }

}
