/*
 * Base activity that wires a pull-to-refresh container into the content view and drives the first
 * load. After setContentView, onContentChanged looks up the view with id swipe, wraps it in the
 * matching VirtualRefreshView adapter and routes its pulls to this activity's onRefresh.
 * firstRefresh calls onRefresh at once and shows the spinner only if endRefresh has not cancelled
 * it within 200 ms. Subclasses supply onRefresh and request, and must set content before any
 * refresh method, since mRefresh is null until then.
 */
package com.dorsavik.mnshop.refresh;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.OnLoadMoreListener;
import com.dorsavik.mnshop.base.BaseActivity;

public abstract class RefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Adapter over whichever refresh layout the content uses; null until onContentChanged runs.
     */
    protected VirtualRefreshView mRefresh;
    private boolean hasInit = false;
    private View errorView;
    private View contentView;
    private final Handler mHandler = new Handler();
    private long loadConsumedTime;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs on every setContentView, so a second call rebuilds the adapter and registers the
        // listener on the new layout.
        View view = findViewById(R.id.swipe);
        if (view == null) {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        // Only these two layout types are supported; any other view with id swipe fails fast with
        // the same exception as a missing one.
        if (view instanceof SwipeRefreshLayout) {
            mRefresh = new SwipeRefreshImp((SwipeRefreshLayout) view);
        } else if (view instanceof SmartRefreshLayout) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
            mRefresh = new SmartRefreshImp(smartRefreshLayout);
        } else {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        mRefresh.setRefreshListener(this);

        loadConsumedTime = SystemClock.elapsedRealtime();
    }

    /**
     * 完成刷新
     */
    protected void endRefresh() {
        // Removing the delayed spinner first means a load that ends within 200 ms never shows it.
        mHandler.removeCallbacks(showRefreshDelay);
        mRefresh.endRefresh();
        hasInit = true;
    }

    /**
     * 开始刷新
     */
    protected void firstRefresh() {
        // The spinner shows only after 200 ms. It is posted before onRefresh, so an endRefresh
        // called synchronously inside onRefresh cancels it.
        mHandler.postDelayed(showRefreshDelay, 200);
        onRefresh();
    }

    protected View getContentGroup() {
        return contentView;
    }

    protected abstract void request();

    /**
     * 延时刷新
     */
    private Runnable showRefreshDelay = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread 200 ms after firstRefresh, unless endRefresh or onDestroy
            // removed it first.
            startRefresh();
        }
    };

    protected View getErrorView() {
        return errorView;
    }

    protected void setEnableRefresh(boolean cha) {
        mRefresh.setEnableRefresh(cha);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending spinner so it cannot touch the layout after the activity is
        // destroyed.
        mHandler.removeCallbacks(showRefreshDelay);
        errorView = null;
        contentView = null;
        super.onDestroy();
    }

    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the spinner at once rather than after the delay, then reloads and hides the
            // error view.
            startRefresh();
            onRefresh();
            errorView.setVisibility(View.GONE);
        }
    };

    /**
     * 显示ContentView
     */
    protected void showContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // Fades the content in from alpha 0 to 1 over 600 ms only when it is not already visible,
        // so repeated calls after each refresh do not restart the animation.
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            contentView.setAlpha(0);
            contentView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
            animator.setDuration(600);
            animator.start();
        }
    }

    /**
     * 递归找errorView的parent
     */
    private ViewGroup findErrorViewParent(ViewGroup viewGroup) {
        // Depth-first search that returns the direct parent of the first child, in traversal
        // order, whose id equals errorView's id, or null if there is none.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.getId() == errorView.getId()) {
                return viewGroup;
            }
            if (view instanceof ViewGroup) {
                ViewGroup t = findErrorViewParent((ViewGroup) view);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * 开始刷新
     */
    protected void startRefresh() {
        // Delegates to the adapter, whose effect depends on the layout type; see SwipeRefreshImp
        // and SmartRefreshImp.
        mRefresh.beginRefresh();
    }
}
