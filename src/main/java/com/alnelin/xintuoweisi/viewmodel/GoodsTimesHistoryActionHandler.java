package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * History period list callbacks: opening a period, or opening its winner.
 */
public interface GoodsTimesHistoryActionHandler {

    /**
     * 点击期数：跳转至期数展示页面
     *
     * @param view 当前视图
     */
    void onItemClick(View view);

    /**
     * 获奖者信息
     *
     * @param view 当前视图
     */
    void onWinnerClick(View view);
}
