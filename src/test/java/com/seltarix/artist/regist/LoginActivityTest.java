/*
 * Covers the login screen: password login for a seller created on the fake server, WeChat login
 * through the UMShareAPI stub, and the agreement link to a bundled HTML page. type and click are
 * package-level helpers that CodeFlowsTest also imports. click always settles after performClick,
 * so the next assertion sees what the click caused.
 */
package com.seltarix.artist.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TextInputLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.utils.PrefUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Seller;

public class LoginActivityTest extends ShopTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginOpensMainOnlyWithTheRightPassword() {
        String mobile = newMobile();
        Seller s = server.state().newSeller(mobile, "abc12345");
        LoginActivity a = openLogin();
        // The next button is enabled only when both fields have text. It is off with neither,
        // still off with just the mobile, and on once a password is typed.
        assertFalse(a.findViewById(R.id.iv_login_next).isEnabled());
        type(a, R.id.et_mobile, mobile);
        assertFalse(a.findViewById(R.id.iv_login_next).isEnabled());
        type(a, R.id.et_pwd, "wrong123");
        assertTrue(a.findViewById(R.id.iv_login_next).isEnabled());
        click(a, R.id.iv_login_next);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login shows the toast, sets the error state on the password field's
        // TextInputLayout and starts nothing.
        assertTrue(((TextInputLayout) a.findViewById(R.id.til_pwd)).isErrorEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.et_pwd, "abc12345");
        click(a, R.id.iv_login_next);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // A good login leaves a token that maps to this seller in the server's sessions. It also
        // stores the uid as a string and saves the mobile under the login_mobile preference.
        assertSame(s, server.state().sessions.get(Commons.getAppToken()));
        assertEquals(s.userid + "", Commons.getUid());
        assertEquals(mobile, PrefUtils.getMobile(a, "login_mobile", ""));
    }

    @Test
    public void wechatLoginLogsInTheLinkedSellerOnly() {
        Seller s = server.state().newSeller(newMobile(), "abc12345");
        s.weixin = "wx-login-" + s.userid;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        LoginActivity a = openLogin();
        shadowOf(a.getPackageManager()).installPackage(wechat);
        Map<String, String> account = new HashMap<>();
        // The first attempt uses a uid no seller is linked to, and it must be refused. The same
        // map is then changed in place to the linked uid.
        account.put("uid", "wx-unlinked-" + s.userid);
        account.put("iconurl", "http://example.invalid/icon.png");
        account.put("name", "artist");
        try {
            UMShareAPI.setSignedInAccount(account);
            click(a, R.id.login_wechat);
            // Only the start of the toast is checked, so the rest of the message may change
            // without breaking the test.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("商家请下载"));
            assertNull(shadowOf(a).getNextStartedActivity());

            account.put("uid", s.weixin);
            click(a, R.id.login_wechat);
        } finally {
            // The static stub account is cleared even if a click or assertion throws, so later
            // tests start signed out.
            UMShareAPI.setSignedInAccount(null);
        }
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertSame(s, server.state().sessions.get(Commons.getAppToken()));
        assertEquals(s.userid + "", Commons.getUid());
    }

    @Test
    public void agreementLinkShowsTheBundledAgreement() throws Exception {
        LoginActivity a = openLogin();
        click(a, R.id.ll_regist);
        click(a, R.id.tv_agreement);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        ProtocolActivity p = Robolectric.buildActivity(ProtocolActivity.class, next).setup().get();
        assertEquals("用户协议", ((TextView) p.findViewById(R.id.base_tv_title)).getText().toString());
        // The agreement must be loaded from the app's bundled assets, not the network. The check
        // below also requires that asset to exist and be non-empty.
        assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(p.getAssets().open("protocol.html").available() > 0);
    }
}
