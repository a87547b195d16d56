/*
 * Pages a list of image URL strings through data binding. Each page inflates an
 * ItemGoodsInfoSlideBinding, and onBind sets its imageUrl variable to the string at that position.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnelin.databinding.adapter.DataBindingPagerAdapter;
import com.alnelin.xintuoweisi.databinding.ItemGoodsInfoSlideBinding;

public class GoodsInfoSlideAdapter extends DataBindingPagerAdapter<String> {
    public GoodsInfoSlideAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, final ViewGroup parent) {
        // The inflater comes from the adapter context's system service rather than from the
        // parent. Passing false leaves attaching the page to the pager.
        ItemGoodsInfoSlideBinding binding =
                ItemGoodsInfoSlideBinding.inflate(
                        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        parent,
                        false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder viewHolder, int position, ViewDataBinding binding) {
        ItemGoodsInfoSlideBinding itemGoodsInfoSlideBinding = (ItemGoodsInfoSlideBinding) binding;
        String imageUrl = getItem(position);
        itemGoodsInfoSlideBinding.setImageUrl(imageUrl);
    }

}
