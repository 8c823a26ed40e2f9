/*
 * Static getters and setters, each reading or writing one preference key through PrefUtils with
 * the application context. Nothing is cached, so a value set anywhere is seen at once by the next
 * read. Login is not a separate flag: it is derived from whether a token is stored.
 */
package com.seltarix.artist.auth;

import android.text.TextUtils;

import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.UIUtils;

/**
 * Session and app state, kept in preferences so it survives a restart; PrefUtils.clearUserInfo
 * removes the session part.
 */
public final class Commons {

    /**
     * These strings are the stored preference names. Renaming one makes earlier saved values
     * unreachable, and the getter falls back to its default.
     */
    private static final String APP_TOKEN = "appToken";
    private static final String UID = "uid";
    private static final String AUTH = "auth";
    private static final String SHOP_NAME = "shopName";
    private static final String IS_NEW_VERSION = "isNewVersion";
    private static final String CURRENT_TIME_MILLIS = "currentTimeMillis";

    private Commons() {
    }

    public static String getAppToken() {
        return PrefUtils.getString(UIUtils.getAppContext(), APP_TOKEN, "");
    }

    public static void setAppToken(String appToken) {
        PrefUtils.setString(UIUtils.getAppContext(), APP_TOKEN, appToken);
    }

    /**
     * A null or empty token counts as logged out. The empty-string default covers both before
     * first login and after the session is cleared.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getAppToken());
    }

    public static String getUid() {
        return PrefUtils.getString(UIUtils.getAppContext(), UID, "");
    }

    public static void setUid(String uid) {
        PrefUtils.setString(UIUtils.getAppContext(), UID, uid);
    }

    /**
     * Whether the artist's identity is verified (is_authentication == 2 on the home page).
     */
    public static boolean getAuth() {
        // Defaults to false, so a user whose status was never saved is treated as unverified.
        return PrefUtils.getBoolean(UIUtils.getAppContext(), AUTH, false);
    }

    public static void setAuth(boolean auth) {
        PrefUtils.setBoolean(UIUtils.getAppContext(), AUTH, auth);
    }

    public static String getShopName() {
        return PrefUtils.getString(UIUtils.getAppContext(), SHOP_NAME, "");
    }

    public static void setShopName(String shopName) {
        PrefUtils.setString(UIUtils.getAppContext(), SHOP_NAME, shopName);
    }

    public static void setIsNewVersion(boolean isNewVersion) {
        PrefUtils.setBoolean(UIUtils.getAppContext(), IS_NEW_VERSION, isNewVersion);
    }

    /**
     * When the update dialog was last declined; 0 before that.
     */
    public static long getCurrentTimeMillis() {
        // Reads as 0 until setCurrentTimeMillis is first called. Callers comparing against it must
        // allow for 0.
        return PrefUtils.getLong(UIUtils.getAppContext(), CURRENT_TIME_MILLIS, 0);
    }

    public static void setCurrentTimeMillis(long currentTimeMillis) {
        PrefUtils.setLong(UIUtils.getAppContext(), CURRENT_TIME_MILLIS, currentTimeMillis);
    }
}
