/*
 * A RecyclerView adapter that owns its item list and hands row creation and binding to subclasses
 * through data bindings. onCreateViewHolder forwards to onCreateDataBindingViewHolder, and
 * onBindViewHolder forwards to onBinding and then applies the pending bindings. The list starts
 * empty and changes only through addItems and clear.
 */
package com.alnelin.databinding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import android.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数据绑定RecyclerView适配器
 * <p>
 * Each item is a data binding made by {@link #onCreateDataBindingViewHolder(ViewGroup, int)} and
 * bound by {@link #onBinding(DataBindingRecyclerViewHodler, int, ViewDataBinding)}.
 * </p>
 */
public abstract class DataBindingRecyclerAdapter<T> extends RecyclerView.Adapter<DataBindingRecyclerViewHodler> {

    private Context mContext;

    private List<T> mData = new ArrayList<>();

    public DataBindingRecyclerAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return mData.get(position);
    }

    public void addItems(Collection<T> items) {
        // A null collection is ignored. Otherwise the items go after the existing ones, in the
        // collection's iteration order.
        if (items != null) {
            mData.addAll(items);
        }
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public DataBindingRecyclerViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataBindingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DataBindingRecyclerViewHodler holder, int position) {
        onBinding(holder, position, holder.getBinding());
        // Applies the binding at once, so the row is up to date before RecyclerView lays it out
        // rather than one frame later.
        holder.getBinding().executePendingBindings();
    }

    protected abstract DataBindingRecyclerViewHodler onCreateDataBindingViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBinding(DataBindingRecyclerViewHodler holder, int position, ViewDataBinding binding);
}
