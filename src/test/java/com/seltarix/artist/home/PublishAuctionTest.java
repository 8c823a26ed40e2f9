/*
 * Exercises the auction publish web page in PublishAuctionActivity: its URL and session cookie,
 * the page's file input answered from the album or the camera, the submit script and the success
 * alert. It also covers the file input when permissions are refused. The test class subscribes to
 * EventBus only for the duration of the alert, so it can see the AddEvent the activity posts on
 * success. The fields added and chosen carry what the callbacks received back to the assertions.
 */
package com.seltarix.artist.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.dialog.SelectChoiceDialog;
import com.seltarix.artist.goodsManager.event.AddEvent;
import com.seltarix.artist.home.activity.PublishAuctionActivity;
import com.seltarix.artist.net.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.Seller;

public class PublishAuctionTest extends ShopTest {
    /**
     * Set by onAdd when the activity posts an AddEvent; it stays null if none arrives while the
     * test is registered.
     */
    private AddEvent added;
    /**
     * Holds the last answer the page's file callback received; each chooser call overwrites it.
     */
    private Uri[] chosen;

    @Subscribe
    public void onAdd(AddEvent e) {
        added = e;
    }

    @Test
    public void publishPageGetsTheSessionAndTheSellersUidAndPicturesFromTheAlbumAndTheCamera() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        // Both permissions are granted before the activity starts, so the file chooser goes
        // straight to the album or camera choice instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PublishAuctionActivity page = Robolectric.buildActivity(PublishAuctionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishAuctionActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.publish_auction_webview);
        // Same derivation as on the edit page: the userid times 3.1415926 as decimal text, Base64
        // encoded from its UTF-8 bytes.
        String uid = Base64.getEncoder().encodeToString(String.valueOf(s.userid * 3.1415926).getBytes(StandardCharsets.UTF_8));
        assertEquals("https://m.shop.example/dist/product/addProduct?uid=" + uid, shadowOf(web).getLastLoadedUrl());
        // The cookie for the add-goods API URL must carry the app token as session, so the page's
        // own requests are made as the logged-in seller.
        assertTrue(CookieManager.getInstance().getCookie(ApiService.URL_ADD_GOOD).contains("session=" + Commons.getAppToken()));

        // the page's file input: album → a picture the test made goes back to the page
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen = value;
            }
        }, null);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof SelectChoiceDialog);
        choice.findViewById(R.id.pop_camera_tv_album).performClick();
        // The album choice starts an activity for a result: a pick on external images limited to
        // image types. The file uri it returns must reach the page unchanged.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
        // A real temporary file gives the result a file uri; only the uris are compared, not the
        // contents.
        File picture = File.createTempFile("work", ".jpg");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Uri.fromFile(picture), chosen[0]);

        // 拍照: the camera writes into a file of the app's own, handed over through its FileProvider
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen = value, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_camera_tv_photo).performClick();
        // answerCamera gets the capture intent and the bytes to write. Reading "photo" back from
        // the file behind the returned uri shows that the page received the very file the capture
        // wrote.
        answerCamera(page, shadowOf(page).getNextStartedActivityForResult().intent, "photo".getBytes(StandardCharsets.UTF_8));
        assertEquals("photo", new String(Files.readAllBytes(new File(chosen[0].getPath()).toPath()), StandardCharsets.UTF_8));

        // publish once the page has loaded; the page answers "123" when the product was added
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.publish_auction_title_text_right).performClick();
        settle();
        assertEquals("javascript:alert(vm.Submit())", shadowOf(web).getLastLoadedUrl());
        // Registered only around the alert. @Subscribe defaults to delivery on the posting thread,
        // so the event is handled before onJsAlert returns. Unregistering afterwards keeps this
        // instance from receiving events in later tests.
        EventBus.getDefault().register(this);
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "123", new JsResult(result -> {
        }) {
        });
        EventBus.getDefault().unregister(this);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // A successful publish must post the AddEvent as well as showing the toast and finishing.
        assertTrue(added != null);
    }

    @Test
    public void refusedPermissionsAnswerThePagesFileChooser() {
        // No permissions are granted here, so the chooser first requests them.
        loggedInSeller();
        PublishAuctionActivity page = Robolectric.buildActivity(PublishAuctionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishAuctionActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.publish_auction_webview);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // Refusing storage while allowing the camera is enough: the callback still gets exactly
        // one null answer, as on the edit page when both are refused.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }
}
