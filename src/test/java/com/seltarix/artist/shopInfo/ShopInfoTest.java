/*
 * Robolectric tests of the shop info screens: a logo and a background taken with the camera, the
 * background across a recreated screen, the shop name editor, and the notice editor with and
 * without a video. Images come from picture, which writes a small PNG into the cache dir. pickIn
 * makes the camera or album choice in the dialog fragment tagged camera_dialog, and open follows a
 * row tap to the screen it starts. Results are checked on the seller record and in the server
 * state, where an attachment id maps to an attachpath whose bytes are kept in files.
 */
package com.seltarix.artist.shopInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Seller;

public class ShopInfoTest extends ShopTest {

    @Before
    public void grant() {
        // The same permissions PublishTest grants, given before any screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** A picture file as the camera or gallery would leave it. */
    static File picture(String name) throws IOException {
        // Writes a blank 40 by 40 ARGB PNG at quality 100 under name in the cache dir, replacing
        // any earlier file of that name. try-with-resources closes the stream, so the file is
        // complete when returned.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }


    /** Taps a row of the camera / album dialog the screen has shown. */
    static void pickIn(Activity a, int row) {
        // The dialog is looked up by tag in the framework FragmentManager, so it must have been
        // shown with the tag camera_dialog; if it is missing, this throws a NullPointerException.
        DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag("camera_dialog");
        d.getDialog().findViewById(row).performClick();
        settle();
    }

    /**
     * Taps a row, asserts the class of the started screen, then builds that screen from the same
     * Intent and settles it before returning it.
     */
    static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        return a;
    }

    /** A logo taken with the camera (written through the app's FileProvider) is uploaded and stored as the shop's logo. */
    @Test
    public void newLogoIsUploadedAndStored() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        // The screen is opened with a type extra of 0, and it must show the shop name.
        ShopInfoActivity a = Robolectric.buildActivity(ShopInfoActivity.class, new Intent().putExtra("type", 0)).setup().get();
        settle();
        assertEquals(s.shopName, text(a, R.id.tv_shop_name));

        a.findViewById(R.id.iv_avatar).performClick();
        settle();
        pickIn(a, R.id.pop_camera_tv_photo);
        File logo = picture("logo.png");
        // The camera request is answered with the PNG's bytes. The logo must then differ from the
        // string 0, and its attachment must point at a stored file with exactly those bytes.
        answerCamera(a, shadowOf(a).getNextStartedActivityForResult().intent, Files.readAllBytes(logo.toPath()));
        settle();
        assertFalse("0".equals(s.logo));
        String path = server.state().attachments.get(s.logo).getString("attachpath");
        assertArrayEquals(Files.readAllBytes(logo.toPath()), server.state().files.get(path));
        ImageView avatar = a.findViewById(R.id.iv_avatar);
        // The avatar's image arrives asynchronously. Up to 400 rounds of a 10 ms sleep, each
        // followed by settle, wait for a drawable.
        for (int i = 0; i < 400 && avatar.getDrawable() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        assertNotNull(avatar.getDrawable());
    }

    /** A background taken while the screen was destroyed and recreated is uploaded and stored as the background. */
    @Test
    public void backgroundTakenAcrossRecreationIsStored() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        String logo = s.logo;
        // The controller is kept so the screen can be recreated between starting the camera and
        // receiving its answer.
        ActivityController<ShopInfoActivity> c = Robolectric.buildActivity(ShopInfoActivity.class, new Intent().putExtra("type", 0)).setup();
        settle();
        c.get().findViewById(R.id.rl_shop_bg).performClick();
        settle();
        pickIn(c.get(), R.id.pop_camera_tv_photo);
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        c.recreate();
        settle();
        File bg = picture("bg.png");
        // The answer goes to the recreated screen, using the Intent the first instance started.
        // The picture must still be stored as the background, and the logo must stay as it was.
        answerCamera(c.get(), camera, Files.readAllBytes(bg.toPath()));
        settle();
        assertEquals(logo, s.logo);
        String path = server.state().attachments.get(s.background).getString("attachpath");
        assertArrayEquals(Files.readAllBytes(bg.toPath()), server.state().files.get(path));
    }

