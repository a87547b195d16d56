package com.alnelin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.R;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 下拉刷新列表Fragment
 * <p>
 * The layout from {@link #obtainView(LayoutInflater, ViewGroup)} holds the pull-to-refresh list
 * with id pulltorefresh_view, showing {@link #getAdapter()}. A pull down calls
 * {@link #updateData(ServiceTask, boolean)} with clear=true, a pull up with clear=false, each with
 * the task from {@link #getServiceTask(PullToRefreshBase, DynamicListAdapter)}; the task ends the
 * refresh with mPullToRefreshView.onRefreshComplete().
 * </p>
 */
public abstract class PullToRefreshListFragment<T> extends BaseFragment {

    protected PullToRefreshAdapterViewBase mPullToRefreshView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = obtainView(inflater, container);
        mPullToRefreshView = (PullToRefreshAdapterViewBase) view.findViewById(R.id.pulltorefresh_view);
        mPullToRefreshView.setAdapter(getAdapter());
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                updateData(getServiceTask(refreshView, getAdapter()), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                updateData(getServiceTask(refreshView, getAdapter()), false);
            }
        });
        // setRefreshing() calls no refresh listener: a refresh started that way loads as a pull
        // down does.
        mPullToRefreshView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                if (state == PullToRefreshBase.State.MANUAL_REFRESHING) {
                    updateData(getServiceTask(refreshView, getAdapter()), true);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAutoLoad()) {
            mPullToRefreshView.setRefreshing(false);
        }
    }

    /**
     * 创建包含pulltorefresh_view的界面
     */
    protected abstract View obtainView(LayoutInflater inflater, ViewGroup container);

    protected abstract DynamicListAdapter<T> getAdapter();

    /**
     * 返回接收列表数据的任务
     */
    protected abstract ServiceTask<List<T>> getServiceTask(PullToRefreshBase pullToRefreshView, DynamicListAdapter adapter);

    /**
     * 用任务请求列表数据；clear为true时（下拉）替换原有数据
     */
    protected abstract void updateData(ServiceTask<List<T>> serviceTask, boolean clear);

    protected boolean isAutoLoad() {
        return false;
    }
}
