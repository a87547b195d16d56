package com.alnelin.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 动态列表适配器
 * <p>
 * A list adapter over a changing list of items. The list given to the constructor is used as it
 * is, not copied. Each change notifies the list view.
 * </p>
 */
public abstract class DynamicListAdapter<T> extends BaseAdapter {

    private Context mContext;

    protected List<T> data;

    public DynamicListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public DynamicListAdapter(Context context, List<T> data) {
        mContext = context;
        this.data = data != null ? data : new ArrayList<T>();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addItem(T item, int position) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void addItems(Collection<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
