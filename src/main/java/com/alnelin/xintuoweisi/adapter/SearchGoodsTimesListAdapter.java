/*
 * Shows GoodsTimes search results in a plain BaseAdapter over the caller's list, which is used as
 * is and not copied. getView inflates each row once and caches its children in a ViewHolder stored
 * as the row's tag. It then fills the image, name, progress text and bar, total, and remaining
 * count. The add button wraps the goods into a shopping-list item through ListService and confirms
 * with a toast.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.service.ServiceFactory;

import java.util.List;

/**
 * 搜索页面上的商品适配器
 */
public class SearchGoodsTimesListAdapter extends BaseAdapter {
    private List<GoodsTimes> mList;
    private Context context;
    private LayoutInflater mInflater;

    public SearchGoodsTimesListAdapter(Context context,
                                       List<GoodsTimes> mList) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes order or
        // size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout's own root layout_ attributes have no parent to apply
            // to, so the list gives the row default params.
            convertView = mInflater.inflate(R.layout.item_listview_search_goodtimes, null);
            holder = new ViewHolder();
            holder.dv_goods_img = (DraweeView) convertView.findViewById(R.id.dv_goods_img);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_progress = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.tv_goods_total = (TextView) convertView.findViewById(R.id.tv_goods_total);
            holder.tv_goods_shengyu = (TextView) convertView.findViewById(R.id.tv_goods_shengyu);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsTimes m = mList.get(position);
        holder.dv_goods_img.setUrl(m.getThumbnail());
        holder.tv_goods_name.setText(m.getGoodsName());
        // The text uses the value's own string form, while the bar truncates it through intValue,
        // so a fractional value such as 45.5 shows as "45.5%" over a bar at 45.
        holder.tv_progress.setText(m.getProgress() + "%");
        holder.progressBar.setProgress(m.getProgress().intValue());
        holder.tv_goods_total.setText(String.valueOf(m.getTotalTimes().intValue()));
        // Remaining is total minus bought, e.g. 100 total and 37 bought shows 63; both are
        // truncated to int first.
        holder.tv_goods_shengyu.setText(String.valueOf(m.getTotalTimes().intValue() - m.getBuyTimes().intValue()));
        // The listener is replaced on every bind, so a recycled row adds the goods it now shows
        // rather than those of its previous position.
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceFactory.getListService().addItem(ShoppingCart.obtainShoppingCarItem(m));
                Toast.makeText(context, context.getString(R.string.add_to_list_success), Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;

    }


    private static class ViewHolder {
        DraweeView dv_goods_img;
        TextView tv_goods_name;
        TextView tv_progress;
        TextView tv_goods_total;
        TextView tv_goods_shengyu;
        TextView tv_add;
        ProgressBar progressBar;

    }

}
