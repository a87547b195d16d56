/*
 * Lists the snatch records of a goods item through data binding. Each row's snatchRecord variable
 * is bound to the record at its position, and the adapter serves as the row's action handler.
 * Tapping a row opens PersonalCenterActivity for the record's user, read from the clicked view's
 * tag. The second constructor hands an initial data list to DataBindingListAdapter.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.databinding.ItemGoodsSnatchrecordBinding;
import com.alnelin.xintuoweisi.entity.GoodsSnatchRecord;
import com.alnelin.xintuoweisi.ui.activity.PersonalCenterActivity;
import com.alnelin.xintuoweisi.viewmodel.GoodsInfoSnatchRecordActionHandler;

import java.util.List;
import com.alnelin.databinding.BR;

public class GoodsSnatchRecordAdapter extends DataBindingListAdapter<GoodsSnatchRecord> implements GoodsInfoSnatchRecordActionHandler {
    public GoodsSnatchRecordAdapter(Context context) {
        super(context);
    }

    public GoodsSnatchRecordAdapter(Context context, List<GoodsSnatchRecord> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ItemGoodsSnatchrecordBinding dataBinding =
                ItemGoodsSnatchrecordBinding.inflate(
                        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        parent,
                        false);
        // The handler is set once per inflated row, so a recycled row keeps sending clicks to this
        // adapter.
        dataBinding.setActionHandler(this);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBind(ViewHolder viewHolder, int position, ViewDataBinding binding) {
        binding.setVariable(BR.snatchRecord, getItem(position));
    }

    @Override
    public void onItemClick(View view) {
        // The record comes from the view tag, which the layout must set; the position is not used.
        GoodsSnatchRecord goodsSnatchRecord = (GoodsSnatchRecord) view.getTag();
        Intent intent = new Intent(getContext(), PersonalCenterActivity.class);
        intent.putExtra("user_id", goodsSnatchRecord.getUserId());
        ContextManager.startActivity(getContext(), intent);
    }
}
