/*
 * Checks the two cards of the contact screen for a logged-in seller. The phone card must start a
 * dial intent for the service number. The online card must open OnlineServiceActivity with a title
 * and a URL whose uid parameter is derived from the current uid.
 */
package com.seltarix.artist.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltarix.artist.R;
import com.seltarix.artist.ShopTest;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.message.OnlineServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

public class ContactServiceTest extends ShopTest {

    @Test
    public void dialsTheServiceNumberOrOpensOnlineService() {
        loggedInSeller();
        ContactSercviceActivity a = Robolectric.buildActivity(ContactSercviceActivity.class).setup().get();
        a.findViewById(R.id.card_contact_phone).performClick();
        settle();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        a.findViewById(R.id.card_contact_online).performClick();
        settle();
        Intent online = shadowOf(a).getNextStartedActivity();
        assertEquals(OnlineServiceActivity.class.getName(), online.getComponent().getClassName());
        // The uid parameter is rebuilt step by step: the uid is parsed as an int, multiplied by
        // 3.1415926 as a double and turned into its Java string (uid 1 gives "3.1415926"). The
        // result is then Base64 of its UTF-8 bytes. A non-numeric uid makes parseInt throw here.
        String code = java.util.Base64.getEncoder().encodeToString(
                (Integer.parseInt(Commons.getUid()) * 3.1415926 + "").getBytes(StandardCharsets.UTF_8));
        assertEquals("http://m.service.example/dist/news/detail?id=24072&uid=" + code, online.getStringExtra("url"));
        assertEquals("在线客服", online.getStringExtra("title"));
    }
}
