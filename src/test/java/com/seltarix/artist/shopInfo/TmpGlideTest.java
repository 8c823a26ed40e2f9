package com.seltarix.artist.shopInfo;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.R;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.io.File;

public class TmpGlideTest extends ShopTest {
    @Test
    public void t() throws Exception {
        loggedInSeller();
        ShopInfoActivity a = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        settle();
        File f = ShopInfoTest.picture("x.png");
        System.out.println("len " + f.length());
        ImageView iv = a.findViewById(R.id.iv_avatar);
        for (int k = 0; k < 2; k++) {
        com.bumptech.glide.DrawableRequestBuilder<File> b = Glide.with(a).load(f).listener(new RequestListener<File, GlideDrawable>() {
            public boolean onException(Exception e, File m, Target<GlideDrawable> t, boolean first) { System.out.println("EXC " + e); if (e != null) e.printStackTrace(System.out); return false; }
            public boolean onResourceReady(GlideDrawable r, File m, Target<GlideDrawable> t, boolean mem, boolean first) { System.out.println("READY " + r); return false; }
        });
        if (k == 1) b = b.bitmapTransform(new CropCircleTransformation(a));
        b.into(iv);
        for (int i = 0; i < 300 && iv.getDrawable() == null; i++) { Thread.sleep(10); settle(); }
        System.out.println("k=" + k + " drawable " + iv.getDrawable());
        iv.setImageDrawable(null);
        }
    }
}
