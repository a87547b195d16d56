/*
 * Shows a list of receive addresses as item_winning_receive_address rows for picking one address.
 * Each row gets its own address, one shared selection handler and the id of the address to show as
 * checked, so the layout can compare the row's address against that id. The checked id is fixed
 * when the adapter is built; nothing here changes it later.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.databinding.ItemWinningReceiveAddressBinding;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler;

import java.util.List;

public class WinningReceiveAddressAdapter extends DataBindingListAdapter<ReceiveAddress> {
    SelectReceiveAddressHandler mHandler;
    /**
     * May be null; it is passed unchanged to every row binding.
     */
    private Integer mCheckAddressId;
    public WinningReceiveAddressAdapter(Context context, List<ReceiveAddress> data, SelectReceiveAddressHandler handler, Integer checkedAddressId) {
        super(context, data);
        mCheckAddressId = checkedAddressId;
        mHandler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        ItemWinningReceiveAddressBinding binding = ItemWinningReceiveAddressBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
        ItemWinningReceiveAddressBinding bind = (ItemWinningReceiveAddressBinding) binding;
        bind.setReceiveAddress(getItem(position));
        bind.setHandler(mHandler);
        bind.setCheckedAddressId(mCheckAddressId);
        // Pushes the new values onto the views now rather than on the next frame, so a recycled
        // row never shows its previous address for a moment.
        binding.executePendingBindings();
    }
}
