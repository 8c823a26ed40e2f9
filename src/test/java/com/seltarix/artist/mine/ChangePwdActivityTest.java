/*
 * Changes passwords through the settings screen: the login password, which requires the old one,
 * and the withdrawal password. openFrom() clicks a settings row and builds ChangePwdActivity from
 * the intent that row started. One screen class serves both rows, and the row decides which fields
 * it uses. Outcomes are checked by toast, by whether the screen finishes, and by the seller record
 * on the test server.
 */
package com.seltarix.artist.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Seller;

public class ChangePwdActivityTest extends ShopTest {

    private static void type(ChangePwdActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens ChangePwdActivity from its Settings row, as the user does. */
    private static ChangePwdActivity openFrom(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        settle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
    }

    @Test
    public void loginPasswordChangeChecksTheOldOne() {
        String mobile = loggedInSeller();
        Seller s = server.state().seller(mobile);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        ChangePwdActivity a = openFrom(settings, R.id.rl_pwd);
        type(a, R.id.et_oldpwd, "wrong123");
        type(a, R.id.et_newpwd, "new67890");
        type(a, R.id.et_surepwd, "new67890");
        a.findViewById(R.id.base_tv_right).performClick();
        settle();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password is refused with a toast, and the screen stays open so the user can
        // correct it.
        assertFalse(a.isFinishing());

        // Only the old password is retyped; the new ones keep their values from the first try.
        type(a, R.id.et_oldpwd, "abc12345");
        a.findViewById(R.id.base_tv_right).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals("new67890", s.password);
        // Logging in with the new password shows that the change took effect for sign-in.
        login(mobile, "new67890");
    }

    @Test
    public void withdrawalPasswordIsStoredAndShownInSettings() {
        Seller s = server.state().seller(loggedInSeller());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        ChangePwdActivity a = openFrom(settings, R.id.rl_withdraw);
        // The withdrawal row needs only the pay password field.
        type(a, R.id.et_paypwd, "135790");
        a.findViewById(R.id.base_tv_right).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals("提现密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", s.payPassword);
        // Settings shows the set state as soon as the user returns to it.
        assertEquals("已设置", ((TextView) settings.findViewById(R.id.tv_withdraw)).getText().toString());
    }
}
