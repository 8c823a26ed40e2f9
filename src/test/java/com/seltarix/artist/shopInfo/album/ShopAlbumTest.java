/*
 * Drives ShopAlbumActivity under Robolectric against the test server kept by ShopTest. Each result
 * is checked in two places: the seller's album list in the server state and the "共N张" total in
 * R.id.base_tv_right. Images arrive the way a user adds them. A click on R.id.ll_publish_album
 * opens the "camera_dialog" fragment, one of its options starts MyAlbumActivity or CameraActivity
 * for a result, and the test answers that same intent through receiveResult. picture() supplies
 * real files for those answers, and settleUntil() waits for uploads that finish after the click
 * returns.
 */
package com.seltarix.artist.shopInfo.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.shopInfo.CameraActivity;
import com.seltarix.artist.shopInfo.MyAlbumActivity;
import com.seltarix.artist.shopInfo.ShopAlbumActivity;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Seller;

/** The shop album lists its images; picked images are uploaded and added to it. */
public class ShopAlbumTest extends ShopTest {

    /** A small picture file, as the gallery or camera would leave it. */
    static AlbumFile picture(String name) throws IOException {
        // The file lives in the app's cache dir, and a second call with the same name truncates
        // and rewrites it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes the PNG bytes of an 8x8 bitmap, so the path names a decodable image rather
            // than an empty file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile a = new AlbumFile();
        a.setPath(f.getPath());
        a.setName(name);
        a.setMediaType(AlbumFile.TYPE_IMAGE);
        a.setMimeType("image/png");
        a.setEnable(true);
        return a;
    }

    /** Settles until done holds (background tasks post their results later; at most 10 s). */
    static void settleUntil(BooleanSupplier done) {
        // done is checked before every round, so a condition that already holds costs no settle.
        // Otherwise the loop runs up to 1000 rounds of settle plus a 10 ms sleep, about 10 s of
        // sleeping.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            settle();
            try {
                // The sleep gives background threads time to post their results. An interrupt
                // becomes an AssertionError, so the test fails instead of going on half settled.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // done is evaluated once more here, so a timeout fails this assertion rather than
        // returning quietly. The supplier must therefore tolerate repeated calls.
        assertEquals(true, done.getAsBoolean());
    }

    /**
     * Two gallery images, then one camera photo. The total goes from 共0张 to 共2张 to 共3张, and the
     * empty layout hides once entries exist.
     */
    @Test
    public void pickedImagesAreUploadedIntoTheAlbum() throws IOException {
        Seller seller = server.state().seller(loggedInSeller());
        ShopAlbumActivity a = Robolectric.buildActivity(ShopAlbumActivity.class).setup().get();
        settle();
        TextView total = a.findViewById(R.id.base_tv_right);
        assertEquals("共0张", total.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyLayout).getVisibility());

        a.findViewById(R.id.ll_publish_album).performClick();
        settle();
        // The fragment is kept in dialog and reused for the camera pick below, after the publish
        // button is clicked again.
        DialogFragment dialog = (DialogFragment) a.getFragmentManager().findFragmentByTag("camera_dialog");
        dialog.getDialog().findViewById(R.id.pop_camera_tv_album).performClick();
        settle();
        // Handing this same intent back to receiveResult lets Robolectric match the request code
        // the activity used.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MyAlbumActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(9, pick.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));

        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(picture("a1.png"));
        picked.add(picture("a2.png"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", picked));
        // Both must hold at once: the server has both entries, and the label has been refreshed to
        // match.
        settleUntil(() -> seller.album.size() == 2 && total.getText().toString().equals("共2张"));
        RecyclerView list = a.findViewById(R.id.recycler_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.emptyLayout).getVisibility());
        // The stored image is the server origin, a slash and the attachpath of the attachment
        // named by the entry's attachid. An attachpath of p.png gives origin + "/p.png".
        assertEquals(server.origin() + "/" + server.state().attachments.get(seller.album.get(0).getString("attachid")).getString("attachpath"),
                seller.album.get(0).getString("image"));

        // then a photo from the camera
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        a.findViewById(R.id.ll_publish_album).performClick();
        settle();
        dialog.getDialog().findViewById(R.id.pop_camera_tv_photo).performClick();
        settle();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera answers with result code 102, not RESULT_OK, and puts the path under
        // file_path. The name ends in .jpg, but picture() wrote PNG bytes.
        shadowOf(a).receiveResult(camera, 102, new Intent().putExtra("file_path", picture("photo.jpg").getPath()));
        settleUntil(() -> seller.album.size() == 3 && total.getText().toString().equals("共3张"));
    }

    /** A video recorded with the camera goes into the album once, and so does its thumbnail. */
    @Test
    public void recordedVideoAndItsThumbnailAreAddedOnce() throws IOException {
        Seller seller = server.state().seller(loggedInSeller());
        ShopAlbumActivity a = Robolectric.buildActivity(ShopAlbumActivity.class).setup().get();
        settle();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        // The clip holds only a few header bytes, not a playable video. Any frame read from it
        // comes from the shadow registration below.
        File clip = new File(a.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // its first frame, where the shadow's getFrameAtTime() looks (time 1)
        ShadowMediaMetadataRetriever.addFrame(a, Uri.fromFile(clip), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        a.findViewById(R.id.ll_publish_album).performClick();
        settle();
        ((DialogFragment) a.getFragmentManager().findFragmentByTag("camera_dialog")).getDialog().findViewById(R.id.pop_camera_tv_photo).performClick();
        settle();
        // The clip's path goes back under the same file_path key as a photo, but with result code
        // 103.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 103, new Intent().putExtra("file_path", clip.getPath()));
        // The wait accepts two or more entries as long as the label shows the current count, so it
        // does not hang if a duplicate arrives.
        settleUntil(() -> seller.album.size() >= 2 && text(a, R.id.base_tv_right).equals("共" + seller.album.size() + "张"));
        // One more settle lets a late duplicate land before the exact count of 2 is checked.
        settle();
        assertEquals(2, seller.album.size());
    }
}
