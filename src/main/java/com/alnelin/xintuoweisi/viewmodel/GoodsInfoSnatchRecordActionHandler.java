/*
 * Declares one callback that receives the clicked View when a list item is tapped.
 */
package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

public interface GoodsInfoSnatchRecordActionHandler {

    /**
     * 点击item：若item为用户标识，点击跳转至其他用户信息页面；若item为标题，点击改变排序
     *
     * @param view 当前视图
     */
    void onItemClick(View view);
}
