/*
 * Shows a short-duration toast with the given message on the given context, as a one-call shortcut
 * over Toast.
 */
package com.seltarix.artist.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
