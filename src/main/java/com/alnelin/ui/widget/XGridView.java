package com.alnelin.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header and footer views, each taking a whole row above or below the items.
 * The adapter given to setAdapter is wrapped: a header or footer sits in the first cell of its
 * row at the full width of the grid, and empty cells as tall as it fill the rest of the row.
 */
public class XGridView extends GridView {

    final List<View> mHeaderViews = new ArrayList<>();
    final List<View> mFooterViews = new ArrayList<>();
    ListAdapter mOriginalAdapter;
    int mLastNumColumns = -1;

    public XGridView(Context context) {
        super(context);
    }

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(wrapFullWidth(view));
        resetAdapter();
    }

    public void addFooterView(View view) {
        mFooterViews.add(wrapFullWidth(view));
        resetAdapter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOriginalAdapter = adapter;
        if (adapter != null && (mHeaderViews.size() > 0 || mFooterViews.size() > 0)) {
            super.setAdapter(new HeaderFooterAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    private void resetAdapter() {
        if (mOriginalAdapter != null) {
            setAdapter(mOriginalAdapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the cell count of the wrapper depends on the columns, known only once measured
        int numColumns = getNumColumns();
        if (numColumns != mLastNumColumns) {
            mLastNumColumns = numColumns;
            if (getAdapter() instanceof HeaderFooterAdapter) {
                ((HeaderFooterAdapter) getAdapter()).notifyDataSetChanged();
            }
        }
    }

    private View wrapFullWidth(View view) {
        FullWidthLayout layout = new FullWidthLayout(getContext());
        layout.addView(view);
        return layout;
    }

    /**
     * Holds a header or footer; measures itself at the width of the grid.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = XGridView.this.getMeasuredWidth() - XGridView.this.getPaddingLeft()
                    - XGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * An empty cell as tall as the cell before it in the grid, so that the row it ends is as tall
     * as the header, footer or item that starts the row.
     */
    private static class FillerView extends View {

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0) {
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter implements WrapperListAdapter {

        final ListAdapter mAdapter;

        HeaderFooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        private int numColumns() {
            return Math.max(1, getNumColumns());
        }

        private int headerCells() {
            return mHeaderViews.size() * numColumns();
        }

        /**
         * Item cells, with the last row filled up when footers follow.
         */
        private int itemCells() {
            int count = mAdapter.getCount();
            if (mFooterViews.isEmpty()) {
                return count;
            }
            int columns = numColumns();
            return (count + columns - 1) / columns * columns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + mFooterViews.size() * numColumns();
        }

        /**
         * The position in the wrapped adapter, or -1 for a header, footer or filler cell.
         */
        private int itemPosition(int position) {
            int itemPosition = position - headerCells();
            return itemPosition >= 0 && itemPosition < mAdapter.getCount() ? itemPosition : -1;
        }

        @Override
        public Object getItem(int position) {
            int itemPosition = itemPosition(position);
            return itemPosition >= 0 ? mAdapter.getItem(itemPosition) : null;
        }

        @Override
        public long getItemId(int position) {
            int itemPosition = itemPosition(position);
            return itemPosition >= 0 ? mAdapter.getItemId(itemPosition) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int itemPosition = itemPosition(position);
            return itemPosition >= 0 && mAdapter.isEnabled(itemPosition);
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        /**
         * Headers, footers and fillers are never recycled, so each layout measures them again.
         */
        @Override
        public int getItemViewType(int position) {
            int itemPosition = itemPosition(position);
            return itemPosition >= 0 ? mAdapter.getItemViewType(itemPosition) : AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        /**
         * The header or footer in the first cell of its row, null for any other cell.
         */
        private View fullWidthView(int position) {
            int columns = numColumns();
            if (position % columns != 0) {
                return null;
            }
            if (position < headerCells()) {
                return mHeaderViews.get(position / columns);
            }
            int footerPosition = position - headerCells() - itemCells();
            return footerPosition >= 0 ? mFooterViews.get(footerPosition / columns) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemPosition = itemPosition(position);
            if (itemPosition >= 0) {
                return mAdapter.getView(itemPosition, convertView, parent);
            }
            View fullWidthView = fullWidthView(position);
            if (fullWidthView != null) {
                return fullWidthView;
            }
            return new FillerView(parent.getContext());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
