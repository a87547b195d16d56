/*
 * Shows a list of logistics records as item_winning_logistics rows and opens a record's detail
 * screen when a row is clicked. onCreateViewHolder inflates one row binding per view holder.
 * onBind gives that binding the record at the position and the adapter itself as click handler, so
 * every row shares one handler instance. On a click, the record is read back from the clicked
 * view's tag and its goods-times id is passed to the detail activity.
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
import com.alnelin.xintuoweisi.databinding.ItemWinningLogisticsBinding;
import com.alnelin.xintuoweisi.entity.MyWinngLogistics;
import com.alnelin.xintuoweisi.ui.activity.MyWinningRecordDetailActivity;
import com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler;
import com.alnelin.databinding.BR;

public class WinningLogisticsAdapter extends DataBindingListAdapter<MyWinngLogistics> implements WinningLogisticsActionHandler {
    public WinningLogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        ItemWinningLogisticsBinding itemWinningLogisticsBinding = ItemWinningLogisticsBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(itemWinningLogisticsBinding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
        // Both variables are set by BR id, so they reach the row only if its layout declares
        // variables under these ids.
        binding.setVariable(BR.myWinngLogistics, getItem(position));
        binding.setVariable(BR.myWinningLogisticsActionHandler, this);
    }

    @Override
    public void onItemClick(View view) {
        // The clicked view's tag must hold its MyWinngLogistics; a missing tag leaves null here,
        // and the getGoodsTimesId call then throws NullPointerException.
        MyWinngLogistics winngLogistics = (MyWinngLogistics) view.getTag();

        Intent intent = new Intent(getContext(), MyWinningRecordDetailActivity.class);
        // The id travels to MyWinningRecordDetailActivity under the key goodstimes_id.
        intent.putExtra("goodstimes_id", winngLogistics.getGoodsTimesId());
        ContextManager.startActivity(getContext(), intent);
    }
}
