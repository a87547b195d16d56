/*
 * Shows the user's snatch records in three tabs, one per category code 0, 1 and 3, and each tab
 * holds a pull-to-refresh list. The pager adapter creates one list adapter per category up front.
 * When a page is built, it hands the inflated list to that category's adapter, which pages records
 * from SnatchRecordService through a PullToRefreshPageHelper. A successful load stores the
 * category's total count in the pager adapter and rewrites every tab title so the count follows
 * the name. The "snatchRecord_category" intent extra picks the tab that opens first.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicPagerAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.SnatchRecordAdapter;
import com.alnelin.xintuoweisi.entity.MySnatchRecord;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SnatchRecordService;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.SnatchRecordEmptyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的夺宝记录页面
 */
public class MySnatchRecordActivity extends BaseActivity {

    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.main_viewpager)
    ViewPager mMainViewpager;

    SnatchRecordService mSnatchRecordService;

    SnatchRecordPagerAdapter mSnatchRecordPagerAdapter;

    /**
     * The service is obtained at construction, so it exists before setBindingContentView runs and
     * before any list adapter sends a request.
     */
    public MySnatchRecordActivity() {
        mSnatchRecordService = ServiceFactory.getSnatchRecordService();
    }

    @Override
    protected void setBindingContentView() {
        setContentView(R.layout.activity_my_snatch_record);
        // Binding has to come before the lines below, which dereference mMainViewpager and mTabs.
        ButterKnife.bind(this);

        mSnatchRecordPagerAdapter = new SnatchRecordPagerAdapter(this);
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages all of
        // them stay built and switching tabs does not rebuild one.
        mMainViewpager.setOffscreenPageLimit(2);
        mMainViewpager.setAdapter(mSnatchRecordPagerAdapter);
        // The tabs take their titles from the adapter's getPageTitle, so the adapter must be set
        // first.
        mTabs.setupWithViewPager(mMainViewpager);

        // The extra holds a category code, not a position. With no extra the default 0 selects the
        // first tab. A code of 3 maps through getCategoryPosition to position 2, and a code
        // outside the list gives -1.
        Integer category = getIntent().getIntExtra("snatchRecord_category", 0);
        mMainViewpager.setCurrentItem(mSnatchRecordPagerAdapter.getCategoryPosition(category));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Pages are keyed by category code. The data list fixes their order, and the three maps use
     * the same codes as keys.
     */
    protected class SnatchRecordPagerAdapter extends DynamicPagerAdapter<Integer> {

        Map<Integer,String> mNameMap = new HashMap<>();
        Map<Integer, MySnatchRecordActivity.MySnatchRecordAdapter> mSnatchRecordAdapterMap = new HashMap<>();
        /**
         * Filled only by successful loads, so a category has no entry until its first load returns
         * 200.
         */
        Map<Integer,Integer> mCategoryCountMap = new HashMap<>();

        public SnatchRecordPagerAdapter(Context context) {
            super(context);
            mNameMap.put(0,context.getString(R.string.snatch_record_category_all));
            mNameMap.put(1,context.getString(R.string.snatch_record_category_progress));
            mNameMap.put(3,context.getString(R.string.snatch_record_category_complate));

            // Each category gets one list adapter for the life of the activity, so a page that is
            // built again reuses the same adapter.
            mSnatchRecordAdapterMap.put(0,new MySnatchRecordAdapter(MySnatchRecordActivity.this, new Integer(0)));
            mSnatchRecordAdapterMap.put(1,new MySnatchRecordAdapter(MySnatchRecordActivity.this, new Integer(1)));
            mSnatchRecordAdapterMap.put(3,new MySnatchRecordAdapter(MySnatchRecordActivity.this, new Integer(3)));

            List<Integer> data = new ArrayList<Integer>();
            data.add(0);
            data.add(1);
            data.add(3);

            // This list sets the tab order: position 0 is code 0, position 1 is code 1, and
            // position 2 is code 3.
            addItems(data);
        }

        public MySnatchRecordActivity.MySnatchRecordAdapter getSnatchRecordAdapter(Integer category){
            return mSnatchRecordAdapterMap.get(category);
        }

        @Override
        public View instantiateView(ViewGroup container, int position) {
            final Integer category = getItem(position);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_page_my_snatch_record,container,false);
            final PullToRefreshListView pulltorefhreshView = (PullToRefreshListView) v.findViewById(R.id.pulltorefresh_view);
            pulltorefhreshView.setEmptyView(new SnatchRecordEmptyView(getContext()));

            MySnatchRecordActivity.MySnatchRecordAdapter adapter = getSnatchRecordAdapter(category);

            // Each call sets up a new page helper on this list view for the category's adapter.
            adapter.bindRefreshView(pulltorefhreshView);

            pulltorefhreshView.setTag(category);

            // Puts the list into the refreshing state 500 ms after the page is built, so each
            // newly built page starts out refreshing.
            pulltorefhreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulltorefhreshView.setRefreshing(true);
                }
            },500);

            return v;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Integer category = getItem(position);
            String title = mNameMap.get(category);
            // For example, code 1 with a stored count of 12 gives the name followed by "(12)". A
            // missing or zero count leaves the bare name.
            if(this.mCategoryCountMap.containsKey(category) && this.mCategoryCountMap.get(category) > 0){
                title += "("+String.valueOf(this.mCategoryCountMap.get(category))+")";
            }
            return title;
        }

        public int getCategoryPosition(Integer category){
            // Returns -1 for a code that is not in the data list.
            return getData().indexOf(category);
        }

        /**
         * Only stores the count. Tab texts change only when a caller reads getPageTitle again, as
         * postTaskResult does.
         */
        public void setCategoryCount(Integer category, int count){
            this.mCategoryCountMap.put(category,count);
        }
    }

    /**
     * A list adapter fixed to one category code; mCategory is sent with every page request.
     */
    protected class MySnatchRecordAdapter extends SnatchRecordAdapter{

        Integer mCategory;

        public MySnatchRecordAdapter(Context context, Integer category) {
            super(context);
            this.mCategory = category;
        }

        public void bindRefreshView(PullToRefreshAdapterViewBase refreshView){
            // A fresh helper is made on every call. It supplies the last timestamp and page number
            // to startTask, and setUp ties it to the given view and this adapter.
            PullToRefreshPageHelper<MySnatchRecord> pullToRefreshPageHelper = new PullToRefreshPageHelper<MySnatchRecord>(){

                @Override
                public void startTask(Date lastTimestamp, int pageNumber, ServiceTask<PageResult<MySnatchRecord>> serviceTask) {
                    mSnatchRecordService.getMySnatchRecord(lastTimestamp,pageNumber,mCategory,serviceTask);
                }

                @Override
                public void onTaskError(int resultCode, PageResult<MySnatchRecord> mySnatchRecordPageResult) {
                    // Shows error type 2 with the result code in this activity's window.
                    MessageHelper.getInstance().showErrorMessage(2, resultCode, getWindow());
                }

                @Override
                public void postTaskResult(int resultCode,PageResult<MySnatchRecord> mySnatchRecordPageResult) {
                    // Only code 200 updates counts. After storing the count, every tab's text is
                    // set again from getPageTitle, because setCategoryCount alone does not change
                    // the titles. Tab i matches pager position i because setupWithViewPager built
                    // the tabs from this adapter.
                    if(resultCode == 200) {
                        mSnatchRecordPagerAdapter.setCategoryCount(mCategory, mySnatchRecordPageResult.getTotalCount());
                        for (int i = 0; i < mTabs.getTabCount(); i++) {
                            TabLayout.Tab tab = mTabs.getTabAt(i);
                            tab.setText(mSnatchRecordPagerAdapter.getPageTitle(i));
                        }
                    }
                }
            };
            pullToRefreshPageHelper.setUp(refreshView, this);
        }
    }
}
