/*
 * Exercises the message tab of the main screen. It covers the chat page's web address, the paged
 * system list with load-more and pull-to-refresh, state kept across recreation, and where a tapped
 * message leads. openSystemMessages() first adds messages to the seller record on the test server
 * and only then builds MainActivity, so the first load sees them. It switches to the second tab
 * and keeps seller and main in fields for the test to read afterwards. The list loads ten items a
 * page; scrolling to the end asks for the next page.
 */
package com.seltarix.artist.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseFragment;
import com.seltarix.artist.home.fragment.HomeFragment;
import com.seltarix.artist.message.fragment.MessageFragment;
import com.seltarix.artist.utils.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Seller;

public class MessageTest extends ShopTest {

    private Seller seller;
    private MainActivity main;

    /** Logs in, opens the message tab of the main screen and switches to its system page. */
    private RecyclerView openSystemMessages(int extraMessages) {
        seller = server.state().seller(loggedInSeller());
        // Each extra message gets its own taskid, counting up from 9000, and a title numbered by
        // i; the messages are appended after the seller's own.
        for (int i = 0; i < extraMessages; i++) {
            seller.messages.add(JSONObject.parseObject("{\"taskid\":" + (9000 + i) + ",\"title\":\"通知" + i
                    + "\",\"content\":\"内容\",\"pdatetime\":\"2026-01-01 10:00\",\"jump_type\":4,\"url\":\"\",\"is_read\":0}"));
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_nav_message).performClick();
        settle();
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        settle();
        // Selecting tab 1 must move the pager to page 1, the system list.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.add_view_pager)).getCurrentItem());
        return main.findViewById(R.id.system_msg_recycler);
    }


    @Test
    public void chatPageLoadsTheSellersChatList() {
        loggedInSeller();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_nav_message).performClick();
        settle();
        String uid = Commons.getUid();
        ViewGroup x5 = main.findViewById(R.id.chat_msg_webview_container);
        // The expected address carries the uid multiplied by 3.1415926, written as a double string
        // and Base64-encoded.
        String url = "http://m.gallery-app.example/dist/news/list?uid="
                + Base64.encode((Integer.parseInt(uid) * 3.1415926 + "").getBytes());
        // The web view is the first child of the container.
        assertEquals(url, shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.add_view_pager)).getCurrentItem());
    }

    @Test
    public void systemMessagesListPageAndRefresh() {
        RecyclerView list = openSystemMessages(12);
        // The 12 extras plus the seller's own 3 messages make 15, and the first page shows 10 of
        // them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(seller.messages.get(0).getString("title"),
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_title));

        // Scrolling far past the end reaches the last row, which loads the next page, the
        // remaining 5.
        list.scrollBy(0, 100000);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());

        seller.messages.add(0, JSONObject.parseObject("{\"taskid\":9999,\"title\":\"新消息\",\"content\":\"新\",\"pdatetime\":\"2026-03-01 10:00\",\"jump_type\":4,\"url\":\"\",\"is_read\":0}"));
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_list)).autoRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        settle();
        assertEquals("新消息", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_title));
    }

    @Test
    public void emptyLastPageKeepsTheListedMessages() {
        RecyclerView list = openSystemMessages(17); // 20 in all: two full pages, then an empty one
        list.scrollBy(0, 100000);
        settle();
        list.scrollBy(0, 100000);
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        // The loading view holds no base_page_title, so the empty third page did not put up a page
        // in place of the listed messages.
        assertNull(main.findViewById(R.id.system_msg_loading).findViewById(R.id.base_page_title));
    }

    /** Rotation: the main screen comes back with its three tabs once each, the message tab showing its own pages. */
    @Test
    public void messageTabComesBackAfterRecreation() {
        seller = server.state().seller(loggedInSeller());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        c.get().findViewById(R.id.rb_nav_message).performClick();
        settle();
        // recreate() destroys and rebuilds the activity as a configuration change does, so its
        // fragments come back from saved state.
        main = c.recreate().get();
        settle();
        // Exactly three BaseFragments: the restored tabs must not end up next to newly added
        // copies.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
        MessageFragment message = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName());
        assertTrue(message.isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isHidden());
        // The message tab holds its two pages as child fragments, again without duplicates.
        assertEquals(2, message.getChildFragmentManager().getFragments().size());
        ((TabLayout) message.getView().findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        settle();
        // With no extras added, the seller has its own 3 messages.
        assertEquals(3, ((RecyclerView) message.getView().findViewById(R.id.system_msg_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void tappedMessageOpensItsDetailAndIsRead() {
        RecyclerView list = openSystemMessages(0);
        JSONObject m = seller.messages.get(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageDetailActivity.class.getName(), next.getComponent().getClassName());

        SystemMessageDetailActivity detail = Robolectric.buildActivity(SystemMessageDetailActivity.class, next).setup().get();
        settle();
        assertEquals(m.getString("title"), text(detail.getWindow().getDecorView(), R.id.msg_title));
        assertEquals(m.getString("pdatetime"), text(detail.getWindow().getDecorView(), R.id.msg_time));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.msg_content).endsWith(m.getString("content")));
        // Opening the detail marks the message as read in the server record.
        assertEquals(1, m.getIntValue("is_read"));
    }

    @Test
    public void webMessageOpensTheOnlineServicePage() {
        RecyclerView list = openSystemMessages(0);
        JSONObject m = seller.messages.get(2);
        // The third message has jump_type 99, which leads to a web page instead of the detail
        // screen.
        assertEquals(99, m.getIntValue("jump_type"));
        // Scrolling to row 2 first makes sure its view holder exists before the click.
        list.scrollToPosition(2);
        settle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        OnlineServiceActivity page = Robolectric.buildActivity(OnlineServiceActivity.class, next).setup().get();
        assertEquals("系统消息", text(page.getWindow().getDecorView(), R.id.base_tv_title));
        ViewGroup x5 = page.findViewById(R.id.online_service_webview_container);
        assertEquals(m.getString("url"), shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl());
    }
}
