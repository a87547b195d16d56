/*
 * Lets the user pick a recharge amount and a payment method, creates an order on the server, and
 * then pays through the pay library or an Alipay web page. The amount is kept as a string in
 * mMoneyAmount. The preset check boxes, focusing the other-amount field and typing in it all
 * update it. mPayWay holds 1 for Alipay or 2 for WeChat, taken from the radio group. Pressing
 * recharge checks the amount and calls createRechargeOrder. rechargeTask then stores mOutTradeNo
 * and starts payment. Pay results lead to the result screen, to a cancel request, or to a wait
 * dialog that queries the result through mWaitingPayTask.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.PayHelper;
import com.alnelin.paylib.alipay.AliPayOrder;
import com.alnelin.paylib.base.entity.BasePayOrder;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.RechargeResult;
import com.alnelin.xintuoweisi.service.RechargeService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

import java.util.HashSet;
import java.util.Set;

public class RechargeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.cb_20)
    CheckBox mCb20;
    @Bind(R.id.cb_50)
    CheckBox mCb50;
    @Bind(R.id.cb_100)
    CheckBox mCb100;
    @Bind(R.id.cb_200)
    CheckBox mCb200;
    @Bind(R.id.cb_500)
    CheckBox mCb500;
    @Bind(R.id.et_other)
    EditText   mEtOther;
    /**
     * Default amount, used if the user presses recharge without touching a box or the other-amount
     * field.
     */
    private String mMoneyAmount = "20";

    @Bind(R.id.rg_pay_methods)
    RadioGroup mRgPayMethods;
    @Bind(R.id.top_bar)
    TopBar     mTopBar;
    @Bind(R.id.rb_wechat_pay)
    RadioButton mRbWeChatPay;
    @Bind(R.id.rb_alipay)
    RadioButton mRbAliPay;

    /**
     * Holds the five preset boxes so that setSingleChecked can make them act as a single-choice
     * group.
     */
    private Set<CheckBox> mCbSet = new HashSet<>();
    private RechargeService mRechargeService = ServiceFactory.getRechargeService();
    /**
     * Set to 1 or 2 by onCheckedChanged. It is passed to both createRechargeOrder and
     * PayHelper.pay, so the order and the payment use the same method.
     */
    private int             mPayWay;
    /**
     * Order number of the last created order. It is read later to query, cancel or show the
     * result, so it must be set before payment starts.
     */
    private String          mOutTradeNo;

    private View.OnClickListener mGo2RechargeRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ContextManager.startActivity(
                    RechargeActivity.this,
                    new Intent(RechargeActivity.this, RechargeRecordActivity.class)
            );
        }
    };

    /**
     * Checks only the tapped box, moves focus to it and takes its label as the amount. For
     * example, label "50" gives mMoneyAmount "50", which rechargeImmediately parses to 50.
     */
    View.OnClickListener mCheckBoxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            setSingleChecked(checkBox);
            // Making the box focusable and giving it focus pulls focus off et_other, which runs
            // the focus-lost branch and resets that field's border.
            checkBox.setFocusable(true);
            checkBox.requestFocus();
            checkBox.requestFocusFromTouch();
            mMoneyAmount = checkBox.getText().toString();
        }
    };

    /**
     * Receives the order-creation result. On 200 it keeps the trade number and then picks native
     * payment or web payment.
     */
    ServiceTask<? extends BasePayOrder> rechargeTask
            = new ServiceTask<BasePayOrder>() {
        @Override
        protected void onComplete(int resultCode, BasePayOrder order) {
            switch (resultCode) {
                case 200:
                    mOutTradeNo = order.getOutTradeNo();
                    // A WeChat order, or an Alipay order while the Alipay app's package is
                    // running, goes to the pay library.
                    if (!(order instanceof AliPayOrder) || PackageHelper.appIsRunning(RechargeActivity.this, "com.eg.android.AlipayGphone")) {
                        onCreateRechargeSuccess(order);
                    } else {
                        // Alipay app not running: pay through the web page instead
                        Intent intent = new Intent(RechargeActivity.this, AliPayWebViewActivity.class);
                        intent.putExtra("alipay_web_url", ((AliPayOrder) order).getPayParams());
                        // Request code 1 is matched in onActivityResult, which opens the record
                        // list and closes this screen.
                        startActivityForResult(intent, 1);
                    }
                    break;
                // On any code other than 200 only a generic failure message is shown, and the
                // order is not read.
                default:
                    MessageHelper.getInstance().showMessage(
                            getString(R.string.recharge_failed),
                            getWindow());
                    break;
            }
        }
    };

    /**
     * One dialog instance serves every payment on this screen. Its cancel listener cancels
     * mWaitingPayTask.
     */
    WaitingDialogFragment mWaitingDialog = new WaitingDialogFragment();

    /**
     * A 200 with a result closes the wait dialog and opens the result screen. Otherwise it
     * requests cancellation of mOutTradeNo, with this same task as the callback.
     */
    ServiceTask<RechargeResult> mWaitingPayTask = new ServiceTask<RechargeResult>() {
        @Override
        protected void onComplete(int resultCode, RechargeResult rechargeResult) {
            if (resultCode == 200 && rechargeResult != null) {
                mWaitingDialog.dismiss();
                onRechargeSuccess(rechargeResult);
            } else {
                mRechargeService.cancelRecharge(mOutTradeNo, this);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // A payment option is hidden when its Constants flag is off.
        mRbWeChatPay.setVisibility(Constants.WECHATPAY_ENABLE ? View.VISIBLE : View.GONE);
        mRbAliPay.setVisibility(Constants.ALIPAY_ENABLE ? View.VISIBLE : View.GONE);
        // The set must be filled before setListeners2Cbs walks it.
        addCheckBox2Set();
        mTopBar.setRightClickListener(mGo2RechargeRecordListener);
        mRgPayMethods.setOnCheckedChangeListener(this);
        // Called directly with rb_alipay so that mPayWay starts at 1 without waiting for a radio
        // event. This does not check the radio button itself.
        onCheckedChanged(mRgPayMethods, R.id.rb_alipay);
        setListeners2Cbs();
        // The watcher keeps mMoneyAmount equal to the field's text while it is edited.
        mEtOther.addTextChangedListener(mTextWatcher);
    }

    private void addCheckBox2Set() {
        mCbSet.add(mCb20);
        mCbSet.add(mCb50);
        mCbSet.add(mCb100);
        mCbSet.add(mCb200);
        mCbSet.add(mCb500);
    }

    /**
     * Passing null unchecks all five boxes, since no box equals null. The other-amount field uses
     * this when it gains focus.
     */
    private void setSingleChecked(CheckBox checkBox) {
        for(CheckBox cb : mCbSet) {
            if(cb == checkBox) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        }
    }

    private void setListeners2Cbs() {
        for(CheckBox checkBox : mCbSet) {
            checkBox.setOnClickListener(mCheckBoxListener);
        }
    }

    @OnFocusChange(R.id.et_other)
    void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus, the preset boxes are cleared and the field's current text becomes the
        // amount. An empty field gives "", so recharge then shows the select-amount tip.
        if (hasFocus) {
            setSingleChecked(null);
            mMoneyAmount = mEtOther.getText().toString();
            v.setBackgroundResource(R.drawable.shape_danger_border_selected);
        } else {
            v.setBackgroundResource(R.drawable.shape_danger_border_normal);
        }
    }

    @OnClick(R.id.btn_recharge_immediately)
    void rechargeImmediately() {
        // The checks run in order, empty first and then zero. For example, "0" shows the
        // illegal-amount tip, while "100" creates an order for 100 with the current mPayWay.
        if (TextUtils.isEmpty(mMoneyAmount)) {
            Snackbar.make(getWindow().getDecorView(),
                    getString(R.string.tip_select_recharge_amount),
                    Snackbar.LENGTH_SHORT)
                    .show();
        } else if (Integer.parseInt(mMoneyAmount) == 0) {
            Snackbar.make(getWindow().getDecorView(),
                    getString(R.string.tip_recharge_amount_illegal),
                    Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            // The loading dialog is tied to rechargeTask and shown before the request starts.
            showLoadingDialog(rechargeTask);
            mRechargeService.createRechargeOrder(mPayWay, Integer.parseInt(mMoneyAmount), rechargeTask);
        }
    }


    /**
     * Hands the created order to the pay library. Code 200 opens the result screen by trade
     * number. Code -23 calls cancelRecharge. Code 8000 shows the wait dialog and queries the
     * server. Any other code shows the recharge error for that code.
     */
    private void onCreateRechargeSuccess(BasePayOrder order) {
        PayHelper.getInstance(null).pay(this, mPayWay, order, new ServiceTask() {
            @Override
            protected void onComplete(int resultCode, Object data) {
                switch (resultCode) {
                    case 200:
                        onRechargeSuccess(mOutTradeNo);
                        break;
                    case -23:
                        cancelRecharge();
                        break;
                    case 8000:
                        // payment still being confirmed: wait and ask the server for the result
                        mWaitingDialog.show(getSupportFragmentManager(), "waiting");
                        mRechargeService.getRechargeResult(mOutTradeNo, mWaitingPayTask);
                        break;
                    default:
                        MessageHelper.getInstance().showErrorMessage(
                                MessageHelper.TYPE_RECHARGE, resultCode, getWindow()
                        );
                        break;
                }
            }
        });
    }

    /**
     * Tells the user the recharge was cancelled and asks the server to cancel mOutTradeNo. The
     * callback ignores the outcome.
     */
    private void cancelRecharge() {
        Snackbar.make(getWindow().getDecorView(),
                getString(R.string.recharge_cancel),
                Snackbar.LENGTH_SHORT)
                .show();
        mRechargeService.cancelRecharge(mOutTradeNo, new ServiceTask() {
            @Override
            protected void onComplete(int resultCode, Object data) {

            }
        });
    }


    /**
     * Passes only the trade number, so RechargeResultActivity fetches the result itself.
     */
    private void onRechargeSuccess(String outTradeNo) {
        Intent intent = new Intent(this, RechargeResultActivity.class);
        intent.putExtra("outTradeNo", outTradeNo);
        ContextManager.startActivity(this, intent);
    }

    /**
     * Passes a result already fetched, so RechargeResultActivity shows it without another request.
     */
    private void onRechargeSuccess(RechargeResult rechargeResult) {
        Intent intent = new Intent(this, RechargeResultActivity.class);
        intent.putExtra("recharge_result", rechargeResult);
        ContextManager.startActivity(this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves mPayWay unchanged.
        switch (checkedId) {
            case R.id.rb_alipay:
                mPayWay = 1;
                break;
            case R.id.rb_wechat_pay:
                mPayWay = 2;
                break;
        }
    }

    /**
     * onTextChanged replaces the amount on every edit; typing "3" and then "0" leaves "30".
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mMoneyAmount = String.valueOf(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the Alipay web page uses request code 1. Its resultCode is ignored, and the user
        // always lands on the record list.
        if (requestCode == 1) {
            startActivity(new Intent(this, RechargeRecordActivity.class));
            finish();
        }
    }

    /**
     * Wait dialog shown while a payment is still being confirmed. Its message is set after the
     * parent builds the view. Cancelling it casts the host to RechargeActivity to cancel the
     * polling task, so it must be shown from that activity.
     */
    public static class WaitingDialogFragment extends LoadingDialogFragment {
        @Nullable
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            setLoadingMsg(getString(R.string.recharge_waiting));
            setLoadingMsgVisable(true);
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((RechargeActivity) getActivity()).mWaitingPayTask.cancelTask();
                }
            });
            return view;
        }
    }

}
