/*
 * Builds a FrameLayout root and, in the constructor, inflates the Builder's content layout into it
 * so that it fills the root. Callers place getRootLayout in their screen. The content layout has
 * to be chosen before build, because the Builder's value is read at that point.
 */
package com.seltarix.artist.weight.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds one screen's content view in a root layout. No screen shows a loading, empty or error
 * state, so the views and the retry listener given for them are not kept.
 */
public class StatusLayoutManager {
    private final Builder mBuilder;
    private final FrameLayout mRootLayout;
    private View mContent;

    private StatusLayoutManager(Builder builder) {
        mBuilder = builder;
        mRootLayout = new FrameLayout(builder.context);
        // Runs once at build, so the root already holds the content when getRootLayout is first
        // called.
        showContent();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void showContent() {
        // Inflates at most once, since mContent guards repeated calls. A resource id of 0 means no
        // content layout was given, and the root stays empty.
        if (mContent == null && mBuilder.contentLayoutRes != 0) {
            // Not attached during inflation, because it is added on the next line with
            // MATCH_PARENT in both directions.
            mContent = LayoutInflater.from(mBuilder.context).inflate(mBuilder.contentLayoutRes, mRootLayout, false);
            mRootLayout.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static class Builder {
        private final Context context;
        private int contentLayoutRes;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder loadingView(int layoutRes) {
            return this;
        }

        public Builder contentView(int layoutRes) {
            // The last call wins; the id is read when build creates the manager.
            contentLayoutRes = layoutRes;
            return this;
        }

        public Builder emptyDataView(int layoutRes) {
            return this;
        }

        public Builder errorView(int layoutRes) {
            return this;
        }

        public Builder retryViewId(int retryViewId) {
            return this;
        }

        public Builder onRetryListener(OnRetryListener onRetryListener) {
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
