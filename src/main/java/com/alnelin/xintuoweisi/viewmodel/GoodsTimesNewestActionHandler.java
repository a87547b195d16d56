/*
 * Declares a single item-click callback that receives the View that was clicked.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface GoodsTimesNewestActionHandler {

    /**
     * 点击期数：跳转至期数展示页面
     *
     * @param view 当前视图
     */
    void onItemClick(View view);
}
