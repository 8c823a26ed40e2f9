/*
 * Subclasses LinearLayoutManager with only the scroll capability changed.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a RecyclerView inside a ScrollView: a wrap_content RecyclerView
 * is measured with all its children, and the outer ScrollView does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // With vertical scrolling refused, the RecyclerView does not take vertical drags, which
        // leaves them to the enclosing scroll container.
        return false;
    }
}
