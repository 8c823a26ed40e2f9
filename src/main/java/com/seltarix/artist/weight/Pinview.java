/*
 * Everything is built in code in the constructor. The first child is a row of equal-width boxes,
 * and the second is an EditText stacked over it with invisible text. A watcher on that EditText
 * redraws the boxes from the current length and compares it with the length before the change to
 * decide which listener callback fires.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of PIN_LENGTH boxes for a numeric password. One transparent EditText over the boxes takes
 * the typing; each typed digit shows as a dot in the next box. The listener hears when all boxes
 * are filled (onDataEntered) and every delete (onDelPress).
 */
public class Pinview extends FrameLayout {
    /**
     * PIN_LENGTH drives the box count, the input length filter and the completion check together.
     */
    private static final int PIN_LENGTH = 6;
    private final EditText mInput;
    private final TextView[] mBoxes = new TextView[PIN_LENGTH];
    private PinViewEventListener mListener;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density converts the dp sizes below into pixels, e.g. 44dp at density 2 gives 88px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < PIN_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, Color.parseColor("#999999"));
            box.setBackground(border);
            // Zero width with weight 1 gives every box an equal share of the row, and each box is
            // 44dp tall with 3dp side margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (3 * density), 0, (int) (3 * density), 0);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        // The row is added before the EditText, so the EditText lies on top and receives the
        // touches.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter drops anything past six characters, so the length never exceeds
        // PIN_LENGTH.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        mInput.setBackgroundColor(Color.TRANSPARENT);
        // The transparent text and background hide the typed digits, so only the dots in the boxes
        // are seen.
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mInput.addTextChangedListener(new TextWatcher() {
            // Length before the current edit, captured in beforeTextChanged and read in
            // afterTextChanged.
            private int mOldLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mOldLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PIN_LENGTH; i++) {
                    // Boxes are redrawn from the length alone, so a length of 3 puts dots in boxes
                    // 0 to 2 and clears the rest.
                    mBoxes[i].setText(i < s.length() ? "\u25CF" : "");
                }
                if (mListener == null) {
                    return;
                }
                // Any shrink counts as a delete, including clearValue on non-empty text.
                if (s.length() < mOldLength) {
                    mListener.onDelPress();
                } else if (s.length() == PIN_LENGTH && mOldLength < PIN_LENGTH) {
                    mListener.onDataEntered(Pinview.this, true);
                }
            }
        });
    }

    public String getValue() {
        return mInput.getText().toString();
    }

    public void clearValue() {
        // This goes through the watcher, so all boxes are cleared and onDelPress fires if there
        // was text.
        mInput.setText("");
    }

    /** Focuses the entry and opens the soft keyboard for it. */
    public void requestPinEntryFocus() {
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        mListener = listener;
    }

    public interface PinViewEventListener {
        /** All boxes are filled; fromUser is true for typed input. */
        void onDataEntered(Pinview pinview, boolean fromUser);

        void onDelPress();
    }
}
