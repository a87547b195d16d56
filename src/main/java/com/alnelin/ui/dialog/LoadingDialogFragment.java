package com.alnelin.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载对话框
 * <p>
 * Shown while service tasks run. It closes by itself once every task added to it has completed,
 * and cancelling it (back key) cancels those tasks.
 * </p>
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    private final List<ServiceTask> mServiceTasks = new ArrayList<>();

    /**
     * Set from show until dismiss, including the time the show transaction is still pending, so a
     * second show is ignored instead of adding the fragment twice.
     */
    private boolean mShowing = false;

    public LoadingDialogFragment() {
        super();
        setCancelable(true);
    }

    /**
     * A dialog that the fragment manager restores after its screen was re-created tracks no tasks,
     * and the new screen shows its own, so it closes at once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alnelin_dialog_loading, container, false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            show(fragmentManager, LoadingDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (mShowing || manager.isStateSaved()) {
            return;
        }
        mShowing = true;
        super.show(manager, tag);
    }

    /**
     * Does nothing when the dialog is not showing. The state loss is allowed, since the dialog
     * often closes from a task result that arrives after the screen saved its state.
     */
    @Override
    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        dismiss();
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Tracks a task: the dialog closes when the last tracked task completes, and a cancel of the
     * dialog cancels it.
     */
    public void addServiceTask(final ServiceTask task) {
        if (task == null || mServiceTasks.contains(task)) {
            return;
        }
        mServiceTasks.add(task);
        task.addOnCompleteListener(new ServiceTask.OnCompleteListener() {
            @Override
            public void onComplete() {
                if (mServiceTasks.remove(task) && mServiceTasks.isEmpty()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        List<ServiceTask> tasks = new ArrayList<>(mServiceTasks);
        mServiceTasks.clear();
        for (ServiceTask task : tasks) {
            task.cancelTask();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mShowing = false;
        super.onDismiss(dialog);
    }
}
