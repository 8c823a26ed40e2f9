/*
 * Each code flow runs through the real screens and the fake server. LoginActivity or
 * SettingActivity starts the mobile and code screens, the code the server issued is read back with
 * server.lastCode, and SetPwdActivity ends the chain. The int type extra names the flow at every
 * step: 2 for register, 3 for a forgotten password, 4 for binding. follow() checks that extra on
 * each hop, and each flow ends by logging in with the new password.
 */
package com.seltarix.artist.regist;

import static com.seltarix.artist.regist.LoginActivityTest.click;
import static com.seltarix.artist.regist.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.mine.SettingActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Seller;

/** Registration, forgotten password and binding a mobile from Settings: a code by SMS, then a password. */
public class CodeFlowsTest extends ShopTest {

    /** Opens the activity a started last, checking its class and type extra. */
    private static <A extends Activity> A follow(Activity a, Class<A> cls, int type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // A missing type extra reads as 0, which no flow uses, so a dropped extra fails here.
        assertEquals(type, next.getIntExtra("type", 0));
        A opened = Robolectric.buildActivity(cls, next).setup().get();
        settle();
        return opened;
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String mobile = newMobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_regist);
        type(login, R.id.et_mobile, mobile);
        click(login, R.id.iv_login_next);
        // With the agreement box unticked, the next button only shows a toast and starts nothing.
        assertEquals("请先阅读同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.cb_is_default)).setChecked(true);
        click(login, R.id.iv_login_next);

        VerifyCodeActivity verify = follow(login, VerifyCodeActivity.class, 2);
        String code = server.lastCode(mobile);
        // A wrong code is any six-digit value other than the issued one. It is 111111 if the
        // server issued 000000, otherwise 000000.
        type(verify, R.id.et_mobile, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.iv_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verify).getNextStartedActivity());
        type(verify, R.id.et_mobile, code);
        click(verify, R.id.iv_next);

        SetPwdActivity setPwd = follow(verify, SetPwdActivity.class, 2);
        type(setPwd, R.id.et_pwd, "new12345");
        type(setPwd, R.id.et_confirm_pwd, "new12345");
        click(setPwd, R.id.iv_next);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setPwd.isFinishing() && verify.isFinishing());
        // The login activity itself stays open, and its state field reads 1 after registering.
        assertEquals(1, login.state);
        assertEquals("new12345", server.state().seller(mobile).password);
        login(mobile, "new12345");
    }

    @Test
    public void aRefusedOrFailedRegisterCodeRequestIsShown() {
        String mobile = newMobile();
        // The mobile already belongs to a seller, so the register code request must be refused
        // with the already-registered toast.
        server.state().newSeller(mobile, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_regist);
        type(login, R.id.et_mobile, mobile);
        ((CheckBox) login.findViewById(R.id.cb_is_default)).setChecked(true);
        click(login, R.id.iv_login_next);
        assertEquals("该手机号已注册，请直接登录", ShadowToast.getTextOfLatestToast());

        // the network fails
        type(login, R.id.et_mobile, newMobile());
        offline(() -> click(login, R.id.iv_login_next));
        assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String mobile = newMobile();
        // s.password is read after the flow. This relies on the record returned here being the one
        // the server updates.
        Seller s = server.state().newSeller(mobile, "old12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        InputMobileActivity input = follow(login, InputMobileActivity.class, 3);
        type(input, R.id.et_mobile, mobile);
        click(input, R.id.iv_login_next);

        VerifyCodeActivity verify = follow(input, VerifyCodeActivity.class, 3);
        type(verify, R.id.et_mobile, server.lastCode(mobile));
        click(verify, R.id.iv_next);

        SetPwdActivity setPwd = follow(verify, SetPwdActivity.class, 3);
        type(setPwd, R.id.et_pwd, "new12345");
        type(setPwd, R.id.et_confirm_pwd, "new12345");
        click(setPwd, R.id.iv_next);
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(setPwd.isFinishing() && verify.isFinishing() && input.isFinishing());
        assertEquals("new12345", s.password);
        login(mobile, "new12345");
    }

    @Test
    public void aWechatOnlySellerBindsAMobileFromSettings() {
        // A seller with an empty mobile and password can sign in only with the WeChat uid set
        // next.
        Seller s = server.state().newSeller("", "");
        s.weixin = "wx-bind-" + s.userid;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login.getPackageManager()).installPackage(wechat);
        try {
            // Only the uid entry is set. The static stub account is cleared in finally so it never
            // carries into other tests.
            UMShareAPI.setSignedInAccount(Collections.singletonMap("uid", s.weixin));
            click(login, R.id.login_wechat);
        } finally {
            UMShareAPI.setSignedInAccount(null);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        assertEquals("未绑定", text(settings, R.id.tv_bind_mobile));
        click(settings, R.id.rl_bind_mobile);
        String newMobile = newMobile();
        InputMobileActivity input = follow(settings, InputMobileActivity.class, 4);
        type(input, R.id.et_mobile, newMobile);
        // In the bind flow, the next step is the title bar's right button, base_tv_right, not
        // iv_login_next as in the other flows.
        click(input, R.id.base_tv_right);

        VerifyCodeActivity verify = follow(input, VerifyCodeActivity.class, 4);
        type(verify, R.id.et_mobile, server.lastCode(newMobile));
        click(verify, R.id.base_tv_right);

        SetPwdActivity setPwd = follow(verify, SetPwdActivity.class, 4);
        type(setPwd, R.id.et_pwd, "new12345");
        type(setPwd, R.id.et_confirm_pwd, "new12345");
        click(setPwd, R.id.iv_next);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isFinishing() && verify.isFinishing() && setPwd.isFinishing());
        // Binding ends by starting LoginActivity, so the seller has to log in again with the new
        // mobile.
        assertEquals(LoginActivity.class.getName(), shadowOf(setPwd).getNextStartedActivity().getComponent().getClassName());
        // assertSame shows the mobile was attached to the existing WeChat seller; no second seller
        // was created.
        assertSame(s, server.state().seller(newMobile));
        login(newMobile, "new12345");
        // A new settings screen is built after logging in, so the bound label comes from a fresh
        // load.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        assertEquals("已绑定", text(settings, R.id.tv_bind_mobile));
    }
}
