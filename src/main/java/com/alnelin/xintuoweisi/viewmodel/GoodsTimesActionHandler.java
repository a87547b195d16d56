package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * Click callbacks for one goods period screen. Every method receives only the clicked view.
 */
public interface GoodsTimesActionHandler {

    /**
     * 历史期数
     *
     * @param view 当前view
     */
    void onHistoryPeriodClick(View view);

    /**
     * 我的夺宝记录
     *
     * @param view 当前view
     */
    void onMySnatchRecordClick(View view);

    /**
     * 中奖记录
     *
     * @param view 当前view
     */
    void onWinningInfoClick(View view);

    /**
     * 晒货
     *
     * @param view 当前view
     */
    void onShareGoodsClick(View view);

    /**
     * 计算详情
     *
     * @param view 当前view
     */
    void onComputeDetailClick(View view);

    /**
     * 详细页面
     *
     * @param view 当前view
     */
    void onInfoDetailClick(View view);
}
