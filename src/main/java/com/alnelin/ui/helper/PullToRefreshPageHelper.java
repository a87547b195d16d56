package com.alnelin.ui.helper;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 下拉刷新分页助手
 * <p>
 * Pages a list shown in a pull-to-refresh view: pulling down (or setRefreshing) loads the first
 * page and replaces the rows, pulling up loads the next page and appends its rows. Pages count
 * from 1; every page of one refresh is asked with the time of that refresh, so later pages stay
 * in step with the first. Once all {@link #getTotalCount()} items are loaded (or a page comes
 * back empty), pulling up calls {@link #onLastPage()} instead of asking for more.
 * </p>
 */
public abstract class PullToRefreshPageHelper<T> {

    public static final int FIRST_PAGE = 1;

    private PullToRefreshAdapterViewBase mRefreshView;
    private DynamicListAdapter mAdapter;

    private final List<PullToRefreshBase.OnRefreshListener2> mOnRefreshListeners = new ArrayList<>();

    private Date mTimestamp;
    private int mPageNo = 0;
    private int mTotalCount = 0;
    private boolean mIsLastPage = false;

    /**
     * Only the result of the latest request is taken; an older one still under way is ignored.
     */
    private ServiceTask<PageResult<T>> mCurrentTask;

    /**
     * 请求一页数据，结果交给task
     */
    public abstract void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<T>> task);

    /**
     * 请求失败（结果码不是200）时回调
     */
    public void onTaskError(int resultCode, PageResult<T> result) {
    }

    /**
     * 每次请求结果处理完后回调，结果码为任意值
     */
    public void postTaskResult(int resultCode, PageResult<T> result) {
    }

    /**
     * 已是最后一页时上拉回调
     */
    public void onLastPage() {
    }

    /**
     * Joins the pull-to-refresh view and the adapter: the adapter is set on the view, and the
     * view's refreshes drive the paging.
     */
    public void setUp(PullToRefreshAdapterViewBase refreshView, DynamicListAdapter adapter) {
        mRefreshView = refreshView;
        mAdapter = adapter;
        refreshView.setAdapter(adapter);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(mOnRefreshListener);
        // setRefreshing() shows the refreshing state but calls no refresh listener: a refresh
        // started that way loads the first page too.
        refreshView.setOnPullEventListener(mOnPullEventListener);
    }

    /**
     * Adds a listener that is told of every refresh as well (pull down or up).
     */
    public void addOnRefreshListener(PullToRefreshBase.OnRefreshListener2 listener) {
        mOnRefreshListeners.add(listener);
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    private void loadFirstPage() {
        mTimestamp = new Date();
        load(FIRST_PAGE);
    }

    private void loadNextPage() {
        if (mPageNo < FIRST_PAGE) {
            loadFirstPage();
        } else if (mIsLastPage) {
            mRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshView.onRefreshComplete();
                }
            });
            onLastPage();
        } else {
            load(mPageNo + 1);
        }
    }

    private void load(final int pageNo) {
        ServiceTask<PageResult<T>> task = new ServiceTask<PageResult<T>>() {
            @Override
            public void onComplete(int resultCode, PageResult<T> result) {
                if (mCurrentTask != this) {
                    return;
                }
                mCurrentTask = null;
                onPageResult(pageNo, resultCode, result);
            }
        };
        mCurrentTask = task;
        startTask(mTimestamp, pageNo, task);
    }

    @SuppressWarnings("unchecked")
    private void onPageResult(int pageNo, int resultCode, PageResult<T> result) {
        mRefreshView.onRefreshComplete();
        if (resultCode == 200 && result != null) {
            if (pageNo == FIRST_PAGE) {
                mAdapter.clear();
            }
            List<T> items = result.getResult();
            if (items != null) {
                mAdapter.addItems(items);
            }
            mAdapter.notifyDataSetChanged();
            mPageNo = pageNo;
            mTotalCount = result.getTotalCount();
            mIsLastPage = items == null || items.isEmpty() || mAdapter.getData().size() >= mTotalCount;
        } else {
            onTaskError(resultCode, result);
        }
        postTaskResult(resultCode, result);
    }

    @SuppressWarnings("unchecked")
    private final PullToRefreshBase.OnRefreshListener2 mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            loadFirstPage();
            for (PullToRefreshBase.OnRefreshListener2 listener : new ArrayList<>(mOnRefreshListeners)) {
                listener.onPullDownToRefresh(refreshView);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            loadNextPage();
            for (PullToRefreshBase.OnRefreshListener2 listener : new ArrayList<>(mOnRefreshListeners)) {
                listener.onPullUpToRefresh(refreshView);
            }
        }
    };

    private final PullToRefreshBase.OnPullEventListener mOnPullEventListener = new PullToRefreshBase.OnPullEventListener() {
        @Override
        public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            if (state == PullToRefreshBase.State.MANUAL_REFRESHING) {
                mOnRefreshListener.onPullDownToRefresh(refreshView);
            }
        }
    };
}
