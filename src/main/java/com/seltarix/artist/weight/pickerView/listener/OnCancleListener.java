/*
 * OptionsPickerView forwards its dialog's cancel event through this single callback.
 */
package com.seltarix.artist.weight.pickerView.listener;

/**
 * Called when a picker is closed without choosing.
 */
public interface OnCancleListener {
    void onCancle();
}
