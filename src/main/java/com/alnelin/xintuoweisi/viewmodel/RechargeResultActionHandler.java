package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * Buttons on the recharge result screen, each given the clicked view.
 */
public interface RechargeResultActionHandler {

    /**
     * 立即夺宝
     *
     * @param view 视图
     */
    void onSnatchImmediately(View view);

    /**
     * 查看充值记录
     *
     * @param view 视图
     */
    void onViewRechargeRecord(View view);
}
