package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface MyShareGoodsListActionHandler {

    /**
     * 处理操作：创建晒单
     *
     * @param view 当前视图
     */
    void onCreateShareGoods(View view);

    /**
     * 查看详情
     *
     * @param view 当前视图
     */
    void onShareGoodsDatail(View view);

    /**
     * Returns the display text for a state; Integer allows null state values.
     */
    String getStateType(Integer state);
}
