package com.alnelin.databinding.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.ui.R;
import com.alnelin.ui.adapter.DynamicListAdapter;

import java.util.List;

/**
 * 数据绑定列表适配器
 * <p>
 * Each row is a data binding: {@link #onCreateViewHolder(int, ViewGroup)} makes a holder for a
 * new row (with the row's view type), {@link #onBind(ViewHolder, int, ViewDataBinding)} binds an
 * item to it, and the bindings are applied before the row is shown.
 * </p>
 */
public abstract class DataBindingListAdapter<T> extends DynamicListAdapter<T> {

    public DataBindingListAdapter(Context context) {
        super(context);
    }

    public DataBindingListAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag(R.id.alnelin_view_holder) : null;
        if (holder == null) {
            holder = onCreateViewHolder(getItemViewType(position), parent);
            holder.getView().setTag(R.id.alnelin_view_holder, holder);
        }
        onBind(holder, position, holder.getBinding());
        holder.getBinding().executePendingBindings();
        return holder.getView();
    }

    /**
     * 创建行的ViewHolder
     */
    public abstract ViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    /**
     * 绑定指定位置的数据
     */
    public abstract void onBind(ViewHolder holder, int position, ViewDataBinding binding);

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
