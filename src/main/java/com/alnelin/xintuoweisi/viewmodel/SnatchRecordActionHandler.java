package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * Snatch record list callbacks; onItemClick serves both user items and title items, as in
 * GoodsInfoSnatchRecordActionHandler.
 */
public interface SnatchRecordActionHandler {

    /**
     * 点击item：若item为用户标识，点击跳转至其他用户信息页面；若item为标题，点击改变排序
     *
     * @param view 当前视图
     */
    void onItemClick(View view);

    /**
     * 中奖人：跳转至计算详情页
     *
     * @param view 当前视图
     */
    void onWinnerClick(View view);

    /**
     * 加码
     *
     * @param view 当前视图
     */
    void onAddend(View view);

    /**
     * 查看我的号码
     *
     * @param view 当前视图
     */
    void onCheckMyNumberClick(View view);
}
