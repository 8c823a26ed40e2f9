/*
 * Coordinates an edit field, the soft keyboard, an emotion panel and the content above them.
 * Create it with with(), then call setEmotionView, bindToContent, bindToEditText and
 * bindToEmotionButton, and call build last, because build and the listeners use all these fields.
 * Each switch pins the content at its current height, swaps keyboard and panel, and 200 ms later
 * lets the content take its weight again. The measured keyboard height is saved in shared
 * preferences, so the panel can match it even while the keyboard is hidden.
 */
package com.seltarix.artist.emotionkeyboard.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.seltarix.artist.emotionkeyboard.utils.SharedPreferencedUtils;

/**
 * Switches between the soft keyboard and the emotion panel below the content. The panel takes
 * the soft keyboard's height, and the content's height is held while one replaces the other so
 * the screen does not jump.
 */
public class EmotionKeyboard {

    /**
     * Preference key under which the last measured keyboard height, in px, is stored.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;

    /**
     * Sets only the activity and the input manager; the views must be bound before build.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.mActivity = activity;
        emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return emotionKeyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    /**
     * Touching the text while the panel shows brings the soft keyboard back in its place.
     */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the finger lifts, and returns false so the edit field still
                // handles the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.getVisibility() == View.VISIBLE) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    /**
     * The button shows the panel, or the soft keyboard when the panel already shows.
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionLayout.getVisibility() == View.VISIBLE) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    // Neither the panel nor the keyboard is showing, so nothing resizes and the
                    // content needs no pin.
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // Adjust-resize makes the window shrink for the keyboard, which the height measurement and
        // the content pinning rely on; the keyboard starts hidden.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEmotionLayout.setVisibility(View.GONE);
        hideSoftInput();
        return this;
    }

    /**
     * Hides the panel; showSoftInput then brings up the soft keyboard.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.getVisibility() == View.VISIBLE) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void showEmotionLayout() {
        // Falls back to the stored height, or to 260 dp on first use; at density 3 that default is
        // 780 px.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = SharedPreferencedUtils.getInteger(mActivity, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,
                    (int) (260 * mActivity.getResources().getDisplayMetrics().density));
        }
        // The keyboard is hidden only after measuring, because once it is gone the measurement
        // reads 0.
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void lockContentHeight() {
        // Only a child of a LinearLayout is pinned; in any other parent, lock and unlock do
        // nothing.
        if (mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            // Fixes the current pixel height and drops the weight, so the layout stops stretching
            // the content while the window resizes.
            params.height = mContentView.getHeight();
            params.weight = 0.0F;
            mContentView.setLayoutParams(params);
        }
    }

    private void unlockContentHeightDelayed() {
        // Posted through the edit field, so it runs on the UI thread 200 ms after the swap.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                    mContentView.requestLayout();
                }
            }
        }, 200L);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * The soft keyboard's height (the screen below the visible frame), kept for when it is hidden.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        // Root height minus the bottom of the visible frame: a 1920 px root with the frame ending
        // at 1100 gives 820 px.
        int softInputHeight = decorView.getRootView().getHeight() - r.bottom;
        // A navigation bar alone is far lower than any soft keyboard.
        if (r.bottom == 0 || softInputHeight < 100 * mActivity.getResources().getDisplayMetrics().density) {
            softInputHeight = 0;
        }
        if (softInputHeight > 0) {
            // Every reading above zero overwrites the stored value, so isSoftInputShown refreshes
            // it as well.
            SharedPreferencedUtils.setInteger(mActivity, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight);
        }
        return softInputHeight;
    }
}
