/*
 * Tests the goods manager screen against a fresh seller that the in-process backend creates for
 * each test with a set of auctions and works. The auction tabs and the fixed-price tabs must list
 * these by state. Actions in a row's more pop must change the backend records and the lists.
 * Paging must keep rows after a failed or empty load, and recycled rows must get their buttons
 * back. The helpers read rows through the RecyclerView's view holders, and the backend lists are
 * read directly to see what each action stored.
 */
package com.seltarix.artist.goodsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.bean.GetFixedGoodsListResponse;
import com.seltarix.artist.bean.GetGoodsListsResponse;
import com.seltarix.artist.goodsManager.activity.GoodModifyActivity;
import com.seltarix.artist.goodsManager.activity.GoodsManagerActivity;
import com.seltarix.artist.goodsManager.adapter.ArtManageAdapter;
import com.seltarix.artist.goodsManager.adapter.AuctionManageAdapter;
import com.seltarix.artist.utils.UIUtils;
import com.seltarix.artist.popup.GoodsManagePop;
import com.seltarix.artist.weight.MyTabLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Seller;

/** The goods shell, the auction item tabs and the fixed-price work tabs against the backend stand-in. */
public class GoodsListTest extends ShopTest {
    /**
     * This test's backend record; tests add rows to, and read, its auctions and products lists
     * directly.
     */
    private Seller seller;
    private GoodsManagerActivity activity;

    @Before
    public void open() {
        seller = server.state().seller(loggedInSeller());
        activity = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        settle();
    }

