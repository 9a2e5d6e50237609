/*
 * Common interface over the two supported pull-to-refresh layouts, so base screens can start, stop
 * and enable refreshing without knowing which layout the content uses.
 */
package com.dorsavik.mnshop.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface VirtualRefreshView {
    /**
     * 开始刷新
     */
    void beginRefresh();

    /**
     * 结束刷新
     */
    void endRefresh();

    /**
     * 是否允许刷新
     */
    void setEnableRefresh(boolean enable);


    void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);
}
