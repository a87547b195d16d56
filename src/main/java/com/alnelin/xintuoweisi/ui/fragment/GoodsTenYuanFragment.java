/*
 * Shows a pull-to-refresh, paged list of goods fetched through GoodsService.getGoodsByCategory and
 * drawn by GoodsSearchItemAdapter, with a TenYuanEmptyView shown when the list has no rows. The
 * base PullToRefreshPageFragment sends each page request through startTask and reads rows through
 * getAdapter, which returns null until obtainView has created the adapter.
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
import com.alnelin.xintuoweisi.adapter.GoodsSearchItemAdapter;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.widget.TenYuanEmptyView;

import java.util.Date;

public class GoodsTenYuanFragment extends PullToRefreshPageFragment<GoodsTimes> {

    GoodsService mGoodsService = ServiceFactory.getGoodsService();

    GoodsSearchItemAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        ((PullToRefreshListView) getPullToRefreshView()).setEmptyView(new TenYuanEmptyView(getActivity()));
        return view;
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimes>> task) {
        // The first and third arguments are null and the second is true. The timestamp and page
        // number are passed on unchanged, and the service reports the page back through task.
        mGoodsService.getGoodsByCategory(null, true, null, timestamp, pageNo, task);
    }

    @Override
    public DynamicListAdapter<GoodsTimes> getAdapter() {
        return mAdapter;
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_goods_tenyuan, container, false);
        mAdapter = new GoodsSearchItemAdapter(getActivity());
        return rootView;
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }
}
