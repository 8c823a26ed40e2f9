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
import android.widget.CheckBox;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Seller;

/** Registration, forgotten password and change of the bound mobile: a code by SMS, then a password. */
public class CodeFlowsTest extends ShopTest {

    /** Opens the activity a started last, checking its class and type extra. */
    private static <A extends Activity> A follow(Activity a, Class<A> cls, int type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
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
        assertEquals("请先阅读同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.cb_is_default)).setChecked(true);
        click(login, R.id.iv_login_next);

        VerifyCodeActivity verify = follow(login, VerifyCodeActivity.class, 2);
        String code = server.lastCode(mobile);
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
        assertEquals(1, login.state);
        assertEquals("new12345", server.state().seller(mobile).password);
        login(mobile, "new12345");
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String mobile = newMobile();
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
    public void changeTheBoundMobileAndPassword() {
        Seller s = server.state().seller(loggedInSeller());
        String newMobile = newMobile();
        Intent fromSettings = new Intent().putExtra("type", 4);
        InputMobileActivity input = Robolectric.buildActivity(InputMobileActivity.class,
                fromSettings.setClass(org.robolectric.RuntimeEnvironment.getApplication(), InputMobileActivity.class)).setup().get();
        type(input, R.id.et_mobile, newMobile);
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
        assertEquals(LoginActivity.class.getName(), shadowOf(setPwd).getNextStartedActivity().getComponent().getClassName());
        assertSame(s, server.state().seller(newMobile));
        login(newMobile, "new12345");
    }
}
