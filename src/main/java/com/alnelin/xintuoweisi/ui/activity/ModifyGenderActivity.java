/*
 * Lets the user pick a gender from three radio buttons and submits it when the top bar's right
 * button is pressed. The starting gender comes from the "originalGender" intent extra and
 * preselects a button; the group listener then tracks the choice in mNewGender. A request is only
 * sent when the choice differs from the original, with a loading dialog shown while the modify
 * task runs. On success updateLocationLoginUserInfo is called, an UpdateUserInfoEvent is posted
 * and the screen finishes after 500 ms. onDestroy cancels the task.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

public class ModifyGenderActivity extends BaseActivity {
    /**
     * These codes are passed to modifyGender and also compared against the intent extra: woman 0,
     * man 1, keep secret 2.
     */
    private static final int GENDER_WOMAN = 0;
    private static final int GENDER_MAN = 1;
    private static final int GENDER_KEEP_SECRET = 2;

    @Bind(R.id.rb_gender_man)
    RadioButton mRbGenderMan;
    @Bind(R.id.rb_gender_woman)
    RadioButton mRbGenderWoman;
    @Bind(R.id.rb_gender_keep_secret)
    RadioButton mRbGenderKeepSecret;
    @Bind(R.id.rg_select_gender)
    RadioGroup mRgSelectGender;
    @Bind(R.id.top_bar)
    TopBar mTopBar;

    // 用户服务
    private UserService mUserService = ServiceFactory.getUserService();

    private int mOriginalGender;    // 用户初始性别
    private int mNewGender;         // 用户选择的新性别

    // 改变用户性别任务
    private ServiceTask mDoModifyGenderTask = new ServiceTask() {
        @Override
        public void onComplete(int resultCode, Object data) {
            // Only 200 (success) and 300 (failure message) are handled; any other result code gets
            // no feedback here.
            switch (resultCode) {
                case 200:
                    Snackbar.make(getWindow().getDecorView(), getString(R.string.modify_gender_success), Snackbar.LENGTH_SHORT).show();
                    // The follow-up update runs only after the change was accepted. If it fails,
                    // the success snackbar has already shown and update_ui_failed follows, while
                    // the activity stays open.
                    mUserService.updateLocationLoginUserInfo(new ServiceTask() {
                        @Override
                        public void onComplete(int resultCode, Object data) {
                            if(resultCode == 200) {
                                // 通知用户信息已更新
                                getEventBus().post(new UpdateUserInfoEvent());
                                // Finishing is delayed by 500 ms, which leaves the success
                                // snackbar on screen for that time.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                            else {
                                Snackbar.make(getWindow().getDecorView(), getString(R.string.update_ui_failed), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;

                case 300:
                    MessageHelper.getInstance().showMessage(getString(R.string.modify_gender_failed), getWindow());
                    break;

            }
        }
    };

    private View.OnClickListener mDoModifyGenderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Submitting an unchanged choice sends no request and only shows a notice. For
            // example, an original of 1 with the man button still checked ends here.
            if(mOriginalGender != mNewGender) {
                LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                // The same task instance is handed to both the loading dialog and the service
                // call.
                loadingDialog.addServiceTask(mDoModifyGenderTask);
                loadingDialog.show(getSupportFragmentManager(), null);
                mUserService.modifyGender(mNewGender, mDoModifyGenderTask);
            }
            else {
                Snackbar.make(v, getString(R.string.modify_gender_not_change), Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    // 选择性别监听
    private RadioGroup.OnCheckedChangeListener mSelectGenderCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A checked id outside these three cases leaves mNewGender unchanged.
            switch (checkedId) {
                case R.id.rb_gender_man:
                    mNewGender = GENDER_MAN;
                    break;
                case R.id.rb_gender_woman:
                    mNewGender = GENDER_WOMAN;
                    break;
                case R.id.rb_gender_keep_secret:
                    mNewGender = GENDER_KEEP_SECRET;
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_gender);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mDoModifyGenderTask.cancelTask();
    }

    public void initView() {
        mTopBar.setRightClickListener(mDoModifyGenderListener);

        initRadioGroup();
    }

    private void initRadioGroup() {
        // A missing extra defaults to man. A value outside 0 to 2 checks no button, but it is
        // still kept as both original and new, so saving without a pick sends nothing.
        mOriginalGender = getIntent().getIntExtra("originalGender", GENDER_MAN);
        mNewGender = mOriginalGender;

        switch (mOriginalGender) {
            case GENDER_MAN:
                mRbGenderMan.setChecked(true);
                break;
            case GENDER_WOMAN:
                mRbGenderWoman.setChecked(true);
                break;
            case GENDER_KEEP_SECRET:
                mRbGenderKeepSecret.setChecked(true);
                break;
        }

        // The listener is attached only after the initial setChecked call, so preselecting does
        // not go through it. mNewGender was already set from mOriginalGender above.
        mRgSelectGender.setOnCheckedChangeListener(mSelectGenderCheckChangeListener);
    }
}
