/*
 * Shows a contact screen with two cards: one starts a dial intent for a fixed number, the other
 * opens an online service page whose URL carries the current user id. The two static launchers
 * build the same intent and behave identically.
 */
package com.seltarix.artist.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.message.OnlineServiceActivity;
import com.seltarix.artist.utils.Base64;
import com.seltarix.artist.utils.IntentUtils;

public class ContactSercviceActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactSercviceActivity.class));
    }

    @Override
    protected void init() {
        setModuleTitle("咨询客服");
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_contact_service;
    }

    /**
     * Same intent as start; either launcher opens the screen the same way.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ContactSercviceActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.card_contact_phone, R.id.card_contact_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_contact_phone:
                Intent intent = IntentUtils.getDialIntent("000-00000000");
                startActivity(intent);
                break;
            // Integer.parseInt throws NumberFormatException when the stored uid is not a plain
            // integer. The int is multiplied as a double and turned into text; for uid 1 the text
            // is "3.1415926", whose bytes are then encoded and appended to the query string.
            case R.id.card_contact_online:
                // the uid is scaled and Base64-encoded before it is passed to the service page
                OnlineServiceActivity.start(this, "http://m.service.example/dist/news/detail?id=24072&uid=" + Base64.encode((Integer.parseInt(Commons.getUid()) * 3.1415926 + "").getBytes()),"在线客服");
                break;
        }
    }
}
