/*
 * Binds payout accounts through the screens a user takes: a bank card from the empty card list,
 * and an Alipay account from settings. Each bind screen is built from the intent its caller
 * started. The caller activity stays alive, so its refreshed view can be checked after the bind
 * screen finishes. Results are confirmed both on screen and in the seller record kept by the test
 * server.
 */
package com.seltarix.artist.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Seller;

public class BankCardAndAlipayTest extends ShopTest {


    @Test
    public void bindingACardStoresItAndMyBankCardShowsIt() {
        Seller s = server.state().seller(loggedInSeller());
        MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        settle();
        // A seller with no card sees the empty card view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_card).getVisibility());
        list.findViewById(R.id.tv_add_card).performClick();
        settle();
        BindCardActivity a = Robolectric.buildActivity(BindCardActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        a.findViewById(R.id.rl_bank_name).performClick();
        settle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // The popup content is never attached to a window here. It is measured 1080 wide and at
        // most 1920 tall and laid out by hand so that the bank rows exist.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView banks = content.findViewById(R.id.rv_choose_bank);
        // Row 1 of the bank list is the bank asserted next.
        banks.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("中国农业银行", text(a, R.id.tv_bank_name));

        ((EditText) a.findViewById(R.id.et_create_bank)).setText("朝阳支行");
        ((EditText) a.findViewById(R.id.et_card_no)).setText("6228480012345678901");
        ((EditText) a.findViewById(R.id.et_name)).setText("李四");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13900002222");
        ((EditText) a.findViewById(R.id.et_id_no)).setText("110101199202021234");
        // The title bar's right button submits the form.
        a.findViewById(R.id.base_tv_right).performClick();
        settle();

        assertTrue(a.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("中国农业银行", s.card.getString("bank"));
        assertEquals("6228480012345678901", s.card.getString("card_number"));
        // Once the bind finishes, the list shows only the last four digits of the card, here 8901.
        assertEquals("**** **** **** 8901", text(list, R.id.tv_card_no));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_card).getVisibility());
    }

    @Test
    public void bindingAlipayStoresTheAccount() {
        Seller s = server.state().seller(loggedInSeller());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        settings.findViewById(R.id.rl_bind_alipay).performClick();
        settle();
        BindAlipayActivity a = Robolectric.buildActivity(BindAlipayActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_alipay)).setText(" artist@example.com ");
        a.findViewById(R.id.base_tv_right).performClick();
        settle();
        assertTrue(a.isFinishing());
        // The spaces typed around the account are trimmed before it is stored.
        assertEquals("artist@example.com", s.alipay);
        // Settings shows the bound state when the user comes back to it.
        assertEquals("已绑定", text(settings, R.id.tv_bind_alipay));
    }
}
