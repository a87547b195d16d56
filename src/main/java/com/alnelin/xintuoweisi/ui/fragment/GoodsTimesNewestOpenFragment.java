/*
 * Shows a pull-to-refresh, paged list of goods rounds from
 * GoodsService.getGoodsTimesNewestOpenPage, drawn by GoodsTimesNewestOpenAdapter inside the
 * fragment_goodstimes_newest_open_back layout. The base PullToRefreshPageFragment asks startTask
 * for each page and reads rows through getAdapter.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsTimesNewestOpenAdapter;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;

import java.util.Date;

public class GoodsTimesNewestOpenFragment extends PullToRefreshPageFragment<GoodsTimes> {

    GoodsService mGoodsService = ServiceFactory.getGoodsService();

    GoodsTimesNewestOpenAdapter mAdapter;

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_goodstimes_newest_open_back, container, false);
        // The adapter is created only here, so getAdapter returns null if the base class asks for
        // it before obtainView runs.
        mAdapter = new GoodsTimesNewestOpenAdapter(getContext());
        return rootView;
    }

    @Override
    public DynamicListAdapter<GoodsTimes> getAdapter() {
        return mAdapter;
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimes>> task) {
        // The timestamp and page number are forwarded unchanged, and results reach the base class
        // through task.
        mGoodsService.getGoodsTimesNewestOpenPage(timestamp, pageNo, task);
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }
}
