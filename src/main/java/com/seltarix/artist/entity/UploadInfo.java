/*
 * Pairs a file path with its fixed index in the upload list; the path can be replaced, but the
 * index cannot.
 */
package com.seltarix.artist.entity;

/**
 * A file to upload and its position in the list handed to the upload.
 */
public class UploadInfo {

    private String path;
    private final int index;

    public UploadInfo(String path, int index) {
        this.path = path;
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndex() {
        return index;
    }
}
