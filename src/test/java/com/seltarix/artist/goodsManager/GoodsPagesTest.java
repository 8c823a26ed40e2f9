/*
 * Drives the goods manager's screens in Robolectric against the shared test server state: the
 * group list, the web edit page, the artwork and auction previews, and the share dialog. Each test
 * reads the logged-in seller's data from server.state() and clicks through real views. It then
 * catches the intent a click started, so that start() can build the next activity from it.
 * Assertions compare what the screens show or request with that same seller data. Changing the
 * seeded products, auctions or groups therefore moves the expected rows, names and ids.
 */
package com.seltarix.artist.goodsManager;

import static com.seltarix.artist.goodsManager.GoodsListTest.page;
import static com.seltarix.artist.goodsManager.GoodsListTest.rowChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.goodsManager.activity.ArtGoodDetailActivity;
import com.seltarix.artist.goodsManager.activity.AuctionGoodDetailActivity;
import com.seltarix.artist.goodsManager.activity.GoodModifyActivity;
import com.seltarix.artist.goodsManager.activity.GoodsManagerActivity;
import com.seltarix.artist.goodsManager.activity.GroupManagerActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.Seller;

/** Groups, the edit page, the item previews and sharing. */
public class GoodsPagesTest extends ShopTest {

    /**
     * Builds and resumes the activity from an intent that a click produced. The class check comes
     * first, so a click that opened the wrong screen fails here instead of building the expected
     * type from a foreign intent. settle() runs before returning, as it does after every other
     * interaction in these tests.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Opens the goods manager. With works true it clicks the art header so the art fragment is in
     * front. With false the screen stays as created, which the auction tests rely on to reach
     * auctionManageFragment.
     */
    private static GoodsManagerActivity shell(boolean works) {
        GoodsManagerActivity activity = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        settle();
        if (works) {
            activity.findViewById(R.id.tv_header_art).performClick();
            settle();
        }
        return activity;
    }

