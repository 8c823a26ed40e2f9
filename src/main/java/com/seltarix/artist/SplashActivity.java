/*
 * Shows a splash layout with a white status bar, then after a fixed delay opens the login screen
 * or the main screen depending on whether a stored app token exists. Either way the splash
 * finishes, and destroying it early cancels the pending routing.
 */
package com.seltarix.artist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.utils.StatusBarUtil;

/**
 * Function : 闪屏页
 */

public class SplashActivity extends BaseActivity {
    /**
     * Created on the UI thread, so the delayed routing runs on the main thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void init() {
        hideHeadView();
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        // Routes after a fixed 2000 ms on the main thread, unless the splash screen is destroyed
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                validateToken();
            }
        }, 2000);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed routing, so leaving early never opens another screen from a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A null or empty token leads to login; any other value goes straight to the main screen,
     * without checking it here.
     */
    private void validateToken() {
        String appToken = Commons.getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            toLoginPage();
        } else {
            toIndexPage();
        }
    }

    private void toIndexPage() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void toLoginPage() {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        finish();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.splash_layout;
    }
}
