// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (com.scwang.smartrefresh.layout.api): the layout handed to listeners and headers.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the library's, which declares finishRefresh and setters.
 */
public interface RefreshLayout {
}
