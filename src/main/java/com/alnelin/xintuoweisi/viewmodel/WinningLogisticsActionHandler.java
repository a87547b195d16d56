/*
 * Declares one callback that receives the View of a tapped logistics item.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface WinningLogisticsActionHandler {

    /**
     * 物流item点击事件：滑动item至状态修改页
     *
     * @param view 当前视图
     */
    void onItemClick(View view);
}
