/*
 * Supplies ViewPager pages as data-bound views. instantiateView asks the subclass for a new
 * holder, lets it bind the item at the position, flushes the bindings and returns the root view.
 * Holders are not reused: each call creates a fresh page.
 */
package com.alnelin.databinding.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.ui.adapter.DynamicPagerAdapter;

/**
 * 数据绑定页面适配器
 * <p>
 * Each page is a data binding made by {@link #onCreateViewHolder(int, ViewGroup)} and bound by
 * {@link #onBind(ViewHolder, int, ViewDataBinding)}.
 * </p>
 */
public abstract class DataBindingPagerAdapter<T> extends DynamicPagerAdapter<T> {

    public DataBindingPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateView(ViewGroup container, int position) {
        // The view type is always 0, so all pages share one layout choice.
        ViewHolder holder = onCreateViewHolder(0, container);
        onBind(holder, position, holder.getBinding());
        // Data binding normally applies changes on the next frame. Running them now means the
        // returned page already shows its item when the pager adds it.
        holder.getBinding().executePendingBindings();
        return holder.getView();
    }

    /**
     * 创建页面的ViewHolder
     */
    public abstract ViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    /**
     * 绑定指定位置的数据
     */
    public abstract void onBind(ViewHolder holder, int position, ViewDataBinding binding);

    /**
     * Wraps one binding. The page view is the binding's root, so getView and getBinding refer to
     * the same page.
     */
    public static class ViewHolder {

        private final ViewDataBinding mBinding;

        public ViewHolder(ViewDataBinding binding) {
            mBinding = binding;
        }

        public View getView() {
            return mBinding.getRoot();
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }
}
