/*
 * Clears the error shown on one TextInputLayout whenever its text changes, and after each change
 * tells an optional listener to re-check the input. One instance serves one field.
 */
package com.seltarix.artist.mine;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

public class CardTextWatcher implements TextWatcher {

    private TextInputLayout mInputLayout;

    private OnInputChangeListener mInputChangeListener;

    public CardTextWatcher(TextInputLayout inputLayout, OnInputChangeListener listener) {
        mInputLayout = inputLayout;
        mInputChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        mInputLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The listener may be null, in which case only the error is cleared.
        if (mInputChangeListener != null) {
            mInputChangeListener.onInputChange();
        }
    }
}
