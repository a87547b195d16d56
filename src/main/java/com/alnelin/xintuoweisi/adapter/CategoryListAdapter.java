/*
 * Fills a ListView with category names and highlights the row whose index equals selectedPosition.
 * The highlight uses the selected and pressed states, the text_colo_555 text color and the line
 * background color; every other row gets text_normal on foreground. The highlighted index lives
 * only in the public selectedPosition field, which the constructor and setSelectedPosition write.
 * Neither of them refreshes the list.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsCategory;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
	private List<GoodsCategory> mList;
	LayoutInflater mInflater;
	public int selectedPosition;
	private Context context;

	public CategoryListAdapter(Context context, List<GoodsCategory> mList, int selectedPosition) {
		this.context = context;
		this.mList = mList; this.selectedPosition = selectedPosition;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row with no parent and ignores convertView, so both style
		// branches below must set every attribute they touch.
		View view = mInflater.inflate(R.layout.item_category_list, null);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		  if (selectedPosition == position) {
	            tv_name.setSelected(true);
	            tv_name.setPressed(true);
	    		tv_name.setTextColor(context.getResources().getColor(R.color.text_colo_555));
	    		view.setBackgroundColor(context.getResources().getColor(R.color.line));
	        }
	        else {
	            tv_name.setSelected(false);
	            tv_name.setPressed(false);
	    		tv_name.setTextColor(context.getResources().getColor(R.color.text_normal));
	    		view.setBackgroundColor(context.getResources().getColor(R.color.foreground));
	        }

		tv_name.setText(mList.get(position).getName());
		return view;
	}
	/**
	 * Only stores the index, so the caller has to trigger a redraw for the new highlight to
	 * appear.
	 */
	public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
