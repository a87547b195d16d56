/*
 * Turns the unwrapped (state, data) pair that ApiClient delivers on the main thread into a
 * ServiceTask result. Subclasses override onSuccess to convert the data before completing the
 * task, as PayHelper does for orders.
 */
package com.alnelin.net.core;

import com.socks.library.KLog;
import com.alnelin.net.Constants;
import com.alnelin.net.interf.Callback;
import com.alnelin.net.interf.ServiceTask;

/**
 * Api Callback
 *
 * 接口回调：ApiClient已拆开返回的信封{"state":..,"data":..,"msg":..}，
 * 以state和data回调onCall。state为200时交由onSuccess处理data，否则以state完成任务。
 */
public class ApiCallback implements Callback<Object> {

    protected ServiceTask mTask;
    /**
     * 请求标记，ApiClient设为请求的url
     */
    protected Object mTag;

    public ApiCallback(ServiceTask task) {
        mTask = task;
    }

    @Override
    public void onCall(int resultCode, Object result) {
        if (resultCode == Constants.STATE_CODE_SUCCESS) {
            try {
                onSuccess(result, mTask);
            } catch (Exception e) {
                // Any exception while converting a successful reply, such as a ClassCastException
                // on data of an unexpected shape, is logged. The task is then completed with
                // STATE_CODE_FAILED and null data.
                KLog.e(e);
                mTask.complete(Constants.STATE_CODE_FAILED, null);
            }
        } else {
            // A state other than success reaches the task unchanged, with null data.
            mTask.complete(resultCode, null);
        }
    }

    /**
     * 成功回调
     *
     * @param result 信封中的data：org.json的JSONObject、JSONArray，或null
     */
    public void onSuccess(Object result, ServiceTask task) throws Exception {
        task.complete(Constants.STATE_CODE_SUCCESS, result);
    }

}
