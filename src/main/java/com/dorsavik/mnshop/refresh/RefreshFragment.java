/*
 * Fragment counterpart of the refresh base: onViewCreated finds the swipe container in the
 * fragment's view and wraps it in a VirtualRefreshView, and onActivityCreated then starts the
 * first load. mInit gates that automatic load. endRefresh and disableFirstAutoLoad set it, so a
 * fragment that opted out, or whose view is recreated after a finished load, does not reload by
 * itself. The delayed spinner works as in the activity: it is posted before onRefresh, so a quick
 * endRefresh cancels it.
 */
package com.dorsavik.mnshop.refresh;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.adpter.OnLoadMoreListener;
import com.dorsavik.mnshop.base.CompatFragment;

public abstract class RefreshFragment extends CompatFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    protected Activity fragmentActivity;
    /**
     * Once true, firstRefresh does nothing; it lives on the fragment instance, so it survives view
     * destruction.
     */
    protected boolean mInit;

    protected Handler mHandler = new Handler();


    protected VirtualRefreshView mRefresh;

    private View errorView;

    protected int getContentId() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.fragmentActivity = activity;
    }

    /**
     * True between onViewCreated and onDestroyView; protected, so subclasses can check it before
     * touching views from async callbacks.
     */
    protected boolean viewsExist;

    @Override
    public void onViewCreated(View content, @Nullable Bundle bundle) {
        super.onViewCreated(content, bundle);
        viewsExist = true;
        ensureSwipe(content);
    }

    private void ensureSwipe(View contentView) {

        // With no view, setup is skipped and mRefresh stays null.
        if (contentView == null) return;

        View swipe = contentView.findViewById(R.id.swipe);
        if (swipe == null) {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        if (swipe instanceof SwipeRefreshLayout) {
            mRefresh = new SwipeRefreshImp((SwipeRefreshLayout) swipe);
        } else if (swipe instanceof SmartRefreshLayout) {
            mRefresh = new SmartRefreshImp((SmartRefreshLayout) swipe);
        } else {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        mRefresh.setRefreshListener(this);
    }

    /**
     * 禁止第一次请求
     */
    protected void disableFirstAutoLoad() {
        mInit = true;
    }

    /**
     * 完成刷新
     */
    protected void endRefresh() {
        // Tolerates a call before any view exists; mInit is still set, so a later firstRefresh
        // will not fire.
        if (mRefresh != null) {
            mHandler.removeCallbacks(showRefreshDelay);
            mRefresh.endRefresh();
        }
        mInit = true;
    }

    /**
     * 完成刷新
     */
    protected void endLoadMore() {
        // Unlike endRefresh, this neither cancels the delayed spinner nor sets mInit, and it needs
        // mRefresh to be set.
        mRefresh.endRefresh();
    }

    /**
     * 开始刷新
     */
    protected void firstRefresh() {
        // Example: a fragment that called disableFirstAutoLoad in onCreate reaches
        // onActivityCreated with mInit true and skips both the spinner and onRefresh.
        if (!mInit) {
            mHandler.postDelayed(showRefreshDelay, 200);
            onRefresh();
        }
    }

    protected View getErrorView() {
        return errorView;
    }

    protected abstract void request();

    /**
     * 延时刷新
     */
    protected Runnable showRefreshDelay = new Runnable() {
        @Override
        public void run() {
            beginRefresh();
        }
    };

    protected void setEnableRefresh(boolean cha) {
        mRefresh.setEnableRefresh(cha);
    }

    @Override
    public void onDestroyView() {
        viewsExist = false;
        // The pending spinner must be cancelled here because mRefresh still points at the
        // destroyed view's layout.
        mHandler.removeCallbacks(showRefreshDelay);
        super.onDestroyView();
    }

    protected void showErrorPage() {


    }

    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            beginRefresh();
            onRefresh();
            errorView.setVisibility(View.GONE);
        }
    };


    protected void showContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 开始刷新
     */
    protected void beginRefresh() {
        // Throws if called before onViewCreated, since mRefresh is only assigned there.
        mRefresh.beginRefresh();
    }
}
