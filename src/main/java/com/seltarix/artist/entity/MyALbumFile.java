/*
 * Wraps a picked album file together with its upload state. The progress and the failure flag
 * start at their defaults, 0 and false, and change only when a caller sets them.
 */
package com.seltarix.artist.entity;

import com.yanzhenjie.album.AlbumFile;

/**
 * A picked album file with its upload progress (fraction 0..1) and whether the upload failed.
 */
public class MyALbumFile {

    private AlbumFile albumFile;
    /**
     * A fraction from 0 to 1, so 0.5 means half of the file has been sent.
     */
    private float fraction;
    private boolean failed;

    public AlbumFile getAlbumFile() {
        return albumFile;
    }

    public void setAlbumFile(AlbumFile albumFile) {
        this.albumFile = albumFile;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
