/*
 * Exercises the settings screen for a logged-in seller. Each test edits the fake backend's seller
 * record first, then reads labels or follows the started intents. The tests cover the binding
 * labels, the password row that needs a bound mobile, linking WeChat through the UMShareAPI stub,
 * clearing the cache, the about page and logout. openSettings settles after setup so assertions
 * run after the screen's start-up work.
 */
package com.seltarix.artist.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.mine.event.ChangeBindMobileEvent;
import com.seltarix.artist.regist.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import backend.Seller;

public class SettingActivityTest extends ShopTest {


    private SettingActivity openSettings() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        return a;
    }

    @Test
    public void settingsShowTheAccountsBindings() {
        Seller s = server.state().seller(loggedInSeller());
        // Alipay and the pay password are set before the screen opens so its first load sees them.
        // WeChat and the card stay unset, so those rows show their not-bound labels.
        s.alipay = "artist@example.com";
        s.payPassword = "246810";
        SettingActivity a = openSettings();
        assertEquals("已绑定", text(a, R.id.tv_bind_mobile));
        assertEquals("未启用", text(a, R.id.tv_bind_wechat));
        assertEquals("******", text(a, R.id.tv_pwd));
        assertEquals("未绑定", text(a, R.id.tv_bind_card));
        assertEquals("已绑定", text(a, R.id.tv_bind_alipay));
        assertEquals("已设置", text(a, R.id.tv_withdraw));
    }

    @Test
    public void thePasswordRowOpensOnceAMobileIsBound() {
        Seller s = server.state().seller(loggedInSeller());
        // An empty mobile string is the unbound case; with it, tapping the password row starts
        // nothing.
        s.mobile = "";
        SettingActivity a = openSettings();
        assertEquals("未绑定", text(a, R.id.tv_bind_mobile));
        tap(a.findViewById(R.id.rl_pwd));
        assertNull(shadowOf(a).getNextStartedActivity());
        // what the code screens post once the new mobile is bound, the user then coming back here
        EventBus.getDefault().post(new ChangeBindMobileEvent());
        // The label must change right after the post, with no restart. The screen therefore has to
        // be subscribed to the default EventBus while it is shown.
        assertEquals("已绑定", text(a, R.id.tv_bind_mobile));
        tap(a.findViewById(R.id.rl_pwd));
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enablingWechatLinksTheSignedInAccount() {
        Seller s = server.state().seller(loggedInSeller());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        SettingActivity a = openSettings();
        // The WeChat package is installed only after the screen has opened. The row must look for
        // it at click time, not at start.
        shadowOf(a.getPackageManager()).installPackage(wechat);
        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx-" + s.userid);
        account.put("iconurl", "http://example.invalid/icon.png");
        account.put("name", "artist");
        UMShareAPI.setSignedInAccount(account);
        // The signed-in account is static state on the UMShareAPI stub. It is cleared in finally
        // so it never carries into other tests, even if the click throws.
        try {
            a.findViewById(R.id.rl_bind_wechat).performClick();
            settle();
        } finally {
            UMShareAPI.setSignedInAccount(null);
        }
        assertEquals("已启用", text(a, R.id.tv_bind_wechat));
        // Linking writes the account's uid into the seller's weixin field on the backend.
        assertEquals("wx-" + s.userid, s.weixin);
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws IOException {
        loggedInSeller();
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 1,048,576 zero bytes into the cache dir. The label shows this as 1.0MB with
            // one decimal, and as 0.0MB once the file is gone.
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity a = openSettings();
        assertEquals("1.0MB", text(a, R.id.tv_clear_cache));
        a.findViewById(R.id.rl_clear_cache).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clearing runs only after confirming. tv_confirm is looked up inside the latest shown
        // dialog, not in the activity.
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertFalse(cached.exists());
        assertEquals("0.0MB", text(a, R.id.tv_clear_cache));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        loggedInSeller();
        SettingActivity a = openSettings();
        a.findViewById(R.id.rl_about_us).performClick();
        settle();
        // The about page is built from the intent that settings started, so any extras it sets
        // reach the page.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("V1.0.0", text(about, R.id.tv_version));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        loggedInSeller();
        // The token is read before logout because Commons.getAppToken() is an empty string
        // afterwards.
        String token = Commons.getAppToken();
        // A second activity is opened first, so the test can check that logout finishes every open
        // screen, not just settings.
        AboutUsActivity other = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        SettingActivity a = openSettings();
        a.findViewById(R.id.tv_loginout).performClick();
        settle();
        // Logout must drop the old token from the server's sessions as well as clearing it
        // locally.
        assertFalse(server.state().sessions.containsKey(token));
        assertEquals("", Commons.getAppToken());
        assertTrue(a.isFinishing() && other.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }
}
