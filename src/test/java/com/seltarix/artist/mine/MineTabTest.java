/*
 * Opens MainActivity for a logged-in seller and switches to the mine tab. It checks that the
 * header shows the seller's shop name and balance, and that each row starts the expected screen.
 */
package com.seltarix.artist.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.shopInfo.BuyerAppActivity;
import com.seltarix.artist.wallet.activity.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Seller;

public class MineTabTest extends ShopTest {

    @Test
    public void mineTabShowsSellerAndBalanceAndOpensItsRows() {
        Seller s = server.state().seller(loggedInSeller());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_nav_mine).performClick();
        settle();

        assertEquals(s.shopName, ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        // The balance must read with exactly two decimals in plain notation, so 12.5 shows as
        // 12.50. setScale(2) without a rounding mode throws if the stored balance has more than
        // two places.
        assertEquals(s.balance.setScale(2).toPlainString(), ((TextView) main.findViewById(R.id.tv_remaining)).getText().toString());

        // rows and screens are parallel arrays: index i pairs a clicked view with the activity its
        // intent must target. Edit both together, or the pairs shift.
        int[] rows = {R.id.tv_withdraw, R.id.cv_setting, R.id.cv_service, R.id.cv_feedback, R.id.cv_helpcenter, R.id.cv_seeshop};
        Class<?>[] screens = {MyWalletActivity.class, SettingActivity.class, ContactSercviceActivity.class, FeedbackActivity.class,
                HelpCenterActivity.class, BuyerAppActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            settle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
