// Stand-in for UMeng share's UMImage (com.umeng.socialize.media): a picture by url, or a drawn picture (kept, getBitmap(), for tests).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private Bitmap bitmap;

    /**
     * The url is dropped; UMeng loads from it.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
