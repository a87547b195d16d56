package com.alnelin.xintuoweisi.viewmodel;

import java.util.Collection;
import java.util.List;

/**
 * addItem and addItems add to the list, resetList replaces its contents, and getCacheList reads
 * it.
 */
public interface ListServiceHandler<T> {

    /**
     * 列表新增数据
     *
     * @param data 数据
     */
    void addItem(T data);

    /**
     * 列表新增数据
     *
     * @param data 数据
     */
    void addItems(Collection<T> data);

    /**
     * 重新设置数据，新数据替换原数据
     *
     * @param data 数据
     */
    void resetList(List<T> data);

    /**
     * 获取缓存列表
     *
     * @return 列表
     */
    List<T> getCacheList();
}
