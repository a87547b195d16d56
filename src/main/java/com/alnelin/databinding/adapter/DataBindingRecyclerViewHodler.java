/*
 * RecyclerView holder that keeps the binding of one item view. The binding's root becomes the
 * holder's itemView, and subclasses reach the bound variables through getBinding.
 */
package com.alnelin.databinding.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView holder of one data-bound item view.
 */
public class DataBindingRecyclerViewHodler extends RecyclerView.ViewHolder {

    private final ViewDataBinding mBinding;

    public DataBindingRecyclerViewHodler(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}
