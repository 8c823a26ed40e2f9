// Stand-in for TakePhoto's TContextWrap (com.jph.takephoto.model): the activity a permission check is made for (no check is made here).
package com.jph.takephoto.model;

import android.app.Activity;

public class TContextWrap {

    public static TContextWrap of(Activity activity) {
        return new TContextWrap();
    }
}
