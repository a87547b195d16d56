package com.alnelin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * 可选择的列表适配器
 * <p>
 * Rows follow the checked state of the list view they are shown in (its choice mode):
 * {@link #setChecked(View, boolean)} is called for each row as it is shown.
 * </p>
 */
public abstract class CheckableListAdapter<T> extends DynamicListAdapter<T> {

    private AbsListView mListView;

    public CheckableListAdapter(Context context, List<T> data, AbsListView listView) {
        super(context, data);
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getCheckableView(position, convertView, parent);
        setChecked(view, isChecked(position));
        return view;
    }

    /**
     * The list view counts its header views in its positions, the adapter does not.
     */
    private boolean isChecked(int position) {
        if (mListView == null) {
            return false;
        }
        int headerCount = mListView instanceof ListView ? ((ListView) mListView).getHeaderViewsCount() : 0;
        return mListView.isItemChecked(position + headerCount);
    }

    public abstract View getCheckableView(int position, View convertView, ViewGroup parent);

    public abstract void setChecked(View view, boolean isChecked);
}
