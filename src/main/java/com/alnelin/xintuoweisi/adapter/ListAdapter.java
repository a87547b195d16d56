/*
 * Renders shopping-cart rows in a checkable list, using ItemList views whose children are cached
 * in a ViewHolder stored as the view's tag. Each row shows the name, the image, a ten-yuan badge,
 * the total and remaining person-times, and a number picker capped at the remaining times. A
 * saowei button becomes active when at most a tenth of the times remain. setEditable toggles edit
 * mode, which shows the check icon and makes a row click post ListItemSelectEvent; outside edit
 * mode a row click opens GoodsInfoActivity. Changes in the picker update the cart's buyTimes and
 * post ListItemNumberChangedEvent on the default EventBus.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelin.ContextManager;
import com.alnelin.ui.adapter.CheckableListAdapter;
import com.alnelin.ui.widget.CheckableLayout;
import com.alnelin.ui.widget.DraweeView;
import com.alnelin.ui.widget.NumberPicker;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.eventbus.event.ListItemNumberChangedEvent;
import com.alnelin.xintuoweisi.eventbus.event.ListItemSelectEvent;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.widget.BuyTimesPicker;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ListAdapter extends CheckableListAdapter<ShoppingCart> {

    /**
     * Edit mode flag, changed only through setEditable, which also redraws the rows.
     */
    boolean editable = false;

    public ListAdapter(Context context, List<ShoppingCart> data, AbsListView listView) {
        super(context, data, listView);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }


    /**
     * A new ItemList and holder are built only when there is no convertView; a recycled view
     * reuses the holder from its tag.
     */
    @Override
    public View getCheckableView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = new ItemList(getContext());
            holder = new ViewHolder();
            holder.ivCheckable = ((ItemList) convertView).getIvCheckable();
            holder.tvGoodsName = ((ItemList) convertView).getTvGoodsName();
            holder.dvGoodsImg = ((ItemList) convertView).getDvGoodsImg();
            holder.ivTenYuanBadge = ((ItemList) convertView).getIvTenYuanBadge();
            holder.tvPersonTimes = ((ItemList) convertView).getTvPersonTimes();
            holder.numberPicker = ((ItemList) convertView).getNumberPicker();
            holder.cb_saowei=((ItemList) convertView).getCb_saowei();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShoppingCart shoppingCart = getData().get(position);
        final ViewHolder finalHolder = holder;
        // Reset on every bind because a recycled view may have been left clickable by an earlier
        // row.
        holder.cb_saowei.setClickable(false);
        holder.cb_saowei.setFocusable(false);
        // Remaining times. For example, total 100 and bought 92 leaves 8.
        int shengyu = shoppingCart.getTotalTimes()-shoppingCart.getTotalBuyTimes();
        int total = shoppingCart.getTotalTimes();
        // when at most 10% is left, the button buys up all remaining times
        if (shoppingCart.getTotalBuyTimes()!=0) {
            // The cast avoids integer division: 8/100 gives 0.08, which is at most 0.1, so the
            // button turns active. 15/100 gives 0.15, which leaves it inactive.
            if ((double) shengyu / total <= 0.1) {
                holder.cb_saowei.setTextColor(0xffffffff);
                holder.cb_saowei.setBackgroundResource(R.drawable.saowei_1);
                holder.cb_saowei.setClickable(true);
                holder.cb_saowei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets both the picker and the cart's buyTimes to the full remainder.
                        finalHolder.numberPicker.setValue(shoppingCart.getTotalTimes()-shoppingCart.getTotalBuyTimes());
                        shoppingCart.setBuyTimes(shoppingCart.getTotalTimes()-shoppingCart.getTotalBuyTimes());
                    }
                });
            }else {
                holder.cb_saowei.setTextColor(0xff000000);
                holder.cb_saowei.setBackgroundResource(R.drawable.saowei);
                holder.cb_saowei.setClickable(false);
            }
        } else {
            holder.cb_saowei.setTextColor(0xff000000);
            holder.cb_saowei.setBackgroundResource(R.drawable.saowei);
        }


        if (editable) {
            holder.ivCheckable.setVisibility(View.VISIBLE);
            ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the row position so a listener can toggle selection for that row.
                    EventBus.getDefault().post(new ListItemSelectEvent(position));
                }
            });
        } else {
            ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            holder.ivCheckable.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
                    intent.putExtra("goodstimes_id", shoppingCart.getGoodsTimesId());
                    ContextManager.startActivity(getContext(), intent);
                }
            });
        }
        holder.tvGoodsName.setText(shoppingCart.getGoodsName());
        holder.dvGoodsImg.displayImage(shoppingCart.getThumbnail());
        if (shoppingCart.isTenYuan()) {
            holder.ivTenYuanBadge.setVisibility(View.VISIBLE);
            // Ten-yuan items step by 10 with a minimum of 10; other items step by 1 from 1.
            holder.numberPicker.setInterval(10);
            holder.numberPicker.setMin(10);
        } else {
            holder.ivTenYuanBadge.setVisibility(View.INVISIBLE);
            holder.numberPicker.setInterval(1);
            holder.numberPicker.setMin(1);
        }
        // The format receives the total times and then the remaining times. Html.fromHtml then
        // renders the markup in the resource.
        String str = String.format(getContext().getString(R.string.list_item_person_times),
                shoppingCart.getTotalTimes(), shoppingCart.getTotalTimes() - shoppingCart.getTotalBuyTimes());
        holder.tvPersonTimes.setText(Html.fromHtml(str));
        // The picker cannot go above what is left to buy.
        holder.numberPicker.setMax(shoppingCart.getTotalTimes() - shoppingCart.getTotalBuyTimes());
        holder.numberPicker.setMode(0);
        // the previous listener is kept in the tag so a recycled view drops it before rebinding
        if (holder.numberPicker.getTag() != null) {
            holder.numberPicker.removeOnValueChangeListener((NumberPicker.OnValueChangeListener) holder.numberPicker.getTag());
        }
        // The stored value is restored after the old listener is removed and before the new one is
        // added, so this adapter's listener posts no event for the restore.
        holder.numberPicker.setValue(shoppingCart.getBuyTimes());

        NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onChange(float originValue, float changedValue) {
                // Compares integer parts only, so a change that keeps the same whole number
                // updates nothing and posts nothing.
                if (((int) originValue) != ((int) changedValue)) {
                    shoppingCart.setBuyTimes((int) changedValue);
                    EventBus.getDefault().post(new ListItemNumberChangedEvent(shoppingCart.getGoodsTimesId(), (int) changedValue));
                }
            }
        };
        // Stored in the tag so the next bind of this view can remove it.
        holder.numberPicker.setTag(onValueChangeListener);
        holder.numberPicker.addOnValueChangeListener((NumberPicker.OnValueChangeListener) holder.numberPicker.getTag());
        return convertView;
    }

    /**
     * Called with a row view built by getCheckableView, whose tag is its ViewHolder.
     */
    @Override
    public void setChecked(View view, boolean isChecked) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.ivCheckable.setSelected(isChecked);
    }


    static final class ViewHolder {
        ImageView ivCheckable;
        TextView tvGoodsName;
        DraweeView dvGoodsImg;
        ImageView ivTenYuanBadge;
        TextView tvPersonTimes;
        BuyTimesPicker numberPicker;
        TextView cb_saowei;
    }

    /**
     * Row view that inflates item_list_cart into itself and hands its child views to
     * getCheckableView through getters.
     */
    final class ItemList extends CheckableLayout {

        ImageView ivCheckable;
        TextView mTvGoodsName;
        DraweeView mDvGoodsImg;
        ImageView mIvTenYuanBadge;
        TextView mTvPersonTimes;
        BuyTimesPicker mNumberPicker;
        TextView cb_saowei;

        public ItemList(Context context) {
            super(context);
            View root = LayoutInflater.from(context).inflate(R.layout.item_list_cart, this);
            cb_saowei=(TextView)root.findViewById(R.id.cb_saowei);
            ivCheckable = (ImageView) root.findViewById(R.id.iv_checkable);
            mTvGoodsName = (TextView) root.findViewById(R.id.tv_goods_name);
            mDvGoodsImg = (DraweeView) root.findViewById(R.id.dv_goods_img);
            mIvTenYuanBadge = (ImageView) root.findViewById(R.id.ten_yuan_badge);
            mTvPersonTimes = (TextView) root.findViewById(R.id.tv_person_time);
            mNumberPicker = (BuyTimesPicker) root.findViewById(R.id.list_number_picker);
        }

        /**
         * Updates the check icon first, then the layout's own checked state.
         */
        @Override
        public void setChecked(boolean checked) {
            ivCheckable.setSelected(checked);
            super.setChecked(checked);
        }

        public ImageView getIvCheckable() {
            return ivCheckable;
        }

        public TextView getTvGoodsName() {
            return mTvGoodsName;
        }

        public DraweeView getDvGoodsImg() {
            return mDvGoodsImg;
        }

        public ImageView getIvTenYuanBadge() {
            return mIvTenYuanBadge;
        }

        public TextView getTvPersonTimes() {
            return mTvPersonTimes;
        }

        public TextView getCb_saowei(){return cb_saowei;}
        public BuyTimesPicker getNumberPicker() {
            return mNumberPicker;
        }
    }

    /**
     * Replaces the adapter's list with the given list itself and redraws every row from it.
     */
    public void notifyDataSetChanged(List<ShoppingCart> list){
        data=list;
        notifyDataSetChanged();
    }
}
