/*
 * Drives the wallet screens under Robolectric against the seller kept in the ShopTest server
 * state. Results are checked on screen and in the Seller's fields: balance, cash_withdrawal,
 * movements, alipay, card and payPassword. openWallet must run first, because choose and openFlow
 * start from the activity it stores. choose walks the withdraw button, the chooser popup and its
 * confirm. withdraw then fills the popup that follows. Some tests edit the Seller directly to set
 * up a case, and answers() rewrites server replies on the OkGo client.
 */
package com.seltarix.artist.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.dialog.CashWithdrawDialog;
import com.seltarix.artist.dialog.SetWithdrawalPwdDialog;
import com.seltarix.artist.mine.ChangePwdActivity;
import com.seltarix.artist.wallet.activity.MyWalletActivity;
import com.seltarix.artist.wallet.activity.WalletFlowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.UnaryOperator;

import backend.Seller;
import okhttp3.ResponseBody;

public class WalletTest extends ShopTest {

    /**
     * Set by openWallet and null until then. choose and openFlow both read it.
     */
    private MyWalletActivity wallet;


    /** Clicks what a user can click: the view must be enabled. */
    private static void tap(View root, int id) {
        // A disabled control fails the test rather than receiving a click no user could make.
        // After the click the test settles, runs 400 ms of main-looper time, then settles again,
        // so posts delayed by up to 400 ms run before the next step.
        View v = root.findViewById(id);
        assertTrue(v.isEnabled());
        v.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        settle();
    }

