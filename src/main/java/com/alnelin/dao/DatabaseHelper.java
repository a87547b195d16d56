/*
 * Bridges SQLiteOpenHelper to ORMLite. Subclasses write their schema code against an
 * AndroidConnectionSource. The two SQLiteOpenHelper callbacks register the database being opened
 * as a special connection for the length of the subclass callback, then release it. getDao builds
 * DAOs on the same connection source, so DAOs used inside onCreate or onUpgrade write through the
 * opening database, and DAOs used later go through the helper's normal database.
 */
package com.alnelin.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;

/**
 * Database Helper
 *
 * ORMLite数据库帮助类：子类在onCreate/onUpgrade中通过连接源建表、升级
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Created once in the constructor and shared by both callbacks and by every DAO from getDao.
     */
    private AndroidConnectionSource mConnectionSource;

    /**
     * 以应用名为数据库名
     */
    public DatabaseHelper(Context context, int databaseVersion) {
        // Uses the app_name string resource as the database file name, so two helpers built this
        // way in one app open the same file.
        this(context, context.getString(R.string.app_name), databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        mConnectionSource = new AndroidConnectionSource(this);
    }

    /**
     * 创建数据库时回调
     */
    public abstract void onCreate(AndroidConnectionSource connectionSource) throws SQLException;

    /**
     * 升级数据库时回调
     */
    public abstract void onUpgrade(int oldVersion, int newVersion, AndroidConnectionSource connectionSource) throws SQLException;

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseConnection connection = saveConnection(db);
        try {
            onCreate(mConnectionSource);
        } catch (SQLException e) {
            // SQLiteOpenHelper callbacks cannot throw checked exceptions, so a schema failure is
            // rethrown unchecked and the open of the database fails with it.
            throw new IllegalStateException("create database failed", e);
        } finally {
            // Runs on failure too, so the opening database does not stay the special connection
            // for DAOs used after the callback.
            mConnectionSource.clearSpecialConnection(connection);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseConnection connection = saveConnection(db);
        try {
            onUpgrade(oldVersion, newVersion, mConnectionSource);
        } catch (SQLException e) {
            throw new IllegalStateException("upgrade database failed", e);
        } finally {
            mConnectionSource.clearSpecialConnection(connection);
        }
    }

    /**
     * 数据库打开过程中getWritableDatabase不可用，onCreate/onUpgrade期间的Dao都使用正在打开的db
     */
    private DatabaseConnection saveConnection(SQLiteDatabase db) {
        // The true flag opens the connection read-write, which the schema statements need.
        DatabaseConnection connection = new AndroidDatabaseConnection(db, true);
        try {
            mConnectionSource.saveSpecialConnection(connection);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return connection;
    }

    /**
     * 获取实体类的Dao
     */
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // DaoManager caches DAOs by connection source and class, so repeated calls for one entity
        // return the same DAO.
        return DaoManager.createDao(mConnectionSource, clazz);
    }
}
