// Stand-in for UMeng share's UMImage (com.umeng.socialize.media): a picture by url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
