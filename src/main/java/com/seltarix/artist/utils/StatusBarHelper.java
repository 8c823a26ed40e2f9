/*
 * Toggles the light-status-bar flag on the decor view and keeps all other system UI flags.
 */
package com.seltarix.artist.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour: light mode means dark icons on a light bar, dark mode white icons.
 */
public class StatusBarHelper {

    /**
     * Returns false where the system cannot show dark icons (before Android 6.0).
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // OR adds this one flag without touching the others.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // AND with the inverse clears only this flag; below 6.0 nothing changes, and the
            // caller gets no signal.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
