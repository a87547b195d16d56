/*
 * Shows the outcome of a payment: a summary bound to the layout, plus one row per paid goods
 * listing the user's numbers. initData takes the result either from the server, when the intent
 * carries outTradeNo, or directly from a serialized PayResult extra. Both routes end in
 * updatePayResult, which rebinds the summary, rebuilds the rows and marks the screen loaded. The
 * buttons return to the main screen, open the snatch record list, or fetch the result again.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnelin.ContextManager;
import com.alnelin.annotation.RequireLogin;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.base.entity.Goods;
import com.alnelin.paylib.base.entity.PayResult;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsMySnatchRecordNumberAdapter;
import com.alnelin.xintuoweisi.databinding.ActivityPayresultBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayresultSnatchRecordBinding;
import com.alnelin.xintuoweisi.entity.GoodsPayResult;
import com.alnelin.xintuoweisi.entity.GoodsPayResultSnatch;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.service.PayService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.viewmodel.GoodsPayResultActionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果，可能是成功也可能是失败
 */
@RequireLogin
public class GoodsPayResultActivity extends BaseActivity implements GoodsPayResultActionHandler {

    ActivityPayresultBinding mDataBinding;

    PayService mPayService = ServiceFactory.getPayService();

    ListView mSnatchList;

    GoodsPayResultSnatchAdapter mAdapter;

    String mOutTradeNo;


    @Override
    protected void setBindingContentView() {
        mDataBinding = ActivityPayresultBinding.inflate(getLayoutInflater());

        // A placeholder result and isLoaded false keep the layout bindable before any result
        // arrives.
        mDataBinding.setPayResult(new GoodsPayResult());
        mDataBinding.setActionHandler(this);
        mDataBinding.setIsLoaded(false);

        setContentView(mDataBinding.getRoot());

        mSnatchList = (ListView) findViewById(R.id.snatch_list);
        mAdapter = new GoodsPayResultSnatchAdapter(this);
        mSnatchList.setAdapter(mAdapter);

        initData();
    }

    void initData() {
        // outTradeNo takes precedence over payResult. With neither extra nothing loads and
        // isLoaded stays false.
        if (getIntent().hasExtra("outTradeNo")) {
            loadPayResult();
        } else if (getIntent().hasExtra("payResult")) {
            PayResult payResult = (PayResult) getIntent().getSerializableExtra("payResult");
            updatePayResult(payResult);
        }
    }

    ServiceTask<PayResult> mGetSnatchRecordTask = new ServiceTask<PayResult>() {
        @Override
        protected void onComplete(int resultCode, PayResult payResult) {
            // Non-200 responses change nothing on screen; the refresh button calls loadPayResult
            // again.
            if (resultCode == 200) {
                updatePayResult(payResult);
            }
        }
    };

    void loadPayResult() {
        // The loading dialog is tied to this task.
        showLoadingDialog(mGetSnatchRecordTask);
        mOutTradeNo = getIntent().getStringExtra("outTradeNo");
        mPayService.getPayResult(this, mOutTradeNo, mGetSnatchRecordTask);
    }

    void updatePayResult(PayResult payResult) {
        mDataBinding.setPayResult(new GoodsPayResult(payResult));

        List<GoodsPayResultSnatch> snatchs = new ArrayList<>();

        // Builds one row per paid goods; for example, a payment covering 3 goods yields 3 rows.
        for (Goods goods : payResult.getGoodsList()) {
            GoodsPayResultSnatch snatch = new GoodsPayResultSnatch(goods);
            snatchs.add(snatch);
        }

        mAdapter.clear();
        mAdapter.addItems(snatchs);
        mAdapter.notifyDataSetChanged();
        // Set last, after the adapter already holds the new rows.
        mDataBinding.setIsLoaded(true);
    }

    /**
     * 继续夺宝
     */
    @Override
    public void onContinueSnatchClick(View view) {
        ChangeChannelEvent event = new ChangeChannelEvent(0);
        getEventBus().post(event);
        Intent intent = new Intent(this, MainActivity.class);
        ContextManager.startActivity(this, intent);
    }

    /**
     * 查看我的夺宝记录
     */
    @Override
    public void onWatchSnatchRecordClick(View view) {
        Intent intent = new Intent(this, MySnatchRecordActivity.class);
        ContextManager.startActivity(this, intent);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefreshClick(View view) {
        // Re-reads outTradeNo from the intent and asks the server again.
        loadPayResult();
    }

    /**
     * Rows open the record detail for their period. Both the row and its number-grid mask carry
     * the item as a tag, so a tap on either works.
     */
    class GoodsPayResultSnatchAdapter extends DataBindingListAdapter<GoodsPayResultSnatch> implements View.OnClickListener {

        public GoodsPayResultSnatchAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
            ItemPayresultSnatchRecordBinding binding = ItemPayresultSnatchRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            binding.getRoot().setOnClickListener(this);
            binding.maskGrid.setOnClickListener(this);

            // Each row owns one number adapter, created here and refilled in onBind whenever the
            // row is reused.
            GoodsMySnatchRecordNumberAdapter adapter = new GoodsMySnatchRecordNumberAdapter(getContext());
            binding.snatchRecodeGrid.setAdapter(adapter);
            return new ViewHolder(binding);
        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding binding) {
            ItemPayresultSnatchRecordBinding dataBinding = (ItemPayresultSnatchRecordBinding) binding;

            GoodsPayResultSnatch item = (GoodsPayResultSnatch) getItem(position);

            dataBinding.setSnatch(item);
            dataBinding.getRoot().setTag(item);
            dataBinding.maskGrid.setTag(item);

            GoodsMySnatchRecordNumberAdapter adapter = (GoodsMySnatchRecordNumberAdapter) dataBinding.snatchRecodeGrid.getAdapter();
            adapter.setMyBuyTimes(item.getBuyTimes());
            adapter.clear();
            adapter.addItems(item.getNums());
            adapter.notifyDataSetChanged();

            // Applies the bindings now instead of on the next frame, so reused rows show the new
            // item at once while scrolling.
            dataBinding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // The tag set in onBind holds this row's item, which supplies the period id to open.
            GoodsPayResultSnatch snatch = (GoodsPayResultSnatch) v.getTag();
            Intent intent = new Intent(getContext(), SnatchRecordDetailActivity.class);
            intent.putExtra("goodstimes_id", snatch.getGoodsTimesId());
            ContextManager.startActivity(getContext(), intent);
        }
    }

}
