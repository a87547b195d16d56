package com.alnelin.xintuoweisi.viewmodel;

import android.view.View;

/**
 * Click callbacks for the create-share-goods screen; deleting an image takes its list position
 * rather than a view.
 */
public interface CreateShareGoodsActionHandler {

    /**
     * 提交晒单
     *
     * @param view 视图
     */
    void onSubmit(View view);

    /**
     * 图片添加按钮：由于此图片添加按钮是放在gridview中，因此title和image使用同一数据源，需要动态改变
     *
     * @param view 当前视图
     */
    void onImageAdd(View view);

    /**
     * 图片删除
     *
     * @param position 操作对象在列表中的位置
     */
    void onImageDelete(int position);
}
