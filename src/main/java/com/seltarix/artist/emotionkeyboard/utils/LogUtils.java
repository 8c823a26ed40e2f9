/*
 * Logs messages at error level under one fixed tag for the emotion keyboard.
 */
package com.seltarix.artist.emotionkeyboard.utils;

import android.util.Log;

/**
 * 表情键盘日志
 */
public class LogUtils {

    private static final String TAG = "emotionkeyboard";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
