/*
 * Builds a screen with a button that opens MyShareGoodsListActivity and a pull-to-refresh grid of
 * goods rounds. The grid is wired by hand through a PullToRefreshPageHelper instead of a
 * page-fragment subclass. The helper's startTask fetches pages from
 * GoodsService.getGoodsTimesNewestOpenPage into GoodsTimesNewestOpenAdapter. Half a second after
 * the view is built, loadGoodsData shows a loading dialog and calls setRefreshing on the grid.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.ui.widget.PullToRefreshXGridView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsTimesNewestOpenAdapter;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.MyShareGoodsListActivity;

import java.util.Date;

public class JiexiaoFragment extends BaseFragment {
    private PullToRefreshXGridView mGridview;
    private GoodsTimesNewestOpenAdapter mAdapter;
    GoodsService mGoodsService = ServiceFactory.getGoodsService();
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with a null parent, so the root's layout parameters are not
        // resolved against any container.
        View rootview = inflater.inflate(R.layout.fragment_jiexiao, null);
        rootview.findViewById(R.id.iv_shaidan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextManager.startActivity(getActivity(), MyShareGoodsListActivity.class);
            }
        });
        mGridview= (PullToRefreshXGridView) rootview.findViewById(R.id.main_gridview);
        final PullToRefreshPageHelper<GoodsTimes> mPullHelper = new PullToRefreshPageHelper<GoodsTimes>() {
            @Override
            public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimes>> task) {
                mGoodsService.getGoodsTimesNewestOpenPage(timestamp,pageNo,task);
            }
        };
        mAdapter = new GoodsTimesNewestOpenAdapter(getContext());
        mPullHelper.setUp(mGridview,mAdapter);
        // The task is posted on the grid, so it runs on the UI thread 500 ms later, after
        // createView has returned the view.
        mGridview.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGoodsData();
            }
        },500);
        return rootview;

    }

    /**
     * 加载揭晓
     */
    void loadGoodsData(){
        showLoadingDialog();
        mGridview.setRefreshing(false);
    }
}
