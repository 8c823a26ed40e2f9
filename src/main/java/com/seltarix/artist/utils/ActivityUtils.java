/*
 * Adds a fragment into a container view in one FragmentManager transaction and commits it.
 */
package com.seltarix.artist.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Activity 与 Fragment 相关工具
 */
public class ActivityUtils {

    /**
     * Puts the fragment into the container frameId, optionally on the back stack.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added, not replaced, so a fragment already in frameId stays and the new
        // one is laid over it.
        transaction.add(frameId, fragment);
        if (addToBackStack) {
            // With a null name, the entry can only be popped in stack order, not by name.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
