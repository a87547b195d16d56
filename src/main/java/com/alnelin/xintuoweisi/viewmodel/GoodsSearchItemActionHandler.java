package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * Search result item callbacks, each given the clicked view.
 */
public interface GoodsSearchItemActionHandler {

    /**
     * 点击item
     *
     * @param view 当前视图
     */
    void onItemClick(View view);

    /**
     * 添加到心愿单
     *
     * @param view 当前视图
     */
    void onAddToListClick(View view);
}
