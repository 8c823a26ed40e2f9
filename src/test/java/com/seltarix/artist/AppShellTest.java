/*
 * Covers the app shell against the in-process backend that ShopTest starts. The tests check where
 * the splash routes, that back on the splash starts nothing later, tab switching in MainActivity,
 * and the update dialog. For the dialog they cover how versions compare, how "not now" postpones
 * it, and how "update now" leads to the download service. Update tests add a version row to the
 * backend and remove it in a finally block, so other tests still see a newest version equal to the
 * app's.
 */
package com.seltarix.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.dialog.UpdataDialog;
import com.seltarix.artist.manager.UpdataService;
import com.seltarix.artist.message.fragment.MessageFragment;
import com.seltarix.artist.mine.fragment.MineFragment;
import com.seltarix.artist.home.fragment.HomeFragment;
import com.seltarix.artist.regist.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class AppShellTest extends ShopTest {

    /**
     * Checks the splash delay lies in (1900, 2000] ms: nothing is started after 1900 ms of
     * main-looper time, but after 2000 ms the splash is finishing and has started its next screen,
     * whose intent is returned.
     */
    private static Intent routeFromSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashRoutesByStoredToken() {
        // Without a stored token the splash routes to login; with any stored token it routes to
        // the main screen.
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        Commons.setAppToken("stored-token");
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        // log in, then restart: a new process sets up its network afresh over the stored preferences
        String mobile = loggedInSeller();
        CookieJarImpl jar = OkGo.getInstance().getCookieJar();
        // Running onCreate again plays a fresh process. The new cookie jar shows the network layer
        // is rebuilt rather than reused, and the next lines show the stored session still works.
        RuntimeEnvironment.getApplication().onCreate();
        assertNotSame(jar, OkGo.getInstance().getCookieJar());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, routeFromSplash()).setup().get();
        settle();
        // No screen is started, so the restarted app did not fall back to login.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The shop name comes from the backend's record for this seller, so it was loaded with the
        // session kept in preferences.
        assertEquals(server.state().seller(mobile).shopName, text(main, R.id.tv_shop_name));
    }

    @Test
    public void backOnTheSplashStartsNoPageLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        // Waits past the 2000 ms splash delay; nothing starting shows the delayed route is dropped
        // once the splash is finished and destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchAndSystemMessagesOpen() {
        loggedInSeller();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Each fragment is found under its class name as tag; the first check is that only home is
        // shown at start.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        MessageFragment message = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName());
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        assertTrue(!home.isHidden() && message.isHidden() && mine.isHidden());
        assertNull(updateDialog()); // the backend's newest version is this one
        TextView homeTab = main.findViewById(R.id.rb_nav_home), mineTab = main.findViewById(R.id.rb_nav_mine);
        // The two tab colours must differ at start and trade places after the switch, so each
        // tab's checked state is what drives its colour.
        int checked = homeTab.getCurrentTextColor(), unchecked = mineTab.getCurrentTextColor();
        assertNotEquals(checked, unchecked);

        mineTab.performClick();
        settle();
        assertTrue(home.isHidden() && message.isHidden() && !mine.isHidden());
        assertEquals(checked, mineTab.getCurrentTextColor());
        assertEquals(unchecked, homeTab.getCurrentTextColor());

        main.toSystemMsg();
        settle();
        assertTrue(home.isHidden() && !message.isHidden() && mine.isHidden());
        // The system messages route opens the message tab and turns its pager to page 1.
        assertEquals(1, ((ViewPager) message.getView().findViewById(R.id.add_view_pager)).getCurrentItem());
    }

    /**
     * Gives the last UpdataDialog shown in this test, or null. With no new dialog it keeps
     * returning the same instance, which the snooze check relies on.
     */
    private static Dialog updateDialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdataDialog) {
                last = d;
            }
        }
        return last;
    }

    @Test
    public void versionsCompareByNumberPerComponent() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        server.state().versions.add(JSONObject.parseObject(
                "{\"newversion\":\"v1.10.0\",\"versioncode\":\"0\",\"file\":\"artist-update.apk\"}"));
        try {
            loggedInSeller();
            Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            assertNotNull(updateDialog()); // 1.10.0 is newer than 1.9.0
            assertTrue(updateDialog().isShowing());
        } finally {
            server.state().versions.remove(server.state().versions.size() - 1);
        }
    }

    @Test
    public void newerVersionIsOfferedSnoozedAndDownloaded() {
        server.state().versions.add(JSONObject.parseObject(
                "{\"newversion\":\"v9.1.0\",\"versioncode\":\"0\",\"file\":\"artist-update.apk\"}"));
        try {
            loggedInSeller();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            Dialog dialog = updateDialog();
            assertTrue(dialog.isShowing());
            assertTrue(((TextView) dialog.findViewById(R.id.base_tv_updata_version)).getText().toString().contains("v9.1.0"));

            // "not now" on a non-forced update keeps the dialog away for two days
            dialog.findViewById(R.id.base_btn_updata_not).performClick();
            // "not now" stores a non-zero time, which is what the two-day wait is measured from.
            assertTrue(Commons.getCurrentTimeMillis() > 0);
            assertFalse(dialog.isShowing());
            Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            // A new main screen shows no new dialog: the last one shown is still the first.
            assertEquals(dialog, updateDialog());

            // "update now": the install permission screen first, then the download service
            Commons.setCurrentTimeMillis(0);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            updateDialog().findViewById(R.id.base_btn_updata_now).performClick();
            Intent settings = shadowOf(main).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            // Even a cancelled answer from the permission screen goes on to start the download
            // service.
            shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
            Intent download = shadowOf(main).getNextStartedService();
            assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());

            // The recorded start intent is run by hand, since Robolectric only records started
            // services.
            UpdataService service = Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1).get();
            settle();
            File dir = service.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
            // The file name is "artist_" followed by the offered version name.
            File apk = new File(dir, "artist_v9.1.0.apk");
            assertTrue(apk.length() > 0);
            // After the download the service starts an activity; only its presence is checked.
            assertNotNull(shadowOf(service).getNextStartedActivity());
        } finally {
            server.state().versions.remove(server.state().versions.size() - 1);
        }
    }
}
