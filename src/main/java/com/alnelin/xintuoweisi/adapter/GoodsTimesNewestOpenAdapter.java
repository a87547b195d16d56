/*
 * Shows recently drawn GoodsTimes items with a countdown. When a row's countdown finishes, it
 * requests that item's info and swaps the returned item into the list. mComputingStates holds the
 * items whose request is in flight: onFinish adds to it, onBind reads it to set each row's
 * isComputing flag, and the task's onComplete removes from it on both success and failure. Both
 * the set and the indexOf lookup rely on how GoodsTimes defines equals and hashCode.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.CountDownView;
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesNewestOpenBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler;

import java.util.HashSet;
import java.util.Set;

public class GoodsTimesNewestOpenAdapter extends DataBindingListAdapter<GoodsTimes> implements GoodsTimesNewestActionHandler, CountDownView.OnFinishListener {
    GoodsService mGoodsService = ServiceFactory.getGoodsService();
    /**
     * Items with an info request in flight; membership stops a second countdown finish from
     * requesting the same item again.
     */
    Set<GoodsTimes> mComputingStates = new HashSet<GoodsTimes>();

    public GoodsTimesNewestOpenAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ItemGoodstimesNewestOpenBinding binding =
                ItemGoodstimesNewestOpenBinding.inflate(
                        LayoutInflater.from(getContext()),
                        parent,
                        false);
        binding.setActionHandler(this);
        binding.setOnCountDownFinishListener(this);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder viewHolder, int position, ViewDataBinding binding) {
        GoodsTimes goodsTimes = getItem(position);
        ItemGoodstimesNewestOpenBinding newBinding = (ItemGoodstimesNewestOpenBinding) binding;
        newBinding.setIsComputing(isGoodsTimesComputing(goodsTimes));
        newBinding.setGoodsTimes(goodsTimes);
        // Applies the pending bindings immediately instead of at a later frame, so the row already
        // shows the new item and isComputing flag.
        newBinding.executePendingBindings();
    }

    private boolean isGoodsTimesComputing(GoodsTimes goodsTimes) {
        return mComputingStates.contains(goodsTimes);
    }

    @Override
    public void onItemClick(View view) {
        // Here the clicked view's tag holds the item id as an Integer, not the GoodsTimes itself.
        Integer goodsTimesId = (Integer) view.getTag();
        Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", goodsTimesId);
        ContextManager.startActivity(getContext(), intent);
    }

    @Override
    public void onFinish(CountDownView countDownView) {
        // The countdown view's tag is expected to be the row's GoodsTimes. A null tag, state 3 or
        // an item that is already computing ends the call without a request.
        GoodsTimes goodsTimes = (GoodsTimes) countDownView.getTag();
        if (goodsTimes == null
                || goodsTimes.getState().intValue() == 3
                || isGoodsTimesComputing(goodsTimes)) {
            return;
        }
        // Marking the item and redrawing before the request is sent shows the computing state
        // while the request runs.
        mComputingStates.add(goodsTimes);
        notifyDataSetChanged();
        GetGoodsTimesComputeResultTask task = new GetGoodsTimesComputeResultTask(goodsTimes);
        mGoodsService.getGoodsTimesInfo(goodsTimes.getId(), task);
    }

    class GetGoodsTimesComputeResultTask extends ServiceTask<GoodsTimes> {
        /**
         * The item whose countdown finished, kept so the response can replace it in the list.
         */
        GoodsTimes mGoodsTimes;

        public GetGoodsTimesComputeResultTask(GoodsTimes goodsTimes) {
            mGoodsTimes = goodsTimes;
        }

        @Override
        protected void onComplete(int code, GoodsTimes goodsTimes) {
            // On failure the item leaves mComputingStates, so the row stops showing as computing
            // and a later finish can request it again.
            if (code == 200 && goodsTimes != null) {
                mComputingStates.remove(mGoodsTimes);
                // The old item's index is read before removal so the returned item goes back into
                // the same slot. For example, if the old item sits at index 2, it is removed and
                // the fetched one is inserted at 2.
                int pos = getData().indexOf(mGoodsTimes);
                removeItem(mGoodsTimes);
                addItem(goodsTimes, pos);
                notifyDataSetChanged();
            } else {
                KLog.e("GetGoodsTimesComputeResult faild ,code: " + code);
                mComputingStates.remove(mGoodsTimes);
                notifyDataSetChanged();
            }
        }
    }
}
