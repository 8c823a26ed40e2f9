/*
 * Lazily created, synchronized singleton; clearInstance drops it, so the next getInstance starts
 * with no files.
 */
package com.seltarix.artist.utils;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Holds the album files of one folder while they are handed to the preview screen.
 */
public class AlnumFileHelper {

    private static AlnumFileHelper instance;

    private ArrayList<AlbumFile> albumFiles;

    public static synchronized AlnumFileHelper getInstance() {
        if (instance == null) {
            instance = new AlnumFileHelper();
        }
        return instance;
    }

    /**
     * The held list goes with the instance, so readers after this see null.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    public ArrayList<AlbumFile> getAlbumFiles() {
        // Returns the list as stored: null until set, and the same object the setter received, so
        // changes made through it are seen by every holder.
        return albumFiles;
    }

    public void setAlbumFiles(ArrayList<AlbumFile> albumFiles) {
        this.albumFiles = albumFiles;
    }
}
