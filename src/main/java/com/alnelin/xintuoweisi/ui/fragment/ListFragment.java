/*
 * Shows the shopping cart as a pull-to-refresh list, with an edit mode for selecting, checking all
 * and deleting entries, and a settle action that turns the cart into an order. Data arrives
 * through mFetchDataTask, which replaces mList, refreshes the adapter, calls reset and hands the
 * list to the list service. Event-bus subscriptions, registered in onCreate and removed in
 * onDestroy, react to quantity changes, item selection, cart clearing and cart changes. Selection
 * lives in the ListView's checked positions, together with isAllCheckedFlag and editable. The
 * update methods redraw the top bar and the bottom bar from that state.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.util.NetworkHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.ListAdapter;
import com.alnelin.xintuoweisi.entity.Order;
import com.alnelin.xintuoweisi.entity.OrderItem;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.eventbus.event.ClearCacheListEvent;
import com.alnelin.xintuoweisi.eventbus.event.ListChangedEvent;
import com.alnelin.xintuoweisi.eventbus.event.ListItemNumberChangedEvent;
import com.alnelin.xintuoweisi.eventbus.event.ListItemSelectEvent;
import com.alnelin.xintuoweisi.eventbus.event.ShoppingCarChangeEvent;
import com.alnelin.xintuoweisi.service.ListService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.BaseActivity;
import com.alnelin.xintuoweisi.ui.activity.PayOrderActivity;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.ListEmptyView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面
 */
