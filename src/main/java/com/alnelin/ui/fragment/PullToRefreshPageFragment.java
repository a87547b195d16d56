package com.alnelin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.R;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import java.util.Date;

/**
 * 下拉刷新分页Fragment
 * <p>
 * The layout from {@link #obtainView(LayoutInflater, ViewGroup)} holds the pull-to-refresh list
 * with id pulltorefresh_view; {@link #mPageHelper} pages {@link #getAdapter()} through it, each
 * page asked by {@link #startTask(Date, int, ServiceTask)}. When {@link #isAutoLoad()} is true the
 * first page loads once the view is made.
 * </p>
 */
public abstract class PullToRefreshPageFragment<T> extends BaseFragment {

    protected PullToRefreshPageHelper<T> mPageHelper;

    private PullToRefreshAdapterViewBase mPullToRefreshView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = obtainView(inflater, container);
        mPullToRefreshView = (PullToRefreshAdapterViewBase) view.findViewById(R.id.pulltorefresh_view);
        mPageHelper = new PullToRefreshPageHelper<T>() {
            @Override
            public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<T>> task) {
                // A loading dialog shown by the fragment closes when the page arrives.
                getLoadingDialog().addServiceTask(task);
                PullToRefreshPageFragment.this.startTask(timestamp, pageNo, task);
            }

            @Override
            public void onTaskError(int resultCode, PageResult<T> result) {
                PullToRefreshPageFragment.this.onTaskError(resultCode, result);
            }

            @Override
            public void postTaskResult(int resultCode, PageResult<T> result) {
                PullToRefreshPageFragment.this.postTaskResult(resultCode, result);
            }
        };
        mPageHelper.setUp(mPullToRefreshView, getAdapter());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAutoLoad()) {
            autoLoad();
        }
    }

    /**
     * 自动加载第一页
     */
    public void autoLoad() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setRefreshing(false);
        }
    }

    public PullToRefreshAdapterViewBase getPullToRefreshView() {
        return mPullToRefreshView;
    }

    /**
     * 创建包含pulltorefresh_view的界面
     */
    protected abstract View obtainView(LayoutInflater inflater, ViewGroup container);

    protected abstract DynamicListAdapter<T> getAdapter();

    /**
     * 请求一页数据，结果交给task
     */
    protected abstract void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<T>> task);

    protected boolean isAutoLoad() {
        return false;
    }

    protected void onTaskError(int resultCode, PageResult<T> pageResult) {
    }

    protected void postTaskResult(int resultCode, PageResult<T> pageResult) {
    }
}