    private static List<String> groups(GroupManagerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.group_recycler);
        // RecyclerView creates no view holders until it is measured and laid out. The 5000 pixel
        // height leaves room for every row; without it, findViewHolderForAdapterPosition returns
        // null for rows past the screen and the loop throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes its title and count joined by one space, e.g. "山水 2张", matching the
            // lists the tests compare against.
            rows.add(((TextView) row.findViewById(R.id.tv_group_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_count)).getText());
        }
        return rows;
    }

    /** The android web view a preview page loads into (the X5 stand-in wraps one). */
    private static WebView web(Activity activity) {
        // Only the first child is read, so the preview's web view must already sit there once the
        // activity has been set up.
        return (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.good_detail_webview_container)).getChildAt(0);
    }

    @Test
    public void groupsAreListedAddedAndDeleted() {
        // The seller object is live server state, so seller.groups reflects what the screen's add
        // and delete requests did.
        Seller seller = server.state().seller(loggedInSeller());
        GoodsManagerActivity shell = shell(true);
        shell.getSupportFragmentManager().findFragmentByTag("artManageFragment").getView().findViewById(R.id.fl_group_manage).performClick();
        GroupManagerActivity activity = start(GroupManagerActivity.class, shadowOf(shell).getNextStartedActivity());
        // seller.groups holds two entries but three rows show. The first row, 未分组, is listed
        // without being a seller group, and its count is the one that grows when a group is
        // deleted.
        assertEquals(List.of("未分组 2张", "山水 2张", "书法 1张"), groups(activity));

        activity.findViewById(R.id.tv_new_group).performClick();
        settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty name must set the input error and send nothing, which the
        // unchanged size of 2 checks.
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("请输入分组名称", ((TextInputLayout) dialog.findViewById(R.id.input_layout_name)).getError());
        assertEquals(2, seller.groups.size());
        ((EditText) dialog.findViewById(R.id.et_input_group_title)).setText("花鸟");
        // The counter shows typed length over a 20 character limit; 花鸟 is two characters, so it
        // reads 2/20.
        assertEquals("2/20", ((TextView) dialog.findViewById(R.id.char_count)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(!dialog.isShowing());
        assertEquals(List.of("未分组 2张", "山水 2张", "书法 1张", "花鸟 0张"), groups(activity));

        RecyclerView list = activity.findViewById(R.id.group_recycler);
        // Deleting 山水 moves its 2 works into the first row: 2 + 2 gives 未分组 4张. The server list
        // goes from 3 groups back to 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_delete_layout).performClick();
        settle();
        assertEquals(List.of("未分组 4张", "书法 1张", "花鸟 0张"), groups(activity));
        assertEquals(2, seller.groups.size());
    }

    @Test
    public void failedLoadMoreKeepsTheGroupsAndAsksForTheSamePageAgain() {
        Seller seller = server.state().seller(loggedInSeller());
        // Twelve clones of the first group, with unique ids and names, make 14 server groups,
        // which is enough that the list needs a second page.
        for (int i = 0; i < 12; i++) {
            JSONObject group = seller.groups.get(0).clone();
            group.put("id", 90000 + i);
            group.put("name", "分组" + i);
            seller.groups.add(group);
        }
        GroupManagerActivity activity = Robolectric.buildActivity(GroupManagerActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.group_recycler);
        // The first page shows 11 rows and the complete list, with its extra first row, comes to
        // 15. A working second load therefore adds exactly 4.
        assertEquals(11, list.getAdapter().getItemCount());
        // A load-more that fails while offline must neither show the full-screen error layout nor
        // drop or duplicate the rows already shown.
        offline(() -> loadMore(list));
        assertEquals(View.GONE, activity.findViewById(R.id.base_error_layout).getVisibility());
        assertEquals(11, list.getAdapter().getItemCount());
        // Back online, the same call must reach 15. Had the failed attempt moved the page counter
        // on, this load would ask past the data and stay short.
        loadMore(list);
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void editPageLoadsForTheWorkAndPublishes() {
        Seller seller = server.state().seller(loggedInSeller());
        GoodsManagerActivity shell = shell(true);
        // Opens the edit action from the first row of page 11 of the art_station list. In the
        // seeded data that row is products index 3, which the name check confirms before the URL
        // is built from its id.
        GoodsListTest.more(page(shell, "artManageFragment", "art_station", 11), 0, R.id.tv_delete); // 编辑
        Intent intent = shadowOf(shell).getNextStartedActivity();
        JSONObject work = seller.products.get(3);
        assertEquals("静物写生", work.getString("productname"));
        GoodModifyActivity activity = start(GoodModifyActivity.class, intent);

        WebView web = activity.findViewById(R.id.good_modify_webview_container);
        // The uid parameter is the seller's userid times 3.1415926, turned into decimal text and
        // Base64 encoded from its UTF-8 bytes; for example, a userid of 2 would encode the text
        // 6.2831852.
        String uid = Base64.getEncoder().encodeToString(String.valueOf(seller.userid * 3.1415926).getBytes(StandardCharsets.UTF_8));
        assertEquals("https://m.shop.example/dist/product/editProduct?id=" + work.get("id") + "&type=1&uid=" + uid,
                shadowOf(web).getLastLoadedUrl());
        // the page's file input while storage and camera are refused: the page gets its answer
        List<Uri[]> answers = new ArrayList<>();
        // With both storage and camera refused, the page's file callback must still receive
        // exactly one answer, null, so its input is not left waiting.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
        // Submitting before onPageFinished only shows the loading toast; the submit script is
        // loaded only after the page has finished.
        activity.findViewById(R.id.good_modify_title_text_right).performClick();
        settle();
        assertEquals("页面加载中，请稍等...", ShadowToast.getTextOfLatestToast());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.good_modify_title_text_right).performClick();
        settle();
        assertEquals("javascript:alert(vm.Submit())", shadowOf(web).getLastLoadedUrl());
        // The page reports back through an alert. The message "123" is what the activity treats as
        // success, showing the toast and finishing.
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), "123", new JsResult(r -> { }));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void artworkPreviewLoadsItsPage() {
        Seller seller = server.state().seller(loggedInSeller());
        GoodsManagerActivity shell = shell(true);
        // The eye button on the first row of page 10 opens the preview of products index 0, whose
        // id the detail URL carries.
        rowChild(page(shell, "artManageFragment", "art_station", 10), 0, R.id.iv_eye_btn).performClick();
        ArtGoodDetailActivity activity = start(ArtGoodDetailActivity.class, shadowOf(shell).getNextStartedActivity());
        String url = "https://m.gallery-shop.example/dist/product/detail?id=" + seller.products.get(0).get("id");
        assertEquals(url, shadowOf(web(activity)).getLastLoadedUrl());
        // Preview pages must not allow file access in their web settings.
        assertFalse(web(activity).getSettings().getAllowFileAccess());
        shadowOf(web(activity)).getWebViewClient().onPageFinished(web(activity), url);
        // The right-hand title button appears only once the page has finished loading.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.good_detail_right_button).getVisibility());
    }

    @Test
    public void auctionPreviewLoadsItsPage() {
        Seller seller = server.state().seller(loggedInSeller());
        // shell(false) keeps the auction fragment in front. Tapping the first row of auction_state
        // page 0 opens the detail for auctions index 1, the item that row shows.
        GoodsManagerActivity shell = shell(false);
        Fragment bidding = page(shell, "auctionManageFragment", "auction_state", 0);
        ((RecyclerView) bidding.getView().findViewById(R.id.recycler_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AuctionGoodDetailActivity activity = start(AuctionGoodDetailActivity.class, shadowOf(shell).getNextStartedActivity());
        assertEquals("https://m.gallery-shop.example/dist/auction/detail?id=" + seller.auctions.get(1).get("id"),
                shadowOf(web(activity)).getLastLoadedUrl());
        assertFalse(web(activity).getSettings().getAllowFileAccess());
    }

    @Test
    public void itemIsSharedToTheChosenPlatform() {
        Seller seller = server.state().seller(loggedInSeller());
        // The shop name is set in Commons because the shared description is built as the shop
        // name, a hyphen, then the item's description.
        Commons.setShopName(seller.shopName);
        GoodsManagerActivity shell = shell(false);
        rowChild(page(shell, "auctionManageFragment", "auction_state", 0), 0, R.id.iv_share_btn).performClick();
        settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // ll_circle selects WEIXIN_CIRCLE, and the dialog must close once the share is sent.
        dialog.findViewById(R.id.ll_circle).performClick();
        settle();
        JSONObject item = seller.auctions.get(1);
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        assertEquals(item.getString("name"), shared.getMedia().getTitle());
        assertEquals(item.getString("product_url"), shared.getMedia().getUrl());
        assertEquals(seller.shopName + "-" + item.getString("description"), shared.getMedia().getDescription());
        assertTrue(!dialog.isShowing());
    }
}
