/*
 * Saves bitmaps into the shared Pictures folder and tells the media scanner about them.
 */
package com.seltarix.artist.utils;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Writes the bitmap as fileName.jpg into the public Pictures folder, has the gallery
     * scan it and returns its path, or "" when it could not be written.
     */
    public static String saveImage(Bitmap bitmap, String fileName, String title) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; a folder that still doesn't exist surfaces as
            // an IOException when the stream opens.
            dir.mkdirs();
        }
        // An existing file of the same name is overwritten.
        File file = new File(dir, fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 100; JPEG has no alpha, so transparent areas are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // Broadcast through the app context so the gallery lists the new picture.
        UIUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
