/*
 * Runs the real start of the app: the splash, its 2 s wait, and whichever screen it names, built
 * with that same intent. It prints that screen's visible texts for reading, and asserts nothing.
 */
package com.seltarix.artist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start (start.sh): SplashActivity, the 2 s splash, then the screen it lands on and its texts. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws ClassNotFoundException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded from the name in the splash's intent, so the test follows the route,
        // login or main, without knowing it beforehand.
        Class<? extends Activity> landed = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(landed, next).setup().get();
        // Lets the landed screen's first requests and their callbacks finish before its texts are
        // read.
        ShopTest.settle();
        System.out.println("Landed on " + screen.getClass().getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first. An invisible view is skipped together with all its children.
     * Every non-empty TextView is printed, including buttons and edit fields, which are TextView
     * subclasses.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
