/*
 * A single-method callback, so it can be given as a lambda; the argument is the view that was
 * clicked.
 */
package com.seltarix.artist.weight.statuslayout;

import android.view.View;

/**
 * Called when the retry view of the error or no-network state is clicked.
 */
public interface OnRetryListener {
    void onRetry(View view);
}
