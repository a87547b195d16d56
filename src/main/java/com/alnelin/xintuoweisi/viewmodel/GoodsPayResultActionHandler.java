package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * Buttons on the pay result screen, each given the clicked view.
 */
public interface GoodsPayResultActionHandler {

    /**
     * 继续夺宝
     *
     * @param view 视图
     */
    void onContinueSnatchClick(View view);

    /**
     * 刷新状态
     *
     * @param view 视图
     */
    void onRefreshClick(View view);

    /**
     * 查看夺宝记录
     *
     * @param view 视图
     */
    void onWatchSnatchRecordClick(View view);
}
