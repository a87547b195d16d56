/*
 * Lists SnatchRecord rows, setting record and actionHandler on each binding through generated BR
 * ids, and handles the row actions itself. The item, check-number and winner clicks each read an
 * Integer id from the clicked view's tag. They open GoodsInfoActivity, SnatchRecordDetailActivity
 * or PersonalCenterActivity with that id. onAddend rebuilds a GoodsTimes from the record's fields,
 * adds it to the shopping list, posts a ChangeChannelEvent and then opens MainActivity.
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
import com.alnelin.xintuoweisi.databinding.ItemSnatchRecordBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.entity.SnatchRecord;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.PersonalCenterActivity;
import com.alnelin.xintuoweisi.ui.activity.SnatchRecordDetailActivity;
import com.alnelin.xintuoweisi.viewmodel.SnatchRecordActionHandler;
import com.alnelin.databinding.BR;

public class SnatchRecordAdapter extends DataBindingListAdapter<SnatchRecord> implements SnatchRecordActionHandler {
    public SnatchRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {

        ItemSnatchRecordBinding binding = ItemSnatchRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {

        SnatchRecord snatchRecord = getItem(position);
        // generated binding variable ids for the record and the action handler
        binding.setVariable(BR.record, snatchRecord);
        binding.setVariable(BR.actionHandler, this);
        // Applies both variables immediately, so a recycled row never draws the previous record.
        binding.executePendingBindings();
    }

    @Override
    public void onItemClick(View view) {
        // The tag must be an Integer goods-times id; the extra key matches the one
        // onCheckMyNumberClick sends to its own activity.
        Integer goodsTimesId = (Integer) view.getTag();
        Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", goodsTimesId);
        ContextManager.startActivity(getContext(), intent);
    }

    @Override
    public void onWinnerClick(View view) {
        // Here the tag is read as the winner's user id.
        Integer winnerId = (Integer) view.getTag();
        Intent intent = new Intent(getContext(), PersonalCenterActivity.class);
        intent.putExtra("user_id", winnerId);
        ContextManager.startActivity(getContext(), intent);
    }

    @Override
    public void onCheckMyNumberClick(View view) {
        Integer goodsTimesId = (Integer) view.getTag();
        Intent intent = new Intent(getContext(), SnatchRecordDetailActivity.class);
        intent.putExtra("goodstimes_id", goodsTimesId);
        ContextManager.startActivity(getContext(), intent);
    }

    @Override
    public void onAddend(View view) {
        // Unlike the other handlers, this one expects the whole SnatchRecord in the tag.
        SnatchRecord snatchRecord = (SnatchRecord) view.getTag();
        // Copies the record's goods fields into a new GoodsTimes so the same
        // ShoppingCart.obtainShoppingCarItem factory used for search results can build the
        // shopping-list item.
        GoodsTimes goodTimes = new GoodsTimes();
        goodTimes.setId(snatchRecord.getGoodsTimesId());
        goodTimes.setGoodsName(snatchRecord.getGoodsName());
        goodTimes.setTotalTimes(snatchRecord.getTotalTimes());
        goodTimes.setBuyTimes(snatchRecord.getTotalBuyTimes());
        goodTimes.setState(snatchRecord.getGoodTimesState());
        goodTimes.setTimesNo(snatchRecord.getGoodsTimesNo());
        goodTimes.setProgress(snatchRecord.getProgress());
        goodTimes.setIsTenYuan(snatchRecord.getIsTenYuan());
        goodTimes.setThumbnail(snatchRecord.getGoodsThumbnail());
        ServiceFactory.getListService().addItem(ShoppingCart.obtainShoppingCarItem(goodTimes));
        //发事件
        ChangeChannelEvent changeChannelEvent = new ChangeChannelEvent(2);
        // Posted before MainActivity is started, so subscribers receive the channel change ahead
        // of the navigation.
        EventBusFactory.getBus().post(changeChannelEvent);
        Intent intent = new Intent(getContext(), MainActivity.class);
        ContextManager.startActivity(getContext(),intent);
    }
}
