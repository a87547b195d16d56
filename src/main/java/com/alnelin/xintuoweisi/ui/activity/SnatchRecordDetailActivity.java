/*
 * Shows one snatch record's detail and the numbers bought in it. setBindingContentView sets up the
 * data binding and the number grid, reads the goods-times ID and an optional user ID from the
 * intent, and calls loadData. loadData hides the content behind a loading dialog and picks a
 * service call based on whether a user ID was given. On success the detail is bound and the grid's
 * adapter is refilled with the bought numbers; cancelling the task closes the screen.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ActivitySnatchRecordDetailBinding;
import com.alnelin.xintuoweisi.entity.SnatchRecordDetail;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SnatchRecordService;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.List;

public class SnatchRecordDetailActivity extends BaseActivity {

    ActivitySnatchRecordDetailBinding mDataBinding;

    SnatchRecordService mSnatchRecordService;

    Integer mGoodsTimesId;
    Integer mUserId;

    /**
     * 本次购买的号码区域
     */
    GridView mSnatchNumberContainer;
    SnatchNumberAdapter mSnatchNumberAdapter;

    public SnatchRecordDetailActivity() {
        super();
        mSnatchRecordService = ServiceFactory.getSnatchRecordService();
    }

    @Override
    protected void setBindingContentView() {
        // The binding is inflated first and its root set as content, so findViewById below can
        // find the grid inside it.
        mDataBinding = ActivitySnatchRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(mDataBinding.getRoot());

        mSnatchNumberContainer = (GridView) findViewById(R.id.snatch_number_container);
        mSnatchNumberAdapter = new SnatchNumberAdapter(this);
        mSnatchNumberContainer.setAdapter(mSnatchNumberAdapter);

        mGoodsTimesId = getIntent().getIntExtra("goodstimes_id", -1);
        // Both extras default to -1; a user_id of -1 later means no user was given.
        mUserId = getIntent().getIntExtra("user_id", -1);

        loadData();
    }

    void loadData() {
        ServiceTask<SnatchRecordDetail> task = new ServiceTask<SnatchRecordDetail>() {
            @Override
            public void  onComplete(int resultCode, SnatchRecordDetail data) {
                if (resultCode == 200) {
                    showContentContainer();
                    mDataBinding.setRecordDetail(data);
                    List<String> numbers = data.getBuyNumber();
                    mSnatchNumberAdapter.clear();
                    mSnatchNumberAdapter.addItems(numbers);
                    mSnatchNumberAdapter.notifyDataSetChanged();
                } else {
                    // Failures are reported through MessageHelper with type 3 and the result code,
                    // and the content stays hidden.
                    MessageHelper.getInstance().showErrorMessage(3, resultCode, getWindow());
                }
            }

            @Override
            public void cancelTask() {
                // Cancelling also finishes the activity, so a cancelled load does not leave a
                // screen with hidden content behind.
                super.cancelTask();
                finish();
            }
        };
        showLoadingDialog(task);
        hideContentContainer();
        // The comparison unboxes mUserId. For example, user_id 42 uses the overload that takes the
        // user ID, while a missing extra uses the goods-times-only call.
        if (mUserId == -1) {
            mSnatchRecordService.getSnatchRecordDetail(mGoodsTimesId, task);
        } else {
            mSnatchRecordService.getSnatchRecordDetail(mGoodsTimesId, mUserId, task);
        }
    }

    public class SnatchNumberAdapter extends DynamicListAdapter<String> {

        public SnatchNumberAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated without attaching it to the parent and tagged with its holder;
            // recycled rows skip this and reuse the tagged holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_snatch_record_detail_number, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.numberView = (TextView) convertView.findViewById(R.id.number_view);
                convertView.setTag(viewHolder);
            }

            viewHolder = (ViewHolder) convertView.getTag();
            String number = (String) getItem(position);
            viewHolder.numberView.setText(number);

            return convertView;
        }

        class ViewHolder {
            TextView numberView;
        }
    }

}
