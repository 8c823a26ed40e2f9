/*
 * Plain data holder for one emotion cell: its flag string, its Drawable and whether it is
 * selected.
 */
package com.seltarix.artist.emotionkeyboard.model;

import android.graphics.drawable.Drawable;

public class ImageModel {
    /**
     * 表情图标资源的唯一标志
     */
    public String flag = null;

    /**
     * 表情Drawable
     */
    public Drawable icon = null;

    /**
     * 该表情的被选中状态
     */
    public boolean isSelected = false;
}
