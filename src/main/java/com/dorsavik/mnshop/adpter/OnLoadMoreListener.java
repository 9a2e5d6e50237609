/*
 * Callback that LoadingView.onLoadMore invokes once for each page request it starts.
 */
package com.dorsavik.mnshop.adpter;

/**
 * 列表滑到底部（加载更多行出现）时回调
 */
public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}
