/*
 * Checks the two preview screens and the video player. The first test fills
 * CreateExperienceActivity's grid through a faked picker result, opens ImagePreviewActivity from a
 * cell, deletes one image and feeds the preview's result back to the grid. The others start
 * ImagePreviewActivity and VideoPlayActivity through their static start methods from a bare
 * Activity, then build the started intent.
 */
package com.seltarix.artist.shopInfo.album;

import static com.seltarix.artist.shopInfo.album.ShopAlbumTest.picture;
import static com.seltarix.artist.shopInfo.album.ShopAlbumTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.shopInfo.CreateExperienceActivity;
import com.seltarix.artist.shopInfo.ImagePreviewActivity;
import com.seltarix.artist.shopInfo.VideoPlayActivity;
import com.seltarix.artist.weight.JZVideoPlayerStandardCustomer;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reviewing picked images, playing a remote video. */
public class MediaPreviewTest extends ShopTest {

    /**
     * tv_title holds the preview's "current / total" position text.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void previewPagesThroughThePickedImagesAndUnpicksOne() throws IOException {
        loggedInSeller();
        CreateExperienceActivity c = Robolectric.buildActivity(CreateExperienceActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // Only the launch intent of the album request is needed. The pick is answered directly
        // with two pictures, then the test waits for save to enable.
        c.findViewById(R.id.ll_choose_media).performClick();
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        ArrayList<AlbumFile> picked = new ArrayList<>(List.of(picture("v1.png"), picture("v2.png")));
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", picked));
        settleUntil(() -> c.getTopRightText().isEnabled());

        RecyclerView grid = c.findViewById(R.id.recycler_view);
        // An unspecified measure with a 1080 by 2000 layout binds position 0; tapping an image
        // cell opens ImagePreviewActivity for a result.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // The title follows the pager: 1 / 2 at the start, then 2 / 2 after moving to the second
        // page.
        assertEquals("1 / 2", title(p));
        ((ViewPager) p.findViewById(R.id.view_preview)).setCurrentItem(1);
        assertEquals("2 / 2", title(p));
        // Deleting the current page drops the total, so the title becomes 1 / 1.
        p.findViewById(R.id.btn_delete).performClick();
        assertEquals("1 / 1", title(p));
        p.findViewById(R.id.btn_back).performClick();
        // Back returns the remaining images under KEY_INPUT_CHECKED_LIST.
        ArrayList<AlbumFile> left = shadowOf(p).getResultIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        assertEquals(1, left.size());
        // The deleted image was the second, so the first picture's path is the one left.
        assertEquals(picked.get(0).getPath(), left.get(0).getPath());

        // Feeding the preview's code and intent back updates the create screen's grid.
        shadowOf(c).receiveResult(preview, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // the grid: the one image left and the add cell
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void previewOfOneFileShowsIt() throws IOException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes a single file; the preview must open on it rather than finish for want of a
        // list.
        ImagePreviewActivity.start(caller, picture("one.png"));
        ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertFalse(p.isFinishing());
        assertEquals("1 / 1", title(p));
    }

    @Test
    public void remoteVideoIsSetUpWithItsUrl() {
        String url = server.origin() + "/attach/clip.mp4";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The cover and video urls both point at the test server. The player must be set up with
        // the video url unchanged.
        VideoPlayActivity.start(caller, server.origin() + "/attach/cover.png", url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VideoPlayActivity v = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        JZVideoPlayerStandardCustomer player = v.findViewById(R.id.jz_video);
        assertEquals(url, player.getCurrentUrl());
    }
}
