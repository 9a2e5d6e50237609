/*
 * Base for floating windows: a subclass inflates contentView and sets viewMode and gravity, then
 * show() attaches the view to the WindowManager once and afterwards only toggles its visibility.
 * hide() never removes the view. Any exception from adding goes to the subclass's showError.
 */
package com.talrera.chandaobug.floats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 悬浮窗基类：inflate 出 contentView，show 时按 viewMode、gravity 加到 WindowManager，hide 时隐藏
 */
public abstract class AbsFloatBase {

    public static final int FULLSCREEN_TOUCHABLE = 1;        //全屏，可触摸
    public static final int FULLSCREEN_NOT_TOUCHABLE = 2;    //全屏，不可触摸
    public static final int WRAP_CONTENT_TOUCHABLE = 3;      //包裹内容，可触摸
    public static final int WRAP_CONTENT_NOT_TOUCHABLE = 4;  //包裹内容，不可触摸

    protected Context mContext;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    protected View contentView;
    protected int viewMode = WRAP_CONTENT_TOUCHABLE;
    protected int gravity;

    /**
     * Set only after addView succeeds, so a failed add is retried on the next show().
     */
    private boolean added = false;

    public AbsFloatBase(Context context) {
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void inflate(@LayoutRes int layoutId) {
        contentView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    protected View findView(@IdRes int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void show() {
        if (contentView == null) {
            return;
        }
        if (added) {
            contentView.setVisibility(View.VISIBLE);
            return;
        }
        boolean fullScreen = viewMode == FULLSCREEN_TOUCHABLE || viewMode == FULLSCREEN_NOT_TOUCHABLE;
        // Example: WRAP_CONTENT_NOT_TOUCHABLE gives fullScreen false and touchable false. The
        // params are built only up to the first successful add, so a viewMode or gravity changed
        // later has no effect.
        boolean touchable = viewMode == FULLSCREEN_TOUCHABLE || viewMode == WRAP_CONTENT_TOUCHABLE;
        layoutParams = ChandaoBugManager.getFloatLayoutParam(fullScreen, touchable);
        layoutParams.gravity = gravity;
        try {
            windowManager.addView(contentView, layoutParams);
            added = true;
        } catch (Exception e) {
            // 没有悬浮窗权限等
            showError(e);
        }
    }

    public void hide() {
        if (contentView != null) {
            // The view stays attached while GONE, so the next show() just makes it visible again.
            contentView.setVisibility(View.GONE);
        }
    }

    protected abstract void showError(Exception e);
}