    private static View popup() {
        // Read anew on each call, so after a tap that opens another popup this returns the new
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private Seller openWallet() {
        Seller s = server.state().seller(loggedInSeller());
        wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle();
        return s;
    }

    /** Withdraw button → chooser (row 0 Alipay, 1 card) → confirm. */
    private void choose(int row) {
        // row is a view id looked up inside the chooser, passed as R.id.ll_withdraw_zfb or
        // R.id.ll_withdraw_card, not a position.
        tap(wallet.getWindow().getDecorView(), R.id.withdraw_bitton_area);
        tap(popup(), row);
        tap(popup(), R.id.tv_withdraw_confirm);
    }

    /** Amount, then the 6-digit PIN, in the WithdrawPop. */
    private void withdraw(String amount, String pin) {
        // The popup is taken once, so both confirms and both fields act on the same window. The
        // first confirm takes the amount. The PIN then goes into the pinview group's child at
        // index 1, and the second confirm submits.
        View pop = popup();
        ((EditText) pop.findViewById(R.id.et_withdraw_price)).setText(amount);
        tap(pop, R.id.tv_withdraw_pop_confirm);
        ((EditText) ((ViewGroup) pop.findViewById(R.id.pinview_pay_password)).getChildAt(1)).setText(pin);
        tap(pop, R.id.tv_withdraw_pop_confirm);
    }

    /** From now on the answers to paths ending in path pass through edit. */
    private static void answers(String path, UnaryOperator<String> edit) {
        // Each call builds a new client from the current one with one more interceptor, so calls
        // stack. The bindings test rewrites replies from both /setAlipay and /setShopCard this
        // way.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okhttp3.Response r = chain.proceed(chain.request());
            // Only the end of the encoded path is compared. Any request whose path ends in the
            // given text is rewritten, and all others pass untouched.
            if (!chain.request().url().encodedPath().endsWith(path)) return r;
            return r.newBuilder().body(ResponseBody.create(r.body().contentType(), edit.apply(r.body().string()))).build();
        }).build());
    }

    /** The top-right "资金明细" of the wallet. */
    private RecyclerView openFlow() {
        tap(wallet.getWindow().getDecorView(), R.id.base_tv_right);
        // Robolectric records started activities without launching them. The flow screen is
        // therefore built from the recorded intent and settled before its list is returned.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        WalletFlowActivity flow = Robolectric.buildActivity(WalletFlowActivity.class, next).setup().get();
        settle();
        return flow.findViewById(R.id.recycler_list);
    }

    @Test
    public void overviewShowsTheAccountAndOpensHelpAndFlow() {
        openWallet();
        View root = wallet.getWindow().getDecorView();
        // The seeded account: 1580.00 in total is 1200.00 withdrawable plus 380.00 still settling.
        assertEquals("1580.00", text(root, R.id.tv_wallet_balance));
        assertEquals("1200.00", text(root, R.id.tv_wallet_balance_withdraw));
        assertEquals("380.00", text(root, R.id.tv_wallet_balance_settling));
        assertTrue(root.findViewById(R.id.withdraw_btn).isEnabled());

        tap(root, R.id.base_iv_right);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof CashWithdrawDialog && help.isShowing());
        help.findViewById(R.id.tv_close).performClick();
        assertFalse(help.isShowing());

        tap(root, R.id.base_tv_right);
        assertEquals(WalletFlowActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After Alipay is bound and a pay password saved, withdrawing 200 takes the balance from
     * 1580.00 to 1380.00 and the withdrawable amount from 1200.00 to 1000.00.
     */
    @Test
    public void alipayWithdrawalBindsSetsPasswordAndWithdraws() {
        Seller s = openWallet();
        choose(R.id.ll_withdraw_zfb);
        ((EditText) popup().findViewById(R.id.et_zfb_pop)).setText("artist@example.com");
        tap(popup(), R.id.tv_zfb_pop_confirm);
        assertEquals("artist@example.com", s.alipay);

        Dialog setPwd = ShadowDialog.getLatestDialog();
        assertTrue(setPwd instanceof SetWithdrawalPwdDialog && setPwd.isShowing());
        setPwd.findViewById(R.id.tv_confirm).performClick();
        settle();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        // The password screen is built from the recorded intent, as openFlow does for the flow
        // screen.
        ChangePwdActivity pwd = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        ((EditText) pwd.findViewById(R.id.et_paypwd)).setText("246810");
        tap(pwd.getWindow().getDecorView(), R.id.base_tv_right);
        assertEquals("246810", s.payPassword);

        withdraw("200", "246810");
        assertEquals(new BigDecimal("1380.00"), s.balance);
        assertEquals(new BigDecimal("1000.00"), s.cash_withdrawal);
        // The new movement sits at index 0, ahead of the seeded ones. Its card_type is 2 for this
        // Alipay withdrawal.
        assertEquals("200.00", s.movements.get(0).getString("money"));
        assertEquals(2, s.movements.get(0).getIntValue("card_type"));
        assertEquals("1000.00", text(wallet.getWindow().getDecorView(), R.id.tv_wallet_balance_withdraw));

        // Row 0 of the flow shows the same withdrawal: 提现, 审核中 (under review), 支付宝 and 200.00.
        View row = openFlow().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现", text(row, R.id.iv_flow_lable));
        assertEquals("审核中", text(row, R.id.tv_flow_status));
        assertEquals("支付宝", text(row, R.id.tv_withdraw_type));
        assertEquals("200.00", text(row, R.id.tv_flow_price));
    }

    @Test
    public void cardWithdrawalRefusesWrongPasswordAndTooLargeAmounts() {
        Seller s = openWallet();
        // Setting the pay password straight on the Seller skips the password setup.
        s.payPassword = "112233";
        choose(R.id.ll_withdraw_card);
        View card = popup();
        tap(card, R.id.tv_bank_name);
        RecyclerView banks = card.findViewById(R.id.ry_bank_name);
        banks.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) card.findViewById(R.id.et_create_bank)).setText("北京分行");
        ((EditText) card.findViewById(R.id.et_bank_card)).setText("6222020000000000");
        ((EditText) card.findViewById(R.id.et_user_name)).setText("林墨");
        ((EditText) card.findViewById(R.id.et_bank_phone)).setText("1380000");
        ((EditText) card.findViewById(R.id.et_user_id)).setText("110101199001011234");
        tap(card, R.id.tv_choose_bank_confirm);
        // A 7-digit phone is refused with a toast and nothing is bound. The 11-digit number below
        // passes.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(s.card);
        ((EditText) card.findViewById(R.id.et_bank_phone)).setText("13800000000");
        tap(card, R.id.tv_choose_bank_confirm);
        assertEquals("中国农业银行", s.card.getString("bank"));
        assertEquals("6222020000000000", s.card.getString("card_number"));

        // popup() now gives the withdraw popup opened after the card was bound.
        View pop = popup();
        ((EditText) pop.findViewById(R.id.et_withdraw_price)).setText("1200.01");
        // 1200.01 exceeds the 1200.00 withdrawable by 0.01. The error shows on typing alone, and
        // confirm is disabled without any click.
        assertEquals("提现金额不能超过可提现金额", String.valueOf(((TextInputLayout) pop.findViewById(R.id.til_input_layout)).getError()));
        assertFalse(pop.findViewById(R.id.tv_withdraw_pop_confirm).isEnabled());
        // a lone decimal point is no amount: confirm asks for one
        ((EditText) pop.findViewById(R.id.et_withdraw_price)).setText(".");
        // tap asserts enabled, so this also proves "." leaves confirm clickable.
        tap(pop, R.id.tv_withdraw_pop_confirm);
        assertEquals("请输入提现金额", String.valueOf(((TextInputLayout) pop.findViewById(R.id.til_input_layout)).getError()));

        withdraw("100", "000000");
        // The wrong PIN 000000 is refused, and the popup stays open with 100 still entered.
        assertEquals("提现密码错误", ShadowToast.getTextOfLatestToast());
        // Lowering cash_withdrawal on the server to 50.00 makes the server refuse 100, which the
        // client already accepted against 1200.00. The right PIN is retyped below.
        s.cash_withdrawal = new BigDecimal("50.00");
        ((EditText) ((ViewGroup) pop.findViewById(R.id.pinview_pay_password)).getChildAt(1)).setText("112233");
        tap(pop, R.id.tv_withdraw_pop_confirm);
        assertEquals("提现金额不能超过可提现金额", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the balance at 1580.00 and only the 4 seeded movements.
        assertEquals(new BigDecimal("1580.00"), s.balance);
        assertEquals(4, s.movements.size());
    }

    @Test
    public void fundFlowListsMovementsAndLoadsMore() {
        Seller s = openWallet();
        // 12 movements with money 10.00 to 21.00 are appended after the 4 seeded ones, making 16.
        for (int i = 0; i < 12; i++) {
            s.movements.add(JSONObject.parseObject("{\"type\":2,\"money\":\"" + (10 + i)
                    + ".00\",\"atime\":\"2025-12-01 10:00:00\",\"status\":3,\"card_type\":0}"));
        }
        RecyclerView list = openFlow();
        // Only the first page of 10 is shown. Rows 0 and 1 come from the seeded data.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单", text(first, R.id.iv_flow_lable));
        assertEquals("900.00", text(first, R.id.tv_flow_price));
        assertEquals("待结算", text(first, R.id.tv_flow_status));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("提现", text(second, R.id.iv_flow_lable));
        assertEquals("银行卡", text(second, R.id.tv_withdraw_type));

        // Scrolling far past the end asks for the next page, which brings the remaining 6 for 16
        // in all.
        list.scrollBy(0, 100000);
        settle();
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void bindingsTheServerRefusesAreNotReportedAsBound() {
        openWallet();
        // Flips is_success from 1 to 0 in both bind replies, so the answer reads as a refusal.
        UnaryOperator<String> refused = body -> body.replace("\"is_success\":1", "\"is_success\":0");
        answers("/setAlipay", refused);
        answers("/setShopCard", refused);
        choose(R.id.ll_withdraw_zfb);
        ((EditText) popup().findViewById(R.id.et_zfb_pop)).setText("artist@example.com");
        tap(popup(), R.id.tv_zfb_pop_confirm);
        assertEquals("对不起，绑定失败", ShadowToast.getTextOfLatestToast());

        // Clearing toasts means the next assertion needs a new toast from the card binding.
        ShadowToast.reset();
        choose(R.id.ll_withdraw_card);
        View card = popup();
        tap(card, R.id.tv_bank_name);
        ((RecyclerView) card.findViewById(R.id.ry_bank_name)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) card.findViewById(R.id.et_create_bank)).setText("北京分行");
        ((EditText) card.findViewById(R.id.et_bank_card)).setText("6222020000000000");
        ((EditText) card.findViewById(R.id.et_user_name)).setText("林墨");
        ((EditText) card.findViewById(R.id.et_bank_phone)).setText("13800000000");
        ((EditText) card.findViewById(R.id.et_user_id)).setText("110101199001011234");
        tap(card, R.id.tv_choose_bank_confirm);
        assertEquals("对不起，绑定失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        Seller s = openWallet();
        for (int i = 0; i < 16; i++) {
            s.movements.add(JSONObject.parseObject("{\"type\":2,\"money\":\"" + (10 + i)
                    + ".00\",\"atime\":\"2025-12-01 10:00:00\",\"status\":3,\"card_type\":0}"));
        }
        RecyclerView list = openFlow();
        // 4 seeded plus 16 added make 20. The loadMore inside offline() leaves the 10 already
        // shown, and asking again brings the next 10.
        offline(() -> loadMore(list));
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(list);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyLaterPageKeepsTheRecordsShown() {
        Seller s = openWallet();
        for (int i = 0; i < 16; i++) {
            s.movements.add(JSONObject.parseObject("{\"type\":2,\"money\":\"1.00\",\"atime\":\"2025-12-01 10:00:00\",\"status\":3,\"card_type\":0}"));
        }
        RecyclerView list = openFlow();
        // After the first 10 rows are shown, entries 10 to 19 are removed on the server, so the
        // next page comes back empty.
        s.movements.subList(10, 20).clear();
        list.scrollBy(0, 100000);
        settle();
        // The empty page keeps the 10 rows, leaves the empty layout hidden and R.id.refresh_list
        // enabled.
        assertEquals(10, list.getAdapter().getItemCount());
        View root = list.getRootView();
        assertEquals(View.GONE, root.findViewById(R.id.base_empty_layout).getVisibility());
        assertTrue(root.findViewById(R.id.refresh_list).isEnabled());
    }
}
