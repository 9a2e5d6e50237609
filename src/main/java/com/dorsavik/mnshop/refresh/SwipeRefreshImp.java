/*
 * Thin VirtualRefreshView over SwipeRefreshLayout that maps each call directly onto the layout's
 * refreshing flag, enabled state and listener.
 */
package com.dorsavik.mnshop.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshImp implements VirtualRefreshView {
    private SwipeRefreshLayout layout;

    public SwipeRefreshImp(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beginRefresh() {
        // Only shows the spinner, because SwipeRefreshLayout does not call its listener for
        // programmatic changes, so no load starts here.
        layout.setRefreshing(true);
    }

    @Override
    public void endRefresh() {
        layout.setRefreshing(false);
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        // Disabling the whole layout is how pull gestures are turned off for this type.
        layout.setEnabled(enable);
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }
}
