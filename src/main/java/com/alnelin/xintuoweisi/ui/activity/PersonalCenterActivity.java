/*
 * Shows a user's profile header above three tabs of that user's records: snatch records, winning
 * records and shared goods. setBindingContentView binds a placeholder user and links the ViewPager
 * to the TabLayout. It then reads user_id and the starting category from the intent and asks
 * UserService for the profile. Each pager page inflates a pull-to-refresh list and hands it to the
 * adapter stored for its category, which defines how that page's records are fetched. Every fetch
 * reads mUserId, which is set in that same setup call before any delayed page load begins.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicPagerAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.ShareGoodsAdapter;
import com.alnelin.xintuoweisi.adapter.SnatchRecordAdapter;
import com.alnelin.xintuoweisi.databinding.ActivityPersonalCenterBinding;
import com.alnelin.xintuoweisi.databinding.ItemWinningRecordBinding;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.entity.SnatchRecord;
import com.alnelin.xintuoweisi.entity.User;
import com.alnelin.xintuoweisi.entity.WinningRecord;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.ShareGoodsService;
import com.alnelin.xintuoweisi.service.SnatchRecordService;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.viewmodel.WinningRecordActionHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alnelin.databinding.BR;

public class PersonalCenterActivity extends BaseActivity {
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.main_viewpager)
    ViewPager mMainViewpager;
    ActivityPersonalCenterBinding mDataBinding;
    UserService mUserService = ServiceFactory.getUserService();
    SnatchRecordService mSnatchRecordService = ServiceFactory.getSnatchRecordService();
    ShareGoodsService mShareGoodsService = ServiceFactory.getShareGoodsService();

    /**
     * Identifies whose profile and records are shown, and is -1 when the launching intent lacks a
     * user_id extra. The page helpers read this field each time a request starts, not when they
     * are created.
     */
    Integer mUserId;

    @Override
    protected void setBindingContentView() {
        mDataBinding = ActivityPersonalCenterBinding.inflate(getLayoutInflater());
        // A blank User is bound first so the header has an object to show until updateUserInfo
        // replaces it.
        mDataBinding.setUser(new User());
        setContentView(mDataBinding.getRoot());
        // Must follow setContentView, because ButterKnife finds mTabs and mMainViewpager in the
        // view tree just set.
        ButterKnife.bind(this);

        PagerAdapter adapter = new PagerAdapter(this);
        // With three pages, a limit of two keeps every page alive once built, so each list keeps
        // its loaded rows while the user switches tabs.
        mMainViewpager.setOffscreenPageLimit(2);
        mMainViewpager.setAdapter(adapter);
        mTabs.setupWithViewPager(mMainViewpager);
        mUserId = getIntent().getIntExtra("user_id", -1);
        //设置默认展示的页面
        Integer category = getIntent().getIntExtra("page_category", 0);
        // Category 1 maps to position 1 because the pages are [0, 1, 2]. A category that is not
        // among them gives indexOf's -1.
        mMainViewpager.setCurrentItem(adapter.getCategoryPosition(category));
        updateUserInfo();
    }

    public void updateUserInfo() {
        ServiceTask<User> task = new ServiceTask<User>() {
            @Override
            public void onComplete(int resultCode, User user) {
                // On 200 the returned user replaces the bound placeholder. Any other code leaves
                // the placeholder in place and shows an error for that code.
                if (resultCode == 200) {
                    mDataBinding.setUser(user);
                } else {
                    MessageHelper.getInstance().showErrorMessage(25, resultCode,
                            getWindow());
                }
            }
        };
        mUserService.updateLocationLoginUserInfo(mUserId, task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder after the base teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Pager items are the category keys 0, 1 and 2, and each key picks a title and one long-lived
     * list adapter. A page rebuilt after being destroyed therefore reuses the same adapter and its
     * rows.
     */
    protected class PagerAdapter extends DynamicPagerAdapter<Integer> {
        private Map<Integer, String> mNameMap = new HashMap<Integer, String>();
        private Map<Integer, BindPullToRefreshHandler> mHandlerMap = new HashMap<>();

        public PagerAdapter(Context context) {
            super(context);

            mNameMap.put(0, context.getString(R.string.snatch_record));
            mNameMap.put(1, context.getString(R.string.winning_record));
            mNameMap.put(2, context.getString(R.string.share_goods_share));

            mHandlerMap.put(0, new PersonSnatchRecordAdapter(PersonalCenterActivity.this));
            mHandlerMap.put(1, new PersonWinningRecordAdapter(PersonalCenterActivity.this));
            mHandlerMap.put(2, new PersonShareGoodsAdapter(PersonalCenterActivity.this));

            List<Integer> data = new ArrayList<>();
            data.add(0);
            data.add(1);
            data.add(2);
            addItems(data);
        }

        @Override
        public View instantiateView(ViewGroup container, int position) {
            final Integer page = getItem(position);

            // Every category uses the same list layout; only the handler bound to it differs.
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_page_my_snatch_record, container, false);
            final PullToRefreshListView pulltorefhreshView = (PullToRefreshListView) rootView.findViewById(R.id.pulltorefresh_view);

            BindPullToRefreshHandler handler = mHandlerMap.get(page);
            handler.bindRefreshView(pulltorefhreshView);
            // The tag records which category key this list belongs to.
            pulltorefhreshView.setTag(page);
            // Half a second after creation the list is put into its refreshing state, so each page
            // starts in a refresh without a user pull.
            pulltorefhreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulltorefhreshView.setRefreshing(true);
                }
            }, 500);
            return rootView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Integer category = getItem(position);
            return mNameMap.get(category);
        }

        /**
         * Returns the pager position of a category key, or -1 when the key is not one of the
         * pages.
         */
        public int getCategoryPosition(Integer category) {
            return getData().indexOf(category);
        }
    }

    /**
     * Winning-record page. It is a data-binding list whose rows call back into this adapter for
     * clicks, and whose pages come from the snatch record service filtered by mUserId.
     */
    class PersonWinningRecordAdapter extends DataBindingListAdapter<WinningRecord> implements
            WinningRecordActionHandler, BindPullToRefreshHandler {
        public PersonWinningRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
            ItemWinningRecordBinding binding = ItemWinningRecordBinding.inflate(LayoutInflater.from(getContext()), parent,
                    false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
            // data binding variable ids for the record item and its action handler
            binding.setVariable(BR.winningRecord, getItem(position));
            // Passing this adapter as actionHandler routes row clicks back to onItemClick.
            binding.setVariable(BR.actionHandler, this);
        }

        @Override
        public void onItemClick(View view) {
            Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
            // Relies on the clicked view's tag holding its WinningRecord; a tag of any other type
            // throws ClassCastException.
            intent.putExtra("goodstimes_id", ((WinningRecord) view.getTag()).getGoodsTimesId());
            ContextManager.startActivity(getContext(), intent);
        }

        @Override
        public void bindRefreshView(PullToRefreshAdapterViewBase refreshView) {
            // The helper supplies the timestamp and page number, so only the request itself is
            // defined here, always filtered by mUserId.
            PullToRefreshPageHelper<WinningRecord> pullToRefreshPageHelper = new PullToRefreshPageHelper<WinningRecord>() {
                @Override
                public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<WinningRecord>> task) {
                    mSnatchRecordService.getWinningRecords(timestamp, pageNo, mUserId, task);
                }
            };
            // Hands the helper both the list view and this adapter, the same pairing each page
            // handler uses.
            pullToRefreshPageHelper.setUp(refreshView, this);
        }
    }

    public class PersonSnatchRecordAdapter extends SnatchRecordAdapter implements BindPullToRefreshHandler {
        public PersonSnatchRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public void onCheckMyNumberClick(View view) {
            // Here the tag holds the goods-times id directly, unlike the winning list, whose tag
            // holds the whole record.
            Integer goodsTimesId = (Integer) view.getTag();
            Intent intent = new Intent(getContext(), SnatchRecordDetailActivity.class);
            intent.putExtra("goodstimes_id", goodsTimesId);
            // mUserId is forwarded alongside the id, so the detail screen receives the viewed
            // user, which may be -1 when none was passed.
            intent.putExtra("user_id", mUserId);
            ContextManager.startActivity(getContext(), intent);
        }

        @Override
        public void bindRefreshView(PullToRefreshAdapterViewBase refreshView) {
            PullToRefreshPageHelper<SnatchRecord> pullToRefreshPageHelper = new PullToRefreshPageHelper<SnatchRecord>() {
                @Override
                public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<SnatchRecord>> task) {
                    // Follows the same helper pattern as the winning page, and the extra 0 is
                    // passed unchanged on every request.
                    mSnatchRecordService.getSnatchRecord(timestamp, pageNo, mUserId, 0, task);
                }
            };
            pullToRefreshPageHelper.setUp(refreshView, this);
        }
    }

    class PersonShareGoodsAdapter extends ShareGoodsAdapter implements BindPullToRefreshHandler {
        public PersonShareGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindRefreshView(PullToRefreshAdapterViewBase refreshView) {
            PullToRefreshPageHelper<ShareGoods> pullToRefreshPageHelper = new PullToRefreshPageHelper<ShareGoods>() {
                @Override
                public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<ShareGoods>> task) {
                    // This service takes the user id first, before timestamp and page number,
                    // unlike the two record calls.
                    mShareGoodsService.getShareGoodsPageByUser(mUserId, timestamp, pageNo, task);
                }
            };
            pullToRefreshPageHelper.setUp(refreshView, this);
        }
    }

    /**
     * Lets the pager attach any of the three page adapters to a freshly inflated list without
     * knowing its concrete type.
     */
    interface BindPullToRefreshHandler {
        void bindRefreshView(PullToRefreshAdapterViewBase refreshView);
    }
}
