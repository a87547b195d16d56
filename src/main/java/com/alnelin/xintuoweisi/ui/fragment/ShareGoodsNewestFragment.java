/*
 * Shows a paged, pull-to-refresh list of ShareGoods entries backed by ShareGoodsAdapter. The
 * inherited PullToRefreshPageFragment machinery asks getAdapter for the list adapter and calls
 * startTask to fetch a page. startTask hands that fetch to the share-goods service's newest-page
 * request, and isAutoLoad reports true.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.ShareGoodsAdapter;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.ShareGoodsService;

import java.util.Date;

public class ShareGoodsNewestFragment extends PullToRefreshPageFragment<ShareGoods> {
    ShareGoodsAdapter mShareGoodsAdapter;
    /**
     * Taken from ServiceFactory once, when the fragment object is constructed.
     */
    ShareGoodsService mShareGoodsService = ServiceFactory.getShareGoodsService();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made in onCreate, so getAdapter returns null if it is called before this
        // has run.
        mShareGoodsAdapter = new ShareGoodsAdapter(getActivity());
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
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<ShareGoods>> task) {
        // Passes the timestamp, page number and callback to the service unchanged, so results
        // reach the base class only through task.
        mShareGoodsService.getNewestShareGoodsPage(timestamp, pageNo, task);
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }
}
