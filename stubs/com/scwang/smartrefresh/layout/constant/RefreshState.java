// Stand-in for SmartRefreshLayout 1.0.x's RefreshState (com.scwang.smartrefresh.layout.constant).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * A subset; the library also has pull-up, load-finish and two-level states.
     */
    None, PullDownToRefresh, ReleaseToRefresh, ReleaseToTwoLevel, RefreshReleased, Refreshing, RefreshFinish, Loading
}
