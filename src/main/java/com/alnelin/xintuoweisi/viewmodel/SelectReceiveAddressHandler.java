package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * Address list callbacks: an item click selects, a separate callback edits.
 */
public interface SelectReceiveAddressHandler {

    /**
     * 选择地址
     *
     * @param view 当前视图
     */
    void onItemClick(View view);

    /**
     * 编辑地址
     *
     * @param view 当前视图
     */
    void onEditAddress(View view);
}
