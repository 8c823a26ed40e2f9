/*
 * Shared base of the tests. It starts one in-process backend per JVM on a loopback port and sets
 * artist.server to its origin before each test class, so every app request goes there. Before each
 * test it clears static state that outlives an app: the default EventBus and FileProvider's root
 * cache. Its helpers drive the UI and wait for answers: settle, tap, loadMore and offline. login
 * and loggedInSeller give each test a fresh seller with a session stored in the app.
 */
package com.seltarix.artist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.bean.LoginInResponse;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.net.OKTag;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.ShopServer;
import okhttp3.OkHttpClient;

/**
 * Base of the job tests: the backend stand-in runs in-process on a free loopback port, and the app's
 * one setting (artist.server) points every request of the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /**
     * Added to the time in newMobile, so two calls within the same microsecond still differ.
     */
    private static final AtomicInteger NEXT_MOBILE = new AtomicInteger();
    /**
     * Static and started once, so all test classes share one backend and its data; a test that
     * adds rows removes them itself.
     */
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = ShopServer.start(0);
        }
        // Set for every class, since each test's app reads this property to build its request
        // URLs.
        System.setProperty("artist.server", server.origin());
    }

    /** Screens of earlier tests stay registered on the static EventBus: each test starts with a new one. */
    @Before
    public void newEventBus() throws ReflectiveOperationException {
        // With the static field null, the next EventBus.getDefault call builds a new bus.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** FileProvider keeps the roots it read first in a static cache, but each test's app has its own directories. */
    @Before
    public void newFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Answers a camera intent as the camera does: it writes the picture into the file the app hands over through its FileProvider. */
    public static void answerCamera(Activity a, Intent camera, byte[] picture) throws IOException {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Like a real camera, the picture can only be written if the URI goes through the app's
        // FileProvider and the intent grants write permission.
        assertTrue(output.toString().startsWith("content://com.seltarix.artist.fileprovider/"));
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        try (OutputStream out = a.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        // RESULT_OK with no data intent: the picture is only in the file the app handed over.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Runs the main looper until no HTTP call is under way and nothing is left to run (at most 10 s). */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 2000 rounds with a 5 ms sleep gives the 10 s limit.
        for (int i = 0; i < 2000; i++) {
            main.idle();
            // Requests run on OkHttp's threads and post their callbacks to the main looper, so the
            // loop ends only when no call is running and the queue is empty.
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 && main.isIdle()) {
                // One more pass runs anything posted between the check and the return.
                main.idle();
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer from the backend stand-in within 10 s");
    }

    /** A user's tap, then the answers it brings. */
    public static void tap(View view) {
        view.performClick();
        settle();
    }

    /** A user's scroll from the top of the list to its end, which loads the next page; then its answer. */
    public static void loadMore(RecyclerView list) {
        // Gives the list a 1080 by 400 viewport. A far scroll up then a far scroll down reaches
        // its end whatever the row count, which triggers the next page.
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        settle();
    }

    /** Runs action with the network down: every request the app makes in it fails as when offline. */
    public static void offline(Runnable action) {
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        // Every call through this client fails with an IOException before reaching the backend.
        OkGo.getInstance().setOkHttpClient(online.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            action.run();
        } finally {
            // The online client comes back even if action throws, so later tests are not left
            // offline.
            OkGo.getInstance().setOkHttpClient(online);
        }
    }

    /** The text that the TextView id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A mobile number no other test has used in this run. */
    public static String newMobile() {
        // "139" followed by 8 digits: the microsecond time plus the counter, modulo 10^8, zero
        // padded. A sum ending in 1234 gives "13900001234".
        return String.format("139%08d", (System.nanoTime() / 1000 + NEXT_MOBILE.incrementAndGet()) % 100000000L);
    }

    /** Registers a seller on the backend stand-in and logs in through the app's own network layer. */
    public static String loggedInSeller() {
        String mobile = newMobile();
        server.state().newSeller(mobile, "abc12345");
        login(mobile, "abc12345");
        return mobile;
    }

    public static void login(String mobile, String password) {
        BaseRequestObject params = new BaseRequestObject();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("type", "3");
        OKNetUtils.doPost(new OKTag() {}, "shop/user/login", params, new GetDataCallback<LoginInResponse>() {
            @Override
            public void onSuccess(LoginInResponse r) {
                // The session becomes the app token and the user id is stored as text, so later
                // requests run as this seller.
                Commons.setAppToken(r.Data.session);
                Commons.setUid(r.Data.userid + "");
            }

            @Override
            public void onCodeNot200(String msg) {
                // Thrown inside the callback on the main looper, so it comes out of settle below
                // and fails the test.
                throw new AssertionError(msg);
            }

            @Override
            public void onError(Response r) {
                throw new AssertionError("login failed");
            }
        });
        // Waits for the answer, so on return the token is already stored.
        settle();
    }
}
