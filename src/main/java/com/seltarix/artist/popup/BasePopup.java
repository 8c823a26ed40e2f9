/*
 * BasePopup holds the settings until apply() builds the PopupWindow. apply() runs once: it calls
 * initAttributes, in which subclasses call the same setters, then inflates mLayoutId, copies every
 * setting to the window and calls initViews. Setters called after that have no effect on the built
 * window. Each show method calls apply(), dims the activity window and shows the popup. The
 * window's dismiss listener, onDismiss, restores full opacity.
 */
package com.seltarix.artist.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: settings are chained (each returns the popup itself), apply() builds
 * the PopupWindow, running initAttributes and then initViews on the inflated content.
 */
public abstract class BasePopup<T extends BasePopup<T>> implements PopupWindow.OnDismissListener {

    /**
     * Must be set before apply(). A non-Activity context still shows popups, but dim() then does
     * nothing.
     */
    protected Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    /**
     * Negative values such as WRAP_CONTENT or MATCH_PARENT make showAtAnchorView use the measured
     * size instead.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 keeps the window's default animation.
     */
    private int mAnimationStyle;
    /**
     * Controls both focus and outside touch, so one flag lets taps outside close the popup.
     */
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    /**
     * Alpha of the activity window behind the popup while it shows.
     */
    private float mDimValue = 0.7f;
    private int mInputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE;
    private int mSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;

    /**
     * Runs before inflation, so values set here decide the layout and size.
     */
    protected abstract void initAttributes();

    /**
     * Gets the inflated content and the popup itself, for wiring clicks.
     */
    protected abstract void initViews(View view, T popup);

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    public T setContentView(int layoutId) {
        mLayoutId = layoutId;
        return self();
    }

    public T setContentView(int layoutId, int width, int height) {
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return self();
    }

    public T setInputMethodMode(int mode) {
        mInputMethodMode = mode;
        return self();
    }

    public T setSoftInputMode(int mode) {
        mSoftInputMode = mode;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return self();
    }

    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    /**
     * Builds the window once; later calls return the same popup.
     */
    public T apply() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContext);
            // Must come before the inflate call, because a subclass may set mLayoutId only in
            // initAttributes.
            initAttributes();
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            if (mAnimationStyle != 0) {
                mPopupWindow.setAnimationStyle(mAnimationStyle);
            }
            mPopupWindow.setFocusable(mFocusAndOutsideEnable);
            mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
            // Gives the popup a transparent background of its own, leaving only the inflated
            // layout visible.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setInputMethodMode(mInputMethodMode);
            mPopupWindow.setSoftInputMode(mSoftInputMode);
            mPopupWindow.setOnDismissListener(this);
            initViews(mContentView, self());
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // Holds as long as each subclass passes itself as T, as ChooseBankPop does.
        return (T) this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        dim(true);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Places the popup against anchor: vertical is a YGravity (above or below), horizontal an
     * XGravity (align right), then x / y shift it further.
     */
    public void showAtAnchorView(View anchor, @YGravity int vertical, @XGravity int horizontal, int x, int y) {
        apply();
        // Measuring without limits gives the content's natural size when width or height is not a
        // fixed value.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int height = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        // showAsDropDown starts below the anchor with the left edges aligned.
        if (vertical == YGravity.ABOVE) {
            // Example: height 200 and anchor height 50 with y 0 give y = -250. The popup then ends
            // at the anchor's top edge instead of starting below it.
            y -= height + anchor.getHeight();
        }
        if (horizontal == XGravity.ALIGN_RIGHT) {
            // Example: width 300 and anchor width 100 give x -= 200, so the right edges line up.
            x -= width - anchor.getWidth();
        }
        dim(true);
        PopupWindowCompat.showAsDropDown(mPopupWindow, anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        // Before apply() there is no window, so nothing happens.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dim(false);
    }

    private void dim(boolean on) {
        // Dimming applies only when enabled and when the context is an Activity whose window can
        // be faded.
        if (!mBackgroundDimEnable || !(mContext instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = on ? mDimValue : 1f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
