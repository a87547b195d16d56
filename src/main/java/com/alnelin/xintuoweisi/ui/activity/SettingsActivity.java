/*
 * Settings screen that shows the installed version name and the cache size, and reacts to five
 * tappable rows. onClick routes each tap by view ID: two rows open other activities, the update
 * row runs mCheckUpgradeAction through a permission request, and cache clearing and logout each
 * ask for confirmation first with a Snackbar action. The upgrade check shows a loading dialog tied
 * to its ServiceTask and, when the task completes, compares the server's version with the
 * installed version code.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.util.ApkUpgradeHelper;
import com.alnelin.util.AppHelper;
import com.alnelin.util.PackageHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.AppVersion;
import com.alnelin.xintuoweisi.eventbus.event.LogOutEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.dialog.UpgradeDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        mTvVersion.setText(AppHelper.getVersionName(this));
        // If reading the cache size throws, the error is only printed and the text view keeps
        // whatever the layout put there.
        try {
            mTvCacheSize.setText(AppHelper.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These IDs are the same five the binder attaches listeners to; any other view would fall
     * through the switch and do nothing.
     */
    @OnClick({R.id.rl_common_problem, R.id.rl_check_update, R.id.rl_about_ttlife, R.id.rl_clear_cache, R.id.tv_logout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_common_problem:    //常见问题
                ContextManager.startActivity(this, new Intent(this, CommonProblemActivity.class));
                break;
            case R.id.rl_check_update:  //检查新版本
                // The upgrade check is not run directly: mCheckUpgradeAction is handed to
                // executeRequestPermissionAction together with the permissions ApkUpgradeHelper
                // returns for this context.
                executeRequestPermissionAction(ApkUpgradeHelper.getRequestPermissions(this), mCheckUpgradeAction);
                break;
            case R.id.rl_about_ttlife:  //关于我们
                ContextManager.startActivity(this, new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_clear_cache:   //清理缓存
                Snackbar.make(v, getString(R.string.clear_cache) + "？", Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing happens only when the Snackbar's confirm action is tapped;
                            // if the Snackbar goes away without that, the cache is untouched.
                            AppHelper.clearAllCache(SettingsActivity.this);
                            // The size is read again 500 ms after clearing rather than straight
                            // away, and any error while reading it is only printed.
                            mTvCacheSize.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mTvCacheSize.setText(AppHelper.getTotalCacheSize(SettingsActivity.this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        }
                    }).show();
                break;
            case R.id.tv_logout: //退出账号
                Snackbar.make(v, getString(R.string.sure_to_logout), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Logout order: the user service's exit is called first, then a
                            // LogOutEvent goes out on the event bus, and only then does this
                            // screen finish.
                            ServiceFactory.getUserService().exit();
                            getEventBus().post(new LogOutEvent());
                            finish();
                        }
                    }).show();
                break;
        }
    }

    private Runnable mCheckUpgradeAction = new Runnable() {
        @Override
        public void run() {
            ServiceTask<AppVersion> getVersionTask = new ServiceTask<AppVersion>() {
                @Override
                protected void onComplete(int resultCode, AppVersion data) {
                    // Only result code 200 counts as success; any other code is reported through
                    // MessageHelper with TYPE_GET_APP_VERSION and that code.
                    if (resultCode == 200) {
                        int versionCode = PackageHelper.getVersionCode(SettingsActivity.this);
                        // An upgrade is offered only when the server version is strictly greater.
                        // For example, server 12 against installed 11 shows the dialog with data's
                        // URL, while 11 against 11 shows the no-new-version message.
                        if (data.getVersion() > versionCode) {  //需要升级
                            UpgradeDialogFragment dialog = new UpgradeDialogFragment(data.getUrl());
                            dialog.show(getSupportFragmentManager(), "upgrade");
                        } else {
                            MessageHelper.getInstance().showMessage(getString(R.string.upgrade_no_new_version), getWindow());
                        }
                    } else {
                        MessageHelper.getInstance().showErrorMessage(MessageHelper.TYPE_GET_APP_VERSION, resultCode, getWindow());
                    }
                }
            };
            // The loading dialog is given the task before the request starts.
            showLoadingDialog(getVersionTask);
            ServiceFactory.getAppService().getNewestVersion(getVersionTask);
        }
    };

}
