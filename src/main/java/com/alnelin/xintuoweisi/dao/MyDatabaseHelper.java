/*
 * Defines the main app database at schema version 3. On a fresh install it creates the
 * receive-address, login-user and user tables; on upgrade it adds the loginuser columns that older
 * versions lack. Each upgrade step is keyed on the old version, so the steps run in order and add
 * up.
 */
package com.alnelin.xintuoweisi.dao;

import android.content.Context;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.alnelin.dao.DatabaseHelper;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.entity.User;

import java.sql.SQLException;

public class MyDatabaseHelper extends DatabaseHelper {
    private static int DATABASE_VERSION = 3;

    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_VERSION);
        mContext = context;
    }

    private Context mContext;

    @Override
    public void onCreate(AndroidConnectionSource connectionSource) throws SQLException {
        TableUtils.createTable(connectionSource, ReceiveAddress.class);
        TableUtils.createTable(connectionSource, LoginUser.class);
        TableUtils.createTable(connectionSource, User.class);
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, AndroidConnectionSource connectionSource) throws SQLException {
        // From version 1 both ALTER statements run, prizeAmount first and then isFromThirdpart;
        // from version 2 only the isFromThirdpart one runs.
        if (oldVersion == 1) {
            getDao(LoginUser.class).executeRaw("ALTER TABLE `loginuser` ADD COLUMN prizeAmount INTEGER DEFAULT 0;");
        }
        if (oldVersion <= 2) {
            getDao(LoginUser.class).executeRaw("ALTER TABLE `loginuser` ADD COLUMN isFromThirdpart BOOLEAN DEFAULT false;");
        }
    }
}
