/*
 * Shows credit records as a paged pull-to-refresh list. mPageHelper connects mListView to
 * CreditRecordAdapter and, for each page it needs, calls startTask, which asks CreditService for
 * that page and timestamp. Errors and reaching the last page are reported through MessageHelper.
 * The first load starts half a second after creation by putting the list into its refreshing
 * state.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.CreditRecordAdapter;
import com.alnelin.xintuoweisi.entity.Credit;
import com.alnelin.xintuoweisi.service.CreditService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.Date;

public class CreditRecordActivity extends BaseActivity {
    @Bind(R.id.listview_main)
    PullToRefreshListView mListView;

    private CreditRecordAdapter mAdapter;
    private Runnable mRefreshRunnable;
    private CreditService mCreditService = ServiceFactory.getCreditService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_record);
        ButterKnife.bind(this);

        mAdapter = new CreditRecordAdapter(this);
        // mPageHelper is a field initializer, so it already exists when onCreate runs even though
        // it is declared further down.
        mPageHelper.setUp(mListView, mAdapter);

        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                mListView.setRefreshing();
            }
        };
        // The delayed refresh is removed in onDestroy, so it cannot run after the activity is
        // gone.
        mListView.postDelayed(mRefreshRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListView.removeCallbacks(mRefreshRunnable);
        ButterKnife.unbind(this);
    }

    PullToRefreshPageHelper<Credit> mPageHelper = new PullToRefreshPageHelper<Credit>() {

        @Override
        public void startTask(Date timestamp, int page, ServiceTask<PageResult<Credit>> task) {
            mCreditService.getCreditRecord(page, timestamp, task);
        }

        @Override
        public void onTaskError(int resultCode, PageResult<Credit> result) {
            // super runs first so the helper's own error handling still happens before the message
            // is shown.
            super.onTaskError(resultCode, result);
            MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_CREDIT_RECORD, resultCode, getWindow());
        }

        @Override
        public void onLastPage() {
            MessageHelper.getInstance().showMessage(R.string.already_last_page, getWindow());
        }
    };


}
