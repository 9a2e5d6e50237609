/*
 * A generic adapter for lists where every item uses the same layout. It keeps its own copy of the
 * data and inflates mLayoutResId for each holder. Binding is left to the subclass, which reads the
 * holder's views in convert. Replace data with setNewData; if getData()'s live list is changed
 * instead, notify the adapter afterwards.
 */
package com.zalnelin.quzhua.moudle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：每条数据用 mLayoutResId 建一个 BaseViewHolder，由子类在 convert 中绑定。
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * Replaced as a whole by setNewData, so a list taken earlier from getData no longer belongs to
     * the adapter after that call.
     */
    protected List<T> mData = new ArrayList<>();
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;

    public RecyclerAdapter(Context context, @LayoutRes int layoutResId) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    protected abstract void convert(BaseViewHolder holder, T t);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, so convert must accept null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** 替换全部数据并刷新 */
    public void setNewData(List<T> data) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // null becomes an empty list. notifyDataSetChanged then redraws every row.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, getItem(position));
    }
}
