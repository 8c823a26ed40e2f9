/*
 * A LinearLayoutManager with no overrides, so it behaves exactly like its parent.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout manager of the system message list.
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context);
    }
}
