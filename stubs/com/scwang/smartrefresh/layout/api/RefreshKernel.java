// Stand-in for SmartRefreshLayout 1.0.x's RefreshKernel (com.scwang.smartrefresh.layout.api): only a parameter type here.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's kernel has methods a header calls back on.
 */
public interface RefreshKernel {
}
