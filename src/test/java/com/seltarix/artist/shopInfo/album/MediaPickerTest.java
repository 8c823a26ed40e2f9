/*
 * Checks MyAlbumActivity, the media picker, against a fake media store. MediaStoreProvider serves
 * rows from two static lists that the @Before method clears and refills through put before each
 * test. picker grants storage permissions, builds the activity and waits for its grid to load. The
 * tests then check the picker's count limit and its rule against mixing images with video, filter
 * by folder, and open previews. The pick is read back from the result intent under
 * KEY_INPUT_CHECKED_LIST.
 */
package com.seltarix.artist.shopInfo.album;

import static com.seltarix.artist.shopInfo.album.ShopAlbumTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.shopInfo.ImageListActivity;
import com.seltarix.artist.shopInfo.MyAlbumActivity;
import com.seltarix.artist.shopInfo.VideoPreviewActivity;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The picker lists the device's images and videos by folder, keeps to the caller's limit and returns the pick. */
public class MediaPickerTest extends ShopTest {

    /** The device's media store: rows of images and videos the test put there. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so tests reach the rows
         * through the class; every test shares these lists.
         */
        static final List<Map<String, Object>> images = new ArrayList<>(), videos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a cursor with exactly the requested columns, so a column a row lacks becomes
            // null. Any uri path containing "video" reads the videos list and every other path
            // reads images. Selection, arguments and sort order are ignored, so rows come back in
            // the order put added them.
            MatrixCursor c = new MatrixCursor(projection);
            for (Map<String, Object> row : uri.getPath().contains("video") ? videos : images) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Puts a file into the media store in folder (bucket) bucket. */
    static AlbumFile put(String name, String bucket, int bucketId, long added) throws IOException {
        // A file counts as a video only by its .mp4 suffix.
        boolean video = name.endsWith(".mp4");
        // Videos get an empty AlbumFile; images come from ShopAlbumTest.picture.
        AlbumFile a = video ? new AlbumFile() : ShopAlbumTest.picture(name);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        if (video) {
            // The video file is given content so it exists on disk and its _size below is not
            // zero.
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
        }
        Map<String, Object> row = new HashMap<>();
        // Keys are the media store column names the picker's query asks for. Every row gets a
        // duration of 5000, images included.
        row.put("_data", f.getPath());
        row.put("_display_name", name);
        row.put("title", name);
        row.put("bucket_id", bucketId);
        row.put("bucket_display_name", bucket);
        row.put("mime_type", video ? "video/mp4" : "image/png");
        row.put("date_added", added);
        row.put("_size", f.length());
        row.put("duration", 5000L);
        (video ? MediaStoreProvider.videos : MediaStoreProvider.images).add(row);
        return a;
    }

    static ActivityController<MyAlbumActivity> picker(Intent intent) {
        // Storage permissions are granted before setup so the picker can query at creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MyAlbumActivity> c = Robolectric.buildActivity(MyAlbumActivity.class, intent).setup();
        RecyclerView grid = c.get().findViewById(R.id.rv_content_list);
        // Waits until the grid has at least one item, because loading is not done when setup
        // returns.
        settleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return c;
    }

    static View cell(Activity a, int id, int position) {
        RecyclerView grid = a.findViewById(id);
        // An unspecified measure followed by a 1080 by 5000 layout binds every cell of these short
        // grids.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 5000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Before
    public void mediaStore() throws IOException {
        MediaStoreProvider.images.clear();
        MediaStoreProvider.videos.clear();
        // Registers the fake provider under the "media" authority that media store queries go to.
        // The lists are cleared first because they are static and persist between tests.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Camera (bucket 1) holds cam1, cam2 and clip, and Screenshots (bucket 2) holds shot1.
        // date_added runs 300, 200, 100, 50.
        put("cam1.png", "Camera", 1, 300);
        put("cam2.png", "Camera", 1, 200);
        put("shot1.png", "Screenshots", 2, 100);
        put("clip.mp4", "Camera", 1, 50);
    }

    @Test
    public void picksWithinTheLimitByFolderAndReturnsThePick() {
        // as FeedbackActivity asks: one file, images or video
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class)
                .putExtra("KEY_INPUT_LIMIT_COUNT", 1).putExtra("KEY_INPUT_FUNCTION", 2);
        MyAlbumActivity a = picker(intent).get();
        RecyclerView grid = a.findViewById(R.id.rv_content_list);
        // Function 2 lists images and videos together, so all four files appear and OK starts
        // disabled.
        assertEquals(4, grid.getAdapter().getItemCount());
        View ok = a.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());

