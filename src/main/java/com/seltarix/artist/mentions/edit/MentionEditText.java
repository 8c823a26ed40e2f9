package com.seltarix.artist.mentions.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 可插入表情的输入框: text can be inserted at the cursor, and key events sent through
 * getConnection() reach this view as if typed.
 */
public class MentionEditText extends AppCompatEditText {

    private InputConnection mConnection;

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A delete key sent here removes the character (or whole emoji) before the cursor.
     */
    public InputConnection getConnection() {
        if (mConnection == null) {
            mConnection = new InputConnectionWrapper(new BaseInputConnection(this, true), false) {
                @Override
                public boolean sendKeyEvent(KeyEvent event) {
                    return dispatchKeyEvent(event);
                }
            };
        }
        return mConnection;
    }

    /**
     * Inserts at the cursor (at the end when there is none); the cursor moves past the text.
     */
    public void insert(CharSequence text) {
        int start = getSelectionStart();
        if (start < 0) {
            start = length();
        }
        getText().insert(start, text);
    }
}
