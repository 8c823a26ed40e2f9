/*
 * Callback with one no-argument method for reporting that input changed.
 */
package com.seltarix.artist.mine;

public interface OnInputChangeListener {
    void onInputChange();
}
