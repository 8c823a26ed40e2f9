/*
 * Hands out the emotion panel's page fragments by type through one shared factory, made on first
 * use; each call to getFragment makes a new fragment.
 */
package com.seltarix.artist.emotionkeyboard.fragment;

import android.support.v4.app.Fragment;

/**
 * 表情面板各页的工厂
 */
public class FragmentFactory {

    public static final int EMOTION_COMPLATE_FRAGMENT = 1;

    private static FragmentFactory factory;

    /**
     * Synchronized so that concurrent first calls cannot make two factories.
     */
    public static synchronized FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    /**
     * A new page of the given type (1: the classic emotions), or null for an unknown type.
     */
    public Fragment getFragment(int type) {
        if (type == EMOTION_COMPLATE_FRAGMENT) {
            return new EmotiomComplateFragment();
        }
        return null;
    }
}
