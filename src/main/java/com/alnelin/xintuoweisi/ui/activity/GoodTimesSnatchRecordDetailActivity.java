/*
 * Shows the detail of one snatch record: the page comes from a data-binding layout, and a grid
 * lists the numbers bought. setBindingContentView reads the id from the "goodstimes_id" extra and
 * starts loadData. loadData's callback binds the detail and refills the grid's adapter. Cancelling
 * the loading dialog closes the screen.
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
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.List;

public class GoodTimesSnatchRecordDetailActivity extends BaseActivity {
	ActivitySnatchRecordDetailBinding mDataBinding;
	SnatchRecordService mSnatchRecordService = ServiceFactory.getSnatchRecordService();
	SnatchNumberAdapter mSnatchNumberAdapter;
	GridView mSnatchNumberContainer;
	Integer mGoodsTimesId;


	@Override
	protected void setBindingContentView() {

		mDataBinding = ActivitySnatchRecordDetailBinding.inflate(getLayoutInflater());
		setContentView(mDataBinding.getRoot());
		mSnatchNumberContainer = (GridView) findViewById(R.id.snatch_number_container);
		mSnatchNumberAdapter = new SnatchNumberAdapter(this);
		mSnatchNumberContainer.setAdapter(mSnatchNumberAdapter);
		// An absent extra yields -1, which is still passed on to the request.
		mGoodsTimesId = getIntent().getIntExtra("goodstimes_id", -1);
		loadData();

	}



	void loadData() {
		final LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();

		ServiceTask<SnatchRecordDetail> task = new ServiceTask<SnatchRecordDetail>() {

			@Override
			public void onComplete(int resultCode, SnatchRecordDetail result) {

				if (resultCode == 200) {


					mDataBinding.setRecordDetail(result);

					// The adapter is cleared before the new numbers are added, so a reload
					// replaces the list rather than appending to it. notifyDataSetChanged makes
					// the grid redraw.
					List<String> numbers = result.getBuyNumber();
					mSnatchNumberAdapter.clear();
					mSnatchNumberAdapter.addItems(numbers);
					mSnatchNumberAdapter.notifyDataSetChanged();

				} else {
					MessageHelper messageHelper = MessageHelper.getInstance();
					/*获取夺宝详情*/
					messageHelper.showErrorMessage(
							3,
							resultCode,
							getWindow()
					);
				}

				// Reached after both branches, so the dialog closes on success and failure alike.
				loadingDialogFragment.dismiss();


			}

			@Override
			public void cancelTask() {
				// A cancelled load leaves nothing to show, so the activity closes as well.
				super.cancelTask();
				finish();
			}

		};

		loadingDialogFragment.addServiceTask(task);

		loadingDialogFragment.show(getSupportFragmentManager());

		mSnatchRecordService.getGoodsTimesMySnatchRecordDetail(mGoodsTimesId, task);

	}

	public class SnatchNumberAdapter extends DynamicListAdapter<String> {

		public SnatchNumberAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_snatch_record_detail_number, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.numberView = (TextView) convertView.findViewById(R.id.number_view);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.numberView.setText(getItem(position));
			return convertView;
		}

		class ViewHolder {
			TextView numberView;
		}
	}

}
