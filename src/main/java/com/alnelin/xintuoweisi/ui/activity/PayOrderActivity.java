/*
 * Runs the checkout screen for an Order passed in the launching Intent. Startup binds the order
 * and hides the content until the balance and red-envelope list load. Then the current pay way is
 * applied and the order recomputed. Tapping pay creates the order on the server; depending on the
 * response, the activity opens the result screen directly, hands off to a payment SDK, or opens an
 * Alipay web page. The trade number from order creation is shared by the pay, polling and cancel
 * callbacks. A pending third-party payment is polled while a cancellable waiting dialog is shown.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.alnelin.ContextManager;
import com.alnelin.annotation.RequireLogin;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.alipay.AliPayOrder;
import com.alnelin.paylib.base.entity.CreateOrderResult;
import com.alnelin.paylib.base.entity.PayResult;
import com.alnelin.ui.widget.AutoHeightListView;
import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ActivityPayOrderBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayOrderOrderitemBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayOrderRedpackageBinding;
import com.alnelin.xintuoweisi.entity.Order;
import com.alnelin.xintuoweisi.entity.OrderItem;
import com.alnelin.xintuoweisi.entity.PayBalance;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.xintuoweisi.eventbus.event.OnSubmitPayEvent;
import com.alnelin.xintuoweisi.eventbus.event.PayGoodsSuccessEvent;
import com.alnelin.xintuoweisi.service.PayService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.viewmodel.PayOrderActionHandler;

import java.util.List;

@RequireLogin
public class PayOrderActivity extends BaseActivity implements PayOrderActionHandler {

    /**
     * Most fields are filled in setBindingContentView, so they stay null until that has run.
     */
    ActivityPayOrderBinding mDataBinding;
    ViewController mViewController;
    PayService mPayService = ServiceFactory.getPayService();
    Order mOrder;
    AutoHeightListView mOrderItemContainer;
    AutoHeightListView mRedPackageContainer;
    OrderItemAdapter mOrderItemAdapter;
    OrderRedPackageAdapter mRedPackageAdapter;
    RadioGroup mOtherPayWayRaidoGroup;
    /**
     * Set only when order creation returns a third-party payment; the pay, cancel and polling
     * calls all use this value afterwards.
     */
    String mOutTradeNo;

    @Override
    protected void setBindingContentView() {
        // The Intent must carry a non-null "order" extra, because its order items are read a few
        // lines below to build the item list.
        mDataBinding = ActivityPayOrderBinding.inflate(getLayoutInflater());
        mViewController = new ViewController();
        mOrder = (Order) getIntent().getSerializableExtra("order");
        mDataBinding.setOrder(mOrder);
        mDataBinding.setViewContorller(mViewController);
        mDataBinding.setActionHandler(this);
        setContentView(mDataBinding.getRoot());
        mOrderItemContainer = (AutoHeightListView) findViewById(R.id.order_item_container);
        mRedPackageContainer = (AutoHeightListView) findViewById(R.id.redpackage_container);
        mOrderItemAdapter = new OrderItemAdapter(this, mOrder.getOrderItems());
        mOrderItemContainer.setAdapter(mOrderItemAdapter);

        // The red-envelope list starts empty and is filled only when the balance request succeeds.
        mRedPackageAdapter = new OrderRedPackageAdapter(this);
        mRedPackageContainer.setAdapter(mRedPackageAdapter);

        mOtherPayWayRaidoGroup = (RadioGroup) findViewById(R.id.other_payway);

        // The content is hidden so the user can't act on a total that doesn't yet include the
        // balance or red envelopes; only a successful balance load shows it again.
        hideContentContainer();
        loadData();
    }

    void loadData() {
        // The dialog is tied to the same task that the request reports to.
        showLoadingDialog(getPayBalanceServiceTask);
        mPayService.getUseBalance(getPayBalanceServiceTask);
    }

    /**
     * On success, fills the order's balance, replaces the envelope list, applies the pay way
     * already checked, recomputes and rebinds. On any other code it only shows an error, so the
     * content stays hidden.
     */
    ServiceTask<PayBalance> getPayBalanceServiceTask = new ServiceTask<PayBalance>() {
        @Override
        protected void onComplete(int resultCode, PayBalance data) {
            if (resultCode == 200) {
                mOrder.setBalance(data.getBalance());

                List<RedEnvelope> redPackages = data.getRedPackage();
                mRedPackageAdapter.clear();
                mRedPackageAdapter.addItems(redPackages);
                mRedPackageAdapter.notifyDataSetChanged();

                // The pay way is applied before recompute, so the totals reflect it. If no button
                // is checked, RadioGroup returns -1, which falls to the default case and sets pay
                // way 4.
                onPayWayChanged(mOtherPayWayRaidoGroup, mOtherPayWayRaidoGroup.getCheckedRadioButtonId());

                mOrder.recompute();

                mDataBinding.setOrder(mOrder);
                showContentContainer();
            } else {
                MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_GET_USE_BALANCE, resultCode, getWindow());
            }
        }
    };

    /**
     * Handles the SDK result keyed by mOutTradeNo. Code -23 cancels the payment without a message.
     * Any code other than 200, -23 and 8000 cancels it and also shows an error.
     */
    ServiceTask mPayTask = new ServiceTask<Object>() {
        @Override
        protected void onComplete(int resultCode, Object payResult) {
            if (resultCode == 200) {
                onPaySuccess(mOutTradeNo);
            } else if (resultCode == -23) {
                mPayService.cancelPay(PayOrderActivity.this, mOutTradeNo, mCancelTask);
            } else if (resultCode == 8000) {
                // payment still being processed: wait and poll for the result
                mWaittingDialog.show(getSupportFragmentManager(), "watting");
                mPayService.getPayResult(PayOrderActivity.this, mOutTradeNo, mWaittingPayTask);
            } else {
                mPayService.cancelPay(PayOrderActivity.this, mOutTradeNo, mCancelTask);
                MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_PAY,
                        resultCode, getWindow());
            }
        }
    };

    /**
     * Used when the server already returned a PayResult. The result screen receives the full
     * object, not just the trade number.
     */
    void onPaySuccess(PayResult payResult) {
        notifiPayGoodsSuccess();
        Intent intent = new Intent(this, GoodsPayResultActivity.class);
        intent.putExtra("payResult", payResult);
        ContextManager.startActivity(this, intent);
        finish();
    }

    /**
     * Used after an SDK payment succeeds. Only the trade number is passed on, for the result
     * screen to use.
     */
    void onPaySuccess(String outTradeNo) {
        notifiPayGoodsSuccess();
        Intent intent = new Intent(this, GoodsPayResultActivity.class);
        intent.putExtra("outTradeNo", outTradeNo);
        ContextManager.startActivity(this, intent);
        finish();
    }

    /**
     * Posts one PayGoodsSuccessEvent per order item, each carrying that item's id. An order with
     * three items produces three events.
     */
    void notifiPayGoodsSuccess() {
        for (OrderItem orderItem : mOrder.getOrderItems()) {
            PayGoodsSuccessEvent onceBuyForAWinEvent = new PayGoodsSuccessEvent(orderItem.getItemId());
            getEventBus().post(onceBuyForAWinEvent);
        }
    }

    /**
     * A single instance is reused for every wait, so it is shown from the 8000 branch and
     * dismissed only by the polling task.
     */
    WaittingDialogFragment mWaittingDialog = new WaittingDialogFragment();

    /**
     * Must be hosted by a PayOrderActivity, because the cancel listener casts its activity to
     * reach the polling task.
     */
    public static class WaittingDialogFragment extends LoadingDialogFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            setLoadingMsg(getString(R.string.pay_watting));///菊花转动文字
            setLoadingMsgVisable(true);
            // Cancelling the dialog cancels the polling task, which is the only way to stop
            // polling before a result arrives.
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((PayOrderActivity) getActivity()).mWaittingPayTask.cancelTask();
                }
            });
            return view;
        }
    }

    /**
     * Polls by sending the same request again with itself as the callback whenever the code is not
     * 200 or the result is null. The loop ends only on a non-null success or when the task is
     * cancelled.
     */
    ServiceTask<PayResult> mWaittingPayTask = new ServiceTask<PayResult>() {
        @Override
        protected void onComplete(int resultCode, PayResult payResult) {
            if (resultCode == 200 && payResult != null) {
                mWaittingDialog.dismiss();
                onPaySuccess(payResult);
            } else {
                mPayService.getPayResult(PayOrderActivity.this, mOutTradeNo, this);
            }
        }
    };

    /**
     * The result of cancelling is ignored; the user has already been told about the failure, or
     * the cancel is silent.
     */
    ServiceTask mCancelTask = new ServiceTask<Object>() {
        @Override
        protected void onComplete(int resultCode, Object data) {

        }
    };

    /**
     * A new instance is made for each pay tap. The isCanceled flag makes the task drop a response
     * that arrives after the loading dialog cancelled it.
     */
    public class CreateOrderServiceTask extends ServiceTask<CreateOrderResult> {
        private boolean isCanceled = false;
        @Override
        public void cancelTask() {
            isCanceled = true;
            super.cancelTask();
        }

        @Override
        protected void onComplete(int resultCode, CreateOrderResult createOrderResult) {
            if (!isCanceled) {
                if (resultCode == 200) {
                    if (createOrderResult.isThirdParty()) {
                        // Stored before any branch, so the SDK, polling and cancel calls that
                        // follow have the trade number.
                        mOutTradeNo = createOrderResult.getPayOrder().getOutTradeNo();
                        // pay way 1: Alipay
                        if (1 == createOrderResult.getPayWay().intValue()) {
                            // Only when the Alipay app process is running is the SDK call used.
                            // Otherwise the payment params are loaded as a URL in a web view,
                            // whose return is handled in onActivityResult.
                            if (PackageHelper.appIsRunning(PayOrderActivity.this, "com.eg.android.AlipayGphone")) {
                                mPayService.pay(
                                        PayOrderActivity.this, createOrderResult.getPayWay(), createOrderResult.getPayOrder(), mPayTask);
                            } else {
                                Intent intent = new Intent(PayOrderActivity.this, AliPayWebViewActivity.class);
                                intent.putExtra("alipay_web_url", ((AliPayOrder) createOrderResult.getPayOrder()).getPayParams());
                                startActivityForResult(intent, 2);
                            }
                        } else {
                            mPayService.pay(PayOrderActivity.this, createOrderResult.getPayWay(), createOrderResult.getPayOrder(), mPayTask);
                        }
                    } else {
                        // A non-third-party order needs no SDK step, and its result comes back in
                        // the same response.
                        onPaySuccess(createOrderResult.getPayResult());
                    }
                } else {
                    MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_PAY, resultCode, getWindow());
                }
            }
        }
    }

    /**
     * Holds the expand/collapse state of the two lists. Its setters don't notify, so each caller
     * must call notifyChange afterwards.
     */
    public static class ViewController extends BaseObservable {
        boolean showOrderItems = false;
        boolean showRepackages = false;

        public boolean isShowOrderItems() {
            return showOrderItems;
        }

        public void setShowOrderItems(boolean showOrderItems) {
            this.showOrderItems = showOrderItems;
        }

        public boolean isShowRepackages() {
            return showRepackages;
        }

        public void setShowRepackages(boolean showRepackages) {
            this.showRepackages = showRepackages;
        }
    }

    /**
     * Binds each OrderItem row of the order to its item layout.
     */
    public class OrderItemAdapter extends DataBindingListAdapter<OrderItem> {

        public OrderItemAdapter(Context context, List<OrderItem> data) {
            super(context, data);
        }

        @Override
        public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
            ItemPayOrderOrderitemBinding dataBinding =
                    ItemPayOrderOrderitemBinding.inflate(PayOrderActivity.this.getLayoutInflater(), parent, false);
            return new ViewHolder(dataBinding);
        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding dataBinding) {
            ItemPayOrderOrderitemBinding binding = (ItemPayOrderOrderitemBinding) dataBinding;
            binding.setOrderItem(getItem(position));
        }
    }

    /**
     * Each row's checkbox reports to the activity through onRedPackageChecked.
     */
    public class OrderRedPackageAdapter extends DataBindingListAdapter<RedEnvelope> {

        public OrderRedPackageAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
            ItemPayOrderRedpackageBinding dataBinding =
                    ItemPayOrderRedpackageBinding.inflate(PayOrderActivity.this.getLayoutInflater(), parent, false);
            // Each new row gets an empty RedEnvelope and the activity as handler, so the binding
            // has a non-null envelope before onBind puts in the real one.
            dataBinding.setRedPackage(new RedEnvelope());
            dataBinding.setActionHandler(PayOrderActivity.this);
            return new ViewHolder(dataBinding);
        }

        @Override
        public void onBind(ViewHolder holder, int position, ViewDataBinding dataBinding) {
            ItemPayOrderRedpackageBinding binding = (ItemPayOrderRedpackageBinding) dataBinding;
            binding.setRedPackage(getItem(position));
        }
    }

    /**
     * Flips the item list's visibility and notifies the binding, because the setter alone would
     * not refresh the view.
     */
    @Override
    public void onToggleOrderItem(View v) {
        mViewController.setShowOrderItems(!mViewController.isShowOrderItems());
        mViewController.notifyChange();
    }

    @Override
    public void onToggleRedPackage(View v) {
        mViewController.setShowRepackages(!mViewController.isShowRepackages());
        mViewController.notifyChange();
    }

    @Override
    public void onUseBalanceChecked(CompoundButton buttonView, boolean isChecked) {
        // The order's own notifyChange refreshes the bound totals after the flag changes.
        mOrder.setUseBalance(isChecked);
        mOrder.notifyChange();
    }

    @Override
    public void onPay(View v) {
        CreateOrderServiceTask task = new CreateOrderServiceTask();
        // The order-creation request starts at once, and the submit event is posted without
        // waiting for the result.
        showLoadingDialog(task);
        mPayService.createOrder(this, mOrder, task);
        getEventBus().post(new OnSubmitPayEvent());
    }

    @Override
    public void onPayWayChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // 1: Alipay, 2: WeChat, 4: no third-party pay way
        switch (checkedId) {
            case R.id.payway_alipay:
                mOrder.setOtherPayWay(1);
                break;
            case R.id.payway_wechat:
                mOrder.setOtherPayWay(2);
                break;
            default:
                mOrder.setOtherPayWay(4);
                break;
        }
        mOrder.notifyChange();
    }

    @Override
    public void onRedPackageChecked(CompoundButton buttonView, boolean isChecked) {
        // The button's tag is expected to be the RedEnvelope of that row. Checking adds it to the
        // order and unchecking removes it, then the bound totals refresh.
        RedEnvelope redEnvelope = (RedEnvelope) buttonView.getTag();
        if (isChecked) {
            mOrder.addUseRedPackage(redEnvelope);
        } else {
            mOrder.removeRedPackage(redEnvelope);
        }
        mOrder.notifyChange();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 2: returned from the Alipay web payment page
        if (requestCode == 2) {
            // The web page's result code is not read. Any return from request 2 opens the
            // snatch-record screen and closes this one.
            startActivity(new Intent(this, MySnatchRecordActivity.class));
            finish();
        }
    }
}
