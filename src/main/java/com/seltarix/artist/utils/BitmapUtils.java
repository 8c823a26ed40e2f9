/*
 * Starts the system camera or image picker for a result. The camera's target file is kept in the
 * static tempFile for the result handler to read. The TakePhoto helpers only return defaults.
 */
package com.seltarix.artist.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * 拍照与相册选图
 */
public class BitmapUtils {

    /**
     * Request codes the callers' onActivityResult handle.
     */
    public static final int REQUEST_CAMERA = 8265;
    public static final int REQUEST_PHOTO = 8264;

    /**
     * Where the last camera() call asked the camera to write its picture.
     */
    public static File tempFile;

    public static void camera(Activity activity) {
        // The external cache is preferred; when it is unavailable the internal cache is used.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The timestamp name gives each capture its own file; only the most recent one is
        // remembered.
        tempFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes through a content URI from this app's FileProvider, whose authority is
        // the package name plus ".fileprovider".
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tempFile));
        // Grants the camera app write access to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void photo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picks from shared images; the result data carries the chosen image's URI.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * The TakePhoto in use has no options beyond its defaults (no compression), so nothing is set.
     */
    public static void configOption(TakePhoto takePhoto) {
    }

    public static CropOptions getCropOptions() {
        // A fresh CropOptions with nothing set, so cropping uses the library defaults.
        return new CropOptions();
    }
}
