/*
 * Copies whatever an ImageView currently shows into a bitmap.
 */
package com.seltarix.artist.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * 二维码图片
 */
public class QrCodeCreateUtil {

    /**
     * Draws the shown QR code image, on white, into a new bitmap of the view's size.
     */
    public static Bitmap createBitmap(ImageView imageView) {
        // Throws instead of returning a blank image when the view isn't laid out or has no
        // drawable.
        if (imageView.getWidth() <= 0 || imageView.getHeight() <= 0 || imageView.getDrawable() == null) {
            throw new IllegalStateException("no QR code shown");
        }
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so transparent parts of the image come out white
        // rather than clear.
        canvas.drawColor(Color.WHITE);
        imageView.draw(canvas);
        return bitmap;
    }
}
