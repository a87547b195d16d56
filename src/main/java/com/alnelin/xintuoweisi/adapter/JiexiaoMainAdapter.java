/*
 * Shows at most three GoodsTimes entries in data-bound rows, each with a countdown, and opens
 * GoodsInfoActivity for the id in a clicked row's tag. When a row's countdown finishes, onFinish
 * adds that item to mComputingStates, redraws, and asks GoodsService for the item's current info.
 * onBind reads the same set to switch each row's computing flag. The inner task takes the item out
 * of the set on success and on failure, and on success puts the returned GoodsTimes in the old
 * one's place.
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
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesNewestOpenMainBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JiexiaoMainAdapter extends DataBindingListAdapter<GoodsTimes> implements GoodsTimesNewestActionHandler, CountDownView.OnFinishListener {

    GoodsService mGoodsService = ServiceFactory.getGoodsService();
    /**
     * Items still waiting for a result. HashSet membership follows GoodsTimes equals and hashCode.
     */
    Set<GoodsTimes> mComputingStates = new HashSet<>();

    public JiexiaoMainAdapter(Context context, List<GoodsTimes> data) {
        super(context, data);
    }

    @Override
    public int getCount() {
        // Caps the row count at three: with 5 items it returns 3, with 2 items it returns 2.
        return data.size() < 3 ? data.size() : 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        ItemGoodstimesNewestOpenMainBinding binding = ItemGoodstimesNewestOpenMainBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        // The adapter handles the clicks and the countdown finishes for every row it creates.
        binding.setActionHandler(this);
        binding.setOnCountDownFinishListener(this);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding viewDataBinding) {
        GoodsTimes goodsTimes = getItem(position);
        ItemGoodstimesNewestOpenMainBinding binding = (ItemGoodstimesNewestOpenMainBinding) viewDataBinding;
        // The computing flag is set before executePendingBindings, so the row shows that state on
        // this pass.
        binding.setIsComputing(isGoodsTimesComputing(goodsTimes));
        binding.setGoodsTimes(goodsTimes);
        binding.executePendingBindings();
    }

    private boolean isGoodsTimesComputing(GoodsTimes goodsTimes){
        return mComputingStates.contains(goodsTimes);
    }

    @Override
    public void onItemClick(View itemView) {
        // The row's tag is expected to hold the goods-times id as an Integer.
        Integer goodsTimesId = (Integer) itemView.getTag();
        Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", goodsTimesId);
        ContextManager.startActivity(getContext(), intent);
    }

    @Override
    public void onFinish(CountDownView countDownView) {
        GoodsTimes goodsTimes = (GoodsTimes) countDownView.getTag();
        // Ignores rows with no tag and items whose state is 3. It also skips items already in the
        // set, so a second finish for the same item starts no second request.
        if (goodsTimes != null && goodsTimes.getState() != 3 && !isGoodsTimesComputing(goodsTimes)) {
            mComputingStates.add(goodsTimes);
            // Redraws before the request so the row shows its computing state while the request
            // runs.
            notifyDataSetChanged();
            GetGoodsTimesComputeResultTask task = new GetGoodsTimesComputeResultTask(goodsTimes);
            mGoodsService.getGoodsTimesInfo(goodsTimes.getId(), task);
        }
    }

    /**
     * Keeps the original item so it can be found in the list and replaced once the response comes
     * back.
     */
    class GetGoodsTimesComputeResultTask extends ServiceTask<GoodsTimes> {

        GoodsTimes mGoodsTimes;

        public GetGoodsTimesComputeResultTask(GoodsTimes goodsTimes) {
            this.mGoodsTimes = goodsTimes;
        }

        @Override
        protected void onComplete(int code, GoodsTimes goodsTimes) {
            if (code == 200 && goodsTimes != null) {
                mComputingStates.remove(mGoodsTimes);
                // The index is read before removal so the new item goes back in the same slot, for
                // example the old item at 1 is replaced at 1.
                int pos = getData().indexOf(mGoodsTimes);
                removeItem(mGoodsTimes);
                addItem(goodsTimes, pos);
                notifyDataSetChanged();

            } else {
                // On failure the item only leaves the computing set, so its row redraws as before
                // and the list itself is unchanged.
                KLog.e("GetGoodsTimesComputeResult faild ,code: " + code);
                mComputingStates.remove(mGoodsTimes);
                notifyDataSetChanged();
            }
        }
    }
}
