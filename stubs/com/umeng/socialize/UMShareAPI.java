// Stand-in for UMeng share's UMShareAPI (com.umeng.socialize): no sign-in service here. getPlatformInfo reports onCancel, unless a test has called the static setter setSignedInAccount(Map) (null = none): then it reports onComplete with that account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> signedInAccount;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: the account ("uid", "iconurl", "name") the next sign-ins return; null = the user cancels. */
    public static void setSignedInAccount(Map<String, String> account) {
        signedInAccount = account;
    }

    /**
     * Does nothing here; UMeng hands the result to the platform's sign-in or share handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = signedInAccount;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, account);
            }
        });
    }
}