    /** The new name is stored and shown on the shop info and the shop home; an empty name can't be sent. */
    @Test
    public void renameShop() {
        Seller s = server.state().seller(loggedInSeller());
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        settle();
        EditShopNameActivity a = open(info, R.id.ll_shop_name, EditShopNameActivity.class);
        EditText name = a.findViewById(R.id.et_shopname);
        assertEquals(s.shopName, name.getText().toString());
        name.setText("");
        // An empty name disables the send button.
        assertFalse(a.getTopRightText().isEnabled());

        // The name is stored with its leading and trailing spaces trimmed.
        name.setText(" 山水小筑 ");
        a.getTopRightText().performClick();
        settle();
        assertEquals("山水小筑", s.shopName);
        assertEquals("店铺名称已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The info screen behind the editor shows the new name without being rebuilt, and a
        // freshly built home shows it too.
        assertEquals("山水小筑", text(info, R.id.tv_shop_name));
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        settle();
        assertEquals("山水小筑", text(home, R.id.tv_shop_name));
    }

    /** A notice without a video (the shop has none) is saved as text alone. */
    @Test
    public void noticeWithoutVideoIsSaved() {
        Seller s = server.state().seller(loggedInSeller());
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        settle();
        EditShopNoticesActivity a = open(info, R.id.ll_shop_summary, EditShopNoticesActivity.class);
        ((EditText) a.findViewById(R.id.et_notices)).setText("欢迎选购");
        a.getTopRightText().performClick();
        settle();
        assertEquals("店铺公告已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("欢迎选购", s.description);
        // With no video picked, the seller's videoid stays the string 0.
        assertEquals("0", s.videoid);
    }

    /** The notice and a video picked from the album (thumbnail and file uploaded) are saved. */
    @Test
    public void noticeWithVideoIsSaved() throws IOException {
        Seller s = server.state().seller(loggedInSeller());
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        settle();
        EditShopNoticesActivity a = open(info, R.id.ll_shop_summary, EditShopNoticesActivity.class);
        ((EditText) a.findViewById(R.id.et_notices)).setText("本周六闭店");
        a.findViewById(R.id.ll_choose_media).performClick();
        settle();
        pickIn(a, R.id.pop_camera_tv_album);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyAlbumActivity.class.getName(), pick.intent.getComponent().getClassName());
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The video file holds eight fixed bytes, and its thumbnail is a real PNG.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        AlbumFile f = new AlbumFile();
        f.setMediaType(AlbumFile.TYPE_VIDEO);
        f.setPath(video.getPath());
        f.setThumbPath(picture("clip.png").getPath());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(f);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", picked));
        settle();

        a.getTopRightText().performClick();
        settle();
        assertEquals("店铺公告已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("本周六闭店", s.description);
        // Both parts are stored: videoid names an attachment whose path ends in .mp4, and videoimg
        // names one ending in .png.
        assertTrue(server.state().attachments.get(s.videoid).getString("attachpath").endsWith(".mp4"));
        assertTrue(server.state().attachments.get(s.videoimg).getString("attachpath").endsWith(".png"));
        assertEquals("本周六闭店", text(info, R.id.tv_shop_summary));
    }

    /** After a video whose thumbnail upload failed is removed, "完成" waits for both parts of the next video, which are saved. */
    @Test
    public void noticeSavesTheVideoPickedAfterAFailedUpload() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        settle();
        EditShopNoticesActivity a = open(info, R.id.ll_shop_summary, EditShopNoticesActivity.class);
        ((EditText) a.findViewById(R.id.et_notices)).setText("新片上线");
        a.findViewById(R.id.ll_choose_media).performClick();
        settle();
        pickIn(a, R.id.pop_camera_tv_album);
        // The first video's thumbnail is never written, so its upload fails. The delete mark
        // removes that video before the second pick.
        PublishTest.answerAlbum(a, PublishTest.video("first.mp4", new File(a.getCacheDir(), "first.png")));
        settle();
        a.findViewById(R.id.iv_delete_pic).performClick();
        settle();
        a.findViewById(R.id.ll_choose_media).performClick();
        settle();
        pickIn(a, R.id.pop_camera_tv_album);
        PublishTest.answerAlbum(a, PublishTest.video("second.mp4", picture("second.png")));
        // oneByOne polls until the done button is enabled, which by the test's contract needs both
        // parts of the second video.
        PublishTest.oneByOne(() -> a.getTopRightText().isEnabled());
        tap(a.getTopRightText());
        assertEquals("店铺公告已保存", ShadowToast.getTextOfLatestToast());
        // The saved ids name the second video's files, not the first's.
        assertEquals("second.mp4", server.state().attachments.get(s.videoid).getString("name"));
        assertEquals("second.png", server.state().attachments.get(s.videoimg).getString("name"));
    }
}
