/*
 * Covers the artist verification screen: choosing a school, submitting a full profile, and the tag
 * editor of an already saved profile. open() builds the screen with an idenStatus extra.
 * chooseSchool() and turn() act out user steps that Robolectric does not drive by itself. The long
 * test fills every field and then submits through an agreement popup. The avatar upload is made to
 * fail once, then the submit is repeated. Afterwards the server record is read for the stored
 * values, and the screen is reopened from the shop home screen in its under-review form.
 */
package com.seltarix.artist.identityAuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.service.DataServer;
import com.seltarix.artist.shopInfo.ShopHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Seller;

public class ArtistIdentityTest extends ShopTest {


    /**
     * Builds the screen with the given idenStatus extra and settles it, so any loading it starts
     * has finished before the caller looks at it.
     */
    private static ArtistIdentityActivity open(int idenStatus) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ArtistIdentityActivity.class).putExtra("idenStatus", idenStatus);
        ArtistIdentityActivity a = Robolectric.buildActivity(ArtistIdentityActivity.class, in).setup().get();
        settle();
        return a;
    }

    /** rl_graduation opens the chooser; tapping row 2 returns the school with result 4. */
    private static void chooseSchool(ArtistIdentityActivity a) {
        tap(a.findViewById(R.id.rl_graduation));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChooseGraduateActivity.class.getName(), asked.intent.getComponent().getClassName());
        ChooseGraduateActivity choose = Robolectric.buildActivity(ChooseGraduateActivity.class, asked.intent).setup().get();
        ListView list = choose.findViewById(R.id.lv_graduate);
        // A ListView has no child rows until it is measured and laid out; a 1080 by 3000 layout
        // creates enough rows for getChildAt(2) to exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(choose.isFinishing());
        assertEquals(4, shadowOf(choose).getResultCode());
        // The chooser's result code and intent are handed back to the verification screen, as the
        // system would do on return.
        shadowOf(a).receiveResult(asked.intent, 4, shadowOf(choose).getResultIntent());
    }

    /** A user's turn of a wheel: the value changes and the wheel's listener hears it. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not call the change listener, so the test calls the listener
        // itself with the old and new values, as a user's turn would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void chooserListsTheSchoolsAndMarksTheCurrentOne() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChooseGraduateActivity.class)
                .putExtra("position", -1).putExtra("school", DataServer.getmGraduateList().get(3));
        ChooseGraduateActivity choose = Robolectric.buildActivity(ChooseGraduateActivity.class, in).setup().get();
        ListView list = choose.findViewById(R.id.lv_graduate);
        DataServer.getmGraduateList();
        assertEquals(136, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        // List rows are Checkable; only the row matching the given school is checked.
        assertTrue(((android.widget.Checkable) list.getChildAt(3)).isChecked());
        assertFalse(((android.widget.Checkable) list.getChildAt(2)).isChecked());
    }

    @Test
    public void verificationIsSubmittedAndThenShownUnderReview() throws Exception {
        String mobile = loggedInSeller();
        Seller s = server.state().seller(mobile);
        ArtistIdentityActivity a = open(0);
        tap(a.findViewById(R.id.tv_submit_artist));
        // Submitting with nothing filled in stops at the first check, the avatar, and reports it
        // in a toast.
        assertEquals("请上传艺术家头像", ShadowToast.getTextOfLatestToast());

        // avatar from the gallery: the picker is answered with a file the test made
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a.findViewById(R.id.iv_avatar));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_options1));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("avatar", ".jpg");
        // A few bytes are enough here, because the pick result only carries the file's URI.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ((EditText) a.findViewById(R.id.et_artist_name)).setText("林青");
        chooseSchool(a);
        // The chosen row's text is shown trimmed in the graduation field.
        assertEquals(DataServer.getmGraduateList().get(2).trim(), text(a, R.id.tv_graduation));

        tap(a.findViewById(R.id.rl_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        // turning the province wheel reloads the city wheel with that province's cities
        NumberPicker cities = picker.findViewById(R.id.widget_picker_wheel2);
        // Turning the province wheel to index 2 refills the city wheel; entry 1 of that wheel is
        // then chosen, which gives the region text below.
        turn(picker.findViewById(R.id.widget_picker_wheel1), 2);
        assertEquals("宁波市", cities.getDisplayedValues()[1]);
        turn(cities, 1);
        tap(picker.findViewById(R.id.widget_picker_submit));
        String region = "浙江省 宁波市";
        assertEquals(region, text(a, R.id.tv_address));

        ViewGroup tags = a.findViewById(R.id.flowlayout);
        tap(tags.getChildAt(0));
        tap(tags.getChildAt(2));
        tap(tags.getChildAt(3));
        tap(tags.getChildAt(4)); // a fourth tag is not taken
        // The counter reads selected/limit with a limit of 3, so the fourth tap leaves its tag
        // unselected.
        assertEquals("3/3", text(a, R.id.tv_num_field));
        assertFalse(tags.getChildAt(4).isSelected());
        // Tapping a selected tag deselects it, leaving tags 0 and 2; these are stored below as
        // expertise 1,3, one more than their indexes.
        tap(tags.getChildAt(3));
        assertEquals("2/3", text(a, R.id.tv_num_field));

        ((EditText) a.findViewById(R.id.edit_tel)).setText(mobile);
        tap(a.findViewById(R.id.get_ver_code));
        ((EditText) a.findViewById(R.id.et_ver_code)).setText(server.lastCode(mobile));
        tap(a.findViewById(R.id.tv_submit_artist));
        // Submit only opens the agreement popup; nothing reaches the server until the popup is
        // confirmed.
        assertNull(s.artist);
        View agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the avatar upload fails: the user is told and can submit again
        View confirm = agreement.findViewById(R.id.tv_agreement_confirm);
        offline(() -> tap(confirm));
        assertEquals("头像上传失败", ShadowToast.getTextOfLatestToast());
        // After the failure the screen stays open with its fields intact, so the second submit
        // below needs nothing re-entered.
        assertFalse(a.isFinishing());
        tap(a.findViewById(R.id.tv_submit_artist));
        agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(agreement.findViewById(R.id.tv_agreement_confirm));
        assertTrue(a.isFinishing());

        JSONObject artist = s.artist;
        assertEquals("林青", artist.getString("nickname"));
        assertEquals("1,3", artist.getString("expertise"));
        // The city is stored as its region code rather than its name.
        assertEquals("330200", artist.getString("city"));
        // userimg holds the key of the uploaded file among the server's attachments.
        assertTrue(server.state().attachments.containsKey(artist.getString("userimg")));
        // A successful submission moves the seller to status 1.
        assertEquals(1, s.status);

        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        settle();
        // The shop home row starts the verification screen for the submitted profile. That screen
        // shows the stored values read back from the server, and the submit button is relabelled.
        tap(home.findViewById(R.id.rl_shop_iden));
        Intent next = shadowOf(home).getNextStartedActivity();
        ArtistIdentityActivity shown = Robolectric.buildActivity(ArtistIdentityActivity.class, next).setup().get();
        settle();
        assertEquals("审核中，审核通过后将自动更新", text(shown, R.id.tv_identity_result));
        assertEquals("林青", text(shown, R.id.et_artist_name));
        assertEquals(region, text(shown, R.id.tv_address));
        assertEquals("编辑", text(shown, R.id.tv_submit_artist));
    }

    @Test
    public void aProfileWithoutExpertiseOffersTheTagsInEditMode() {
        Seller s = server.state().seller(loggedInSeller());
        // A saved profile with an empty expertise and no avatar image.
        s.artist = JSONObject.parseObject("{\"aid\":" + s.userid + ",\"nickname\":\"林青\",\"userimg\":0,\"userimg_url\":\"\","
                + "\"graduated\":\"\",\"apprentice\":\"\",\"province\":330000,\"province_name\":\"浙江省\",\"city\":330200,"
                + "\"city_name\":\"宁波市\",\"expertise\":\"\",\"expertise_name\":\"\",\"mobile\":\"\",\"reason\":null,\"status\":2}");
        s.status = 2;
        // Opened with status 2, the tag area starts hidden and appears only after the submit
        // button switches the screen to edit mode.
        ArtistIdentityActivity a = open(2);
        ViewGroup tags = a.findViewById(R.id.flowlayout);
        assertEquals(View.GONE, tags.getVisibility());
        tap(a.findViewById(R.id.tv_submit_artist));
        assertEquals(View.VISIBLE, tags.getVisibility());
        tap(tags.getChildAt(1));
        // Selecting one tag from none makes the count 1 of 3.
        assertEquals("1/3", text(a, R.id.tv_num_field));
    }
}
