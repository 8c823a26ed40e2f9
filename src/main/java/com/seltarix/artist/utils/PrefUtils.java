/*
 * Wraps one private SharedPreferences file with typed get and set calls. Writes use apply, so they
 * reach disk in the background while later reads already see the new value. clearUserInfo removes
 * only the user keys, in a single edit.
 */
package com.seltarix.artist.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; auth.Commons keeps the session here too.
 */
public class PrefUtils {

    private static final String PREF_NAME = "artist_config";
    private static final String FIRST_OPEN = "first_open";
    /**
     * What belongs to the logged-in user; clearUserInfo removes these and keeps device values
     * such as the push registration id.
     */
    private static final String[] USER_KEYS = {"appToken", "uid", "auth", "shopName", "login_mobile", "IdenStatus"};

    /**
     * A null context (a request owner that is neither activity nor fragment) falls back to the app
     * context.
     */
    private static SharedPreferences getPref(Context context) {
        if (context == null) {
            context = UIUtils.getAppContext();
        }
        // The application context is used whatever is passed, so every caller reaches the same
        // file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes asynchronously; the in-memory value is returned by the next get right away.
        getPref(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPref(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getPref(context).edit().putLong(key, value).apply();
    }

    /**
     * True until the verification schedule has been shown after a login.
     */
    public static boolean getFirstOpen(Context context) {
        // Defaults to true, so a fresh install or an emptied file counts as first open.
        return getBoolean(context, FIRST_OPEN, true);
    }

    public static void setFirstOpen(Context context, boolean firstOpen) {
        setBoolean(context, FIRST_OPEN, firstOpen);
    }

    /**
     * Plain aliases of getString and setString; the caller chooses the key.
     */
    public static String getMobile(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void setMobile(Context context, String key, String value) {
        setString(context, key, value);
    }

    /**
     * Logout, password reset and a lost session (1102) end here: the stored token goes, so the
     * next start opens login.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences.Editor editor = getPref(context).edit();
        // All removals go through one editor, so they are applied together in a single write.
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
