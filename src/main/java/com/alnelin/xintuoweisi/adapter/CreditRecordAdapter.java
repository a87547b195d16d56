/*
 * Binds Credit entries into data-bound list rows. onCreateViewHolder inflates an
 * ItemCreditRecordBinding that is not yet attached to the parent, and onBind passes the item at
 * the given position to that binding's credit variable.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.databinding.ItemCreditRecordBinding;
import com.alnelin.xintuoweisi.entity.Credit;

public class CreditRecordAdapter extends DataBindingListAdapter<Credit> {
    public CreditRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ItemCreditRecordBinding binding =
                ItemCreditRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder viewHolder, int position, final ViewDataBinding binding) {
        // The cast relies on the binding having been created by onCreateViewHolder above as an
        // ItemCreditRecordBinding.
        final ItemCreditRecordBinding itemCreditRecordBinding = (ItemCreditRecordBinding) binding;
        itemCreditRecordBinding.setCredit(getItem(position));
    }
}
