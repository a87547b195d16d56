/*
 * Holds one process-wide manager over two databases: the main app database and the bundled
 * province/city/zone database. init must run first with a context. It builds both helpers into
 * static fields and opens each one, so the database files are created or upgraded up front. Until
 * init runs, the helper getters log an error and return null, and getPczDao then throws
 * NullPointerException.
 */
package com.alnelin.xintuoweisi.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.socks.library.KLog;
import com.alnelin.dao.DatabaseHelper;
import com.alnelin.dao.DatabaseManager;
import com.alnelin.xintuoweisi.entity.User;

import java.sql.SQLException;

public class MyDatabaseManager extends DatabaseManager {
	private static MyDatabaseManager mInstance;
	private final String TAG = MyDatabaseManager.class.getSimpleName();

	public static MyDatabaseManager getInstance() {
		if (null == mInstance) {
			mInstance = new MyDatabaseManager();
		}
		return mInstance;
	}

	public Dao<User, Integer> getUserDao() {
		return getDao(User.class);
	}

	/**
	 * Static so that the static init method can set them and any instance sees the same helpers.
	 */
	static MyDatabaseHelper mHelper;
	static ProvinceCityZoneDatabaseHelper mPCZHelper;

	@Override
	public DatabaseHelper getDatabaseHelper() {
		if (mHelper == null) {
			Log.e(TAG, "dataBaseHelper is null ,did not call init(Context context) ??");
		}
		return mHelper;
	}

	public DatabaseHelper getPczDatabaseHelper() {
		if (mPCZHelper == null) {
			KLog.e("dataBaseHelper is null ,did not call init(Context context) ??");
		}
		return mPCZHelper;
	}

	/**
	 * Throws IllegalStateException when the DAO cannot be created, as getDao does.
	 */
	public Dao getPczDao(Class clazz) {
		Dao dao = null;
		try {
			dao = getPczDatabaseHelper().getDao(clazz);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not create dao for " + clazz, e);
		}
		return dao;
	}

	public static void init(Context context) {
		mHelper = new MyDatabaseHelper(context);
		mPCZHelper = new ProvinceCityZoneDatabaseHelper(context);
		// Opening here runs creation or upgrade now instead of at the first query; for the zone
		// helper, this is when the asset copy happens.
		mHelper.getReadableDatabase();
		mPCZHelper.getReadableDatabase();
	}
}