        // With a limit of 1, the first check enables OK. The second check is refused with a toast
        // and stays unchecked.
        cell(a, R.id.rv_content_list, 0).findViewById(R.id.layout_check).performClick();
        assertTrue(ok.isEnabled());
        cell(a, R.id.rv_content_list, 1).findViewById(R.id.layout_check).performClick();
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) cell(a, R.id.rv_content_list, 1).findViewById(R.id.cb_check)).isChecked());
        // Position 3 is the video. It is refused because an image is already checked.
        cell(a, R.id.rv_content_list, 3).findViewById(R.id.layout_check).performClick();
        assertEquals("不能同时选择视频和图片", ShadowToast.getTextOfLatestToast());

        // the folder list: all media, then Camera and Screenshots
        a.findViewById(R.id.tv_des).performClick();
        settle();
        // The folder dialog is found by the empty-string tag.
        DialogFragment folders = (DialogFragment) a.getFragmentManager().findFragmentByTag("");
        RecyclerView folderList = folders.getDialog().findViewById(R.id.rv_content_list);
        folderList.measure(0, 0);
        folderList.layout(0, 0, 1080, 2000);
        // Three folder rows: all media, then one per bucket. Titles are the bucket name with its
        // count, such as Screenshots(1).
        assertEquals(3, folderList.getAdapter().getItemCount());
        View screenshots = null;
        for (int i = 0; i < 3; i++) {
            View row = folderList.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_gallery_preview_title)).getText().toString().equals("Screenshots(1)")) screenshots = row;
        }
        screenshots.performClick();
        settle();
        // Picking Screenshots sets the header text and narrows the grid to its one file.
        assertEquals("Screenshots", ((TextView) a.findViewById(R.id.tv_des)).getText().toString());
        assertEquals(1, grid.getAdapter().getItemCount());

        // The check made on position 0 survives the folder switch: OK returns cam1 even though the
        // grid now shows only shot1.
        ok.performClick();
        // The result is set when the activity finishes, so the test waits for isFinishing before
        // reading it.
        settleUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ArrayList<AlbumFile> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).getPath().endsWith("cam1.png"));
    }

    @Test
    public void previewOfAFolderChecksItsImages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class)
                .putExtra("KEY_INPUT_LIMIT_COUNT", 9).putExtra("KEY_INPUT_FUNCTION", 0);
        MyAlbumActivity a = picker(intent).get();
        // Function 0 with a limit of 9. Tapping the cell body, not its check area, opens
        // ImageListActivity for a result.
        cell(a, R.id.rv_content_list, 1).performClick();
        Intent preview = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageListActivity.class.getName(), preview.getComponent().getClassName());

        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, preview).setup().get();
        // The preview opens on the tapped image: second of the three images.
        assertEquals("2 / 3", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // Checking the image in the preview and going back returns a result that the picker
        // applies to its grid.
        list.findViewById(R.id.cb_album_check).performClick();
        list.findViewById(R.id.btn_back).performClick();
        assertTrue(list.isFinishing());
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(((CheckBox) cell(a, R.id.rv_content_list, 1).findViewById(R.id.cb_check)).isChecked());
        assertTrue(a.findViewById(R.id.btn_ok).isEnabled());
    }

    /** A picked video is previewed and returned through the picker. */
    @Test
    public void videoIsPreviewedAndReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class)
                .putExtra("KEY_INPUT_LIMIT_COUNT", 1).putExtra("KEY_INPUT_FUNCTION", 1);
        MyAlbumActivity a = picker(intent).get();
        // Function 1 lists videos only, so position 0 is the clip; tapping it opens
        // VideoPreviewActivity.
        cell(a, R.id.rv_content_list, 0).performClick();
        Intent preview = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());

        VideoPreviewActivity v = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        // The delete button is hidden when the preview is opened from the picker.
        assertEquals(View.GONE, v.findViewById(R.id.btn_delete).getVisibility());
        v.findViewById(R.id.btn_ok).performClick();
        settle();
        assertTrue(v.isFinishing());
        // OK in the preview finishes it. Handing its result to the picker makes the picker finish
        // with the video as its pick.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, shadowOf(v).getResultIntent());
        settleUntil(a::isFinishing);
        ArrayList<AlbumFile> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        assertEquals(1, picked.size());
        assertEquals(AlbumFile.TYPE_VIDEO, picked.get(0).getMediaType());
        assertTrue(picked.get(0).getPath().endsWith("clip.mp4"));
    }
}
