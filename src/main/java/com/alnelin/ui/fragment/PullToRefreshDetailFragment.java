package com.alnelin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新详情Fragment
 * <p>
 * The layout from {@link #obtainView(LayoutInflater, ViewGroup)} holds the pull-to-refresh view
 * with id pulltorefresh_view and, inside it, the content with id content_container. A pull down
 * (or the automatic load when {@link #isAutoLoad()}) asks for the model through
 * {@link #startTask(ServiceTask)}; the content shows once a model has arrived.
 * </p>
 */
public abstract class PullToRefreshDetailFragment<T> extends BaseFragment {

    private PullToRefreshBase mPullToRefreshView;
    private View mContentContainer;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = obtainView(inflater, container);
        mPullToRefreshView = (PullToRefreshBase) view.findViewById(R.id.pulltorefresh_view);
        mContentContainer = view.findViewById(R.id.content_container);
        if (mContentContainer != null) {
            mContentContainer.setVisibility(View.INVISIBLE);
        }
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                load();
            }
        });
        // setRefreshing() calls no refresh listener: a refresh started that way loads too.
        mPullToRefreshView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                if (state == PullToRefreshBase.State.MANUAL_REFRESHING) {
                    load();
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

    private void load() {
        startTask(new ServiceTask<T>() {
            @Override
            public void onComplete(int resultCode, T model) {
                mPullToRefreshView.onRefreshComplete();
                if (resultCode == 200) {
                    if (mContentContainer != null) {
                        mContentContainer.setVisibility(View.VISIBLE);
                    }
                    onTaskSuccess(resultCode, model);
                } else {
                    onTaskError(resultCode);
                }
            }
        });
    }

    /**
     * 创建包含pulltorefresh_view、content_container的界面
     */
    protected abstract View obtainView(LayoutInflater inflater, ViewGroup container);

    /**
     * 请求数据，结果交给task
     */
    protected abstract void startTask(ServiceTask<T> task);

    protected abstract void onTaskSuccess(int resultCode, T model);

    protected void onTaskError(int resultCode) {
    }

    protected boolean isAutoLoad() {
        return false;
    }
}
