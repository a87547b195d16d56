/*
 * Daily sign-in screen. On creation it binds its views, makes the back row finish the activity and
 * sends a sign request through UserService. The completed task fills the title and info text from
 * the returned state and streak count; otherwise the text stays as laid out.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.SignEntity;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;

public class SignActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.info)
    TextView info;

    @Bind(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * The user service is taken from ServiceFactory when the activity object is created.
     */
    private UserService mUserService = ServiceFactory.getUserService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendRequst();
    }

    private void sendRequst() {
        ServiceTask<SignEntity> task = new ServiceTask<SignEntity>() {
            @Override
            protected void onComplete(int resultcode, SignEntity data) {
                if (data != null) {
                    KLog.i("aaaaaas state==", data.getState() + "");
                    KLog.i("aaaaaas num==", data.getSerialNumber() + "");
                }
                // Only code 200 with non-null data changes the text. States 1 and 2 use different
                // wording with the same serial number; for example, state 2 with 5 reads as
                // already signed today after 5 in a row. Any other state leaves both views
                // unchanged.
                if (resultcode == 200 && data != null) {
                    if (data.getState() == 1) {
                        title.setText("签到成功！");
                        info.setText("已经连续签到 " + data.getSerialNumber() + " 次，本次奖励10积分！");
                    }else if (data.getState() == 2){
                        title.setText("今日已签到！");
                        info.setText("已经连续签到 " + data.getSerialNumber() + " 次，今日已奖励10积分！");
                    }
                }
            }
        };
        // The request is sent before the loading dialog is shown for the same task.
        mUserService.getSign(task);
        showLoadingDialog(task);
    }
}
