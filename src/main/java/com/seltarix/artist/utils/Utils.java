/*
 * Static checks on the device and on user input. The package manager is used for the app's version
 * name and to look for one installed package by name, and regexes validate names and ID numbers.
 */
package com.seltarix.artist.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 通用工具
 */
public class Utils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package cannot be found, an empty string is returned instead of an
            // exception.
            return "";
        }
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        // Every installed package is fetched and scanned linearly. The loop returns on the first
        // exact package-name match.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only Chinese characters, letters and digits.
     */
    public static boolean patternNotSpecial(String str) {
        // The range U+4E00 to U+9FA5 covers the common CJK ideographs. The + makes an empty string
        // fail, and a null argument throws.
        return str.matches("[\\u4E00-\\u9FA5A-Za-z0-9]+");
    }

    /**
     * Only Chinese characters and letters.
     */
    public static boolean patternEnAndCn(String str) {
        return str.matches("[\\u4E00-\\u9FA5A-Za-z]+");
    }

    /**
     * A 15-digit, or 17-digit plus digit/X, ID card number.
     */
    public static boolean patternIDCard(String str) {
        // Null gives false. Only the shape is checked, 15 digits or 17 digits plus a digit or X/x,
        // so there is no checksum or date validation.
        return str != null && str.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
