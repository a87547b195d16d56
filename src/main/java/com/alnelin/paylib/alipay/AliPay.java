/*
 * Runs an Alipay payment for an AliPayOrder and reports the outcome to a ServiceTask as a library
 * result code. pay starts a worker thread that makes the blocking SDK call. It then pulls the
 * resultStatus value out of the returned text and maps it to a code. The completion is posted back
 * to the main thread through a handler bound to the main looper.
 */
package com.alnelin.paylib.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.paylib.PayHelper;
import com.alnelin.paylib.base.entity.BasePayOrder;
import com.alnelin.paylib.base.interf.IPay;

/**
 * 支付宝支付：在子线程调用支付宝SDK，在主线程以结果码回调任务
 */
public class AliPay implements IPay {

    private ServiceTask mTask;
    private Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AliPay(ServiceTask task, Activity activity) {
        mTask = task;
        mActivity = activity;
    }

    /**
     * 每次支付以本次的activity和task为准
     */
    @Override
    public void pay(Activity activity, BasePayOrder payOrder, ServiceTask task) {
        mActivity = activity;
        mTask = task;
        // Local copies are captured so that each thread reports to the task and activity of its
        // own call, even if pay is called again before that thread ends.
        final Activity payActivity = mActivity;
        final ServiceTask payTask = mTask;
        // payOrder must be an AliPayOrder; this cast fails for any other order type.
        final String orderInfo = ((AliPayOrder) payOrder).getPayParams();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 支付宝SDK的支付调用会阻塞，不能在主线程执行
                String result = new PayTask(payActivity).pay(orderInfo, true);
                final int resultCode = toResultCode(getResultStatus(result));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payTask.complete(resultCode, null);
                    }
                });
            }
        }).start();
    }

    /**
     * 从resultStatus={9000};memo={...};result={...}中取出resultStatus
     */
    static String getResultStatus(String result) {
        // Example: for "resultStatus={9000};memo={}" the key is found at 0, start moves past its
        // 14 characters to 14, and the next brace is at 18, so "9000" is returned. A null result,
        // a missing key or a missing closing brace gives null.
        String key = "resultStatus={";
        int start = result == null ? -1 : result.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = result.indexOf('}', start);
        return end < 0 ? null : result.substring(start, end);
    }

    /**
     * 9000 成功，8000 处理中与6004 结果未知(都须向服务器确认)，6001 用户取消，其它为支付失败
     */
    static int toResultCode(String resultStatus) {
        // A null status matches none of the codes and so counts as a failed payment.
        if ("9000".equals(resultStatus)) {
            return PayHelper.RESULT_CODE_SUCCESS;
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            return PayHelper.RESULT_CODE_WAITING;
        } else if ("6001".equals(resultStatus)) {
            return PayHelper.RESULT_CODE_CANCEL;
        }
        return PayHelper.RESULT_CODE_PAY_FAILED;
    }
}
