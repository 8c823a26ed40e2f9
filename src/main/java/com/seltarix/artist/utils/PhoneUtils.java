/*
 * Validates a mobile number and returns the message to show, or an empty string when the number is
 * valid.
 */
package com.seltarix.artist.utils;

import android.text.TextUtils;

/**
 * 手机号工具
 */
public class PhoneUtils {

    /**
     * Returns "" for a valid mainland mobile number (11 digits starting with 1), otherwise the
     * message to show.
     */
    public static String checkMobilePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }
        // matches needs the whole string to fit: 1 followed by ten digits passes, while 12 digits,
        // spaces or a country prefix fail.
        if (!phone.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        return "";
    }
}
