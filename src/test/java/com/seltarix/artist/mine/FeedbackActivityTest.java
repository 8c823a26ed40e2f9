/*
 * Drives the feedback screen against the fake backend. The send button must stay disabled once the
 * text is cleared. An image is picked through MyAlbumActivity and returned as an AlbumFile result
 * list, and sending uploads that image and stores the text on the seller record. Storage
 * permissions are granted before either screen is built. The second test covers an OK result that
 * carries no files.
 */
package com.seltarix.artist.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.shopInfo.MyAlbumActivity;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Seller;

public class FeedbackActivityTest extends ShopTest {

    @Test
    public void feedbackUploadsThePickedImageAndSendsTheText() throws IOException {
        Seller s = server.state().seller(loggedInSeller());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = a.findViewById(R.id.suggestionFeedbackEdit);
        // Typing and then clearing fires the text watcher twice. The disabled check therefore
        // covers the empty-after-edit state, not only the untouched start.
        text.setText("x");
        text.setText("");
        assertFalse(a.findViewById(R.id.base_tv_right).isEnabled());

        a.findViewById(R.id.ivAddPicImg1).performClick();
        settle();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("shot", ".png");
        // A short byte array that begins like a PNG header. Only byte-for-byte equality after the
        // upload is checked, so the content is otherwise arbitrary.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        picked.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(picked);
        // The picked files come back under the KEY_INPUT_CHECKED_LIST extra. The key must match
        // what the screen reads from the result, or the pick is lost.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", list));
        settle();

        // empty text: the backend refuses it and the form stays
        a.findViewById(R.id.base_tv_right).performClick();
        settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Nothing is stored for the seller even though an image was already picked, so the image
        // alone never sends feedback.
        assertTrue(s.feedback.isEmpty());

        text.setText("发货页面希望能扫码");
        a.findViewById(R.id.base_tv_right).performClick();
        settle();
        assertTrue(a.isFinishing());
        JSONObject stored = s.feedback.get(0);
        assertEquals("发货页面希望能扫码", stored.getString("content"));
        // The stored feedback points to its image only by imgid. That id resolves to an attachment
        // whose attachpath keys the raw bytes in the server's file map, so following the chain
        // proves the picked file itself was uploaded.
        String path = server.state().attachments.get(stored.getString("imgid")).getString("attachpath");
        assertArrayEquals(bytes, server.state().files.get(path));
    }

    @Test
    public void anEmptyPickForTheFirstSlotLeavesTheOtherSlotsOpen() {
        loggedInSeller();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(a.findViewById(R.id.ivAddPicImg1));
        Intent pick = shadowOf(a).getNextStartedActivity();
        // An OK result with an empty list is the edge case. Nothing was picked, and slots 2 and 3
        // must still be clickable afterwards.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", new ArrayList<AlbumFile>()));
        assertTrue(a.findViewById(R.id.ivAddPicImg2).isClickable());
        assertTrue(a.findViewById(R.id.ivAddPicImg3).isClickable());
    }
}
