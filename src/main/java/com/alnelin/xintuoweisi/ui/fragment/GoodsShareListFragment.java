/*
 * Pages through the shared posts for one goods id. PullToRefreshPageFragment drives the loading:
 * it calls startTask for each page and fills the adapter from getAdapter. The goods id is read
 * from the arguments in onCreate, before any page request can be made.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.ShareGoodsAdapter;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.ShareGoodsService;
import com.alnelin.xintuoweisi.ui.widget.ShareGoodsShareEmptyView;

import java.util.Date;

public class GoodsShareListFragment extends PullToRefreshPageFragment<ShareGoods> {
    ShareGoodsService mShareGoodsService = ServiceFactory.getShareGoodsService();
    ShareGoodsAdapter mShareGoodsAdapter;
    Integer mGoodsId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "goods_id" becomes -1 and is sent to the service unchanged.
        mGoodsId = getArguments().getInt("goods_id", -1);

        // The adapter is created in onCreate, so getAdapter returns it even before any view
        // exists.
        mShareGoodsAdapter = new ShareGoodsAdapter(getActivity());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Replaces the base list's empty view; the cast assumes the base view is a
        // PullToRefreshListView.
        View view = super.createView(inflater, container);
        ((PullToRefreshListView)getPullToRefreshView()).setEmptyView(new ShareGoodsShareEmptyView(getActivity()));
        return view;
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_share_goods_list, container, false);
        return view;
    }

    @Override
    public DynamicListAdapter<ShareGoods> getAdapter() {
        return mShareGoodsAdapter;
    }

    @Override
    public void startTask(Date flag, int page, ServiceTask<PageResult<ShareGoods>> task) {
        mShareGoodsService.getShareGoodsShareListByGoodsId(mGoodsId, flag, page, task);
    }

    /**
     * True lets the base class load the first page without a pull gesture.
     */
    @Override
    public boolean isAutoLoad() {
        return true;
    }
}
