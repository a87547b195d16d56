/*
 * Declares a single item-click callback that is handed the clicked View.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface WinningRecordActionHandler {

    /**
     * 我的獲獎ItemListener
     *
     * @param view 当前视图
     */
    void onItemClick(View view);
}
