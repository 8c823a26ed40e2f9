/*
 * Robolectric tests of publishing from the shop's posts list: a picture post with text and an
 * emotion, a titled rich-text article, pictures deleted while their uploads fail, and a video
 * whose first upload fails. Each test opens the list and taps the publish popup to reach a publish
 * screen. It then answers the album screen that screen started, using files written in the app's
 * cache dir. After waiting for uploads, it taps the title-bar button and checks the seller's
 * topics in the server state. Uploads finish off the main thread, so until and oneByOne poll while
 * running the main looper. The static helpers are shared with ShopInfoTest.
 */
package com.seltarix.artist.shopInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.seltarix.artist.weight.richtext.RichTextEditor;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Seller;

public class PublishTest extends ShopTest {

    /**
     * Every test here needs camera, storage and audio permissions, so they are granted on the
     * application before any screen asks for them.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Uploads start from RxJava threads: runs the main looper until the condition holds (at most 10 s). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep give the ten seconds. The condition is checked before each
        // round, so one that already holds costs no wait. The final assert fails the test if time
        // ran out.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens a publish screen from the posts list's publish popup. */
    static <T extends Activity> T openFromPopup(ShopTopicsActivity list, int choice, Class<T> screen) {
        // The popup is taken as the application's latest popup window, so the publish tap must
        // have shown it. choice is the id of a row inside its content view.
        list.findViewById(R.id.iv_publish).performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        settle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Answers the album screen the publish screen started with the given pictures. */
    static void pickFromAlbum(Activity a, String... names) throws IOException {
        // Each name becomes an image AlbumFile, in the given order, whose path is a freshly
        // written picture in the cache dir.
        AlbumFile[] picked = new AlbumFile[names.length];
        for (int i = 0; i < names.length; i++) {
            picked[i] = new AlbumFile();
            picked[i].setMediaType(AlbumFile.TYPE_IMAGE);
            picked[i].setPath(ShopInfoTest.picture(names[i]).getPath());
        }
        answerAlbum(a, picked);
    }

    /** Answers the album screen the screen started with the given files (none: nothing checked). */
    public static void answerAlbum(Activity a, AlbumFile... files) {
        // The screen must have started MyAlbumActivity for a result, and the picked files go back
        // under KEY_INPUT_CHECKED_LIST. With no files the list is empty. List.of rejects null
        // elements, so no file may be null.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyAlbumActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<AlbumFile> picked = new ArrayList<>(List.of(files));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", picked));
    }

    /** A picture picked from the album that is no longer on the disk: its upload fails. */
    public static AlbumFile gone(String name) {
        // The file is deleted rather than just left unwritten, so a name written earlier in the
        // run can't still exist. The returned AlbumFile points at a path with no file behind it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        f.delete();
        AlbumFile a = new AlbumFile();
        a.setMediaType(AlbumFile.TYPE_IMAGE);
        a.setPath(f.getPath());
        return a;
    }

    /** A video picked from the album, with the thumbnail the album made for it. */
    static AlbumFile video(String name, File thumb) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The video file holds only these eight fixed bytes. The thumbnail path is taken as given
        // and is not written here, so the caller decides whether a thumbnail exists.
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        AlbumFile v = new AlbumFile();
        v.setMediaType(AlbumFile.TYPE_VIDEO);
        v.setPath(f.getPath());
        v.setThumbPath(thumb.getPath());
        return v;
    }

    /** Runs the main looper one task at a time until done holds, so the user acts between two answers (at most 10 s). */
    public static void oneByOne(BooleanSupplier done) throws InterruptedException {
        // Unlike until, this runs at most one main-looper task per round and sleeps 5 ms only when
        // the looper is idle. The test can therefore act right after the task that makes done
        // true, before later queued answers run. 2000 rounds bound the loop.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the delete mark of a picked image's cell (no answer is let in). */
    public static void deleteCell(Activity a, int position) {
        // The grid is measured and laid out at a fixed 1080 by 2000 so its view holders exist;
        // otherwise findViewHolderForAdapterPosition returns null. The looper isn't run here, so
        // no queued answer lands between layout and click.
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_choose_delete).performClick();
    }

    static int listed(ShopTopicsActivity list) {
        // Number of rows in the posts list's adapter, used to wait for a new post to appear.
        return ((RecyclerView) list.findViewById(R.id.recycler_list)).getAdapter().getItemCount();
    }

