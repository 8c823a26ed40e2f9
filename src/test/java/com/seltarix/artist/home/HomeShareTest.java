/*
 * Follows the home screen's more menu to its promote entry. The share dialog sends the shop's link
 * to WeChat and closes, and reopening it offers the poster screen. The popup and the dialog are
 * found through Robolectric's latest popup and latest dialog, so each step must be the last one
 * opened.
 */
package com.seltarix.artist.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.dialog.HomeShareDialog;
import com.seltarix.artist.shopInfo.ShopPosterActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Seller;

public class HomeShareTest extends ShopTest {

    @Test
    public void promoteSharesTheShopLinkAndOpensThePoster() {
        Seller s = server.state().seller(loggedInSeller());
        s.status = 2;
        s.naming = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        main.findViewById(R.id.iv_home_more).performClick();
        settle();
        // The menu is a PopupWindow, reached through the application shadow's latest popup rather
        // than through the activity's views.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_promote_shop).performClick();
        settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof HomeShareDialog);
        share.findViewById(R.id.ll_wechat).performClick();
        settle();
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals(s.shopName, shared.getMedia().getTitle());
        // The link is the server origin, the shop index path and the seller's userid as shopId;
        // the title is the shop name.
        assertEquals(server.origin() + "/dist/artist/index?shopId=" + s.userid, shared.getMedia().getUrl());
        assertFalse(share.isShowing());

        // The menu is opened again because the first share closed the dialog.
        main.findViewById(R.id.iv_home_more).performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_promote_shop).performClick();
        settle();
        // The poster entry is clicked on the dialog object captured in the first round, and it
        // must start ShopPosterActivity.
        share.findViewById(R.id.ll_poster).performClick();
        settle();
        assertEquals(ShopPosterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