public class ListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    // 顶部栏
    @Bind(R.id.top_bar)
    TopBar mTopBar;
    // 下拉控件
    @Bind(R.id.list_view)
    PullToRefreshListView mPtr;
    // 全选图标
    @Bind(R.id.iv_check_all)
    ImageView mIvCheckAll;
    // 底部栏
    @Bind(R.id.ll_common_state)
    LinearLayout mLlBottomCommon;
    // 全选/取消全选提示
    @Bind(R.id.tv_checkall_checknone)
    TextView mTvCheckAllOrCheckNoneTip;
    // 已选择商品数量
    @Bind(R.id.tv_checked_total)
    TextView mTvCheckedTotal;
    // 合计金额
    @Bind(R.id.tv_total_money)
    TextView mTvTotalMoney;
    // 商品数量
    @Bind(R.id.tv_goods_total)
    TextView mTvGoodsTotal;
    // 空列表视图
    @Bind(R.id.empty_view)
    ListEmptyView mEmptyView;
    // 底部
    @Bind(R.id.fl_bottom)
    FrameLayout mFlBottom;

    /**
     * Inner list of mPtr. Its positions include header rows, so adapter index i sits at list
     * position i + mHeaderCount.
     */
    private ListView mListView;
    private ListAdapter mAdapter;
    /**
     * Current cart entries. The fetch callback replaces this list on success and passes it to the
     * adapter and the list service.
     */
    private List<ShoppingCart> mList;
    private ListService mListService = ServiceFactory.getListService();
    /**
     * True only while every adapter row is checked. It drives the check-all icon and decides
     * whether a check-all tap checks or unchecks.
     */
    boolean isAllCheckedFlag = false;
    /**
     * Edit mode, toggled by the top bar's right action. Check-all only works while this is true.
     */
    boolean editable = false;
    private int mHeaderCount;
    private int mFooterCount;
    /**
     * Makes onResume skip its refresh on the first resume, because createView has already fetched
     * the data.
     */
    boolean isExecuteOnResume = false;
    /**
     * Only the first fetch shows the loading dialog.
     */
    boolean isFirst = true;

    /** 获取数据后的回调 */
    private ServiceTask<List<ShoppingCart>> mFetchDataTask = new ServiceTask<List<ShoppingCart>>() {
        // Kept on the task between calls. It becomes true after a null result, which makes reset
        // force edit mode off.
        private boolean restore = false;
        @Override
        protected void onComplete(int resultCode, List<ShoppingCart> data) {
            // The pull-down indicator is stopped for every result code, but only 200 changes the
            // list; any other code leaves the current cart on screen.
            setPtrComplete();
            switch (resultCode) {
                case 200:
                    // A null body clears the existing list in place and leaves edit mode. A
                    // non-null body replaces mList and keeps the current edit mode.
                    if (data == null) {
                        mList.clear();
                        restore = true;
                    }
                    else {
                        mList = data;
                        restore = false;
                    }
                    mAdapter.notifyDataSetChanged(mList);
                    reset(restore);
                    mListService.resetList(mList);
                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriptions last from onCreate to onDestroy, which is the fragment's whole life,
        // not only the time its view is shown.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onReceiveNumberPickerChanged(ListItemNumberChangedEvent event) {
        // The bottom totals are refreshed before the server call. If the server does not accept
        // the change, the cart is fetched again.
        updateBottom();
        // The server call gets the entry's goods-times id and the new buy count. A 200 result
        // needs no further work, because the totals were already updated.
        mListService.editListGoodsAmount(event.getGoodsTimesId(), event.getBuyTimes(), new ServiceTask() {
            @Override
            protected void onComplete(int resultCode, Object data) {
                if (resultCode != 200) {
                    fetchData();
                }
            }
        });
    }

    /** 接收列表子项勾选状态变化事件 */
    @Subscribe
    public void onListItemSelect(ListItemSelectEvent event) {
        // Example: with one header row, the item at adapter position 0 is toggled at list position
        // 1.
        Integer position = event.getPosition() + mHeaderCount;
        mListView.setItemChecked(position, !mListView.isItemChecked(position));
        // The flag is cleared and then set again only if every row is checked after this toggle,
        // so unchecking any row drops the all-checked state.
        if (isAllCheckedFlag) {
            isAllCheckedFlag = false;
        }
        if (isAllChecked()) {
            isAllCheckedFlag = true;
        }
        updateIvCheckAll();
    }

    /** 接收清空购物车请求 */
    @Subscribe
    public void onClearList(ClearCacheListEvent event) {
        // The adapter is null until createView has run initListView.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Leaves edit mode and redraws both bars from the current list.
        reset(true);
    }

    /** 接收购物车变化事件 */
    @Subscribe
    public void onListChanged(ListChangedEvent event) {
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // Views must be bound before initListView, which uses mPtr and mEmptyView.
        ButterKnife.bind(this, rootView);
        initListView();
        // The offline message is only a notice; fetchData still runs afterwards.
        if (!NetworkHelper.isNetworkAvailable(getActivity()) && isAdded()) {
            MessageHelper.getInstance().showMessage(getString(R.string.error_network_not_available), rootView);
        }
        fetchData();
        // These run before the fetch returns, so the bars first show the empty list: the bottom
        // area is hidden and there is no edit action.
        updateBottom();
        updateTopBar();
        updateIvCheckAll();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows createView, which has already fetched. Only later resumes start
        // a pull-to-refresh, which leads through onRefresh to fetchData.
        if (isExecuteOnResume) {
            mPtr.setRefreshing();
        }
        isExecuteOnResume = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen exits edit mode, cancels a pending fetch and stops the refresh
        // indicator.
        reset(true);
        mFetchDataTask.cancelTask();
        setPtrComplete();
    }

    private void initListView() {
        mPtr.setOnRefreshListener(this);
        // Only pulling down from the top triggers a refresh.
        mPtr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mListView = mPtr.getRefreshableView();
        mHeaderCount = mListView.getHeaderViewsCount();
        mFooterCount = mListView.getFooterViewsCount();
        mList = new ArrayList<>();
        // The adapter starts with the same empty list object as mList; the fetch callback later
        // passes it the new list.
        mAdapter = new ListAdapter(getActivity(), mList, mListView);
        mListView.setAdapter(mAdapter);
        // The ListView shows this view whenever the adapter has no rows.
        mListView.setEmptyView(mEmptyView);
    }

    /**
     * 更新底部
     */
    private void updateBottom() {
        // With no rows the whole bottom area is hidden, so the totals are set only for a non-empty
        // cart.
        if (mAdapter.getCount() > 0) {
            mFlBottom.setVisibility(View.VISIBLE);
            // 合计商品种类
            if (isAdded()) {
                mTvGoodsTotal.setText(String.format(getString(R.string.total_goods), mAdapter.getCount()));
            }

            // 合计金额
            Integer totalMoney = 0;
            for (ShoppingCart shoppingCart : mList) {
                totalMoney += shoppingCart.getBuyTimes();
            }
            if (isAdded()) {
                mTvTotalMoney.setText(String.format(getString(R.string.total_money), totalMoney));
            }
        }
        else {
            mFlBottom.setVisibility(View.GONE);
        }
    }

    private void setPtrComplete() {
        // Guards against a call before the views are bound or after they are cleared, and against
        // completing a refresh that is not running.
        if (mPtr != null && mPtr.isRefreshing()) {
            mPtr.onRefreshComplete();
        }
    }

    /**
     * 获取购物车数据
     */
    private void fetchData() {
        // Later fetches, from pull-to-refresh, resume or events, use the list's own indicator
        // instead of the dialog.
        if (isFirst) {
            ((BaseActivity) getActivity()).showLoadingDialog(mFetchDataTask);
            isFirst = false;
        }
        mListService.getList(mFetchDataTask);
    }

    /**
     * 清空状态，恢复常规
     * @param restore 是否同时退出编辑状态
     */
    private void reset(boolean restore) {
        // Both paths clear the checks and the all-checked flag. Only restore also forces edit mode
        // off and shows the common bottom bar. Neither path changes the ListView's choice mode.
        if (restore) {
            mListView.clearChoices();
            isAllCheckedFlag = false;
            mLlBottomCommon.setVisibility(View.VISIBLE);
            editable = false;
            mAdapter.setEditable(false);
            updateIvCheckAll();
            updateTopBar();
            updateBottom();
        }
        else {
            mListView.clearChoices();
            isAllCheckedFlag = false;
            // Reapplies the current edit mode to the adapter, so a refresh during editing stays in
            // edit mode.
            mAdapter.setEditable(editable);
            updateIvCheckAll();
            updateTopBar();
            updateBottom();
        }
    }

    /** 顶部栏编辑状态 */
    private void updateTopBar() {
        // A null or empty cart gets no edit action: the right text is blanked and its listener
        // removed.
        if (mList == null || mList.size() == 0) {
            mTopBar.setRightText("");
            mTopBar.setRightClickListener(null);
            return;
        }
        mTopBar.setRightClickListener(mRightClickListener);
        if (isAdded()) {
            if (editable) {
                mTopBar.setRightText(getString(R.string.complete));
            } else {
                mTopBar.setRightText(getString(R.string.edit));
            }
        }
    }
    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isAdded()) {
                return;
            }
            // Leaving edit mode sets choice mode to NONE, which makes getCheckedItems return
            // nothing. Entering edit mode sets MULTIPLE so that rows can be checked.
            if (editable) {
                mTopBar.setRightText(getString(R.string.edit));
                isAllCheckedFlag = false;
                mListView.clearChoices();
                mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                updateIvCheckAll();
                mAdapter.setEditable(false);
                mLlBottomCommon.setVisibility(View.VISIBLE);
            }
            else {
                mTopBar.setRightText(getString(R.string.complete));
                mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                mAdapter.setEditable(true);
                mLlBottomCommon.setVisibility(View.GONE);
            }
            editable = !editable;
        }
    };

    /** 更新底部全选状态 */
    private void updateIvCheckAll() {
        // Skipped while the fragment is detached, because the labels come from getString.
        if (isAdded()) {
            if (isAllCheckedFlag) {
                mIvCheckAll.setSelected(true);
                mTvCheckAllOrCheckNoneTip.setText(getString(R.string.cancel_all_checked));
            } else {
                mIvCheckAll.setSelected(false);
                mTvCheckAllOrCheckNoneTip.setText(getString(R.string.all_checked));
            }
            // The count comes from getCheckedItems, so it reads 0 whenever the choice mode is
            // NONE.
            mTvCheckedTotal.setText(String.format(getString(R.string.checked_total), getCheckedItems().size()));
        }
    }

    /**
     * 是否全部选取
     */
    public boolean isAllChecked() {
        // Starts true, so an empty adapter counts as all checked, and the loop stops at the first
        // unchecked row. Example: with one header and 3 rows, positions 1 to 3 are tested.
        boolean result = true;
        for (int i = mHeaderCount; i < mAdapter.getCount() + mHeaderCount; i++) {
            if (!mListView.isItemChecked(i)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 全选或全不选
     */
    @OnClick(R.id.iv_check_all)
    void checkAllOrCheckNone(View view) {
        // Outside edit mode the tap does nothing.
        if (!editable) {
            return;
        }
        boolean check = !isAllCheckedFlag;
        // The loop starts at 0, so header rows are set along with the items.
        for (int i = 0; i < mAdapter.getCount() + mHeaderCount; i++) {
            mListView.setItemChecked(i, check);
        }
        isAllCheckedFlag = !isAllCheckedFlag;
        updateIvCheckAll();
    }

    /**
     * 获取列表上被选取的项
     */
    private List<ShoppingCart> getCheckedItems() {
        List<ShoppingCart> checkedItems = new ArrayList<>();
        // Outside multi-choice mode no row counts as checked, whatever the ListView still records.
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_NONE) {
            return checkedItems;
        }
        for (int i = mHeaderCount; i < mAdapter.getCount() + mHeaderCount; i++) {
            if (mListView.isItemChecked(i)) {
                // Converts the list position back to an adapter index by subtracting the header
                // count.
                ShoppingCart shoppingCart = mAdapter.getItem(i - mHeaderCount);
                checkedItems.add(shoppingCart);
            }
        }
        return checkedItems;
    }

    /**
     * 删除选定的商品
     */
    @OnClick(R.id.btn_delete)
    void deleteCheckedGoods() {
        // The checked entries are captured now, so the later confirm deletes exactly these entries
        // even if the selection changes before the tap.
        final List<ShoppingCart> checkedItems = getCheckedItems();
        // Nothing happens when no entry is checked. Otherwise the deletion waits for the
        // Snackbar's confirm action.
        if (isAdded() && checkedItems != null && checkedItems.size() > 0) {
            String tip = String.format(getString(R.string.sure_delete_checked_goods), checkedItems.size());
            Snackbar.make(getView(), tip, Snackbar.LENGTH_LONG).setAction(getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceTask task = new ServiceTask() {
                        @Override
                        protected void onComplete(int resultCode, Object data) {
                            switch (resultCode) {
                                case 200:
                                    // On success the deleted entries are removed locally instead
                                    // of being fetched again, and ShoppingCarChangeEvent tells
                                    // other subscribers about the change.
                                    mList.removeAll(checkedItems);
                                    mAdapter.notifyDataSetChanged();
                                    mListView.clearChoices();
                                    updateBottom();
                                    updateIvCheckAll();
                                    updateTopBar();
                                    EventBus.getDefault().post(new ShoppingCarChangeEvent());
                                    break;
                                // Code 300 shows a failure message; any other code leaves the list
                                // as it is.
                                case 300:
                                    MessageHelper.getInstance().showMessage(getString(R.string.delete_failed), getActivity().getWindow());
                                    break;
                            }
                        }
                    };
                    ((BaseActivity) getActivity()).showLoadingDialog(task);
                    mListService.delete(checkedItems, task);
                }
            }).show();
        }
    }

    /**
     * 结算
     */
    @OnClick(R.id.btn_settle)
    void settle(View view) {
        Order order = new Order();
        List<OrderItem> orderItems = new ArrayList<>();
        // Every cart entry becomes an order item, not only the checked ones, and each quantity
        // comes from getBuyTimes.
        for (ShoppingCart shoppingCart : mList) {
            OrderItem orderItem = new OrderItem();
            orderItem.setGoodsName(shoppingCart.getGoodsName());
            orderItem.setItemId(shoppingCart.getGoodsTimesId());
            orderItem.setQuantity(shoppingCart.getBuyTimes());
            orderItem.setThumbnail(shoppingCart.getThumbnail());
            orderItems.add(orderItem);
        }
        order.setOrderItems(orderItems);
        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
        // PayOrderActivity receives the order under the extra key order.
        intent.putExtra("order", order);
        ContextManager.startActivity(getActivity(), intent);
    }

    /** 下拉刷新 */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down reloads the whole cart, and the fetch callback stops the indicator.
        fetchData();
    }

}
