/*
 * Shows the outcome of a recharge. Its intent carries either a trade number to look up or a ready
 * RechargeResult. With a trade number it fetches the result behind a loading dialog; with a result
 * it shows it directly. Showing a result maps its status to a message, then refreshes the
 * logged-in user's info and posts UpdateUserInfoEvent when that refresh returns 200. Two action
 * handlers open the main screen on channel 0 or the recharge record list.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.RechargeResult;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;
import com.alnelin.xintuoweisi.service.RechargeService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.viewmodel.RechargeResultActionHandler;

public class RechargeResultActivity extends BaseActivity implements RechargeResultActionHandler {

    @Bind(R.id.tv_recharge_result)
    TextView mTvRechargeResult;

    private String mOutTradeNo;
    RechargeService mRechargeService = ServiceFactory.getRechargeService();
    private RechargeResult mRechargeResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        ButterKnife.bind(this);
        getRechargeResult();
    }

    private void getRechargeResult() {
        Intent intent = getIntent();
        // The trade number is checked first, so it wins if both extras are present. With neither
        // extra, the text is left as the layout set it.
        if (intent.hasExtra("outTradeNo")) {
            mOutTradeNo = intent.getStringExtra("outTradeNo");
            fetchRechargeResult();
        } else if (intent.hasExtra("recharge_result")) {
            mRechargeResult = (RechargeResult) intent.getSerializableExtra("recharge_result");
            showRechargeResult(mRechargeResult);
        }
    }

    private void fetchRechargeResult() {
        ServiceTask<RechargeResult> task = new ServiceTask<RechargeResult>() {
            @Override
            protected void onComplete(int resultCode, RechargeResult rechargeResult) {
                // On failure or a null result, the text view is hidden instead of showing a
                // message.
                if (resultCode == 200 && rechargeResult != null) {
                    showRechargeResult(rechargeResult);
                } else {
                    mTvRechargeResult.setVisibility(View.GONE);
                }
            }
        };
        // The dialog is given the task before the request starts.
        showDialog(task);
        mRechargeService.getRechargeResult(mOutTradeNo, task);
    }

    private void showRechargeResult(RechargeResult rechargeResult) {
        // A status outside 1 to 4 leaves msg null. For example, status 2 with money 100 formats
        // the success message with 100.
        Integer resultCode = rechargeResult.getResult();
        Integer money = rechargeResult.getMoney();
        String msg = null;

        // 1: waiting, 2: success, 3: failed, 4: cancelled
        if (resultCode == 2) {
            msg = String.format(getString(R.string.recharge_success_message), money);
        } else if (resultCode == 3) {
            msg = getString(R.string.recharge_failed);
        } else if (resultCode == 1) {
            msg = getString(R.string.recharge_waiting);
        } else if (resultCode == 4) {
            msg = getString(R.string.recharge_cancel);
        }

        mTvRechargeResult.setText(msg);
        // The user info refresh runs for every status, including failed and cancelled ones.
        ServiceFactory.getUserService().updateLocationLoginUserInfo(new ServiceTask() {
            @Override
            public void onComplete(int resultCode, Object data) {
                if (200 == resultCode) {
                    getEventBus().post(new UpdateUserInfoEvent());
                }
            }
        });

    }

    private void showDialog(ServiceTask<RechargeResult> task) {
        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        loadingDialog.addServiceTask(task);
        loadingDialog.show(getSupportFragmentManager(), null);
    }


    @Override
    public void onSnatchImmediately(View view) {
        // Posts ChangeChannelEvent(0) before MainActivity is started.
        ChangeChannelEvent event = new ChangeChannelEvent(0);
        getEventBus().post(event);
        Intent intent = new Intent(this, MainActivity.class);
        ContextManager.startActivity(this, intent);
    }

    @Override
    public void onViewRechargeRecord(View view) {
        Intent intent = new Intent(this, RechargeRecordActivity.class);
        ContextManager.startActivity(this, intent);
    }
}