    /** Text with an emotion and two pictures is published as an image post and listed. */
    @Test
    public void publishDynamic() throws Exception {
        // The seller's record in the server state is kept so its topics can be checked after
        // publishing.
        Seller s = server.state().seller(loggedInSeller());
        ShopTopicsActivity list = Robolectric.buildActivity(ShopTopicsActivity.class).setup().get();
        settle();
        PublishTopicActivity a = openFromPopup(list, R.id.publish_dynamic, PublishTopicActivity.class);
        // Publishing with nothing entered must be refused with a toast.
        a.findViewById(R.id.tv_title_right).performClick();
        settle();
        assertEquals("没有内容", ShadowToast.getTextOfLatestToast());
        EditText content = a.findViewById(R.id.edt_content);
        content.setText("新作两幅");
        // The cursor is moved to the end so the emotion is added after the text.
        content.setSelection(content.length());
        a.findViewById(R.id.emotion_button).performClick();
        View panel = a.findViewById(R.id.ll_emotion_layout);
        // The emotion panel is laid out at 1080 by 700 so its ViewPager builds its first page, a
        // GridView of emotions. Item 0 of that page is then clicked.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 700);
        settle();
        ViewPager pages = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.emotion_vp_complate);
        ((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
        String withEmotion = content.getText().toString();
        // Only that the emotion lengthened the content is asserted. That exact text is later
        // required as the post's content.
        assertTrue(withEmotion.length() > "新作两幅".length());
        // a plain text field attached later takes the next emotion, not this screen's mention field
        EditText plain = new EditText(a);
        GlobalOnItemClickManagerUtils.getInstance(a).attachToEditText(plain);
        ((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
        // The second click changed only the newly attached field; the screen's own content is
        // unchanged.
        assertTrue(plain.length() > 0);
        assertEquals(withEmotion, content.getText().toString());

        a.findViewById(R.id.iv_choose_album).performClick();
        settle();
        // Two pictures are picked, and the publish button's enabled state is taken as the sign
        // that their off-thread uploads are done.
        pickFromAlbum(a, "new1.png", "new2.png");
        until(() -> a.findViewById(R.id.tv_title_right).isEnabled());
        a.findViewById(R.id.tv_title_right).performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(1, s.topics.size());
        JSONObject t = s.topics.get(0);
        assertEquals(withEmotion, t.getString("content"));
        // The post carries the text with its emotion as content, type 1, and both uploaded images.
        assertEquals(1, t.getIntValue("type"));
        assertEquals(2, t.getJSONArray("imgs").size());
        // The posts list, never rebuilt, must come to show the new post.
        until(() -> listed(list) == 1);
    }

    /** A titled article with text, a picture and more text is published as HTML and listed with its text and cover. */
    @Test
    public void publishArticle() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        ShopTopicsActivity list = Robolectric.buildActivity(ShopTopicsActivity.class).setup().get();
        settle();
        PublishArticleActivity a = openFromPopup(list, R.id.publish_article, PublishArticleActivity.class);
        // Without a title the article is refused first.
        a.findViewById(R.id.tv_title_right).performClick();
        settle();
        assertEquals("请添加标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_title)).setText("秋日写生");
        RichTextEditor editor = a.findViewById(R.id.editer_content);
        editor.getMentionEditText().setText("山色正好");
        // The cursor goes to 4, the end of the four-character text, so the picture is inserted
        // after it.
        editor.getMentionEditText().setSelection(4);
        a.findViewById(R.id.iv_choose_album).performClick();
        settle();
        pickFromAlbum(a, "autumn.png");
        // Waits until the upload is done and the editor holds two parts. After that,
        // getMentionEditText gives the field after the picture, which is where the closing text
        // goes.
        until(() -> a.findViewById(R.id.tv_title_right).isEnabled() && editor.buildEditData().size() == 2);
        editor.getMentionEditText().setText("下次再去");
        a.findViewById(R.id.tv_title_right).performClick();
        // A published article finishes its screen, so finishing is what the test waits for.
        until(a::isFinishing);
        JSONObject t = s.topics.get(0);
        assertEquals("秋日写生", t.getString("title"));
        // An article is type 3 with info_type 1. Its content is HTML with the picture's img tag
        // between the two texts, and that same tag is the first entry of imgs.
        assertEquals(3, t.getIntValue("type"));
        assertEquals(1, t.getIntValue("info_type"));
        String img = t.getJSONArray("imgs").getString(0);
        assertEquals("山色正好" + img + "下次再去", t.getString("content"));
        // The tag's URL must carry the 2000_1600_1 segment and a numeric attachment name ending in
        // .png.
        assertTrue(img.matches("<img src=\"http://images.example/2000_1600_1/attach/\\d+\\.png\"/>"));
        until(() -> listed(list) == 1);
        View row = ShopTopicsTest.row(list, 0);
        // The list row shows the two texts joined, with the img tag left out.
        assertEquals("山色正好下次再去", text(row, R.id.tv_content));
        // the cover's URL names images.example: only the stand-in, through OkGo's client, can serve it
        until(() -> ((ImageView) row.findViewById(R.id.iv_single)).getDrawable() instanceof GlideBitmapDrawable);
    }

    /** Two pictures whose uploads fail, deleted between the two failures; then a pick with nothing checked empties the grid. */
    @Test
    public void picturesDeletedWhileUploadsFailAndEmptyPick() throws Exception {
        loggedInSeller();
        ShopTopicsActivity list = Robolectric.buildActivity(ShopTopicsActivity.class).setup().get();
        settle();
        PublishTopicActivity a = openFromPopup(list, R.id.publish_dynamic, PublishTopicActivity.class);
        View grid = a.findViewById(R.id.recycler_view);
        a.findViewById(R.id.iv_choose_album).performClick();
        settle();
        // Both picked files are gone, so both uploads fail. oneByOne stops after the task that
        // enables the button, and both cells are deleted before the other failure is handled.
        answerAlbum(a, gone("gone1.png"), gone("gone2.png"));
        oneByOne(() -> a.findViewById(R.id.tv_title_right).isEnabled());
        deleteCell(a, 0);
        // Deleting position 0 twice removes both pictures, because the second shifts into the
        // first place.
        deleteCell(a, 0);
        settle();
        // With no pictures left the grid is hidden.
        assertEquals(View.GONE, grid.getVisibility());

        a.findViewById(R.id.iv_choose_album).performClick();
        settle();
        pickFromAlbum(a, "kept.png");
        until(() -> a.findViewById(R.id.tv_title_right).isEnabled());
        // A picture that uploads shows the grid again.
        assertEquals(View.VISIBLE, grid.getVisibility());
        a.findViewById(R.id.iv_choose_album).performClick();
        settle();
        answerAlbum(a);
        settle();
        // A pick with nothing checked hides the grid again, while the adapter still reports one
        // item.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(1, ((RecyclerView) grid).getAdapter().getItemCount());
    }

    /** A video whose thumbnail upload fails is refused on publishing and the dialog closes; removed and picked again, it is published once both parts are up. */
    @Test
    public void videoIsPublishedAfterAFailedUpload() throws Exception {
        Seller s = server.state().seller(loggedInSeller());
        ShopTopicsActivity list = Robolectric.buildActivity(ShopTopicsActivity.class).setup().get();
        settle();
        PublishTopicActivity a = openFromPopup(list, R.id.publish_dynamic, PublishTopicActivity.class);
        a.findViewById(R.id.iv_choose_album).performClick();
        settle();
        // The thumbnail file is never written, so the thumbnail's upload fails.
        answerAlbum(a, video("clip1.mp4", new File(a.getCacheDir(), "clip1.png")));
        settle();
        tap(a.findViewById(R.id.tv_title_right));
        // Publishing with the failed video is refused with a toast, the dialog it showed is
        // closed, and no topic reaches the server.
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, s.topics.size());

        // Tapping the video cell starts a screen for a result. Answering it with RESULT_OK and an
        // empty Intent removes the video before the next pick.
        a.findViewById(R.id.fr_video).performClick();
        settle();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        a.findViewById(R.id.iv_choose_album).performClick();
        settle();
        // The second video has a real PNG thumbnail, so both of its parts can upload.
        answerAlbum(a, video("clip2.mp4", ShopInfoTest.picture("clip2.png")));
        oneByOne(() -> a.findViewById(R.id.tv_title_right).isEnabled());
        tap(a.findViewById(R.id.tv_title_right));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The published post's video array holds both parts of the second video.
        assertEquals(2, s.topics.get(0).getJSONArray("video").size());
    }
}
