/*
 * Shows the user's snatch numbers as short text cells, starting with a label cell, and cuts the
 * list short with a trailing "more" cell when mMyBuyTimes is large. setMyBuyTimes has to be called
 * before addItems, because addItems reads the buy count to decide whether to truncate. getView
 * colors the "more" cell with info and every other cell with text_low2.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.xintuoweisi.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoodsMySnatchRecordNumberAdapter extends DynamicListAdapter<String> {
    /**
     * Caps the cells at eight: the label, at most six numbers and the "more" cell.
     */
    private final int mMaxCount = 8;
    private int mMyBuyTimes = 0;

    public GoodsMySnatchRecordNumberAdapter(Context context) {
        super(context);
    }

    public void setMyBuyTimes(int buytimes) {
        mMyBuyTimes = buytimes;
    }

    @Override
    public void addItems(Collection<String> items) {
        List<String> wrapList = new ArrayList<>();
        wrapList.add(getContext().getString(R.string.snatch_number) + ":");
        wrapList.addAll(items);
        // Truncation depends on the buy count, not on items.size(). For example, with mMyBuyTimes
        // 10 and ten numbers, wrapSize is 11 and the loop removes the last four entries, leaving
        // the label and six numbers. Appending "more" then makes eight cells. If fewer numbers
        // were passed, nothing is removed, but "more" is still appended.
        if (mMyBuyTimes > (mMaxCount - 1)) {
            int wrapSize = wrapList.size();
            for (int i = (mMaxCount - 1); i < wrapSize; i++) {
                wrapList.remove(wrapList.size() - 1);
            }
            wrapList.add(getContext().getString(R.string.more));
        }
        super.addItems(wrapList);
    }

    class ViewHolder {
        TextView number;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_info_my_snatch_record_number, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.number = (TextView) convertView.findViewById(R.id.number_view);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.number.setText(getItem(position));

        // The "more" cell is recognized by matching its text against the same string resource that
        // addItems appended.
        if (getItem(position).equals(getContext().getString(R.string.more))) {
            viewHolder.number.setTextColor(getContext().getResources().getColor(R.color.info));
        } else {
            viewHolder.number.setTextColor(getContext().getResources().getColor(R.color.text_low2));
        }
        return convertView;
    }
}
