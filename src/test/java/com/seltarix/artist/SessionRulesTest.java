package com.seltarix.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.mine.SettingActivity;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.wallet.activity.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
