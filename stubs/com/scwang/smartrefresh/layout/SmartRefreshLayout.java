// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout) on the served SwipeRefreshLayout: a pull (or autoRefresh) refreshes; scrolling the hosted RecyclerView down to its end loads more. A RefreshHeader child is taken out of the layout and only told the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private static final int HEADER_HEIGHT = DensityUtil.dp2px(100);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enableLoadMore = true;
    private boolean loading;
    private RefreshState state = RefreshState.None;
    private RefreshHeader header;
    // named in full: SwipeRefreshLayout's own OnRefreshListener would shadow the import
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(this::startRefresh);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof RefreshHeader) {
                header = (RefreshHeader) getChildAt(i);
                removeViewAt(i);
            }
        }
        RecyclerView list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setHeaderTriggerRate(float rate) {
        // Scales a fixed 64dp pull distance; SmartRefreshLayout scales the header's height
        // instead.
        setDistanceToTriggerSync((int) (DensityUtil.dp2px(64) * rate));
    }

    /** Shows the spinner and calls the refresh listener on the next main-loop turn. */
    public void autoRefresh() {
        setRefreshing(true);
        handler.post(this::startRefresh);
    }

    private void startRefresh() {
        setRefreshing(true);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onReleased(this, HEADER_HEIGHT, HEADER_HEIGHT);
            header.onStartAnimator(this, HEADER_HEIGHT, HEADER_HEIGHT);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(int delayed) {
        handler.postDelayed(() -> finishRefresh(true), delayed);
    }

    public void finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing && !isRefreshing()) {
            return;
        }
        if (header != null) {
            // The delay onFinish returns is ignored here and the spinner goes at once;
            // SmartRefreshLayout waits that long before closing the header.
            header.onFinish(this, success);
        }
        setState(RefreshState.RefreshFinish);
        setRefreshing(false);
        setState(RefreshState.None);
    }

    /**
     * Only Refreshing, RefreshFinish and None are ever set, so the header never sees the pull
     * states the library reports, and onPulling and onReleasing are never called.
     */
    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null && old != newState) {
            header.onStateChanged(this, old, newState);
        }
    }

    private void startLoadMore() {
        if (enableLoadMore && !loading && !isRefreshing() && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMore(boolean success) {
        // success is ignored; the library passes it on to the footer.
        loading = false;
    }
}
