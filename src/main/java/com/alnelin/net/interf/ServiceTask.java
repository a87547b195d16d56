/*
 * Result holder for one piece of asynchronous work. The code that finishes the work calls
 * complete, which notifies and drops every completion listener and then calls the subclass's
 * onComplete. cancelTask notifies and drops every cancel listener, which ApiClient uses to cancel
 * its OkHttp call. Each listener list has its own lock, and listeners run outside it.
 */
package com.alnelin.net.interf;

import java.util.ArrayList;
import java.util.List;

/**
 * Service Task
 *
 * 业务任务：业务执行完成后以结果码和数据回调onComplete
 */
public abstract class ServiceTask<T> {

    private final List<OnCancelListener> mOnCancelListeners = new ArrayList<>();
    private final List<OnCompleteListener> mOnCompleteListeners = new ArrayList<>();

    /**
     * 任务完成回调
     *
     * @param resultCode 结果码，200为成功
     * @param data       结果数据，失败时为null
     */
    protected abstract void onComplete(int resultCode, T data);

    /**
     * 完成任务：先通知完成监听器(如关闭加载框，每个监听器只通知一次)，再回调onComplete
     */
    public void complete(int resultCode, T data) {
        List<OnCompleteListener> listeners;
        synchronized (mOnCompleteListeners) {
            // The snapshot is taken and the list cleared under the lock, so each listener fires at
            // most once and a listener can add others without a ConcurrentModificationException. A
            // listener added after complete waits for the next complete.
            listeners = new ArrayList<>(mOnCompleteListeners);
            mOnCompleteListeners.clear();
        }
        for (OnCompleteListener listener : listeners) {
            listener.onComplete();
        }
        onComplete(resultCode, data);
    }

    /**
     * 取消任务：通知所有取消监听器(如取消网络请求)。任务本身仍可再次使用。
     */
    public void cancelTask() {
        List<OnCancelListener> listeners;
        synchronized (mOnCancelListeners) {
            listeners = new ArrayList<>(mOnCancelListeners);
            mOnCancelListeners.clear();
        }
        // Cancelling does not call complete, and ApiClient then skips its callback, so a cancelled
        // request leaves its task uncompleted.
        for (OnCancelListener listener : listeners) {
            listener.onCancel();
        }
    }

    public void addOnCancelListener(OnCancelListener listener) {
        synchronized (mOnCancelListeners) {
            mOnCancelListeners.add(listener);
        }
    }

    public void removeOnCancelListener(OnCancelListener listener) {
        synchronized (mOnCancelListeners) {
            mOnCancelListeners.remove(listener);
        }
    }

    public void addOnCompleteListener(OnCompleteListener listener) {
        synchronized (mOnCompleteListeners) {
            mOnCompleteListeners.add(listener);
        }
    }

    /**
     * 任务取消监听器
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * 任务完成监听器
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
