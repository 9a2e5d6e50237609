/*
 * Adapts a list of items to a RecyclerView laid out as an optional top view, the data rows, an
 * optional loading or end-hint row, and an optional foot view. When there is no data it shows the
 * top view plus one empty or error placeholder instead. Subclasses bind rows in convert and may
 * supply their own view types and holders. Paged loading runs through onLoadSuccess and
 * onLoadError, which append data, send the matching change notifications and advance the page
 * counter. Selection is kept in its own list, and each item selected or deselected has its public
 * setSelected(boolean) called by reflection when its type declares one.
 */
package com.dorsavik.mnshop.adpter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorsavik.mnshop.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View-type and state codes; while mState is EMPTY or ERROR, getItemViewType returns that
     * state for every row except the top view.
     */
    public static final int NORMAL = 999;
    private final int EMPTY = 1001;
    private final int ERROR = 1002;

    private final int LoadingMore = 1003;
    private final int TopViewType = 1004;
    private final int FootViewType = 1005;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    /**
     * Recomputed by the observer registered in the constructor; onLoadError also sets ERROR
     * directly.
     */
    private int mState = NORMAL;
    protected LayoutInflater mLayoutInflater;
    private boolean hasMore = false, mShowEndHint = false, mEndHintCondition = false;
    protected int mEmptyRes;
    protected int mErrorRes;
    private View mEmptyView;
    private View mFootView;
    private View mTopView;
    private LoadingView mLoadingView;
    private OnLoadMoreListener mRequestLoadMoreListener;
    /**
     * page counts pages loaded; mPageSize decides the default hasMore in onLoadSuccess.
     */
    private int page = 1, mPageSize = 20;
    private boolean mRefreshing;
    protected boolean isMultiChoiceMode;
    protected boolean canSingleCancel;
    protected Set<Integer> mChecked;
    private int mMaxSelectCount = Integer.MAX_VALUE;
    /**
     * Selected items in selection order; getSelectItem returns the first.
     */
    private List<T> mSelectItem = new ArrayList<>();
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            notifyItemChanged(getItemCount() - 1);
        }
    };
    private boolean HORIZONTAL;
    private Method mSelectMethod;

    public RecyclerAdapter(Context context) {
        this(context, null);
    }

    public RecyclerAdapter(Context context, @Nullable List<T> data) {
        this(context, 0, data);
    }

    public RecyclerAdapter(Context context, @LayoutRes int mLayoutResId) {
        this(context, mLayoutResId, null);
    }

    public RecyclerAdapter(Context context, @LayoutRes int mLayoutResId, @Nullable List<T> data) {
        // The list passed in is copied, so later changes to the caller's list do not reach the
        // adapter.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        if (mLayoutResId != 0) {
            this.mLayoutResId = mLayoutResId;
        }
        mEmptyRes = R.layout.empty_default;
        mErrorRes = R.layout.empty_default;
        mLoadingView = new LoadingView();
        // onChanged fires only for notifyDataSetChanged, not for range notifications. It moves to
        // EMPTY when the data is empty, unless already ERROR, and back to NORMAL once there is
        // data. That is why add, remove, setNewData and a first page use a full refresh when the
        // list turns empty or non-empty.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mData.isEmpty()) {
                    mState = (mState != ERROR ? EMPTY : ERROR);
                } else {
                    mState = NORMAL;
                }
            }
        });
        mChecked = new HashSet<>();
        // Reads T from the concrete subclass's generic superclass, e.g. class X extends
        // RecyclerAdapter<Foo> yields Foo. Without a concrete type argument, or without a public
        // setSelected(boolean), the exception is swallowed and mSelectMethod stays null, so
        // selection only changes the list.
        try {
            Type type = getClass().getGenericSuperclass();
            ParameterizedType pt = (ParameterizedType) type;
            Type[] ts = pt.getActualTypeArguments();
            Class cls = (Class) ts[0];
            mSelectMethod = cls.getMethod("setSelected", boolean.class);
        } catch (Exception e) {
        }
    }

    protected abstract void convert(BaseViewHolder holder, T t);

    protected void convertEmpty(BaseViewHolder holder) {

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * get dataIndex from RecyclerView
     *
     * @param position RecyclerView index
     * @return item at the data index, if 记录条数-1 < dataIndex || dataIndex < 0 return null
     */
    @Nullable
    public T getItem(int position) {
        // position is an adapter position and the top view shifts data by one: with a top view,
        // position 3 returns mData.get(2), while position 0 or any position past the data returns
        // null.
        int dataIndex = position;
        if (mTopView != null) {
            dataIndex--;
        }
        if (dataIndex < 0) {
            return null;
        } else if (dataIndex >= mData.size()) {
            return null;
        } else {
            return mData.get(dataIndex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a top view, 3 items, hasMore and a foot view give 6 rows: 0 top, 1-3 items, 4
        // loading (6-1-1), 5 foot.
        if (mTopView != null && position == 0) {
            return TopViewType;
        }
        // While EMPTY or ERROR the only other row is the placeholder, so the state code serves as
        // its type.
        if (mState != NORMAL) {
            return mState;
        } else if ((hasMore || showEndHint()) && position == getItemCount() - 1 - getFootCount()) {
            return LoadingMore;
        } else if (mFootView != null && position == getItemCount() - 1) {
            return FootViewType;
        } else {
            return getDefItemViewType(position);
        }
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One placeholder row, after the top view if there is one.
        if (mState == EMPTY || mState == ERROR) {
            return getTopCount() + 1;
        } else {
            return mData.size() + getEndCount() + getTopCount() + getFootCount();
        }
    }

    public int getEndCount() {
        // The loading row shows whenever more pages exist, but the end-hint row shows only when
        // there is data for it to end.
        if (hasMore || (showEndHint() && !getData().isEmpty())) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getTopCount() {
        return mTopView == null ? 0 : 1;
    }

    public int getFootCount() {

        return mFootView == null ? 0 : 1;
    }

    public void clear() {
        mSelectItem.clear();
        mData.clear();
    }

    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every non-item row is made full width in staggered grids. Item rows go to convert with
        // the data at the holder's layout position.
        switch (holder.getItemViewType()) {
            case FootViewType:
                setViewFullSpan(holder);
                break;
            case TopViewType:
                setViewFullSpan(holder);
                break;
            case LoadingMore:
                setViewFullSpan(holder);
                onLoadMore(holder);
                break;
            case EMPTY:
                setViewFullSpan(holder);
                convertEmpty(holder);
                break;
            case ERROR:
                setViewFullSpan(holder);
                //错误状态处理
                break;
            default:
                convert(holder, getItem(holder.getLayoutPosition()));
                //正常状态处理
                break;
        }
    }

    private void onLoadMore(final RecyclerView.ViewHolder holder) {
        // hasMore wins over the end hint, so the row shows loading until the last page arrives.
        if (hasMore) {
            mLoadingView.onLoadMore();

        } else if (showEndHint()) {
            mLoadingView.showEndHint();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Top and foot holders wrap the single views passed in and are not recycled.
        if (viewType == TopViewType) {
            baseViewHolder = new BaseViewHolder(mContext, mTopView);
            baseViewHolder.setIsRecyclable(false);
        } else if (viewType == FootViewType) {
            baseViewHolder = new BaseViewHolder(mContext, mFootView);
            baseViewHolder.setIsRecyclable(false);
        } else if (mState == NORMAL) {
            if (viewType == LoadingMore) {
                baseViewHolder = getLoadingView(parent);
            } else if (baseViewHolder == null) {
                baseViewHolder = onCreateItemViewHolder(parent, viewType);
            }
        } else if (mState == EMPTY) {
            if (mEmptyView != null) {
                baseViewHolder = new BaseViewHolder(mContext, mEmptyView);
            } else {
                baseViewHolder = new BaseViewHolder(mContext, mLayoutInflater.inflate(mEmptyRes, parent, false));
            }
            baseViewHolder.setIsRecyclable(false);
        } else if (mState == ERROR) {
            baseViewHolder = new BaseViewHolder(mContext, mLayoutInflater.inflate(mEmptyRes, parent, false));
            baseViewHolder.setIsRecyclable(false);
        }
        // detach a reused view from its previous parent
        if (baseViewHolder.itemView.getParent() != null) {
            ((ViewGroup) baseViewHolder.itemView.getParent()).removeView(baseViewHolder.itemView);
        }
        return baseViewHolder;

    }

    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    /**
     * With no data, the whole list switches to the error placeholder. With data, only the loading
     * row reports the failure and the data is kept.
     */
    public void onLoadError() {
        if (mData.isEmpty()) {
            mState = ERROR;
            notifyDataSetChanged();
        } else if (mLoadingView.getView() != null) {
            mLoadingView.onLoadFinish(false);
        }
    }

    public void onLoadSuccess(List<T> data) {
        // A full page means there may be more. With page size 20, 20 items set hasMore, while 15
        // items or null clear it.
        onLoadSuccess(data, data != null && data.size() >= mPageSize);
    }

    public void onLoadSuccess(List<T> data, boolean hasMore) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // A refresh replaces the data instead of appending, so isEmpty below is true and the whole
        // list is redrawn.
        if (isRefreshing()) {
            mData.clear();
        }
        boolean isEmpty = mData.isEmpty();
        // The old hasMore and row count are captured before the append, so the notifications can
        // describe the change from the old layout.
        boolean hadMore = this.hasMore;
        int size = getItemCount();

        mData.addAll(data);
        this.hasMore = hasMore;
        if (mShowEndHint) {
            // The end hint is allowed once earlier pages exist or this page was full, so a single
            // short first page shows no hint.
            mEndHintCondition = !isEmpty || data.size() >= mPageSize;
        }
        // A list that was empty needs a full refresh so the observer switches out of EMPTY.
        if (isEmpty) {
            notifyDataSetChanged();
        } else if (data.isEmpty() && hadMore) {
            if (showEndHint()) {
                notifyItemChanged(getItemCount());
            } else {
                notifyItemRemoved(getItemCount());
            }
        } else if (data.isEmpty()) {

        } else if (hasMore) {
            // When the loading row was present, the new rows go in at its old position, ahead of
            // it.
            if (hadMore) {
                notifyItemRangeInserted(size - 1, data.size());
            } else {
                notifyItemRangeInserted(size, data.size());
            }

        } else {
            // Example with no top view, foot view or end hint: 10 items plus the loading row make
            // size 11. Five more with no further pages change row 10, the old loading row now
            // holding an item, and insert 4 at 11, giving 15 rows.
            if (hadMore) {
                notifyItemChanged(size - 1);
                notifyItemRangeInserted(size, data.size() - 1);
            } else {
                notifyItemRangeInserted(size, data.size());
            }
        }

        // After a refresh the page is 1; otherwise it advances by one, matching getNextPage.
        setPage(isRefreshing() ? 1 : (getPage() + 1));
        if (mLoadingView.getView() != null) {
            mLoadingView.onLoadFinish(true, showEndHint() && !hasMore, hasMore);
        }
    }

    public void add(T data) {
        mData.add(data);
        // The first item needs a full refresh so the observer leaves EMPTY; later items are
        // inserted after the top-view offset.
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getTopCount() + mData.size() - 1);
        }
    }

    public void addDataOnly(T data) {
        if (data != null) {
            mData.add(data);
        }
    }

    public void addOnly(T data) {
        mData.add(data);
    }

    public void addNotifyAll(T t) {
        mData.add(t);
        notifyDataSetChanged();
    }

    public void add(int position, T data) {
        mData.add(position, data);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getTopCount() + position);
        }
    }

    public void remove(int position) {
        // position is an adapter position; a negative index means the top view, which is left
        // alone.
        int index = position - getTopCount();
        if (index < 0) {
            return;
        }
        mData.remove(index);
        // Removing the last item redraws everything so the observer switches to EMPTY.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public void removeItem(T entity) {
        // An item not in the list gives getTopCount()-1, which fails this check, so nothing is
        // removed.
        int index = getItemIndex(entity);
        if (index > getTopCount() - 1) {
            remove(index);
        }
    }

    public void addData(List<T> data) {
        // Appends without notifying, as do addDataOnly and addOnly.
        mData.addAll(data);
    }

    public void setNewData(List<T> data) {
        List<T> tmp;
        if (data == null) {
            tmp = new ArrayList<>();
        } else {
            tmp = data;
        }
        mData.clear();
        mData.addAll(tmp);

        mSelectItem.clear();
        // With a load-more listener set, a new data set always assumes a further page.
        if (mRequestLoadMoreListener != null) {
            hasMore = true;
        }
        notifyDataSetChanged();
    }

    public void selectIdenticalItem(T entity) {
        int index = getItemIndex(entity);
        setSelectItem(index);
    }

    public void forceSelectIdenticalItem(T entity) {
        // An item not in the list falls back to index 0, selecting the first data row.
        int index = getData().indexOf(entity);
        setSelectItem(Math.max(0, index) + getTopCount());
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public void setEmptyResource(int resId) {
        mEmptyRes = resId;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setFootView(View footView) {
        mFootView = footView;
    }

    public void setTopView(View topView) {
        mTopView = topView;
    }

    public void setRefresh(boolean refresh) {
        mRefreshing = refresh;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
    }

    public void setShowEndHint(boolean showEndHint) {
        mShowEndHint = showEndHint;
    }

    public boolean showEndHint() {
        return mShowEndHint && mEndHintCondition;
    }

    public int getNextPage() {
        // 1 during a refresh, otherwise the page after the last one loaded.
        return isRefreshing() ? 1 : (1 + getPage());
    }

    public int getPage() {
        return page;
    }

    public boolean hasRequestData() {
        // True once a load has answered, either with data or with the empty state.
        return mState == EMPTY || !mData.isEmpty();
    }

    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    public void setOrientation(boolean horizontal) {
        HORIZONTAL = horizontal;
    }

    public String getItemOwnId(int position) {
        return position + "";
    }

    public void recycle() {
        // Swaps in a new loading-row controller; getLoadingView inflates load_more whenever the
        // controller's view is null.
        mLoadingView = null;
        mLoadingView = new LoadingView();
    }

    private BaseViewHolder getLoadingView(ViewGroup parent) {
        // The loading view is inflated once and shared by later holders, which is why
        // onCreateViewHolder detaches it from any previous parent.
        if (mLoadingView.getView() == null) {
            View view = mLayoutInflater.inflate(R.layout.load_more, parent, false);
            mLoadingView.setContent((ViewGroup) view, mRequestLoadMoreListener);
        }
        return new BaseViewHolder(mContext, mLoadingView.getView());
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isNormalState() {
        return mState == NORMAL;
    }

    public RecyclerAdapter<T> setMultiChoiceMode(boolean multiChoiceMode) {
        isMultiChoiceMode = multiChoiceMode;
        return this;
    }

    public RecyclerAdapter<T> setMaxSelectCount(int maxSelectCount) {
        mMaxSelectCount = maxSelectCount;
        return this;
    }


    public void setCanSingleCancel(boolean canSingleCancel) {
        this.canSingleCancel = canSingleCancel;
    }

    public void setSelectItem(int index) {
        // index is an adapter position, resolved through getItem.
        setSelectItem(getItem(index));
    }

    public void unSelectItem(T selectItem) {
        invokeItem(selectItem, false);
        mSelectItem.remove(selectItem);
    }

    public void setSelectItem(T selectItem) {
        if (selectItem == null) {
            return;
        }
        // With canSingleCancel, selecting an item that is already selected deselects it instead.
        if (canSingleCancel && mSelectItem.contains(selectItem)) {
            invokeItem(selectItem, false);
            mSelectItem.remove(selectItem);
            return;
        }
        if (isMultiChoiceMode) {
            // Multi-choice ignores selections beyond mMaxSelectCount. Single choice first
            // deselects and drops the current item.
            if (mSelectItem.size() >= mMaxSelectCount) {
                return;
            }
        } else {//single choice mode
            invokeSelectItem(false);
            mSelectItem.clear();
        }
        mSelectItem.add(selectItem);
        invokeItem(selectItem, true);
    }

    public void clearAllSelectItem() {
        mSelectItem.clear();
    }

    /**
     * Adapter position counting the top view; an absent item gives getTopCount()-1.
     */
    public int getItemIndex(T item) {
        return getData().indexOf(item) + getTopCount();
    }

    public T getSelectItem() {
        return mSelectItem.isEmpty() ? null : mSelectItem.get(0);
    }

    public List<T> getSelectItems() {
        return mSelectItem;
    }

    private void invokeSelectItem(boolean isSelect) {
        invokeItem(getSelectItem(), isSelect);
    }

    private void invokeItem(T selectItem, boolean isSelect) {//根据实体 通过反射动态调用实体setSelected方法,需要实体里提供这个方法.
        if (selectItem != null && mSelectMethod != null) {
            try {
                mSelectMethod.invoke(selectItem, isSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getSelectPosition() {
        // Adapter position of the first selected item.
        int pos = getItemIndex(getSelectItem());
        return pos;
    }

    private void setViewFullSpan(BaseViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered grids have full span; other layouts are left unchanged.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            p.setFullSpan(true);
        }
    }
}
