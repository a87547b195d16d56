/*
 * Credit screen: shows the user's credit total and how many red envelopes it can buy, lets the
 * user draw one, and opens CreditRecordActivity from the top bar's right button. initData queries
 * the credits and fills both text views. drawImmediately requests a draw; on success it opens a
 * RedEnvelope popup whose try-again action closes it and draws again, then reloads the credits and
 * refreshes the stored user info, which posts UpdateUserInfoEvent.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.Credit;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;
import com.alnelin.xintuoweisi.service.CreditService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

public class CreditActivity extends BaseActivity {
    @Bind(R.id.tv_credits) TextView mTvCredits;
	@Bind(R.id.top_bar) TopBar mTopBar;
	@Bind(R.id.tv_num) TextView tv_num;
	/**
	 * Only the first credit query shows a loading dialog; later reloads from updateSelf run
	 * without one.
	 */
	private boolean isFirst=true;
	CreditService mCreditService =ServiceFactory.getCreditService();
	private UserService mUserService=ServiceFactory.getUserService();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit);
		ButterKnife.bind(this);
		mTopBar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContextManager.startActivity(mContext, new Intent(mContext, CreditRecordActivity.class));
			}
		});
		initData();
	}


    private void initData() {
		ServiceTask<Credit> task = new ServiceTask<Credit>() {
			@Override
			protected void onComplete(int resultCode, Credit credit) {
				// A non-200 code or a null Credit both show the query-failed message.
				if (resultCode == 200&&credit!=null) {
					mTvCredits.setText(String.valueOf(credit.getCredit()));
					// Integer division by 100 gives whole envelopes, e.g. 250 credits shows 2.
					tv_num.setText("您的积分可兑换成 "+String.valueOf(credit.getCredit().intValue()/100)+" 红包");
				}else {
					MessageHelper.getInstance().showMessage(getString(R.string.query_credit_failed), getWindow());
				}
			}
		};
		if (isFirst) {
			showLoadingDialog(task);
			isFirst=false;
		}

		mCreditService.queryCredits(task);
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

	@OnClick(R.id.btn_draw_immediately)
	void drawImmediately() {
		ServiceTask<RedEnvelope> task = new ServiceTask<RedEnvelope>() {
			@Override
			protected void onComplete(int resultCode, RedEnvelope data) {
				if(200 == resultCode && data != null) {
					// The widget is named in full because the entity RedEnvelope is imported under
					// the same simple name.
					final com.alnelin.xintuoweisi.ui.widget.RedEnvelope redEnvelope = new com.alnelin.xintuoweisi.ui.widget.RedEnvelope(mContext, data.getRedPackMoney());
					redEnvelope.setTryAgainListener(new com.alnelin.xintuoweisi.ui.widget.RedEnvelope.TryAgainListener() {
						@Override
						public void tryAgain() {
							redEnvelope.close();
							drawImmediately();
						}
					});
					redEnvelope.open();
					updateSelf();
					updateMineFragment();
				} else {
					MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_CREDIT, resultCode, getWindow());
				}
			}
		};
		// Unlike initData, every draw shows a loading dialog.
		showLoadingDialog(task);
		mCreditService.draw(task);
	}

	/**
	 * Refreshes the locally stored user info and posts UpdateUserInfoEvent only when that refresh
	 * returns 200.
	 */
	private void updateMineFragment() {
		mUserService.updateLocationLoginUserInfo(new ServiceTask() {
			@Override
			public void onComplete(int resultCode, Object data) {
				if(resultCode == 200) {
					getEventBus().post(new UpdateUserInfoEvent());
				}
			}
		});
	}

	private void updateSelf() {
		initData();
	}
}
