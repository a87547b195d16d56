/*
 * Lists the past rounds of one goods item in a pull-to-refresh, paged list, taking the goods id
 * from the fragment's arguments. startTask sends that id, with the timestamp and page number, to
 * GoodsService.getGoodsTimesHistoryList, and failed requests are reported through MessageHelper.
 * Each row is bound through the inner data-binding adapter, which makes this fragment the row's
 * action handler. Row taps therefore come back to onItemClick and onWinnerClick, which open
 * GoodsInfoActivity or PersonalCenterActivity.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemGoodstimesHistoryBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimesHistory;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.PersonalCenterActivity;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.GoodsTimesHistoryEmptyView;
import com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler;

import java.util.Date;

public class GoodsTimesHistoryFragment extends PullToRefreshPageFragment<GoodsTimesHistory> implements GoodsTimesHistoryActionHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An arguments bundle is required, because a null from getArguments() throws here. A
        // missing "goods_id" key gives -1, which is then sent as the goods id in every page
        // request.
        mGoodsId = getArguments().getInt("goods_id", -1);
    }

    Integer mGoodsId;
    GoodsService mGoodsService = ServiceFactory.getGoodsService();

    GoodsTimesHistoryAdapter mAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        ((PullToRefreshListView) getPullToRefreshView()).setEmptyView(new GoodsTimesHistoryEmptyView(getActivity()));
        return view;
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_goods_times_history, container, false);
        mAdapter = new GoodsTimesHistoryAdapter(getActivity());
        return rootView;
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimesHistory>> task) {
        mGoodsService.getGoodsTimesHistoryList(timestamp, pageNo, mGoodsId, task);
    }

    @Override
    public DynamicListAdapter<GoodsTimesHistory> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onTaskError(int resultCode, PageResult<GoodsTimesHistory> pageResult) {
        // Only the result code and the request-type constant reach MessageHelper; the failed
        // pageResult is not used.
        MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_GET_GOODSTIMES_HISTORY, resultCode, getView());
    }

    @Override
    public void onItemClick(View view) {
        // The clicked view must carry an Integer tag, and a tag of any other type throws
        // ClassCastException. The tag value is sent to GoodsInfoActivity as the "goodstimes_id"
        // extra.
        Integer goodsTimesId = (Integer)view.getTag();
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("goodstimes_id", goodsTimesId);
        ContextManager.startActivity(getActivity(), intent);
    }

    @Override
    public void onWinnerClick(View view) {
        // Works the same way as onItemClick, but the tag value is sent to PersonalCenterActivity
        // as the "user_id" extra.
        Integer userId = (Integer)view.getTag();
        Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
        intent.putExtra("user_id", userId);
        ContextManager.startActivity(getActivity(), intent);
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    /**
     * It is an inner class so that each row binding can be given GoodsTimesHistoryFragment.this as
     * its action handler.
     */
    public class GoodsTimesHistoryAdapter extends DataBindingListAdapter<GoodsTimesHistory> {

        public GoodsTimesHistoryAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
            // viewType is ignored, so every item state inflates the same item layout and only the
            // bound history differs.
            ItemGoodstimesHistoryBinding binding = ItemGoodstimesHistoryBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            binding.setActionHandler(GoodsTimesHistoryFragment.this);
            return new ViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding viewDataBinding) {
            ItemGoodstimesHistoryBinding binding = (ItemGoodstimesHistoryBinding)viewDataBinding;
            // A reused row only swaps in the item at this position; the action handler set when
            // the row was created stays in place.
            binding.setHistory(getItem(position));
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getState();
        }
    }
}
