/*
 * Linear layout manager that runs each layout pass so an IndexOutOfBoundsException is printed
 * instead of thrown, and that turns predictive item animations off.
 */
package com.dorsavik.mnshop.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天列表用的 LinearLayoutManager：数据在布局过程中被改动时吞掉 IndexOutOfBoundsException，
 * 避免 RecyclerView 的 "Inconsistency detected" 崩溃
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; that layout pass then returns normally,
            // and any other exception still propagates to the caller.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
