/*
 * Tests the seller's order list against orders held by the fake backend, plus the detail, shipping
 * and scan screens reached from it. Each tab of MySaleActivity is a fragment holding a
 * RecyclerView. The helpers open the list on a tab through the index extra, force a layout so rows
 * get view holders, read artwork names, and turn the last started intent into a built activity.
 * Tests cover status tabs with count badges and paging, load-more after a failure or an empty
 * page, the detail view, the shipping form and a scanned tracking number.
 */
package com.seltarix.artist.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Seller;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

public class OrdersTest extends ShopTest {


    private static MySaleActivity orders(int index) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MySaleActivity.class).putExtra("index", index);
        MySaleActivity a = Robolectric.buildActivity(MySaleActivity.class, in).setup().get();
        settle();
        return a;
    }

    private static RecyclerView list(MySaleActivity a, int tab) {
        RecyclerView list = a.fragmentList.get(tab).getView().findViewById(R.id.recycler_list);
        // A RecyclerView binds no rows until it is measured and laid out. The explicit 1080 by
        // 5000 layout gives every row of a short list a view holder, which row() depends on.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder. This
        // line then throws for a row outside the last layout.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> names(MySaleActivity a, int tab) {
        RecyclerView list = list(a, tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.tv_artwork_name));
        return names;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), in.getComponent().getClassName());
        // Building the target from the started intent carries its extras, such as an order id,
        // into the next screen.
        T a = Robolectric.buildActivity(type, in).setup().get();
        settle();
        return a;
    }

    @Test
    public void tabsListOrdersOfTheirStatusWithBadgesAndPaging() {
        Seller s = server.state().seller(loggedInSeller());
        // Adds twelve unpaid orders (status 1). The unpaid badge expected below is 13, so the
        // seller's existing orders already include one unpaid order.
        for (int i = 0; i < 12; i++) {
            s.orders.add(JSONObject.parseObject("{\"order_id\":" + (100 + i) + ",\"status\":1,\"refundstatus\":0,\"is_auction\":0,"
                    + "\"product_name\":\"小品" + i + "\",\"unit_price\":100,\"product_count\":1,\"order_price\":100,\"atime\":\"2026-01-01\"}"));
        }
        MySaleActivity a = orders(2);
        assertEquals(Arrays.asList("竹石图", "秋山行旅", "远山"), names(a, 2));
        assertEquals("13", text(a.getWindow().getDecorView(), R.id.tv_unpaid_count));
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.tv_unshipped_count));
        RecyclerView unshipped = list(a, 2);
        // Row 0 shows the action buttons and row 1 carries the auction mark. Row 2 has a refund
        // requested, so it shows that state and hides its buttons.
        assertEquals(View.VISIBLE, row(unshipped, 0).findViewById(R.id.btnGroup).getVisibility());
        assertEquals(View.VISIBLE, row(unshipped, 1).findViewById(R.id.tvOrderAuction).getVisibility());
        assertEquals("申请退款", text(row(unshipped, 2), R.id.tvOrderState));
        assertEquals(View.GONE, row(unshipped, 2).findViewById(R.id.btnGroup).getVisibility());

        // tab6 maps to fragment index 5 and tab2 to index 1: tab ids count from one while
        // fragmentList counts from zero.
        tap(a.findViewById(R.id.tab6));
        assertEquals(Arrays.asList("远山"), names(a, 5));

        tap(a.findViewById(R.id.tab2));
        RecyclerView unpaid = list(a, 1);
        // The first page holds 10 of the 13 unpaid orders. Shrinking the list to 400 px and
        // scrolling far past the end reaches the bottom, and the next page brings the count to 10
        // + 3 = 13.
        assertEquals(10, unpaid.getAdapter().getItemCount());
        unpaid.layout(0, 0, 1080, 400);
        unpaid.scrollBy(0, 100000);
        settle();
        assertEquals(13, unpaid.getAdapter().getItemCount());
    }

    @Test
    public void failedOrEmptyLoadMoreKeepsTheListedOrdersAndAsksForTheSamePageAgain() {
        Seller s = server.state().seller(loggedInSeller());
        // Nineteen added orders plus the one existing unpaid order make 20, exactly two full pages
        // of 10.
        for (int i = 0; i < 19; i++) {
            s.orders.add(JSONObject.parseObject("{\"order_id\":" + (100 + i) + ",\"status\":1,\"refundstatus\":0,\"is_auction\":0,"
                    + "\"product_name\":\"小品" + i + "\",\"unit_price\":100,\"product_count\":1,\"order_price\":100,\"atime\":\"2026-01-01\"}"));
        }
        MySaleActivity a = orders(1);
        RecyclerView unpaid = list(a, 1);
        assertEquals(10, unpaid.getAdapter().getItemCount());
        // A load-more that fails offline must keep the 10 rows. The fragment must not gain a
        // base_page_title view.
        offline(() -> loadMore(unpaid));
        assertEquals(null, a.fragmentList.get(1).getView().findViewById(R.id.base_page_title));
        loadMore(unpaid);
        // Reaching 20 shows the second page was requested again. Asking for page 3 instead would
        // have returned nothing and left 10.
        assertEquals(20, unpaid.getAdapter().getItemCount());
        // a full last page keeps load-more on: the next page comes back empty
        loadMore(unpaid);
        // The empty third page leaves the count at 20 and the list in place.
        assertEquals(20, unpaid.getAdapter().getItemCount());
        assertEquals(null, a.fragmentList.get(1).getView().findViewById(R.id.base_page_title));
    }

    @Test
    public void rowOpensTheOrderDetail() {
        loggedInSeller();
        MySaleActivity a = orders(3);
        // Tab 3 is opened straight through the index extra. The detail screen is reached only
        // through the started intent, so it receives whatever the row put in it.
        tap(row(list(a, 3), 0).findViewById(R.id.item));
        SaleDetailsActivity d = next(a, SaleDetailsActivity.class);
        View root = d.getWindow().getDecorView();
        assertEquals("已发货", text(root, R.id.tv_sale_status));
        assertEquals("行书条幅", text(root, R.id.tv_order_artname));
        assertEquals("赵敏", text(root, R.id.contacts));
        assertEquals("订单编号: SO202602200004", text(root, R.id.order_number));
        assertTrue(text(root, R.id.tv_logistics_num).length() > 0);
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void shippingNeedsCarrierAndNumberThenMarksTheOrderShipped() {
        Seller s = server.state().seller(loggedInSeller());
        MySaleActivity a = orders(2);
        tap(row(list(a, 2), 0).findViewById(R.id.item));
        SaleDetailsActivity detail = next(a, SaleDetailsActivity.class);
        tap(detail.findViewById(R.id.tv_send));
        DeliverActivity d = next(detail, DeliverActivity.class);
        assertEquals("李华", text(d.getWindow().getDecorView(), R.id.order_rece_name));

        ((EditText) d.findViewById(R.id.et_num)).setText("SF1234567");
        // A tracking number without a carrier must not submit, and the screen stays open.
        tap(d.findViewById(R.id.sure));
        assertFalse(d.isFinishing());
        tap(d.findViewById(R.id.item));
        // The carrier row opens a popup picker. tv_options1 is found in the application's latest
        // popup window, and tapping it fills the carrier label checked next.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_options1));
        assertEquals("顺丰速运", text(d.getWindow().getDecorView(), R.id.express_company));
        assertTrue(d.findViewById(R.id.sure).isEnabled());
        ((EditText) d.findViewById(R.id.et_num)).setText("");
        // Submitting is refused with a carrier but an empty number, even though the button is
        // enabled.
        tap(d.findViewById(R.id.sure));
        assertFalse(d.isFinishing());

        ((EditText) d.findViewById(R.id.et_num)).setText("SF1234567");
        tap(d.findViewById(R.id.sure));
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing() && detail.isFinishing());
        // The shipped order is the seller's second stored order, matching the first row of the
        // unshipped tab. Status 3 and the number are written back to it.
        JSONObject o = s.orders.get(1);
        assertEquals(3, o.getIntValue("status"));
        assertEquals("SF1234567", o.getString("expressno"));
        // The list and its badge update without reopening: one row fewer, and the unshipped count
        // goes from 3 to 2.
        assertEquals(Arrays.asList("秋山行旅", "远山"), names(a, 2));
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.tv_unshipped_count));
    }

    @Test
    public void scannedNumberFillsTheTrackingField() {
        Seller s = server.state().seller(loggedInSeller());
        // Opens the deliver screen directly with the third stored order's id and an is_aution
        // extra of the string "1". The extra keys are used exactly as the screen reads them.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DeliverActivity.class).putExtra("orderid", s.orders.get(2).getString("order_id")).putExtra("is_aution", "1");
        DeliverActivity d = Robolectric.buildActivity(DeliverActivity.class, in).setup().get();
        settle();
        assertEquals("张伟", text(d.getWindow().getDecorView(), R.id.order_rece_name));
        tap(d.findViewById(R.id.scan_num));
        ZBarActivity scan = next(d, ZBarActivity.class);
        ZBarView view = scan.findViewById(R.id.zbarview);
        // The first scanned value, a web address, is refused and the scanner stays open. The
        // digits-only value is accepted, closes the scanner and lands in et_num.
        view.getDelegate().onScanQRCodeSuccess("https://shop.example/Cms/Artwork/ArtworkDetail/id/5");
        assertFalse(scan.isFinishing());
        view.getDelegate().onScanQRCodeSuccess("773012345678");
        settle();
        assertTrue(scan.isFinishing());
        assertEquals("773012345678", text(d.getWindow().getDecorView(), R.id.et_num));
    }
}
