/*
 * Lists the user's winning records page by page, fetched through SnatchRecordService; the
 * inherited pull-to-refresh page fragment handles paging and refresh. Each row is filled by data
 * binding, with the record and the adapter itself bound as its variables. The adapter therefore
 * receives row clicks in onItemClick, which opens MyWinningRecordDetailActivity for that record's
 * goods-times id. The adapter is created in obtainView, so getAdapter returns null before that
 * method has run. When the list has no rows, the view set up in createView is shown in its place.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemMyWinningRecordBinding;
import com.alnelin.xintuoweisi.entity.MyWinningRecord;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SnatchRecordService;
import com.alnelin.xintuoweisi.ui.activity.MyWinningRecordDetailActivity;
import com.alnelin.xintuoweisi.ui.widget.SnatchRecordEmptyView;
import com.alnelin.xintuoweisi.viewmodel.WinningRecordActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

public class MyWinningRecordListFragment extends PullToRefreshPageFragment<MyWinningRecord> {

    /**
     * Obtained once per fragment instance, when the instance is constructed.
     */
    SnatchRecordService mSnatchRecordService = ServiceFactory.getSnatchRecordService();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = super.createView(inflater,container);
        // Read after super.createView returns; the cast fails with a ClassCastException if the
        // pull-to-refresh view is not a list view.
        PullToRefreshListView mListView = (PullToRefreshListView)getPullToRefreshView();
        // The list shows this placeholder in place of rows while the adapter is empty.
        mListView.setEmptyView(new SnatchRecordEmptyView(getActivity()));
        return rootView;
    }

    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_my_winning_record_list,container,false);
        // A new adapter is made each time the view is obtained, replacing any earlier one held in
        // mAdapter.
        mAdapter = new WinningRecordAdapter(getActivity());
        return v;
    }

    WinningRecordAdapter mAdapter;

    @Override
    public DynamicListAdapter<MyWinningRecord> getAdapter() {
        return mAdapter;
    }

    @Override
    public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<MyWinningRecord>> task) {
        mSnatchRecordService.getMyWinningRecords(timestamp,pageNo,task);
    }

    @Override
    public boolean isAutoLoad() {
        // Returns true, so the base page fragment takes its auto-load path.
        return true;
    }

    /**
     * Serves as the list adapter and also as the action handler bound to every row.
     */
    public class WinningRecordAdapter extends DataBindingListAdapter<MyWinningRecord>
        implements WinningRecordActionHandler {

        public WinningRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
            ViewDataBinding binding = ItemMyWinningRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder viewHolder, int position, ViewDataBinding dataBinding) {
            // binding variable ids: the winning record item and its action handler
            dataBinding.setVariable(BR.myWinningRecord, getItem(position));
            // Binding the adapter itself as the handler sends each row's action back to
            // onItemClick below.
            dataBinding.setVariable(BR.myWinningRecordActionHandler,this);
        }

        @Override
        public void onItemClick(View rootView) {
            // The clicked view's tag must hold a MyWinningRecord; with no tag the cast result is
            // null and the id lookup throws a NullPointerException.
            Intent intent = new Intent(getContext(),
                    MyWinningRecordDetailActivity.class);
            // The id is passed under the key "goodstimes_id", so the detail screen must read that
            // same key.
            intent.putExtra("goodstimes_id",((MyWinningRecord)rootView.getTag()).getGoodsTimes().getId());
            ContextManager.startActivity(getContext(), intent);
        }
    }
}
