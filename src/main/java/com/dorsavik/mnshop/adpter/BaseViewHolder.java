/*
 * ViewHolder that finds child views by id once, caches them, and exposes setters that each return
 * the holder, so calls can be chained in an adapter's bind code. Every setter goes through
 * getView: the first call for an id pays for findViewById, and later calls reuse the cached view.
 * Image setters hand the view and the stored Context to ImageUtil. The compose setters assume the
 * id belongs to a ComposeTextView.
 */
package com.dorsavik.mnshop.adpter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.mnshop.util.ImageUtil;
import com.dorsavik.mnshop.view.ComposeTextView;

/**
 * RecyclerAdapter 的 ViewHolder：缓存子 view，并提供按 id 设置内容的链式方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * The cache is keyed by view id. An id missing from itemView is stored as null, and because
     * get then returns null it is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws ClassCastException at the
     * caller's assignment. Every setter requires the id to exist inside itemView.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * size 为像素
     */
    public BaseViewHolder setTextSize(int viewId, float size) {
        TextView view = getView(viewId);
        // COMPLEX_UNIT_PX takes the value as raw pixels, so a size in sp or dp must be converted
        // by the caller first. The one-argument TextView.setTextSize would treat the same number
        // as sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        return this;
    }

    /**
     * false 时为 GONE
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // GONE removes the view from layout so its siblings move into the space. Use
        // setVisibleNotGone to keep the space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * false 时为 INVISIBLE（保留位置）
     */
    public BaseViewHolder setVisibleNotGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Each id is shown in order; with no ids passed, nothing happens.
     */
    public BaseViewHolder showView(int... viewIds) {
        for (int id : viewIds) {
            getView(id).setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseViewHolder hideView(int... viewIds) {
        for (int id : viewIds) {
            getView(id).setVisibility(View.GONE);
        }
        return this;
    }

    public BaseViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public BaseViewHolder setActivated(int viewId, boolean activated) {
        getView(viewId).setActivated(activated);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 加载网络图片（相对路径会补上图片域名）
     */
    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Uses the Context given to the constructor, not itemView's own context.
        ImageUtil.loadImg(context, view, url);
        return this;
    }

    /**
     * 列表中加载网络图片，gif 会播放
     */
    public BaseViewHolder setImageUrlQuick(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageUtil.loadImgForRV(context, view, url);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * The listener goes on the whole row (itemView), not on any child view.
     */
    public BaseViewHolder setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }

    /**
     * ComposeTextView 右侧（主体）文字
     */
    public BaseViewHolder setComposeText(int viewId, String text) {
        // getView's cast requires this id to be a ComposeTextView; any other view type throws
        // ClassCastException here.
        ComposeTextView view = getView(viewId);
        view.setRightText(text);
        return this;
    }

    /**
     * ComposeTextView 左侧文字
     */
    public BaseViewHolder setComposeLeftText(int viewId, String text) {
        ComposeTextView view = getView(viewId);
        view.setLeftText(text);
        return this;
    }

    public BaseViewHolder setComposeTextColor(int viewId, int color) {
        ComposeTextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }
}
