/*
 * Robolectric tests that drive several shop screens end to end against the server state reached
 * through `server`: the help center and buyer-app screens reached from the shop home, the shop
 * poster with its QR code and share dialog, and the camera screen in its recording and capture
 * modes. Screens are built with Robolectric.buildActivity and driven by performClick. Each next
 * screen is built from the Intent the previous one started, so a test follows the path a user's
 * taps would take. A seller is logged in first wherever the screen needs one.
 */
package com.seltarix.artist.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.dialog.ShopPosterDialog;
import com.seltarix.artist.mine.HelpCenterActivity;
import com.seltarix.artist.shopInfo.BuyerAppActivity;
import com.seltarix.artist.shopInfo.CameraActivity;
import com.seltarix.artist.shopInfo.ShopHomeActivity;
import com.seltarix.artist.shopInfo.ShopPosterActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import backend.Seller;

public class ScreensTest extends ShopTest {


    /**
     * Logs a seller in, opens the shop home, taps the given button and builds the started screen
     * from that very Intent, so any extras the home put in reach the new screen. The class-name
     * assert fails early when the tap started some other screen. If nothing was started,
     * getNextStartedActivity returns null and the test ends in a NullPointerException instead.
     */
    private static <T extends Activity> T fromShopHome(int buttonId, Class<T> type) {
        loggedInSeller();
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        settle();
        home.findViewById(buttonId).performClick();
        settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void helpCenterListsEntriesWithTheirAnswers() {
        HelpCenterActivity help = fromShopHome(R.id.base_iv_right, HelpCenterActivity.class);
        RecyclerView list = help.findViewById(R.id.rv_help_center);
        // Measuring and laying out the RecyclerView gives it a size so it binds rows; without
        // this, findViewHolderForAdapterPosition below would return null. The 5000 px height
        // leaves room for all six rows, including position 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 2 is the third entry. Its question is checked in full, but only the start of
        // its answer is checked.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("买家下单后如何发货？", text(row, R.id.tv_question_name));
        assertTrue(text(row, R.id.tv_question_content).startsWith("在“我的订单-待发货”中找到订单"));
    }

    @Test
    public void buyerAppScreenTellsWhereToSeeTheShop() {
        BuyerAppActivity buyer = fromShopHome(R.id.tv_show_bottom, BuyerAppActivity.class);
        // No view id is used for this text, so the whole decor view tree is searched for it.
        assertNotNull(findText(buyer.getWindow().getDecorView(), "下载买家APP，查看你的小店"));
    }

    /**
     * Depth-first search of v's tree for a TextView whose text equals wanted exactly. Children are
     * visited in index order and the search stops at the first hit. It returns wanted on a match
     * and null when there is none, which suits assertNotNull.
     */
    private static String findText(View v, String wanted) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(wanted)) return wanted;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String found = findText(((android.view.ViewGroup) v).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void posterShowsTheShopAndSavesThePicture() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        ShopPosterActivity poster = Robolectric.buildActivity(ShopPosterActivity.class).setup().get();
        settle();
        assertEquals(s.shopName, text(poster.getWindow().getDecorView(), R.id.tv_shop_name));
        // The QR code is read back from what the screen shows. The drawable's bitmap is copied
        // into an int array, one ARGB int per pixel, row by row with the width as stride.
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells ZXing the image holds only the code, unrotated and without clutter,
        // so it need not be located. The decoded text must be the buyers' page of this seller's
        // shop under the server's origin.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals(server.origin() + "/dist/artist/index?shopId=" + s.userid, link);
        // Both storage permissions are granted up front, since the later save from the dialog is
        // expected to succeed.
        shadowOf(poster.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.btn_share_poster).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShopPosterDialog && dialog.isShowing());
        dialog.findViewById(R.id.ll_wechat).performClick();
        // The WeChat row must share to SHARE_MEDIA.WEIXIN. The shared image must be the very
        // Bitmap object the dialog shows: assertSame, not an equal copy.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShared().getPlatform());
        assertSame(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_shop_poster)).getDrawable()).getBitmap(), ShareAction.getLastShared().getImage().getBitmap());
        // The download row saves the poster, and the latest toast is the confirmation.
        dialog.findViewById(R.id.ll_down).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraReturnsTheRecordedVideoAndTheTakenPhoto() throws Exception {
        // The "mode" extra selects MODE_RECORDER, and in this mode the capture button must be
        // hidden.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("mode", CameraActivity.MODE_RECORDER);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, in).setup().get();
        assertEquals(View.GONE, camera.findViewById(R.id.btn_capture).getVisibility());
        camera.findViewById(R.id.btn_record).performClick();
        // Tapping record must ask for the system video capture. The request is answered with
        // RESULT_OK and a file Uri pointing at a temp file that holds the word video.
        ShadowActivity.IntentForResult asked = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.intent.getAction());
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "video".getBytes(StandardCharsets.UTF_8));
        shadowOf(camera).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // On that answer the screen finishes with result code 103 and a file_path extra. The file
        // at that path must hold the same bytes, so the clip comes back whole.
        assertTrue(camera.isFinishing());
        assertEquals(103, shadowOf(camera).getResultCode());
        File back = new File(shadowOf(camera).getResultIntent().getStringExtra("file_path"));
        assertEquals("video", new String(Files.readAllBytes(back.toPath()), StandardCharsets.UTF_8));

        // a photo: the camera writes into a file of the app's own, handed over through its FileProvider
        camera = Robolectric.buildActivity(CameraActivity.class, in.putExtra("mode", CameraActivity.MODE_CAPTURE)).setup().get();
        // The same Intent is reused. putExtra overwrites its mode extra with MODE_CAPTURE and
        // returns that Intent. answerCamera is handed the capture request and the bytes that play
        // the photo.
        camera.findViewById(R.id.btn_capture).performClick();
        answerCamera(camera, shadowOf(camera).getNextStartedActivityForResult().intent, "photo".getBytes(StandardCharsets.UTF_8));
        // A photo ends with result code 102, unlike 103 for the video above, and the returned file
        // holds the photo bytes.
        assertEquals(102, shadowOf(camera).getResultCode());
        back = new File(shadowOf(camera).getResultIntent().getStringExtra("file_path"));
        assertEquals("photo", new String(Files.readAllBytes(back.toPath()), StandardCharsets.UTF_8));
    }
}
