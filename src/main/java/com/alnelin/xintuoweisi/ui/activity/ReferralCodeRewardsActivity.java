/*
 * Shows the user's referral code and the red envelopes tied to it in a grid, with an action to
 * copy the code. setBindingContentView inflates the data-binding layout, looks up the views and
 * starts the first fetch. A DoneDrawReferralCodeEvent on the event bus triggers another fetch.
 * Each fetch replaces mTask, shows a loading dialog tied to it and asks the service for the list.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.socks.library.KLog;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.AutoHeightGridView;
import com.alnelin.util.ClipboardHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.ReferralCodeRedEnvelopeListAdapter;
import com.alnelin.xintuoweisi.databinding.ActivityReferralCodeRewardsBinding;
import com.alnelin.xintuoweisi.entity.RedEnvelopeListWithReferralCode;
import com.alnelin.xintuoweisi.eventbus.event.DoneDrawReferralCodeEvent;
import com.alnelin.xintuoweisi.service.RedEnvelopeService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler;

import de.greenrobot.event.Subscribe;

/**
 * 推荐码中奖列表
 */

@Deprecated
public class ReferralCodeRewardsActivity extends BaseActivity implements ReferralCodeRewardHandler {

    private AutoHeightGridView mMainGridView;
    private TextView mTvReferralCode;
    private RedEnvelopeService mRedEnvelopeService = ServiceFactory.getRedEnvelopeService();
    private RelativeLayout mEmptyView;
    private ActivityReferralCodeRewardsBinding mBinding;
    private ServiceTask<RedEnvelopeListWithReferralCode> mTask;

    @Override
    protected void setBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_referral_code_rewards);
        mBinding.setHandler(this);
        initView();
        fetchData();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onUpdateData(DoneDrawReferralCodeEvent event) {
        fetchData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the task held in mTask, which is the one from the latest fetch.
        mTask.cancelTask();
    }

    private void fetchData() {
        mTask = new ServiceTask<RedEnvelopeListWithReferralCode>() {
            @Override
            protected void onComplete(int resultCode, RedEnvelopeListWithReferralCode data) {
                // The code is bound only on a 200 with non-null data and a non-empty referral
                // code. The grid adapter is replaced only when the list has entries, so an empty
                // list leaves the earlier adapter or the empty view showing.
                if (resultCode == 200) {
                    if (data != null && !TextUtils.isEmpty(data.getReferralCode())){
                        mBinding.setReferralCode(data.getReferralCode());
                        if (!data.getList().isEmpty()) {
                            mMainGridView.setAdapter(new ReferralCodeRedEnvelopeListAdapter(ReferralCodeRewardsActivity.this.mContext, data.getList()));
                        }
                    }
                } else {
                    KLog.e("getReferralCodeRedEnvelopeList resultCode = " + resultCode);
                }
            }
        };
        showLoadingDialog(mTask);
        mRedEnvelopeService.getReferralCodeRedEnvelopeList(mTask);
    }

    private void initView() {
        mEmptyView = (RelativeLayout) findViewById(R.id.empty_view);
        mMainGridView = (AutoHeightGridView) findViewById(R.id.main_gridview);
        // The grid shows mEmptyView while its adapter is unset or has no items.
        mMainGridView.setEmptyView(mEmptyView);
        mTvReferralCode = (TextView) findViewById(R.id.tv_referral_code);
    }

    @Override
    public void copy(View view) {
        // Copies the text currently shown, trimmed, rather than a value kept from the response.
        ClipboardHelper.copy(mTvReferralCode.getText().toString().trim(), this);
    }

}