    /** The list page of the shell fragment tagged tag whose argument key is state. */
    static Fragment page(android.support.v4.app.FragmentActivity activity, String tag, String key, int state) {
        // Gives the first child page of the shell fragment whose argument key equals state. Pages
        // without that argument read as -1 and never match a non-negative state.
        Fragment parent = activity.getSupportFragmentManager().findFragmentByTag(tag);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt(key, -1) == state) return f;
        }
        throw new AssertionError("no page " + state);
    }

    private Fragment auctions(int state) {
        return page(activity, "auctionManageFragment", "auction_state", state);
    }

    private Fragment works(int state) {
        return page(activity, "artManageFragment", "art_station", state);
    }

    /** What the page shows: the names of its rows, or the empty page's title when that covers the list. */
    static List<String> shown(Fragment page, int nameId) {
        // An empty or error page puts its title over the list, and then only that title is
        // returned.
        TextView empty = page.getView().findViewById(R.id.base_page_title);
        List<String> names = new ArrayList<>();
        if (empty != null) {
            names.add(empty.getText().toString());
            return names;
        }
        RecyclerView list = page.getView().findViewById(R.id.recycler_list);
        // Laid out 1080 by 5000 so every row gets a view holder to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(nameId);
            // Keeps the text before the first double space, so "name  extra" gives "name".
            names.add(name.getText().toString().split("  ")[0]);
        }
        return names;
    }

    static View rowChild(Fragment page, int row, int childId) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_list);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(childId);
    }

    /** Opens the row's more pop and taps one of its buttons. */
    static void more(Fragment page, int row, int buttonId) {
        rowChild(page, row, R.id.iv_more_btn).performClick();
        settle();
        // The most recent popup the app showed, which is the row's more pop just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View button = pop.getContentView().findViewById(buttonId);
        // A hidden button fails here rather than being clicked anyway.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        settle();
    }

    /** The number of rows the page lists; an empty or error page over them fails. */
    private static int listed(Fragment page) {
        TextView cover = page.getView().findViewById(R.id.base_page_title);
        // Compared with null so that a failure message shows the cover's text.
        assertEquals(null, cover == null ? null : cover.getText().toString());
        return ((RecyclerView) page.getView().findViewById(R.id.recycler_list)).getAdapter().getItemCount();
    }

    private static JSONObject copy(JSONObject row, int id, String nameKey) {
        // The clone gets a new id and a name with that id appended, for example id 70000 adds
        // "70000", so copies are told apart.
        JSONObject c = row.clone();
        c.put("id", id);
        c.put(nameKey, row.getString(nameKey) + id);
        return c;
    }

    static void confirmDialog() {
        // Confirms the most recent dialog, the one the last action asked with.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    private JSONObject auction(String name) {
        // null once the backend has deleted the auction.
        for (JSONObject a : seller.auctions) if (a.getString("name").equals(name)) return a;
        return null;
    }

    private JSONObject work(String name) {
        for (JSONObject p : seller.products) if (p.getString("productname").equals(name)) return p;
        return null;
    }

    @Test
    public void shellSwitchesBetweenAuctionAndWorkTabs() {
        assertEquals(List.of("梅花小品"), shown(auctions(0), R.id.tv_auction_name));
        assertEquals(List.of("松风图"), shown(auctions(1), R.id.tv_auction_name));
        assertEquals(List.of("山居图"), shown(auctions(4), R.id.tv_auction_name));
        MyTabLayout auctionTabs = activity.findViewById(R.id.indictor_auction_manage);
        // Selecting tab 3 moves the pager to page 3, so tabs and pager are linked.
        auctionTabs.getTabAt(3).select();
        assertEquals(3, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager_auction_manage)).getCurrentItem());

        // The header switch shows the works shell and hides the auction shell; the second switch
        // at the end reverses it.
        activity.findViewById(R.id.tv_header_art).performClick();
        settle();
        Fragment art = activity.getSupportFragmentManager().findFragmentByTag("artManageFragment");
        assertTrue(art.isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("auctionManageFragment").isHidden());
        assertEquals(List.of("江南春色", "竹石图", "行书条幅"), shown(works(10), R.id.tv_art_name));
        assertEquals(List.of("静物写生", "远山"), shown(works(11), R.id.tv_art_name));
        MyTabLayout workTabs = activity.findViewById(R.id.indictor_art_manage);
        workTabs.getTabAt(1).select();
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager_art_manage)).getCurrentItem());

        activity.findViewById(R.id.tv_header_auction).performClick();
        settle();
        assertTrue(art.isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("auctionManageFragment").isVisible());
    }

    @Test
    public void managePopAppliesLabelsAndButtonsSetBeforeItsViews() {
        GoodsManagePop pop = new GoodsManagePop().setContext(activity);
        // Label and flags are set before apply builds the views, and must still show in them; with
        // these flags the recommend button is gone.
        pop.setBtnText("重新发布");
        pop.changePopView(true, true, false);
        View v = pop.apply().getBg();
        assertEquals("重新发布", text(v, R.id.tv_add_remove));
        assertEquals(View.GONE, v.findViewById(R.id.tv_reco).getVisibility());
    }

    @Test
    public void auctionItemsAreRecommendedHiddenDeletedAndRepublished() {
        Fragment waiting = auctions(1);
        // Recommending the first waiting row sets shop_recomend to 1 on the backend and shows that
        // row's badge.
        more(waiting, 0, R.id.tv_reco);
        assertEquals("成功设置橱窗", ShadowToast.getTextOfLatestToast());
        assertEquals(1, auction("松风图").getIntValue("shop_recomend"));
        assertEquals(View.VISIBLE, rowChild(waiting, 0, R.id.iv_recomend).getVisibility());

        // Taking the item off sets status 6 and leaves the waiting tab empty.
        more(waiting, 0, R.id.tv_add_remove);
        assertEquals(6, auction("松风图").getIntValue("status"));
        assertEquals(List.of("当前什么都没有哦"), shown(waiting, R.id.tv_auction_name));

        Fragment closed = auctions(4);
        more(closed, 0, R.id.tv_delete);
        confirmDialog();
        // After the confirm dialog the backend no longer holds the item.
        assertEquals(null, auction("山居图"));
        // the item hidden above is closed now too
        assertEquals(List.of("松风图"), shown(closed, R.id.tv_auction_name));

        Fragment notDealt = auctions(3);
        // Republishing a not-dealt item opens the modify screen with its id and type "2", after
        // the confirm dialog.
        more(notDealt, 0, R.id.tv_add_remove);
        confirmDialog();
        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodModifyActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals(auction("秋林").getString("id"), modify.getStringExtra("goodId"));
        assertEquals("2", modify.getStringExtra("type"));
    }

    @Test
    public void failedOrEmptyLoadMoreKeepsTheListedGoodsAndAsksForTheSamePageAgain() {
        // The on-sale works grow from 3 to 20 and the first auction tab from 1 to 20.
        for (int i = 0; i < 17; i++) seller.products.add(copy(work("江南春色"), 70000 + i, "productname"));
        for (int i = 0; i < 19; i++) seller.auctions.add(copy(auction("梅花小品"), 80000 + i, "name"));
        activity.findViewById(R.id.tv_header_art).performClick();
        settle();
        for (Fragment page : List.of(works(10), auctions(0))) {
            ((SmartRefreshLayout) page.getView().findViewById(R.id.refresh_list)).autoRefresh();
            settle();
            RecyclerView list = page.getView().findViewById(R.id.recycler_list);
            assertEquals(10, listed(page));
            // Offline, the load fails and the first 10 stay.
            offline(() -> loadMore(list));
            assertEquals(10, listed(page));
            // Back online, the same second page is asked for, giving 20 rather than 30.
            loadMore(list);
            assertEquals(20, listed(page));
            // a full last page keeps load-more on: the next page comes back empty
            loadMore(list);
            assertEquals(20, listed(page));
        }
    }

    @Test
    public void recycledRowsGetTheirButtonsBack() {
        ArtManageAdapter works = new ArtManageAdapter(activity);
        GetFixedGoodsListResponse.DataBean.ListBean off = new GetFixedGoodsListResponse.DataBean.ListBean(), onSale = new GetFixedGoodsListResponse.DataBean.ListBean();
        off.status = 9;
        onSale.status = 1;
        // One view holder is bound to two rows in turn, as a recycled row would be.
        works.setNewData(new ArrayList<>(List.of(off, onSale)));
        BaseViewHolder row = works.createViewHolder(new FrameLayout(activity), 0);
        works.bindViewHolder(row, 0);
        // A status 9 work has its eye button collapsed to width 0.
        assertEquals(0, row.itemView.findViewById(R.id.iv_eye_btn).getLayoutParams().width);
        works.bindViewHolder(row, 1);
        // Rebinding to a status 1 work gives the eye and share buttons their 28 dp back, so the
        // earlier width 0 does not stay.
        assertEquals(UIUtils.dip2px(28), row.itemView.findViewById(R.id.iv_eye_btn).getLayoutParams().width);
        assertEquals(UIUtils.dip2px(28), row.itemView.findViewById(R.id.iv_share_btn).getLayoutParams().width);

        AuctionManageAdapter auctions = new AuctionManageAdapter(activity);
        GetGoodsListsResponse.DataBean.ListBean waitDeal = new GetGoodsListsResponse.DataBean.ListBean(), bidding = new GetGoodsListsResponse.DataBean.ListBean();
        waitDeal.status = 3;
        bidding.status = 2;
        auctions.setNewData(new ArrayList<>(List.of(waitDeal, bidding)));
        row = auctions.createViewHolder(new FrameLayout(activity), 0);
        auctions.bindViewHolder(row, 0);
        // The same holds for the auction adapter's more button: collapsed for status 3, back to 28
        // dp for status 2.
        assertEquals(0, row.itemView.findViewById(R.id.iv_more_btn).getLayoutParams().width);
        auctions.bindViewHolder(row, 1);
        assertEquals(UIUtils.dip2px(28), row.itemView.findViewById(R.id.iv_more_btn).getLayoutParams().width);
    }

    @Test
    public void worksAreSortedHiddenRecommendedDeletedAndShown() {
        activity.findViewById(R.id.tv_header_art).performClick();
        settle();
        Fragment onSale = works(10);
        activity.findViewById(R.id.tv_art_manage_sort).performClick();
        settle();
        activity.findViewById(R.id.tv_art_sort_sales).performClick();
        settle();
        // Choosing the sales order closes the sort menu and reorders the on-sale list.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_art_sort).getVisibility());
        assertEquals(List.of("竹石图", "江南春色", "行书条幅"), shown(onSale, R.id.tv_art_name));

        // Row 0 is taken off (status 8), which leaves the second and third works. Row 1 of those
        // is recommended, then row 0 is deleted, so one work is left.
        more(onSale, 0, R.id.tv_add_remove);
        assertEquals(8, work("竹石图").getIntValue("status"));
        more(onSale, 1, R.id.tv_reco);
        assertEquals("成功设置橱窗", ShadowToast.getTextOfLatestToast());
        assertEquals(1, work("行书条幅").getIntValue("shop_recomend"));
        more(onSale, 0, R.id.tv_delete);
        confirmDialog();
        assertEquals(null, work("江南春色"));
        assertEquals(List.of("行书条幅"), shown(onSale, R.id.tv_art_name));

        Fragment off = works(11);
        ((SmartRefreshLayout) off.getView().findViewById(R.id.refresh_list)).autoRefresh();
        settle();
        assertEquals(List.of("竹石图", "静物写生", "远山"), shown(off, R.id.tv_art_name));
        // Putting that work back sets status 1 and drops it from the off-sale list.
        more(off, 0, R.id.tv_add_remove);
        assertEquals(1, work("竹石图").getIntValue("status"));
        assertEquals(List.of("静物写生", "远山"), shown(off, R.id.tv_art_name));
        // taken off by the operator: only a new edit puts it back
        more(off, 1, R.id.tv_add_remove);
        assertEquals("该艺术品在后台下架，需要重新编辑才能上架。", ShadowToast.getTextOfLatestToast());
        // The status stays 9, and the modify screen opens with that work's id.
        assertEquals(9, work("远山").getIntValue("status"));
        assertEquals(work("远山").getString("id"), shadowOf(activity).getNextStartedActivity().getStringExtra("goodId"));
    }
}
