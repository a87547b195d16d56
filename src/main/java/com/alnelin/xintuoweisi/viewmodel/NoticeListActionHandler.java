/*
 * Declares a single item-click callback that is handed the clicked View.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface NoticeListActionHandler {

    /**
     * 点击item，跳转到详情进行查看通知
     *
     * @param view 当前视图
     */
    void onItemClick(View view);
}
