/*
 * Callback for schedule dialog entries; TYPE_2AUTH and TYPE_2NAME tell which entry was tapped.
 */
package com.seltarix.artist.dialog;

/**
 *
 * 类名：OnScheduleListener <br>
 *
 *
 *
 */

public interface OnScheduleListener {
    /**
     * 认证
     */
    int TYPE_2AUTH = 0;

    /**
     * 命名
     */
    int TYPE_2NAME = 1;

    void onScheduleClick(int type);
}
