/*
 * Shows one period of a goods item: a header with slides, a countdown and the user's own numbers
 * sits above a paged pull-to-refresh list of snatch records. setBindingContentView builds the
 * views and calls initData, which reads the ids from the intent and starts a refresh.
 * onPullDownToRefresh then fetches the period info, by goods id when no period id is known yet.
 * mGetGoodTimesInfoTask either binds the response or, after a goods-id lookup, stores the period
 * id and refreshes again. When the header countdown ends, onFinish requests the draw result, and
 * event bus handlers keep the cart list in sync and reload after a payment for this period.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.ui.widget.CountDownView;
import com.alnelin.ui.widget.SlideView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsInfoSlideAdapter;
import com.alnelin.xintuoweisi.adapter.GoodsMySnatchRecordNumberAdapter;
import com.alnelin.xintuoweisi.adapter.GoodsSnatchRecordAdapter;
import com.alnelin.xintuoweisi.databinding.ActivityGoodsInfoBinding;
import com.alnelin.xintuoweisi.databinding.ContentHeaderGoodsInfoBinding;
import com.alnelin.xintuoweisi.entity.GoodsSnatchRecord;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.GoodsTimesResult;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.eventbus.event.PayGoodsSuccessEvent;
import com.alnelin.xintuoweisi.eventbus.event.ShoppingCarChangeEvent;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ListService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SnatchRecordService;
import com.alnelin.xintuoweisi.ui.dialog.WinningDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.AddToListPopupWindow;
import com.alnelin.xintuoweisi.ui.widget.PayOrderPopupWindow;
import com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler;

import de.greenrobot.event.Subscribe;

import java.util.Date;

public class GoodsInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, GoodsTimesActionHandler, CountDownView.OnFinishListener {

    ActivityGoodsInfoBinding mDataBinding;
    ContentHeaderGoodsInfoBinding mHeaderDatabinding;
    GoodsService mGoodsService = ServiceFactory.getGoodsService();
    ListService mListService = ServiceFactory.getListService();
    SnatchRecordService mSnatchRecordService = ServiceFactory.getSnatchRecordService();
    PullToRefreshListView mMainPulltorefreshView;
    GoodsSnatchRecordAdapter mGoodsSnatchRecordAdapter;
    GoodsMySnatchRecordNumberAdapter mMySnatchRecordNumberAdapter;
    GoodsInfoSlideAdapter mGoodsInfoSlideAdapter;
    SlideView mSlideView;
    GridView mMySnatchRecordNumberGridView;
    /**
     * Current period. It starts as an empty object so the main binding has something non-null, and
     * each successful info response replaces it.
     */
    GoodsTimes mGoodsTimes = new GoodsTimes();
    Integer mGoodsId;
    /**
     * A value of -1 (the intent default) or null means the period is unknown, so the next
     * pull-down looks it up by mGoodsId instead.
     */
    Integer mGoodsTimesId;
    /**
     * Bound to the main layout. It is refilled in place from the list service cache, so the same
     * observable instance notifies the binding.
     */
    ObservableArrayList mShoppingCarList = new ObservableArrayList<>();
    /**
     * Limits the winning dialog to one showing per activity instance, even when the info reloads.
     */
    boolean mIsShowedWinning = false;

    /**
     * 付款弹窗
     */
    PayOrderPopupWindow mPayOrderPopupWindow;

    /**
     * 添加至哪个清单
     */
    AddToListPopupWindow mAddToListPopupWindow;

    @Override
    protected boolean isUseEventBus() {
        // Opts into the event bus, which the @Subscribe handlers at the end of the class need.
        return true;
    }

    @Override
    protected void setBindingContentView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_info);
        mDataBinding.setGoodsTimes(mGoodsTimes);

        this.mHeaderDatabinding = ContentHeaderGoodsInfoBinding.inflate(getLayoutInflater());
        // The header starts with its own empty GoodsTimes and is rebound to mGoodsTimes once the
        // info arrives.
        mHeaderDatabinding.setGoodsTimes(new GoodsTimes());

        // When the header countdown ends it calls onFinish, which requests the draw result.
        mHeaderDatabinding.setOnCountDownFinishListener(this);

        View headerView = mHeaderDatabinding.getRoot();

        mSlideView = (SlideView) headerView.findViewById(R.id.goods_slideview);
        mMySnatchRecordNumberGridView = (GridView) headerView.findViewById(R.id.snatch_number_container);
        mMySnatchRecordNumberAdapter = new GoodsMySnatchRecordNumberAdapter(this);
        mMySnatchRecordNumberGridView.setAdapter(mMySnatchRecordNumberAdapter);

        mGoodsInfoSlideAdapter = new GoodsInfoSlideAdapter(this);
        mSlideView.setAdapter(mGoodsInfoSlideAdapter);


        mMainPulltorefreshView = (PullToRefreshListView) findViewById(R.id.main_pulltorefresh_view);
        // The whole header scrolls as the first row of the record list.
        mMainPulltorefreshView.getRefreshableView().addHeaderView(headerView);
        mGoodsSnatchRecordAdapter = new GoodsSnatchRecordAdapter(this);
        // Each page request is added to the loading dialog. It asks for the records of whatever
        // mGoodsTimesId the info task last stored.
        PullToRefreshPageHelper<GoodsSnatchRecord> pullToRefreshPageHelper = new PullToRefreshPageHelper<GoodsSnatchRecord>() {
            @Override
            public void startTask(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsSnatchRecord>> task) {
                getLoadingDialog().addServiceTask(task);
                mSnatchRecordService.getGoodsSnatchRecord(mGoodsTimesId, timestamp, pageNo, task);
            }
        };

        pullToRefreshPageHelper.setUp(mMainPulltorefreshView, mGoodsSnatchRecordAdapter);
        // Pull events also reach this activity, so a pull-down refreshes the period info as well
        // as the record pages.
        pullToRefreshPageHelper.addOnRefreshListener(this);

        mPayOrderPopupWindow = new PayOrderPopupWindow(this);
        mAddToListPopupWindow = new AddToListPopupWindow(this);
        // Must run after the views above exist, because it schedules a refresh on
        // mMainPulltorefreshView.
        initData();
    }

    private void initData() {
        showLoadingDialog();
        // The content stays hidden until a response fetched by period id calls
        // showContentContainer.
        hideContentContainer();

        // Both ids default to -1 when the extra is missing. A launch with only goods_id, as
        // onGotoNewPeriod does, takes the lookup path.
        mGoodsTimesId = getIntent().getIntExtra("goodstimes_id", -1);
        mGoodsId = getIntent().getIntExtra("goods_id", -1);
        mShoppingCarList.clear();
        mShoppingCarList.addAll(mListService.getCacheList());
        // setRefreshing(false) enters the refreshing state without scrolling, which fires
        // onPullDownToRefresh. It is posted to run 500 ms later rather than called directly.
        mMainPulltorefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMainPulltorefreshView.setRefreshing(false);
            }
        }, 500);
    }

    ServiceTask<GoodsTimes> mGetGoodTimesInfoTask = new ServiceTask<GoodsTimes>() {
        @Override
        public void onComplete(int resultCode, GoodsTimes data) {
            if (resultCode == 200 && data != null) {
                // First step of a goods-id launch: this response is used only for its ids. The
                // current refresh is closed and a new one is posted, which now calls
                // getGoodsTimesInfo with the stored period id. For example, a launch with goods_id
                // 7 returns period 42, and the second request fetches period 42 and takes the else
                // branch.
                if (mGoodsTimesId == -1) {
                    mGoodsTimesId = data.getId();
                    mGoodsId = data.getGoodsId();
                    showLoadingDialog();
                    mMainPulltorefreshView.onRefreshComplete();
                    mMainPulltorefreshView.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainPulltorefreshView.setRefreshing(false);
                        }
                    });
                } else {
                    mGoodsTimesId = data.getId();
                    mGoodsId = data.getGoodsId();
                    showContentContainer();
                    mGoodsTimes = data;

                    // The dialog appears only when the launch intent flags a win, and at most
                    // once.
                    if (getIntent().getBooleanExtra("is_winning", false) && !mIsShowedWinning) {
                        mIsShowedWinning = true;
                        WinningDialogFragment df = new WinningDialogFragment(mGoodsTimes);
                        df.show(getSupportFragmentManager(), "winning");
                    }

                    mDataBinding.setGoodsTimes(data);
                    mDataBinding.setShoppingCarList(mShoppingCarList);

                    // The number grid is filled only when the user took part in this period, with
                    // the buy count set before the numbers are added.
                    if (mGoodsTimes.getIsTakePartIn()) {
                        mMySnatchRecordNumberAdapter.clear();
                        mMySnatchRecordNumberAdapter.setMyBuyTimes(mGoodsTimes.getMyBuyTime());
                        mMySnatchRecordNumberAdapter.addItems(mGoodsTimes.getMySnatchRecordNumbers());
                        mMySnatchRecordNumberAdapter.notifyDataSetChanged();
                    }
                    mHeaderDatabinding.setGoodsTimes(mGoodsTimes);
                    // The header gets its action handler only here, so its click callbacks take
                    // effect only after period data has loaded.
                    mHeaderDatabinding.setActionHandler(GoodsInfoActivity.this);

                    mGoodsInfoSlideAdapter.clear();
                    mGoodsInfoSlideAdapter.addItems(mGoodsTimes.getTopSwitchImages());
                    mGoodsInfoSlideAdapter.notifyDataSetChanged();
                }
            } else {
                // Any non-200 code, or a 200 with null data, shows an error through MessageHelper.
                MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_GET_GOODSTIMES_INFO, resultCode, getWindow());
            }
        }
    };


    /**
     * Merges the result into the current period and rebinds the main binding and the header.
     */
    ServiceTask<GoodsTimesResult> mGetGoodsTimesResultTask = new ServiceTask<GoodsTimesResult>() {
        @Override
        protected void onComplete(int resultCode, GoodsTimesResult data) {
            if (resultCode == 200) {
                mGoodsTimes.setGoodsTimesResult(data);
                mDataBinding.setGoodsTimes(mGoodsTimes);
                mHeaderDatabinding.setGoodsTimes(mGoodsTimes);
            } else {
                MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_GET_GOODSTIMES_RESULT, resultCode, getWindow());
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Null or -1 both mean no period id is known yet; the response handler then stores the
        // resolved id for the next call.
        if (mGoodsTimesId == null || mGoodsTimesId.equals(-1)) {
            mGoodsService.getGoodsTimesInfoByGoodsId(mGoodsId, mGetGoodTimesInfoTask);
        } else {
            mGoodsService.getGoodsTimesInfo(mGoodsTimesId, mGetGoodTimesInfoTask);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    public void onSnatch(View view) {
        mPayOrderPopupWindow.show(mGoodsTimes);
    }

    public void onAddToList(View view) {
        mAddToListPopupWindow.show(mGoodsTimes);
    }

    public void onGoToList(View view) {
        // The channel event is posted before MainActivity starts, and this screen then finishes so
        // it is not left behind.
        ChangeChannelEvent event = new ChangeChannelEvent(2);
        getEventBus().post(event);
        Intent intent = new Intent(this, MainActivity.class);
        ContextManager.startActivity(this, intent);
        finish();
    }

    /**
     * 竞拍下一期
     */
    public void onGotoNewPeriod(View view) {
        // Opens a fresh instance with only goods_id, so the new screen resolves the current period
        // itself through the goods-id lookup.
        if (mGoodsTimes != null && mGoodsTimes.getGoodsId() != null) {
            Intent intent = new Intent(this, GoodsInfoActivity.class);
            intent.putExtra("goods_id", mGoodsTimes.getGoodsId());
            ContextManager.startActivity(this, intent);
        }
    }

    @Override
    public void onWinningInfoClick(View view) {
        // The view tag must hold the winner's user id as an Integer, or the cast throws.
        Integer userId = (Integer) view.getTag();
        Intent intent = new Intent(this, PersonalCenterActivity.class);
        intent.putExtra("user_id", userId);
        ContextManager.startActivity(this, intent);
    }

    @Override
    public void onComputeDetailClick(View view) {
        Intent intent = new Intent(this, GoodsComputeIllustratesActivity.class);
        intent.putExtra("url", mGoodsTimes.getComputeDetailUri());
        ContextManager.startActivity(this, intent);
        KLog.i("====", mGoodsTimes.getComputeDetailUri());
    }

    @Override
    public void onMySnatchRecordClick(View view) {
        // The view tag must hold a period id as an Integer, which is passed on as goodstimes_id.
        Integer goodsTimesId = (Integer) view.getTag();
        Intent intent = new Intent(this, SnatchRecordDetailActivity.class);
        intent.putExtra("goodstimes_id", goodsTimesId);
        ContextManager.startActivity(this, intent);
    }

    @Override
    public void onInfoDetailClick(View view) {
        // Does nothing until the loaded period provides a details URL.
        if (mGoodsTimes.getDetailsHtmlUrl() != null) {
            Intent intent = new Intent(this, GoodsInfoDetailActivity.class);
            intent.putExtra("url", mGoodsTimes.getDetailsHtmlUrl());
            ContextManager.startActivity(this, intent);
        }
    }

    @Override
    public void onHistoryPeriodClick(View view) {
        Intent intent = new Intent(this, GoodsTimesHistoryActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        ContextManager.startActivity(this, intent);
    }

    @Override
    public void onShareGoodsClick(View view) {
        Intent intent = new Intent(this, GoodsShareListActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        ContextManager.startActivity(this, intent);
    }

    @Override
    public void onFinish(CountDownView countDownView) {
        // Replaces the countdown text while the result is fetched for the current period id.
        countDownView.setText(getString(R.string.wait_computing));
        mGoodsService.getGoodsTimesResult(mGoodsTimesId, mGetGoodsTimesResultTask);
    }

    @Subscribe
    public void onShoppingCarChange(ShoppingCarChangeEvent event) {
        // Refills the list from the cache on every cart change; the event's own contents are not
        // read.
        mShoppingCarList.clear();
        mShoppingCarList.addAll(mListService.getCacheList());
    }

    @Subscribe
    public void onPayGoodsSuccessEvent(PayGoodsSuccessEvent event) {
        // Reloads only when the paid period is the one shown; initData reruns the whole load,
        // including the refresh.
        if (mGoodsTimesId.equals(event.getGoodsTimesId())) {
            initData();
        }
    }

}
