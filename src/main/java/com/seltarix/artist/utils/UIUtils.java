/*
 * Static helpers that all read one shared context field for resources, display metrics, toasts and
 * strings. Two EditText helpers manage cursor visibility and live 3-4-4 spacing of a mobile
 * number. String helpers mask card and phone numbers for display.
 */
package com.seltarix.artist.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Helpers on the app context, which ArtistApplication sets at start.
 */
public class UIUtils {

    /**
     * Every helper except getAppContext dereferences this field, so calling one while it is still
     * null throws NullPointerException.
     */
    public static Context mContext;

    public static Context getAppContext() {
        return mContext;
    }

    public static int dip2px(float dip) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 1 dip at
        // density 2.75 gives 3.25, which becomes 3.
        return (int) (dip * density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public static String getString(int stringRes) {
        return mContext.getString(stringRes);
    }

    public static int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The cursor stays hidden until the field is touched.
     */
    public static void clearCursorVisible(final EditText editText) {
        editText.setCursorVisible(false);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editText.setCursorVisible(true);
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally, including focus and caret placement.
                return false;
            }
        });
    }

    /**
     * Shows a mobile number as "138 1234 5678" while it is typed; getModelText gives the digits
     * back without the spaces.
     */
    public static void setEditTextModel(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stripping spaces first means the grouping is always recomputed from the raw
                // digits, whether characters were added or removed.
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before the characters at index 3 and 7, so 13812345678 becomes
                    // 138 1234 5678. Length is not limited here.
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // Setting the text runs this watcher again, which then finds nothing to change.
                if (!sb.toString().equals(s.toString())) {
                    editText.setText(sb.toString());
                    // setText puts the caret at the start, so it is moved to the end. Any edit
                    // that changes the spacing therefore leaves the caret at the end.
                    editText.setSelection(sb.length());
                }
            }
        });
    }

    public static String getModelText(EditText editText) {
        return editText.getText().toString().replace(" ", "");
    }

    public static boolean isNumeric(String str) {
        // Null or empty input gives false, and only ASCII digits 0-9 match.
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * Keeps the last four digits, e.g. "**** **** **** 1234".
     */
    public static String setHideBankNo(String bankNo) {
        if (bankNo == null || bankNo.length() <= 4) {
            // Null and strings of four characters or fewer come back unchanged.
            return bankNo;
        }
        // The mask is always three groups of stars whatever the real length, so "6222021234" also
        // gives "**** **** **** 1234".
        return "**** **** **** " + bankNo.substring(bankNo.length() - 4);
    }

    /**
     * 13812345678 becomes 138****5678.
     */
    public static String setHidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // A number longer than 11 keeps its first three and last four characters, so the middle
        // part becomes exactly four stars whatever its length.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
