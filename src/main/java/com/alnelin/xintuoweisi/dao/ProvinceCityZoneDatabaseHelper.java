/*
 * Serves a province/city/zone database that ships prebuilt in the app assets. When opening finds
 * the database new, onCreate only raises a flag. getReadableDatabase then overwrites the empty
 * file with the asset copy, opens the copy and puts it into SQLiteOpenHelper's private mDatabase
 * field, so later calls reuse it. The flag links the two calls, so the copy runs only right after
 * a creation.
 */
package com.alnelin.xintuoweisi.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.socks.library.KLog;
import com.alnelin.dao.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

public class ProvinceCityZoneDatabaseHelper extends DatabaseHelper {
	public final static int DATABASE_VERSION = 1;
	public final static String PROVINCE_CITY_ZONE_DB_NAME = "province_city_zone";

	public ProvinceCityZoneDatabaseHelper(Context context) {
		super(context, PROVINCE_CITY_ZONE_DB_NAME, DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Set by onCreate and cleared only after a successful swap, so a failed copy is tried again on
	 * the next getReadableDatabase call.
	 */
	boolean isCreate = false;
	private Context mContext;

	@Override
	@TargetApi(16)
	public void onCreate(AndroidConnectionSource connectionSource) throws SQLException {
		isCreate = true;
	}

	@Override
	@TargetApi(16)
	public SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase db = super.getReadableDatabase();
		if (isCreate) {
			try {
				// replace the freshly created empty database with the prebuilt one from assets
				copyDatabase();
				String dbPath = mContext.getApplicationContext().getDatabasePath
						(PROVINCE_CITY_ZONE_DB_NAME).getAbsolutePath();
				// DatabaseHelper opens with no cursor factory and no error handler (SQLiteOpenHelper
				// has kept no mFactory/mErrorHandler fields since API 28), so the copy opens the same way.
				SQLiteDatabase newDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
				// Replacing the cached instance makes the helper hand out the copied database on
				// later calls instead of the empty one it created.
				Field mDatabaseField = SQLiteOpenHelper.class.getDeclaredField("mDatabase");
				mDatabaseField.setAccessible(true);
				mDatabaseField.set(this, newDb);
				// The empty database is closed only after the helper already holds the new one.
				db.close();
				// Stamping the version keeps later opens from treating the copied file as needing
				// creation or upgrade.
				newDb.setVersion(DATABASE_VERSION);
				// The copy was opened directly rather than through the helper, so its configure
				// and open hooks are run here by hand.
				this.onConfigure(newDb);
				this.onOpen(newDb);
				db = newDb;
				isCreate = false;
			} catch (Exception e) {
				// On any failure the empty database opened above is returned, and isCreate stays
				// true.
				KLog.e(e);
			}
		}
		return db;
	}

	@Override
	public void onUpgrade(int oldVersion, int newVersion, AndroidConnectionSource connectionSource) throws SQLException {

	}

	/**
	 * Overwrites the database file with the asset of the same name, streaming it through an 8 KB
	 * buffer; an IOException is only printed and leaves whatever had been written so far.
	 */
	public void copyDatabase() {
		String dest = mContext.getApplicationContext().getDatabasePath
				(PROVINCE_CITY_ZONE_DB_NAME).getAbsolutePath();
		File f = new File(dest);
		if (!f.exists()) {
			f.mkdir();
		}
		File file = new File(dest);
		if (file.exists()) {
			file.delete();
		}
		try {
			InputStream is = mContext.getAssets().open(PROVINCE_CITY_ZONE_DB_NAME);
			FileOutputStream fos = new FileOutputStream(dest);
			int count = 0;
			byte[] buffer = new byte[8192];
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
