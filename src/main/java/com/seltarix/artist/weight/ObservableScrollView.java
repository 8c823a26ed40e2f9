/*
 * Forwards ScrollView's onScrollChanged to a single optional listener.
 */
package com.seltarix.artist.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to its listener.
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Only one listener is held, and setting a new one replaces it. Null turns reporting off.
     */
    private OnObservableScrollViewListener mListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's scroll state is already updated when the listener hears
        // the new (l, t) and previous (oldl, oldt) offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }
}
