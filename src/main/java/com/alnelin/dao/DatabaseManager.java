/*
 * Resolves the ORMLite Dao for a table class through the DatabaseHelper that a subclass supplies.
 */
package com.alnelin.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Database manager
 *
 * 数据库管理类
 */

public abstract class DatabaseManager {
    private static DatabaseManager mInstance;

    public abstract DatabaseHelper getDatabaseHelper();

    /**
     *  通过DatabaseHelper 获取各表的dao对象
     */

    public Dao getDao(Class clazz) {
        Dao dao = null;
        try {
            dao = getDatabaseHelper().getDao(clazz);
        } catch (SQLException e) {
            // Rethrowing as IllegalStateException spares callers checked handling while keeping
            // the original cause.
            throw new IllegalStateException("Could not create dao for " + clazz, e);
        }
        return dao;
    }

}
