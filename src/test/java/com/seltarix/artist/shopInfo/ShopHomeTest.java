/*
 * Robolectric tests of the shop home. The home shows the seller's shop name and description and
 * gates the shop info entry on the verification flag set through Commons.setAuth. For a verified
 * shop, its preview opens a web view of the buyers' shop page. The flag is changed between taps on
 * one built screen, so it counts at the time of the tap.
 */
package com.seltarix.artist.shopInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.dialog.AuthConfirmDialog;
import com.seltarix.artist.identityAuth.ArtistIdentityActivity;
import com.seltarix.artist.shopManager.ShopPreviewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Seller;

public class ShopHomeTest extends ShopTest {


    /** The home shows the shop; unverified entries ask for verification, the identity row opens its screen. */
    @Test
    public void homeShowsTheShopAndGatesEntries() {
        Seller s = server.state().seller(loggedInSeller());
        s.description = "只卖原作";
        // While unverified, the auth row shows the verification prompt, and the info row must show
        // AuthConfirmDialog instead of starting a screen.
        Commons.setAuth(false);
        ShopHomeActivity a = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        settle();
        assertEquals(s.shopName, text(a, R.id.tv_shop_name));
        assertEquals("只卖原作", text(a, R.id.tv_shop_info));
        assertEquals("主体认证", text(a, R.id.tv_auth_state));

        a.findViewById(R.id.rl_shop_info).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthConfirmDialog);
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.rl_shop_iden).performClick();
        settle();
        Intent iden = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistIdentityActivity.class.getName(), iden.getComponent().getClassName());
        // The identity screen receives idenStatus 0. The default of -1 would show that the extra
        // was missing.
        assertEquals(0, iden.getIntExtra("idenStatus", -1));

        Commons.setAuth(true);
        a.findViewById(R.id.rl_shop_info).performClick();
        settle();
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), info.getComponent().getClassName());
    }

    /** A verified shop's preview opens the buyers' page of this shop. */
    @Test
    public void previewLoadsTheShopPage() {
        Seller s = server.state().seller(loggedInSeller());
        Commons.setAuth(true);
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tv_shop_2preview).performClick();
        settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The shop id is passed as a String, and the preview's web view must load the buyers' page
        // for that id.
        assertEquals(s.userid + "", next.getStringExtra("shopId"));
        ShopPreviewActivity a = Robolectric.buildActivity(ShopPreviewActivity.class, next).setup().get();
        WebView web = a.findViewById(R.id.shop_preview_webview_container);
        assertEquals("https://m.shop.example/dist/artist/index?shopId=" + s.userid, web.getUrl());
    }
}
