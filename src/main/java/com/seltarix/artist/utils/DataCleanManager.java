/*
 * Sizes and empties the app's two cache folders. getFolderSize and deleteContents each walk the
 * folder tree recursively, and both treat a missing or null folder as empty.
 */
package com.seltarix.artist.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理 (the app's internal and external cache folders)
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Converts bytes to megabytes with one decimal, rounded half up: 1572864 bytes gives
        // "1.5MB" and 1100000 bytes gives "1.0MB".
        return new BigDecimal(size / 1024.0 / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when a folder can't be listed, and that folder then counts as 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are deleted first, because File.delete removes a folder only once it is
            // empty.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            // The result of delete is ignored, so a file that can't be removed simply stays.
            f.delete();
        }
    }
}
