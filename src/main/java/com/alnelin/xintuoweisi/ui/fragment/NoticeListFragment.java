/*
 * Shows notices page by page from NoticeService, with paging and refresh handled by the inherited
 * pull-to-refresh page fragment. The adapter is created in onCreate, and obtainView keeps the
 * inflated root so that a Snackbar can be anchored to it. After each page result has been handled
 * by the base class, an empty total brings up a short "暂无消息" Snackbar. Load errors go to
 * MessageHelper with message type 0.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.NoticeListAdapter;
import com.alnelin.xintuoweisi.entity.Notice;
import com.alnelin.xintuoweisi.service.NoticeService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.Date;

public class NoticeListFragment extends PullToRefreshPageFragment<Notice> {

    NoticeService mNoticeService = ServiceFactory.getNoticeService();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so getAdapter already returns this adapter when the view
        // is built.
        mAdapter = new NoticeListAdapter(getActivity());
    }

    NoticeListAdapter mAdapter;

    /**
     * Set in obtainView. The Snackbar in postTaskResult depends on it, so a result that arrives
     * before the view exists would find it null.
     */
    private View rootView; // for snack bar

    @Override
    protected void postTaskResult(int startPageNo, PageResult<Notice> pageResult) {
        // The base class runs first, so the page helper's total count already includes this result
        // when it is checked below.
        super.postTaskResult(startPageNo, pageResult);
        // This check runs after every result, so each refresh that returns zero items shows the
        // Snackbar again.
        if(mPageHelper.getTotalCount()==0) {
            Snackbar.make(rootView, "暂无消息", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_notice_list,container,false);
        rootView = v;
        return v;
    }

    @Override
    public DynamicListAdapter<Notice> getAdapter() {
        return mAdapter;
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<Notice>> task) {
        mNoticeService.getNoticePage(timestamp,pageNo,task);
    }

    @Override
    protected void onTaskError(int resultCode, PageResult<Notice> pageResult) {
        // Message type 0 selects the notice-list wording; the message is anchored on the
        // fragment's root view.
        MessageHelper.getInstance().showErrorMessage(0,resultCode,getView());
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }
}
