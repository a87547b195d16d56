package com.alnelin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.dialog.LoadingDialogFragment;

import de.greenrobot.event.EventBus;

/**
 * Fragment基类
 * <p>
 * Subclasses build their view in {@link #createView(LayoutInflater, ViewGroup)}. The base keeps the
 * event bus registration ({@link #isUseEventBus()}), the loading dialog and
 * {@link #onResumeView(View)}, called each time the fragment resumes with its view.
 * </p>
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    private LoadingDialogFragment mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseEventBus()) {
            getEventBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    /**
     * 创建界面
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            onResumeView(getView());
        }
    }

    /**
     * 当前界面恢复视图的时候回调
     */
    public void onResumeView(View view) {
    }

    @Override
    public void onDestroy() {
        if (isUseEventBus() && getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 是否使用EventBus；返回true时在创建时注册、销毁时注销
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
        getLoadingDialog().show(getFragmentManager());
    }

    /**
     * Shows the loading dialog for the task: it closes when the task completes, and cancelling it
     * cancels the task.
     */
    public void showLoadingDialog(ServiceTask task) {
        getLoadingDialog().addServiceTask(task);
        showLoadingDialog();
    }
}
