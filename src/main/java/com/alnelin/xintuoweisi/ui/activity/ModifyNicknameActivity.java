/*
 * Lets the user edit their nickname and submit it from the top bar's right-hand button. The submit
 * listener skips unchanged input, checks the format, then shows a loading dialog and sends the
 * change through the user service. On a 200 result the shared task reloads the logged-in user's
 * stored info. After that also returns 200, it posts an update event and closes the screen.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.EditTextWithDel;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.util.VerifyStrHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

public class ModifyNicknameActivity extends BaseActivity {

    @Bind(R.id.et_nickname)
    EditTextWithDel mEtNickname;
    @Bind(R.id.top_bar)
    TopBar mTopBar;

    private UserService mUserService = ServiceFactory.getUserService();

    /**
     * Starts as the "originalNickname" intent extra, which may be null, and becomes the last
     * nickname the server accepted.
     */
    private String mOriginalNickname;
    /**
     * Only result code 200 is handled; any other code falls through the switch and does nothing
     * here.
     */
    private ServiceTask mDoModifyTask = new ServiceTask() {
        @Override
        public void onComplete(int resultCode, Object data) {
            switch (resultCode) {
                case 200:
                    MessageHelper.getInstance().showErrorMessage(31, resultCode, getWindow());
                    // Recording the accepted name means a second submit of the same text is
                    // treated as unchanged.
                    mOriginalNickname = mEtNickname.getText().toString();
                    mUserService.updateLocationLoginUserInfo(new ServiceTask() {
                        @Override
                        public void onComplete(int resultCode, Object data) {
                            if(resultCode == 200){
                                getEventBus().post(new UpdateUserInfoEvent());
                                // The screen finishes 500 ms later, and only when both the modify
                                // and the local refresh returned 200.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                        }
                    });
                    break;
            }
        }
    };
    private View.OnClickListener mDoModifyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String newNickname = mEtNickname.getText().toString();
            // When no original nickname was passed, equals against null is false, so any input
            // goes on to format checking.
            if(newNickname.equals(mOriginalNickname)){
                // 与原昵称一致 不需要提交修改
                MessageHelper.getInstance().showMessage(getString(R.string.modify_nickname_not_change), v);
                return;
            }
            if(VerifyStrHelper.verifyNickName(newNickname)){
                LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                // The dialog and the service call share mDoModifyTask, so the dialog is tied to
                // the same request that reports completion.
                loadingDialog.addServiceTask(mDoModifyTask);
                loadingDialog.show(getSupportFragmentManager(), null);
                mUserService.modifyNickname(newNickname, mDoModifyTask);
            }else {
                MessageHelper.getInstance().showMessage(getString(R.string.modify_nickname_not_match), getWindow());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);

        mTopBar.setRightClickListener(mDoModifyListener);

        Intent intent = getIntent();
        mOriginalNickname = intent.getStringExtra("originalNickname");
        if(mOriginalNickname != null){
            mEtNickname.setText(mOriginalNickname);
            mEtNickname.setSelection(mOriginalNickname.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared modify task once the activity is being destroyed.
        mDoModifyTask.cancelTask();
    }
}
