/*
 * Used by RecyclerAdapter for each item, it finds child views by id, caches them and offers
 * chainable setters. The setters all call getView, so each id costs one lookup for the life of the
 * holder. Every setter returns the holder, so a convert method can chain calls.
 */
package com.zalnelin.quzhua.moudle.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerAdapter 的 ViewHolder：按 id 缓存查找到的子 View，并提供常用的设置方法。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and kept for the life of the holder, which is reused across bindings.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        // The first lookup for an id uses findViewById and caches the result; an id not found
        // stays null and is looked up again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is not checked here, so a wrong target type fails with ClassCastException where
        // the result is assigned.
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        // The id must name a TextView in the item layout; a missing id makes the call below fail
        // on null.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** 显示或隐藏（GONE） */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** 显示或隐藏但保留占位（INVISIBLE） */
    public BaseViewHolder setVisibleNotGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /** 整个条目的点击；传 null 取消 */
    public BaseViewHolder setOnItemClickListener(View.OnClickListener listener) {
        // Setting a non-null listener also makes the item clickable.
        itemView.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }
}
