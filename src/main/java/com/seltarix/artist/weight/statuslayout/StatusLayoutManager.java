package com.seltarix.artist.weight.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds one screen's content, loading, empty and error views in one root layout and shows one of
 * them at a time. A view is inflated the first time its state is shown; the retry view
 * (retryViewId) of the error view calls the OnRetryListener.
 */
public class StatusLayoutManager {
    private final Builder mBuilder;
    private final FrameLayout mRootLayout;
    private final View[] mViews = new View[4];

    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2, ERROR = 3;

    private StatusLayoutManager(Builder builder) {
        mBuilder = builder;
        mRootLayout = new FrameLayout(builder.context);
        showContent();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void showContent() {
        show(CONTENT, mBuilder.contentLayoutRes);
    }

    public void showLoading() {
        show(LOADING, mBuilder.loadingLayoutRes);
    }

    public void showEmptyData() {
        show(EMPTY, mBuilder.emptyDataLayoutRes);
    }

    public void showError() {
        show(ERROR, mBuilder.errorLayoutRes);
    }

    private void show(int state, int layoutRes) {
        if (mViews[state] == null && layoutRes != 0) {
            View view = LayoutInflater.from(mBuilder.context).inflate(layoutRes, mRootLayout, false);
            if (state == ERROR) {
                View retry = view.findViewById(mBuilder.retryViewId);
                if (retry != null) {
                    retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBuilder.onRetryListener != null) {
                                mBuilder.onRetryListener.onRetry(v);
                            }
                        }
                    });
                }
            }
            mRootLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mViews[state] = view;
        }
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null) {
                mViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int loadingLayoutRes, contentLayoutRes, emptyDataLayoutRes, errorLayoutRes;
        private int retryViewId;
        private OnRetryListener onRetryListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder loadingView(int layoutRes) {
            loadingLayoutRes = layoutRes;
            return this;
        }

        public Builder contentView(int layoutRes) {
            contentLayoutRes = layoutRes;
            return this;
        }

        public Builder emptyDataView(int layoutRes) {
            emptyDataLayoutRes = layoutRes;
            return this;
        }

        public Builder errorView(int layoutRes) {
            errorLayoutRes = layoutRes;
            return this;
        }

        public Builder retryViewId(int retryViewId) {
            this.retryViewId = retryViewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
