/*
 * Gives each service the application context, read from MyApplication when the service is
 * constructed. It also returns the database manager from MyDatabaseManager.getInstance on every
 * call.
 */
package com.alnelin.xintuoweisi.service;

import android.content.Context;

import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.dao.MyDatabaseManager;

/**
 * 业务基类
 *
 * @param <T> 业务的实体类型
 * @param <U> 实体的主键类型
 */
public class BaseService<T, U> {

    protected Context mContext = MyApplication.getContext();

    protected MyDatabaseManager getDatabseManager() {
        return MyDatabaseManager.getInstance();
    }
}
