/*
 * Checks MainActivity's home dashboard against the logged-in seller's server data, and checks that
 * each of its cards starts the right screen. Seller status and naming are set before the activity
 * is built, so the first load reads them.
 */
package com.seltarix.artist.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.goodsManager.activity.GoodsManagerActivity;
import com.seltarix.artist.home.activity.BusinessNewsActivity;
import com.seltarix.artist.order.MySaleActivity;
import com.seltarix.artist.shopInfo.ShopHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Seller;

public class HomeDashboardTest extends ShopTest {

    @Test
    public void dashboardShowsShopFiguresAndOpensItsEntries() {
        Seller s = server.state().seller(loggedInSeller());
        s.status = 2;
        s.naming = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        assertEquals(s.shopName, text(main, R.id.tv_shop_name));
        assertEquals(String.valueOf(s.hits), text(main, R.id.tv_shop_view_count));
        assertEquals(String.valueOf(s.follows), text(main, R.id.tv_shop_care_count));
        // Today's order count is compared with the seller's whole order list, so every seeded
        // order is expected to count as today's.
        assertEquals(String.valueOf(s.orders.size()), text(main, R.id.tv_today_order_num));
        assertEquals("商家免佣公告，请注意啦~", text(main, R.id.tv_home_announcement));
        LinearLayout news = main.findViewById(R.id.ll_news);
        // The news strip shows at most three items: with five server rows it holds 3, and with two
        // it holds 2.
        assertEquals(Math.min(3, server.state().news.size()), news.getChildCount());

        // entries and screens are parallel arrays, so clicking entries[i] must start screens[i].
        // getNextStartedActivity removes the intent it returns, so each turn sees only its own
        // click.
        int[] entries = {R.id.card_goods, R.id.card_order, R.id.card_shop, R.id.rl_home_2news};
        Class<?>[] screens = {GoodsManagerActivity.class, MySaleActivity.class, ShopHomeActivity.class, BusinessNewsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            settle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Tapping the announcement stays in MainActivity and switches to the message tab instead
        // of starting a screen.
        main.findViewById(R.id.tv_home_announcement).performClick();
        settle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_nav_message)).isChecked());
    }

}
