package com.alnelin.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.R;
import com.alnelin.ui.dialog.LoadingDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 * <p>
 * Subclasses set their content in {@link #setBindingContentView()}, which onCreate calls. The base
 * keeps the event bus registration ({@link #isUseEventBus()}), the loading dialog, the content
 * container (the view with id content_container), a fragment as the whole content, the
 * double-back exit and the runtime-permission action.
 * </p>
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Two back presses within this time exit when setWillDoubleClickExitApp(true) is set.
     */
    private static final long DOUBLE_CLICK_EXIT_INTERVAL = 2000;

    private static final int REQUEST_CODE_PERMISSIONS = 0x7a01;

    protected Context mContext;

    private LoadingDialogFragment mLoadingDialog;

    private boolean mWillDoubleClickExitApp = false;
    private long mLastBackPressedTime = 0;

    /**
     * The action waiting for the permissions asked in executeRequestPermissionAction.
     */
    private Runnable mPermissionAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isUseEventBus()) {
            getEventBus().register(this);
        }
        setBindingContentView();
    }

    @Override
    protected void onDestroy() {
        if (isUseEventBus() && getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 设置界面内容，onCreate时调用
     */
    protected void setBindingContentView() {
    }

    /**
     * 是否使用EventBus；返回true时界面在创建时注册、销毁时注销
     */
    protected boolean isUseEventBus() {
        return false;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * 生成加载对话框，子类可返回自己的对话框
     */
    protected LoadingDialogFragment generateLoadingDialogFragment() {
        return new LoadingDialogFragment();
    }

    public LoadingDialogFragment getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = generateLoadingDialogFragment();
        }
        return mLoadingDialog;
    }

    public void showLoadingDialog() {
        getLoadingDialog().show(getSupportFragmentManager());
    }

    /**
     * Shows the loading dialog for the task: it closes when the task completes, and cancelling it
     * cancels the task.
     */
    public void showLoadingDialog(ServiceTask task) {
        getLoadingDialog().addServiceTask(task);
        showLoadingDialog();
    }

    public void hideContentContainer() {
        setContentContainerVisibility(View.GONE);
    }

    public void showContentContainer() {
        setContentContainerVisibility(View.VISIBLE);
    }

    private void setContentContainerVisibility(int visibility) {
        View container = findViewById(R.id.content_container);
        if (container != null) {
            container.setVisibility(visibility);
        }
    }

    /**
     * Makes the fragment the whole content of the activity. A fragment without arguments gets the
     * intent's extras as its arguments.
     */
    public void setContentFragment(Fragment fragment, String tag) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.alnelin_fragment_container);
        setContentView(container);

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        if (fragment.getArguments() == null) {
            Bundle arguments = new Bundle();
            if (getIntent() != null && getIntent().getExtras() != null) {
                arguments.putAll(getIntent().getExtras());
            }
            fragment.setArguments(arguments);
        }
        fm.beginTransaction().replace(R.id.alnelin_fragment_container, fragment, tag).commit();
    }

    /**
     * 设置是否双击返回键退出
     */
    public void setWillDoubleClickExitApp(boolean willDoubleClickExitApp) {
        mWillDoubleClickExitApp = willDoubleClickExitApp;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWillDoubleClickExitApp) {
            long now = System.currentTimeMillis();
            if (now - mLastBackPressedTime > DOUBLE_CLICK_EXIT_INTERVAL) {
                mLastBackPressedTime = now;
                Toast.makeText(this, R.string.alnelin_press_again_to_exit, Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the action at once when every permission is granted; otherwise asks for the missing
     * ones and runs the action when all of them are granted.
     */
    public void executeRequestPermissionAction(String[] permissions, Runnable action) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            action.run();
            return;
        }
        mPermissionAction = action;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS || mPermissionAction == null) {
            return;
        }
        Runnable action = mPermissionAction;
        mPermissionAction = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            action.run();
        } else {
            Toast.makeText(this, R.string.alnelin_permission_denied, Toast.LENGTH_SHORT).show();
        }
    }
}
