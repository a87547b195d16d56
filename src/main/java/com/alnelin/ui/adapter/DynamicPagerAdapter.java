/*
 * Pager adapter over its own list of items, where each page is one view made by instantiateView
 * and added to the container. The view itself serves as the page key, so isViewFromObject compares
 * identity and destroyItem removes that view again.
 */
package com.alnelin.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 动态页面适配器
 * <p>
 * A pager adapter over a changing list of items; each page is a view made by
 * {@link #instantiateView(ViewGroup, int)}. After a change and notifyDataSetChanged, every page is
 * made again.
 * </p>
 */
public abstract class DynamicPagerAdapter<T> extends PagerAdapter {

    private Context mContext;

    /**
     * Starts empty and is never reassigned, so getData always returns the same list.
     */
    private List<T> mData = new ArrayList<>();

    public DynamicPagerAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Unlike the list adapter, addItems and clear do not notify, so call notifyDataSetChanged
     * after them for the pager to see the new count.
     */
    public void addItems(Collection<T> items) {
        if (items != null) {
            mData.addAll(items);
        }
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * 创建指定位置的页面
     */
    public abstract View instantiateView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = instantiateView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every object as gone keeps a page from showing a stale item after a change at
        // its position, at the cost of rebuilding all pages.
        return POSITION_NONE;
    }
}
