/*
 * Drives the load-more footer row. setContent binds the row view, finds its first ProgressBar and
 * first TextView by depth-first search, and makes a tap retry only after a failure. onLoadMore
 * sets the loading flag and asks the listener for the next page. The caller must end each request
 * with onLoadFinish or showEndHint, which clear the flag; otherwise no further request is made.
 */
package com.dorsavik.mnshop.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * RecyclerAdapter 的加载更多行：显示"加载中"并请求下一页，结束后显示结果或"没有更多了"；
 * 加载失败时点击重试
 */
public class LoadingView {
    private ViewGroup view;
    private ProgressBar progressBar;
    private TextView textView;
    private OnLoadMoreListener listener;
    private boolean loading;

    public void setContent(ViewGroup view, OnLoadMoreListener listener) {
        this.view = view;
        this.listener = listener;
        progressBar = find(view, ProgressBar.class);
        textView = find(view, TextView.class);
        view.setOnClickListener(v -> {
            // 只有失败状态下可点击重试
            if (!loading && textView != null && "加载失败，点击重试".contentEquals(textView.getText())) {
                onLoadMore();
            }
        });
    }

    public ViewGroup getView() {
        return view;
    }

    /**
     * 开始加载下一页；正在加载时不重复请求
     */
    public void onLoadMore() {
        // Nothing happens before setContent or while a page is loading, so repeated scroll
        // triggers send only one request.
        if (view == null || loading) {
            return;
        }
        loading = true;
        show(progressBar, true);
        setText("加载中...");
        if (listener != null) {
            listener.onLoadMoreRequested();
        }
    }

    public void showEndHint() {
        loading = false;
        show(progressBar, false);
        setText("没有更多了");
    }

    public void onLoadFinish(boolean success) {
        // In this short form success also means more pages: true shows the pull-up hint and false
        // shows the retry text.
        onLoadFinish(success, false, success);
    }

    /**
     * @param success  本次加载是否成功
     * @param showEnd  是否显示"没有更多了"
     * @param hasMore  是否还有下一页
     */
    public void onLoadFinish(boolean success, boolean showEnd, boolean hasMore) {
        loading = false;
        show(progressBar, false);
        // Order matters: failure wins over showEnd, and showEnd wins over hasMore. Success with
        // neither shows empty text.
        if (!success) {
            setText("加载失败，点击重试");
        } else if (showEnd) {
            setText("没有更多了");
        } else if (hasMore) {
            setText("上拉加载更多");
        } else {
            setText("");
        }
    }

    private void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private static void show(View v, boolean show) {
        if (v != null) {
            v.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first with children in index order and returns the first match. It
        // returns null if there is none, and setText and show then skip that view.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
