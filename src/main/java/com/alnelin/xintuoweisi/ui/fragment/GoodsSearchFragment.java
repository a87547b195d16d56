/*
 * Lists goods filtered by an optional ten-yuan flag and an optional category.
 * PullToRefreshPageFragment drives the paging: it calls startTask for each page and fills the
 * adapter that getAdapter returns. Arguments supply the filters and the title in onCreate, before
 * obtainView builds the views. Each successful page updates a count message and toggles an add-all
 * button. That button copies every item loaded so far into the list service.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.adapter.DynamicListAdapter;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.fragment.PullToRefreshPageFragment;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsSearchItemAdapter;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.TenYuanEmptyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsSearchFragment extends PullToRefreshPageFragment<GoodsTimes> implements View.OnClickListener {
    GoodsService mGoodsService = ServiceFactory.getGoodsService();
    GoodsSearchItemAdapter mAdapter;
    TextView mMessageView;
    String mTitle;
    TopBar mTopBar;
    TextView tv;
    /**
     * Fixed word substituted into the result message; nothing in this class changes it.
     */
    String mSearchKey = "结果";
    /**
     * Null means the filter was not supplied, and it is sent to the service as null.
     */
    Boolean mIsTenYuan = null;
    Integer mCategoryId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps the value null when the key is absent; getBoolean alone
        // would give false and turn the filter on.
        if (getArguments().containsKey("isTenyuan")) {
            mIsTenYuan = getArguments().getBoolean("isTenyuan");
        }
        // Read as an Object so a missing key stays null. A present value must have been stored as
        // an Integer, or the cast fails.
        Object obj = getArguments().get("categoryId");
        if (obj != null) {
            mCategoryId = (Integer) obj;
        }
        // A null title leaves the top bar's left text unchanged.
        mTitle = getArguments().getString("title");
    }

    /**
     * Calls the base createView first, then replaces its empty view with TenYuanEmptyView. The
     * cast assumes the base view is a PullToRefreshListView.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        ((PullToRefreshListView) (getPullToRefreshView())).setEmptyView(new TenYuanEmptyView(getActivity()));
        return view;
    }

    @Override
    public void startTask(Date flag, int page, ServiceTask<PageResult<GoodsTimes>> task) {
        // The first filter argument is always null here; only the ten-yuan flag, the category, the
        // timestamp and the page vary.
        mGoodsService.getGoodsByCategory(null, mIsTenYuan, mCategoryId, flag, page, task);
    }

    /**
     * Returns null until obtainView has created the adapter.
     */
    @Override
    public DynamicListAdapter<GoodsTimes> getAdapter() {
        return mAdapter;
    }

    /**
     * Creates the adapter and binds the message, button and top bar. The title set in onCreate is
     * applied here.
     */
    @Override
    protected View obtainView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_goods_search, container, false);
        mAdapter = new GoodsSearchItemAdapter(getActivity());
        mMessageView = (TextView) rootView.findViewById(R.id.tv_message);
        tv = (TextView) rootView.findViewById(R.id.btn_all_add_to_list);
        tv.setOnClickListener(this);
        mTopBar = (TopBar) rootView.findViewById(R.id.topbar);
        if (mTitle != null) {
            mTopBar.setLeftText(mTitle);
        }
        return rootView;
    }

    @Override
    protected void postTaskResult(int resultCode, PageResult<GoodsTimes> data) {
        // On 200 with a total of 0, the add-all button is hidden and disabled. Any other 200
        // result shows and enables it again.
        super.postTaskResult(resultCode, data);
        if (resultCode == 200) {
            if (data.getTotalCount() == 0) {
                tv.setVisibility(View.INVISIBLE);
                tv.setClickable(false);
                tv.setEnabled(false);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setClickable(true);
                tv.setEnabled(true);
            }
            // The total comes from the server's count, not from the number of items loaded so far.
            mMessageView.setText(String.format(getString(R.string.search_result_format), mSearchKey,
                    data.getTotalCount()));
        }
    }

    /**
     * True lets the base class start loading without a pull gesture.
     */
    @Override
    public boolean isAutoLoad() {
        return true;
    }

    /**
     * Only the add-all button uses this listener. It adds just the items already loaded into the
     * adapter, which may be fewer than the total. When none are loaded, nothing is added and no
     * message shows.
     */
    @Override
    public void onClick(View view) {
        if (mAdapter.getCount() != 0) {
            List<ShoppingCart> carItems = new ArrayList<ShoppingCart>();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                carItems.add(ShoppingCart.obtainShoppingCarItem(mAdapter.getItem(i)));
            }
            ServiceFactory.getListService().addItems(carItems);
            MessageHelper.getInstance().showMessage(getString(R.string.add_to_list_success), getView());
        }
    }
}
