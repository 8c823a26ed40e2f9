package com.seltarix.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.mine.SettingActivity;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.utils.Base64;
import com.seltarix.artist.utils.DateUtils;
import com.seltarix.artist.wallet.activity.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

public class SessionRulesTest extends ShopTest {

    @Test
    public void expiredSessionClosesEveryScreenClearsTheUserAndOpensLogin() {
        loggedInSeller();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        server.state().sessions.clear();
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle();
        assertTrue(settings.isFinishing() && wallet.isFinishing());
        assertEquals("", Commons.getAppToken() == null ? "" : Commons.getAppToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uidEncodingAndDatesFollowTheirFormats() {
        for (String s : new String[] {"", "3", "31", "314.15926"}) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            assertEquals(java.util.Base64.getEncoder().encodeToString(b), Base64.encode(b));
        }
        assertEquals("12月14日 09:05", DateUtils.dateFormatString("2026-12-14 09:05:00"));
        assertEquals("not a date", DateUtils.dateFormatString("not a date"));
    }
}
