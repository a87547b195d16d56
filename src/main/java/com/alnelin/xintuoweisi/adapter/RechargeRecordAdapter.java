/*
 * Data-binding list adapter for RechargeRecord rows: onCreateViewHolder inflates an
 * ItemRechargeRecordBinding, and onBind hands it the record at that position.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.databinding.ItemRechargeRecordBinding;
import com.alnelin.xintuoweisi.entity.RechargeRecord;

import java.util.List;

public class RechargeRecordAdapter extends DataBindingListAdapter<RechargeRecord> {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    public RechargeRecordAdapter(Context context, List<RechargeRecord> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {

        // Passing the parent with attach false lets the row's root layout attributes apply while
        // leaving the list to add the view.
        ItemRechargeRecordBinding binding = ItemRechargeRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {

        ItemRechargeRecordBinding dataBinding = (ItemRechargeRecordBinding) binding;
        dataBinding.setRechargeRecord(getItem(position));
    }
}
