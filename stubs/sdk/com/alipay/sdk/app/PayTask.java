/*
 * Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no served
 * registry holds. No payment service is rebuilt: every pay call answers UNPAID, as a user who
 * closed the Alipay cashier without paying (resultStatus 6001), so the app's cancel path runs.
 * Nothing in the app switches it to paid; only test code may change resultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The resultStatus every pay call answers. "6001": cancelled by the user, unpaid. Tests only. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers in the SDK's result form: resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        String memo = "6001".equals(status) ? "用户中途取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
