/*
 * Shows a paged, pull-to-refresh list of MyWinngLogistics items, with each page fetched through
 * SnatchRecordService.getSnatchLogistics. obtainView inflates the list layout and creates the
 * adapter that getAdapter hands to the base class. createView wraps the inherited view creation
 * and gives the list a SnatchRecordEmptyView, which is shown when the list has no rows.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.WinningLogisticsAdapter;
import com.alnelin.xintuoweisi.entity.MyWinngLogistics;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SnatchRecordService;
import com.alnelin.xintuoweisi.ui.widget.SnatchRecordEmptyView;

import java.util.Date;

public class WinngLogisticsListFragment extends PullToRefreshPageFragment<MyWinngLogistics> {

    WinningLogisticsAdapter mAdapter;
    SnatchRecordService mSnatchRecordService = ServiceFactory.getSnatchRecordService();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The inherited view has to exist first, because getPullToRefreshView is read right after
        // it; the cast below assumes that view is a PullToRefreshListView.
        View view = super.createView(inflater, container);
        ((PullToRefreshListView) getPullToRefreshView())
                .setEmptyView(new SnatchRecordEmptyView(getActivity()));
        return view;
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_winning_logistics_list, container, false);
        // The adapter is made here rather than in onCreate, so getAdapter returns null until
        // obtainView has run.
        mAdapter = new WinningLogisticsAdapter(getActivity());
        return view;
    }

    @Override
    public DynamicListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask task) {
        // Forwards the timestamp, page number and callback unchanged.
        mSnatchRecordService.getSnatchLogistics(timestamp, pageNo, task);
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }
}
