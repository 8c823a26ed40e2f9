/*
 * Checks the shop code screen end to end for a verified, named seller. The screen is reached from
 * the main screen's more menu. It must show a QR image whose decoded text is the shop page address
 * on the test server, with the seller's userid as shopId. The image is read back from the
 * ImageView and decoded with ZXing, so the test needs real pixels, which is why the class runs in
 * native graphics mode. A second case opens the screen with no session and expects a redirect to
 * login.
 */
package com.seltarix.artist.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.shopInfo.ShopCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

import backend.Seller;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopCodeTest extends ShopTest {

    @Test
    public void shopCodeShowsTheQrImageOfTheShop() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        // Verified (status 2) and named (naming 1), the two conditions the to-do prompt checks, so
        // the more menu is reached without that prompt.
        s.status = 2;
        s.naming = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.iv_home_more).performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_code_shop).performClick();
        // Idles the main looper for 200 ms of virtual time, so work the menu item posts with a
        // delay has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopCodeActivity.class.getName(), next.getComponent().getClassName());

        // The code screen is built from the very intent the menu started, so it gets whatever
        // extras the menu put in.
        ShopCodeActivity code = Robolectric.buildActivity(ShopCodeActivity.class, next).setup().get();
        settle();
        ImageView qr = code.findViewById(R.id.rl_content_qrcode);
        // The image loads off the main thread. The loop waits up to 400 rounds of 10 ms, about 4
        // s, settling each round, and stops as soon as a drawable is set.
        for (int i = 0; i < 400 && qr.getDrawable() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        assertNotNull(qr.getDrawable());
        // getCurrent() returns the drawable actually being shown, which the cast expects to be a
        // GlideBitmapDrawable holding the generated bitmap.
        Bitmap shown = ((GlideBitmapDrawable) qr.getDrawable().getCurrent()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // PURE_BARCODE tells the reader that the image holds only the code, which fits a generated
        // image with no background to search.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals(server.origin() + "/dist/artist/index?shopId=" + s.userid, text);
    }

    /** With no stored session the screen sends the user to log in; no session is stored for them. */
    @Test
    public void shopCodeWithoutSessionOpensLogin() {
        ShopCodeActivity code = Robolectric.buildActivity(ShopCodeActivity.class).setup().get();
        settle();
        assertTrue(code.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // The empty token shows that the redirect to login left no session behind.
        assertEquals("", Commons.getAppToken());
    }
}
