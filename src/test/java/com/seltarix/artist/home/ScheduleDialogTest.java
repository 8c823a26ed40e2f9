/*
 * Drives the main screen's to-do prompt through two states of one seller record held by the test
 * server: first not verified, then verified (status 2) but with no shop name. Each state needs a
 * newly built MainActivity, because the prompt and its rows are chosen when the screen is set up.
 * Every click is followed by settle() before its effect is read. Clicks on the prompt rows are
 * checked by the intent they start and by the extras the target screen receives.
 */
package com.seltarix.artist.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.seltarix.artist.MainActivity;
import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.dialog.AuthConfirmDialog;
import com.seltarix.artist.dialog.ScheduleDialog;
import com.seltarix.artist.identityAuth.ArtistIdentityActivity;
import com.seltarix.artist.shopInfo.ShopInfoActivity;
import com.seltarix.artist.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Seller;

public class ScheduleDialogTest extends ShopTest {

    @Test
    public void todoPromptShowsWhatIsNotSetUpAndLeadsThere() {
        // not verified: the verification row, once; the goods card asks for verification first
        Seller s = server.state().seller(loggedInSeller());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Dialog todo = ShadowDialog.getLatestDialog();
        assertTrue(todo instanceof ScheduleDialog);
        // Unverified: the verification row is shown and the naming row is hidden, so the prompt
        // offers one step at a time.
        assertEquals(View.VISIBLE, todo.findViewById(R.id.rl_schedule_auth).getVisibility());
        assertEquals(View.GONE, todo.findViewById(R.id.rl_schedule_name).getVisibility());
        // Showing the prompt clears the first-open flag kept in preferences.
        assertFalse(PrefUtils.getFirstOpen(main));
        todo.findViewById(R.id.rl_schedule_auth).performClick();
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArtistIdentityActivity.class.getName(), next.getComponent().getClassName());
        // For the unverified seller idenStatus arrives as 0; -1 is only the default used when the
        // extra is missing.
        assertEquals(0, next.getIntExtra("idenStatus", -1));
        main.findViewById(R.id.card_goods).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthConfirmDialog);
        // Before verification the goods card answers with the confirm dialog instead of starting a
        // screen, so no intent is queued.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // verified but the shop not named: the naming row opens the shop info screen
        s.status = 2;
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        todo = ShadowDialog.getLatestDialog();
        assertTrue(todo instanceof ScheduleDialog);
        assertEquals(View.GONE, todo.findViewById(R.id.rl_schedule_auth).getVisibility());
        todo.findViewById(R.id.rl_schedule_name).performClick();
        settle();
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());
        // The shop info screen is opened with a type extra of 1; -1 would mean the extra was
        // missing.
        assertEquals(1, next.getIntExtra("type", -1));
    }
}
