/*
 * Shows the user's recharge records in a pull-to-refresh list that loads page by page. mPageHelper
 * is set up with the list and the adapter. It calls startTask with a page number and a timestamp,
 * and startTask fetches that page from the recharge service. Failed fetches show the record error,
 * and reaching the last page shows a notice. onCreate starts a refresh shortly after setup, so the
 * first page loads without a manual pull.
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
import com.alnelin.xintuoweisi.adapter.RechargeRecordAdapter;
import com.alnelin.xintuoweisi.entity.RechargeRecord;
import com.alnelin.xintuoweisi.service.RechargeService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.Date;

public class RechargeRecordActivity extends BaseActivity {

    @Bind(R.id.listview_main)
    PullToRefreshListView mListView;

    RechargeRecordAdapter mAdapter;
    RechargeService mRechargeService = ServiceFactory.getRechargeService();

    /**
     * startTask passes pageNo and timestamp straight to getRechargeRecord. onTaskError keeps the
     * helper's own handling and then shows the record-type error.
     */
    PullToRefreshPageHelper<RechargeRecord> mPageHelper = new PullToRefreshPageHelper<RechargeRecord>() {
        @Override
        public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<RechargeRecord>> task) {
            mRechargeService.getRechargeRecord(pageNo, timestamp, task);
        }

        @Override
        public void onTaskError(int resultCode, PageResult<RechargeRecord> data) {
            super.onTaskError(resultCode, data);
            MessageHelper.getInstance().showErrorMessage(
                    MessageHelper.TYPE_RECHARGE_RECORD, resultCode, getWindow()
            );
        }

        @Override
        public void onLastPage() {
            MessageHelper.getInstance().showMessage(R.string.already_last_page, getWindow());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(this);
        // The adapter must exist before setUp receives it.
        mAdapter = new RechargeRecordAdapter(this);
        mPageHelper.setUp(mListView, mAdapter);
        // The null check covers the activity being destroyed within the 500 ms, because unbind
        // sets mListView to null.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListView != null) {
                    mListView.setRefreshing();
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
