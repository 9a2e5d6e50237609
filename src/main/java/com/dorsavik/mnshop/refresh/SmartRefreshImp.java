/*
 * Adapts SmartRefreshLayout to VirtualRefreshView. The constructor registers this object as the
 * layout's refresh listener, and each pull is relayed to the SwipeRefreshLayout-style listener
 * stored by setRefreshListener, so both layout types report refreshes through one interface.
 */
package com.dorsavik.mnshop.refresh;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshImp implements VirtualRefreshView,OnRefreshListener {

    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private SmartRefreshLayout layout;

    public SmartRefreshImp(SmartRefreshLayout layout) {
        this.layout = layout;
        layout.setOnRefreshListener(this);
    }

    @Override
    public void beginRefresh() {
        layout.autoRefresh();
    }

    @Override
    public void endRefresh() {
        layout.finishRefresh();
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        layout.setEnableRefresh(enable);
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Only stored here; the layout keeps calling this adapter, which forwards to whichever
        // listener is current.
        refreshListener = listener;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requires setRefreshListener to have run first, because a pull before that would reach a
        // null listener.
        refreshListener.onRefresh();
    }
}
