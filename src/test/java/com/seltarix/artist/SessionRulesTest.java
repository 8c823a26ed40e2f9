/*
 * Covers the rules around the login session against the in-process backend. An expired session
 * closes open screens, clears the token and opens login. The login request goes out over https to
 * the login path. An answer body that is not the usual result envelope goes to the caller's
 * onError.
 */
package com.seltarix.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.mine.SettingActivity;
import com.seltarix.artist.net.BaseResult;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.MyStringCallback;
import com.seltarix.artist.net.OKTag;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.wallet.activity.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class SessionRulesTest extends ShopTest {

    @Test
    public void expiredSessionClosesEveryScreenClearsTheUserAndOpensLogin() {
        loggedInSeller();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        // Clearing the backend's sessions makes the stored token invalid, so the wallet screen's
        // first request is refused.
        server.state().sessions.clear();
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle();
        // The settings screen, opened before the session ended, is closed too, not just the screen
        // whose request failed.
        assertTrue(settings.isFinishing() && wallet.isFinishing());
        // Both a null token and an empty one count as cleared.
        assertEquals("", Commons.getAppToken() == null ? "" : Commons.getAppToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginIsAskedForOverHttpsAndTheSettingStillReachesTheBackend() {
        final List<HttpUrl> asked = new ArrayList<>();
        OkHttpClient.Builder client = OkGo.getInstance().getOkHttpClient().newBuilder();
        // Placed at index 0 so it records each request URL before any other interceptor runs.
        client.interceptors().add(0, chain -> {
            asked.add(chain.request().url());
            return chain.proceed(chain.request());
        });
        // Installed before login, so the login request passes through it.
        OkGo.getInstance().setOkHttpClient(client.build());
        loggedInSeller();
        assertEquals("https", asked.get(0).scheme());
        // Login succeeded, since its callback throws otherwise, so this https request reached the
        // backend.
        assertEquals("/api/shop/user/login", asked.get(0).encodedPath());
    }

    @Test
    public void anAnswerThatIsNoEnvelopeReachesTheCallersOnError() {
        final List<String> heard = new ArrayList<>();
        GetDataCallback<BaseResult> caller = new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult r) {
                heard.add("success");
            }

            @Override
            public void onCodeNot200(String msg) {
                heard.add("code " + msg);
            }

            @Override
            public void onError(Response r) {
                heard.add("error");
            }
        };
        // Neither an empty body nor an HTML error page reaches onSuccess or onCodeNot200. The list
        // shows each went to onError once.
        new MyStringCallback<>(new OKTag() {}, caller).onSuccess(new Response<>("", null, null));
        new MyStringCallback<>(new OKTag() {}, caller).onSuccess(new Response<>("<html>502 Bad Gateway</html>", null, null));
        assertEquals(Arrays.asList("error", "error"), heard);
    }
}
