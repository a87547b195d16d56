/*
 * Shows the logged-in user's nickname, avatar, credit, balance and promotion id on the "mine"
 * page, and opens the related screens from its rows. Data comes first from the locally stored
 * login user. Then, when the network is up, a refresh request runs, and its 200 result reloads the
 * local user and redraws through flushData. A successful sign-in request shows a result dialog and
 * posts a message that reruns that whole load, while an EventBus update event redraws from local
 * data only. mUser and balance are the state shared between the loaders and the click handlers.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.DraweeView;
import com.alnelin.util.NetworkHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.SignEntity;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.activity.CommonProblem2Activity;
import com.alnelin.xintuoweisi.ui.activity.CreditActivity;
import com.alnelin.xintuoweisi.ui.activity.MyAccountActivity;
import com.alnelin.xintuoweisi.ui.activity.MyShareGoodsListActivity;
import com.alnelin.xintuoweisi.ui.activity.MySnatchRecordActivity;
import com.alnelin.xintuoweisi.ui.activity.MyWinningRecordListActivity;
import com.alnelin.xintuoweisi.ui.activity.MyYuEActivity;
import com.alnelin.xintuoweisi.ui.activity.ReceiveAddressManageActivity;
import com.alnelin.xintuoweisi.ui.activity.RedEnvelopeActivity;
import com.alnelin.xintuoweisi.ui.activity.WinngLogisticsListActivity;
import com.alnelin.xintuoweisi.ui.dialog.SignDialogFragment;

import de.greenrobot.event.Subscribe;

public class MineFragment extends BaseFragment {

    /**
     * Message.what value that makes the handler rerun inflateUserInfo.
     */
    private static final int HANDLER_MSG = 1;

    @Bind(R.id.tv_nick_name)
    TextView mTvNickname;

    @Bind(R.id.tv_tuiguang)
    TextView mTuiguang;

    /**
     * Last balance written by flushData and read by balance() for the intent extra; null until a
     * user has been shown.
     */
    Integer balance;

    @Bind(R.id.dv_avatar)
    DraweeView mDraweeViewAvatar;

    @Bind(R.id.tv_credits)
    TextView mTvCredit;

    @Bind(R.id.tv_balance)
    TextView mTvBalance;

    /**
     * Built with no looper argument, so handleMessage runs on the looper of the thread that
     * created the fragment. sendSign posts here, so the reload runs as a later message rather than
     * inside the task callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG:
                    inflateUserInfo();
                    break;
            }
        }
    };

    private LoginUser mUser;
    private final UserService mUserService = ServiceFactory.getUserService();
    /**
     * One task instance is shared by every inflateUserInfo call and cancelled in onDestroyView;
     * results other than 200 are ignored, leaving the screen with the local data.
     */
    private ServiceTask mGetNetUserInfoTask = new ServiceTask() {

        @Override
        public void onComplete(int resultCode, Object data) {
            switch (resultCode) {
                case 200:
                    mUser = mUserService.getLoginUser();
                    flushData();
                    break;
            }
        }
    };

    /**
     * 是否使用EventBus
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Redraws from the stored login user without a network refresh, unlike inflateUserInfo.
     */
    @Subscribe
    public void updateUserInfo(UpdateUserInfoEvent event) {
        mUser = ServiceFactory.getUserService().getLoginUser();
        flushData();
    }

    /**
     * 创建页面
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_mine, container, false);

        // Binding must come before inflateUserInfo, since flushData writes straight into the bound
        // views.
        ButterKnife.bind(this, view);
        inflateUserInfo();
        return view;
    }


    /**
     * 展示用户信息和积分
     */
    private void inflateUserInfo() {
        // The local user is drawn at once so the screen is filled even offline; the network
        // refresh then redraws it via mGetNetUserInfoTask.
        mUser = mUserService.getLoginUser();
        flushData();
        if(NetworkHelper.isNetworkAvailable(getActivity())) {
            mUserService.updateLocationLoginUserInfo(mGetNetUserInfoTask);
        }
    }

    private void flushData() {
        // With no login user, the views keep whatever they showed before; nothing is cleared.
        if(mUser != null) {
            String nickName = mUser.getUser().getNickName();
            String headImg = mUser.getUser().getHeadImg();
            Integer credit = mUser.getCredit();
             balance = mUser.getBalance();
            // An empty or null nickname falls back to the user name, e.g. nickname "" with user
            // name "abc" shows 昵称：abc.
            if (!TextUtils.isEmpty(nickName)) {
                mTvNickname.setText("昵称：" + nickName);
            } else {
                mTvNickname.setText("昵称：" + mUser.getUser().getUserName());
            }
            if (!TextUtils.isEmpty(headImg)) {
                mDraweeViewAvatar.displayImage(headImg);
            }
            // Resource label, full-width colon, then the number; a null credit or balance is
            // concatenated as the text null.
            mTvCredit.setText(getString(R.string.credit) + "：" + credit);
            mTvBalance.setText(getString(R.string.balance) + "：" + balance);

            mTuiguang.setText("推广ID：" + mUser.getUser().getUserName());
        }
    }

    /**
     * 回收页面
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so the shared refresh task is cancelled here.
        mGetNetUserInfoTask.cancelTask();
    }

    /**
     * 点击跳转到收货地址列表页
     */
    @OnClick(R.id.rl_address_manage)
    void go2ReceiveAddressList(View view) {
        Intent intent = new Intent(getActivity(), ReceiveAddressManageActivity.class);
        ContextManager.startActivity(getActivity(), intent);
    }

    /**
     * 点击跳转到账户管理页面
     */
    @OnClick({R.id.rl_settings, R.id.dv_avatar})
    public void go2MyAccountActivity(View v) {
        Intent intent = new Intent(getActivity(), MyAccountActivity.class);
        // Passes the current mUser, which is null when no login user was found.
        intent.putExtra("user", mUser);
        startActivity(intent);
    }

    @OnClick(R.id.ll_all_snatch_record)
    void allSnatchRecord(View view) {
        Intent intent = new Intent(getContext(), MySnatchRecordActivity.class);
        intent.putExtra("snatchRecord_category", 0);
        startActivity(intent);
    }

    /**
     * 红包
     */
    @OnClick(R.id.rl_red_envelope)
    void redEnvelope(View view){
        startActivity(new Intent(getActivity(), RedEnvelopeActivity.class));
    }

    /**
     * 晒单列表
     */
    @OnClick(R.id.rl_share_goods_list)
    void shareGoodsList(View view) {
        startActivity(new Intent(getActivity(), MyShareGoodsListActivity.class));
    }

    /**
     * 签到
     */
    private void sendSign() {
        ServiceTask<SignEntity> task = new ServiceTask<SignEntity>() {
            @Override
            protected void onComplete(int resultCode, SignEntity data) {

                // Logging happens for any result code, as long as data arrived.
                if (data != null) {
                    KLog.i("aaaaaas state==", data.getState() + "");
                    KLog.i("aaaaaas num==", data.getSerialNumber() + "");
                }

                // Only a 200 result with data shows the dialog and reloads; any other outcome
                // leaves the screen unchanged.
                if (resultCode == 200 && data!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", data.getState());
                    bundle.putInt("NUMBER", data.getSerialNumber());
                    SignDialogFragment signDialogFragment = new SignDialogFragment();
                    signDialogFragment.setArguments(bundle);
                    // The result may come after the fragment left or its screen stopped: a
                    // detached fragment shows nothing, and a stopped screen shows it when back.
                    if (isAdded()) {
                        getFragmentManager().beginTransaction().add(signDialogFragment, "dialogFragment").commitAllowingStateLoss();
                    }
                    // The user-data reload is queued on the handler after the dialog commit.
                    handler.sendEmptyMessage(HANDLER_MSG);
                }
            }
        };

        // The request starts first, and then the loading dialog is shown for that same task.
        mUserService.getSign(task);
        showLoadingDialog(task);
    }

    /**
     * 签到
     */
    @OnClick(R.id.rl_qiandao)
    void go2RechargeActivity(View v) {
        sendSign();
    }

    /**
     * 帮助中心
     */
    @OnClick(R.id.rl_kefu)
    void published(View view) {
        startActivity(new Intent(getActivity(), CommonProblem2Activity.class));
    }

    /**
     * 获奖记录
     */
    @OnClick(R.id.rl_win_record)
    void winRecord(View view) {
         startActivity(new Intent(getActivity(), MyWinningRecordListActivity.class));
    }

    /**
     * 物流查询
     */
    @OnClick(R.id.rl_wuliu)
    void credits(View view) {
        startActivity(new Intent(getActivity(), WinngLogisticsListActivity.class));
    }

    /**
     * 积分
     */
    @OnClick(R.id.tv_credits)
    void jifen(View view){
        startActivity(new Intent(getActivity(), CreditActivity.class));
    }

    /**
     * 我的余额
     */
    @OnClick(R.id.tv_balance)
    void balance(View view){
        Intent intent= new Intent(getActivity(), MyYuEActivity.class);
        // Sends the balance last shown by flushData, not a freshly fetched value.
        intent.putExtra("balance",balance);
        startActivity(intent);
    }
}
