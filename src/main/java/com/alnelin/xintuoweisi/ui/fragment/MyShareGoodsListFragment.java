/*
 * Lists the current user's share posts page by page with pull-to-refresh, and shows a custom empty
 * view when there are none. The base page fragment asks startTask for each page and feeds the
 * results to the adapter returned by getAdapter; a create-share event triggers a reload. The inner
 * adapter binds each row and also acts as the row's action handler. It supplies the review-state
 * text and opens the detail or create screen for the post stored in the clicked view's tag.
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
import com.alnelin.xintuoweisi.databinding.ItemMyShareGoodsBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.eventbus.event.CreateShareGoodsEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.ShareGoodsService;
import com.alnelin.xintuoweisi.ui.activity.CreateShareGoodsActivity;
import com.alnelin.xintuoweisi.ui.activity.ShareGoodsDetailActivity;
import com.alnelin.xintuoweisi.ui.widget.ShareGoodsRecordEmptyView;
import com.alnelin.xintuoweisi.viewmodel.MyShareGoodsListActionHandler;

import de.greenrobot.event.Subscribe;

import java.util.Date;

/**
 * 我的晒单列表
 */
public class MyShareGoodsListFragment extends PullToRefreshPageFragment<ShareGoods> {

    /**
     * Made in onCreate, so the same adapter outlives each view the fragment creates.
     */
    MyShareGoodsAdapter mAdapter;
    ShareGoodsService mShareGoodsService = ServiceFactory.getShareGoodsService();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new MyShareGoodsAdapter(getActivity());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // super.createView has to run first so the pull-to-refresh view exists for the cast and
        // empty-view call below; the cast requires that view to be a PullToRefreshListView.
        final View view = super.createView(inflater, container);

        final PullToRefreshListView lv = (PullToRefreshListView) getPullToRefreshView();
        lv.setEmptyView(new ShareGoodsRecordEmptyView(getActivity()));

        return view;
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_my_share_goods_list, container, false);
        return view;
    }

    @Override
    public DynamicListAdapter<ShareGoods> getAdapter() {
        return mAdapter;
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<ShareGoods>> task) {
        // Forwards the timestamp and page number the base class chose; results arrive through its
        // task.
        mShareGoodsService.getMyShareGoodsPage(timestamp, pageNo, task);
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onCreateShareGoodsEvent(CreateShareGoodsEvent event) {
        // A newly created share reloads the list, so it appears without a manual pull.
        autoLoad();
    }

    class MyShareGoodsAdapter extends DataBindingListAdapter<ShareGoods> implements MyShareGoodsListActionHandler {

        public MyShareGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
            ItemMyShareGoodsBinding binding = ItemMyShareGoodsBinding.inflate(LayoutInflater.from(getContext()));
            // Every row binding gets this adapter as its handler, so the layout's bindings call
            // getStateType and the click methods here.
            binding.setActionHandler(this);
            return new ViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder viewHolder, int position, ViewDataBinding binding) {
            ItemMyShareGoodsBinding dataBinding = (ItemMyShareGoodsBinding) binding;
            // Each reuse of a holder rebinds it to the item at the new position.
            dataBinding.setShareGoods((ShareGoods) getItem(position));
        }

        /**
         * Maps review status 1 to wait_check, 2 to check_success and 3 to check_faild; null or any
         * other number gives an empty string.
         */
        @Override
        public String getStateType(Integer checkStatus) {
            String state = "";
            if(checkStatus != null) {
                switch (checkStatus) {
                    case 1: {
                        state = MyShareGoodsListFragment.this.getString(R.string.wait_check);
                        break;
                    }
                    case 2: {
                        state = MyShareGoodsListFragment.this.getString(R.string.check_success);
                        break;
                    }
                    case 3: {
                        state = MyShareGoodsListFragment.this.getString(R.string.check_faild);
                        break;
                    }
                }
            }
            return state;
        }

        /**
         * 晒单详情
         */
        @Override
        public void onShareGoodsDatail(View view) {
            // The row's ShareGoods comes from the clicked view's tag, so the layout must set that
            // tag; when getHasShareGoods is false, nothing opens.
            ShareGoods shareGoods = (ShareGoods) view.getTag();
            if (shareGoods.getHasShareGoods()) {
                Intent intent = new Intent(getContext(), ShareGoodsDetailActivity.class);
                // Passes both the goods-times id and the share's own id.
                intent.putExtra("goodstimes_id", shareGoods.getGoodTimeId());
                intent.putExtra("goodsShareId", shareGoods.getId());
                ContextManager.startActivity(getContext(), intent);
            }
        }

        @Override
        public void onCreateShareGoods(View view) {
            ShareGoods shareGoods = (ShareGoods) view.getTag();
            Intent intent = new Intent(getContext(), CreateShareGoodsActivity.class);
            intent.putExtra("goodsTimes", obtainGoodsTimes(shareGoods));
            ContextManager.startActivity(getContext(), intent);
        }

        /**
         * Builds a GoodsTimes from the share's fields for the create screen. The lucky number and
         * times name become strings with String.valueOf, e.g. a lucky number of 10000001 becomes
         * "10000001".
         */
        private GoodsTimes obtainGoodsTimes(ShareGoods share) {
            GoodsTimes goodsTimes = new GoodsTimes();
            goodsTimes.setId(share.getGoodTimeId());
            goodsTimes.setGoodsName(share.getGoodsName());
            goodsTimes.setWinnerBuyTimes(share.getWinngUserBuyTimes());
            goodsTimes.setWinngNo(String.valueOf(share.getLuckNum()));
            goodsTimes.setTimesNo(String.valueOf(share.getGoodsTimesName()));
            goodsTimes.setOpenTime(share.getOpenTimeStr());
            goodsTimes.setThumbnail(share.getThumbnail());
            return goodsTimes;
        }
    }
}
