/*
 * Holds the file path and a video flag next to the displayed image, with constructors for code and
 * XML inflation.
 */
package com.seltarix.artist.weight.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps the local path of the picture or video it shows (an image block of the
 * RichTextEditor).
 */
public class DataImageView extends ImageView {
    private String absolutePath;
    /**
     * Marks whether absolutePath refers to a video rather than a still picture. It defaults to
     * false.
     */
    private boolean video;

    public DataImageView(Context context) {
        super(context);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
