/*
 * Shows the signed-in user's account screen: data binding fills the layout from the LoginUser
 * passed as the "user" extra, ButterKnife wires the row handlers, and each row either opens
 * another activity or starts a service call. Birthday and avatar changes go through UserService
 * with ServiceTask callbacks; on result 200 the local login info is refreshed and an
 * UpdateUserInfoEvent posted, which this same activity receives and answers by rebuilding the
 * layout from mUserService.getLoginUser(). mSelectAvatarPPW handles picking, capturing and
 * cropping the avatar and reports back through the OnCompleteListener methods. Update checks and
 * avatar selection are started through executeRequestPermissionAction with the permissions they
 * need.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.util.ApkUpgradeHelper;
import com.alnelin.util.AppHelper;
import com.alnelin.util.DateHelper;
import com.alnelin.util.ImageHelper;
import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ActivityMyAccountBinding;
import com.alnelin.xintuoweisi.entity.AppVersion;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.eventbus.event.LogOutEvent;
import com.alnelin.xintuoweisi.eventbus.event.UpdateUserInfoEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.dialog.UpgradeDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.SelectImagePopupWindow;

import de.greenrobot.event.Subscribe;

import java.util.Date;
import java.util.List;

public class MyAccountActivity extends BaseActivity implements SelectImagePopupWindow.OnCompleteListener {

    /**
     * Passed as the second argument to ImageHelper.compress when a cropped avatar is shrunk before
     * upload.
     */
    private static final int AVATAR_QUANTITY = 50;
    /**
     * Package-private so MyAccountActivity$$ViewBinder can assign these fields directly.
     */
    @Bind(R.id.tv_nick_name)
    TextView mTvNickname;
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;

    private UserService mUserService = ServiceFactory.getUserService();
    /**
     * Starts as the "user" intent extra and is replaced by getLoginUser() on each
     * UpdateUserInfoEvent; the birthday and gender handlers read it through getUser().
     */
    private LoginUser mUser;
    private SelectImagePopupWindow mSelectAvatarPPW;

    /**
     * One task instance is reused for every birthday change and also handed to showLoadingDialog.
     * Code 200 means success and 300 failure; any other code falls through the switch with no
     * message.
     */
    private ServiceTask mModifyBirthdayTask = new ServiceTask<LoginUser>() {
        @Override
        public void onComplete(int resultCode, LoginUser user) {

            switch (resultCode) {
                case 200:
                    MessageHelper.getInstance().showMessage(getString(R.string.modify_birthday_success), getWindow());

                    // The local login info is refreshed first, and the event is posted only when
                    // that succeeds, so updateUserInfo reads the new birthday rather than the old
                    // one.
                    mUserService.updateLocationLoginUserInfo(new ServiceTask() {
                        @Override
                        public void onComplete(int resultCode, Object data) {
                            if (200 == resultCode) {
                                getEventBus().post(new UpdateUserInfoEvent());
                            } else {
                                MessageHelper.getInstance().showMessage(getString(R.string.update_ui_failed), getWindow());
                            }
                        }
                    });

                    break;
                case 300:
                    MessageHelper.getInstance().showMessage(getString(R.string.modify_birthday_failed), getWindow());
                    break;
            }
        }
    };
    /**
     * Run by executeRequestPermissionAction as the action for the avatar row; it shows the picker
     * popup anchored to the bottom of the window's decor view.
     */
    private Runnable mShowImageSelectWindowAction = new Runnable() {
        @Override
        public void run() {
            mSelectAvatarPPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    };
    /**
     * Fetches the newest app version and compares its integer version with the installed
     * versionCode: for example server 12 against installed 11 opens the upgrade dialog with the
     * download URL, while 11 against 11 only shows the no-new-version message.
     */
    private Runnable mCheckUpgradeAction = new Runnable() {
        @Override
        public void run() {
            ServiceTask<AppVersion> getVersionTask = new ServiceTask<AppVersion>() {

                @Override
                protected void onComplete(int resultCode, AppVersion version) {
                    if (resultCode == 200) {
                        int versionCode = PackageHelper.getVersionCode(MyAccountActivity.this);

                        if (version.getVersion() > versionCode) {
                            UpgradeDialogFragment upgradeDialog = new UpgradeDialogFragment(version.getUrl());
                            upgradeDialog.show(getSupportFragmentManager(), "upgrade");
                        } else {
                            MessageHelper.getInstance().showMessage(getString(R.string.upgrade_no_new_version), getWindow());
                        }
                    } else {
                        // Every code other than 200, failures included, is passed on to
                        // showErrorMessage under TYPE_GET_APP_VERSION.
                        MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_GET_APP_VERSION,
                                resultCode, getWindow());
                    }
                }
            };
            // The loading dialog is tied to this task before the request is sent.
            showLoadingDialog(getVersionTask);
            ServiceFactory.getAppService().getNewestVersion(getVersionTask);
        }
    };

    @Override
    protected void setBindingContentView() {
        super.setBindingContentView();
        ActivityMyAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_my_account);
        mUser = (LoginUser) getIntent().getSerializableExtra("user");
        binding.setLoginUser(mUser);
        ButterKnife.bind(this);

        // init version name
        mTvVersion.setText(AppHelper.getVersionName(this));

        // init cache size
        try {
            // If computing the cache size throws, the stack trace is printed and the label keeps
            // whatever text the layout gave it.
            mTvCacheSize.setText(AppHelper.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The popup is created here, after binding, so the save, restore and activity-result
        // overrides forward to an instance built in this step.
        mSelectAvatarPPW = new SelectImagePopupWindow(this);
        mSelectAvatarPPW.addOnCompleteListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save popup state before super.onSaveInstanceState
        mSelectAvatarPPW.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // restore popup state before super.onRestoreInstanceState
        mSelectAvatarPPW.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void updateUserInfo(UpdateUserInfoEvent event) {
        mUser = mUserService.getLoginUser();
        if (mUser != null) {
            rebind(mUser);
        }
    }

    private void rebind(LoginUser user) {
        // Calling setContentView again replaces the whole view tree, so the views ButterKnife held
        // are gone; unbind then bind points the fields and click listeners at the new views. The
        // version and cache labels are not filled by the binding and must be set again, while
        // mSelectAvatarPPW is kept.
        ActivityMyAccountBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_my_account);
        binding.setLoginUser(user);

        // rebind listener
        ButterKnife.unbind(this);
        ButterKnife.bind(this);

        mTvVersion.setText(AppHelper.getVersionName(this));
        try {
            mTvCacheSize.setText(AppHelper.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_birthday)
    void go2ModifyBirthday(View v) {

        Date date = mUser.getUser().getBirthday();
        // A user with no stored birthday gets a picker that opens on the current date.
        if (date == null) {
            date = new Date();
        }
        //日期选择对话框
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                MyAccountActivity.this.showLoadingDialog(mModifyBirthdayTask);
                // DatePicker months are zero-based, so one is added before sending: choosing March
                // gives monthOfYear 2 and sends 3.
                mUserService.modifyBirthday(year, monthOfYear + 1, dayOfMonth, mModifyBirthdayTask);
            }
        };
        //参数依次是：上下文，主题，监听器，  年， 月，  天
        DatePickerDialog pickdDialog = new DatePickerDialog(this, 0, dateSetListener,
                DateHelper.getYear(date), DateHelper.getMonth(date), DateHelper.getDayOfMonth(date)) {
            @Override
            protected void onStop() {
                // do not call super
            }
        };
        pickdDialog.show();
    }

    @OnClick(R.id.rl_nick_name)
    void go2ModifyNicknameActivity(View v) {
        Intent intent = new Intent(this, ModifyNicknameActivity.class);
        // The nickname is taken from the label's current text, not from mUser.
        intent.putExtra("originalNickname", mTvNickname.getText().toString());
        ContextManager.startActivity(this, intent);
    }

    @OnClick(R.id.rl_gender)
    void go2ModifyGenderActivity(View v) {
        Intent intent = new Intent(this, ModifyGenderActivity.class);
        intent.putExtra("originalGender", mUser.getUser().getGender());
        ContextManager.startActivity(this, intent);
    }

    @OnClick(R.id.rl_referral_code_reward)
    void go2ReferralCodeReward() {
        Intent intent = new Intent(this, ReferralCodeRewardsActivity.class);
        ContextManager.startActivity(this, intent);
    }

    @OnClick(R.id.rl_mobile_no)
    void go2ModifyTel(View v) {
        // Unlike the neighbouring rows, this row and the password row call startActivity directly
        // instead of ContextManager.startActivity.
        startActivity(new Intent(this, ModifyMobileNoActivity.class));
    }

    @OnClick(R.id.rl_account_security)
    void go2ModifyPwd(View v) {
        Intent intent = new Intent(this, ModifyPwdActivity.class);
        intent.putExtra("pwd_type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.rl_avatar)
    void go2EditAvatar(View v) {
        // The permissions come from the popup itself; mShowImageSelectWindowAction is what runs
        // once they are handled.
        executeRequestPermissionAction(mSelectAvatarPPW.getRequestPermissions(), mShowImageSelectWindowAction);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound TextView references after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the popup after the base class sees it, which is how
        // gallery and camera results reach onSelectImage and onCaptureImage.
        mSelectAvatarPPW.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectImage(List<Uri> uris) {
        // Only the first URI is cropped; an empty list would throw IndexOutOfBoundsException.
        Uri uri = uris.get(0);
        mSelectAvatarPPW.toCropPhoto(uri);
    }

    @Override
    public void onCropImage(final Bitmap bitmap) {
        if (bitmap != null) {
            // Both the original and the compressed bitmap stay alive until the upload task
            // completes, then both are recycled whatever the result code.
            final Bitmap avatar = ImageHelper.compress(bitmap, AVATAR_QUANTITY);
            ServiceTask task = new ServiceTask() {

                @Override
                protected void onComplete(int resultCode, Object data) {
                    switch (resultCode) {
                        case 200:
                            MessageHelper.getInstance().showMessage(getString(R.string.modify_avatar_success), getWindow());

                            mUserService.updateLocationLoginUserInfo(new ServiceTask() {
                                @Override
                                public void onComplete(int resultCode, Object data) {
                                    if (resultCode == 200) {
                                        getEventBus().post(new UpdateUserInfoEvent());
                                    } else {
                                        MessageHelper.getInstance().showMessage(getString(R.string.update_ui_failed),
                                                getWindow());
                                    }
                                }
                            });
                            break;
                        case 300:
                            MessageHelper.getInstance().showMessage(getString(R.string.modify_avatar_failed), getWindow());
                            break;
                    }

                    // recycleBitmap skips bitmaps that are already recycled, so this pair is
                    // harmless even if compress returned the same instance.
                    recycleBitmap(bitmap);
                    recycleBitmap(avatar);
                }
            };

            mUserService.modifyAvatar(avatar, task);
        } else {
            // A null crop result uploads nothing and only shows the fetch-failed message.
            MessageHelper.getInstance().showMessage(getString(R.string.fetch_image_failed), getWindow());
        }
    }

    @Override
    public void onCaptureImage(Uri uri) {
        mSelectAvatarPPW.toCropPhoto(uri);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @OnClick({R.id.rl_common_problem, R.id.rl_check_update, R.id.rl_about_ttlife, R.id.rl_clear_cache, R.id.tv_logout})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rl_common_problem:
                ContextManager.startActivity(this, new Intent(this, CommonProblemActivity.class));
                break;
            case R.id.rl_check_update:
                executeRequestPermissionAction(ApkUpgradeHelper.getRequestPermissions(this), mCheckUpgradeAction);
                break;
            case R.id.rl_about_ttlife:
                ContextManager.startActivity(this, new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_clear_cache:
                // Cache clearing needs confirmation: the Snackbar text appends a full-width
                // question mark, and nothing is cleared unless its action is tapped before it
                // disappears.
                Snackbar.make(view, getString(R.string.clear_cache) + "？", Snackbar.LENGTH_LONG).setAction(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.clearAllCache(MyAccountActivity.this);
                        // The size label is re-read 500 ms after clearing instead of straight
                        // away; errors while reading it are only printed.
                        mTvCacheSize.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mTvCacheSize.setText(AppHelper.getTotalCacheSize(MyAccountActivity.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);

                    }
                }).show();
                break;
            case R.id.tv_logout:
                Snackbar.make(view, getString(R.string.sure_to_logout), Snackbar.LENGTH_LONG).setAction(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logout runs in order: the user service exits, LogOutEvent is posted,
                        // then this activity finishes.
                        ServiceFactory.getUserService().exit();
                        getEventBus().post(new LogOutEvent());
                        finish();
                    }
                }).show();
                break;

        }
    }
}
