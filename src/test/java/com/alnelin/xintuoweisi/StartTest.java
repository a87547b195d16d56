/*
 * Robolectric tests of app start-up. Each test starts MainActivity through TestApp against the
 * replacement API server, then checks the two databases, the crash handler, the login gate, push
 * start, the first tab, the list badge and the schema upgrade. Any data start-up must find is made
 * first by direct HTTP calls. Application.onCreate is then run again so start-up reads that data.
 * Push start is detected by scanning, in pushStarted, the broadcasts the shadow application
 * records.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alnelin.ContextManager;
import com.alnelin.xintuoweisi.dao.MyDatabaseHelper;
import com.alnelin.xintuoweisi.dao.MyDatabaseManager;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.Province;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.PayOrderActivity;
import com.alnelin.xintuoweisi.ui.fragment.GoodsFragment;
import com.alnelin.xintuoweisi.ui.fragment.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start-up, the five tabs and the list badge. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Both databases, the login gate and the crash handler; push only for the user its alias names. */
    @Test
    public void startUpSetsUpDatabasesLoginGateCrashHandlerAndPush() throws Exception {
        // start launches the server if needed and builds MainActivity after the application
        // exists, so both databases are open by the next line.
        MainActivity main = TestApp.start();
        assertTrue(MyDatabaseManager.getInstance().getDao(LoginUser.class).isTableExists());
        // The province table lives in the second database, reached through getPczDao; 31 rows
        // shows it was filled at start, not merely created.
        assertEquals(31, MyDatabaseManager.getInstance().getPczDao(Province.class).countOf());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // No user is logged in yet, so asking for the pay screen is redirected and the activity
        // actually started is LoginActivity.
        ContextManager.startActivity(main, new Intent(main, PayOrderActivity.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginUser user = TestApp.loginNewUser("a123456");
        Application app = RuntimeEnvironment.getApplication();
        // The alias -1 matches no user id, so the rerun onCreate must not start push; broadcasts
        // are cleared first so only those sent by this onCreate are counted.
        app.getSharedPreferences("myAlias", 0).edit().putString("Alias", "-1").commit();
        shadowOf(app).clearBroadcastIntents();
        app.onCreate();
        assertFalse(pushStarted(app));
        // With the alias set to the logged-in user's id, the same onCreate now sends the
        // registration broadcast.
        app.getSharedPreferences("myAlias", 0).edit().putString("Alias", String.valueOf(user.getId())).commit();
        app.onCreate();
        assertTrue(pushStarted(app));
    }

    /** Home first, tabs switch, and the list badge counts the user's list that start-up loaded. */
    @Test
    public void startsOnHomeSwitchesTabsAndBadgesTheList() {
        int userId = TestApp.loginNewUser("a123456").getId();
        for (int goodsId = 1; goodsId <= 2; goodsId++) {
            // The regex keeps the first number after "id": in the reply, used as the period id of
            // that goods' latest period; goods 1 and 2 give two periods.
            String period = TestApp.http("goods/goodsTimes/detail/getLast?gid=" + goodsId).replaceAll("^.*?\"id\":(\\d+).*$", "$1");
            // Each call puts 3 shares of that period in the user's list on the server, so the list
            // ends with two entries.
            TestApp.http("snatchList/edit/" + period + "?userId=" + userId + "&amount=3");
        }
        // onCreate runs again so start-up loads the list that now exists; the badge reads 2, one
        // per entry, not 6, the sum of the amounts.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity main = TestApp.start();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof GoodsFragment);
        TextView badge = (TextView) main.findViewById(R.id.navicon_list).findViewById(R.id.alnelin_nav_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        // click ends with settle, so the fragment switch has been applied when the container is
        // read again.
        TestApp.click(main, R.id.navicon_list);
        shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof ListFragment);
    }

    /** A database of schema version 1 gains both later columns of the login user table. */
    @Test
    public void upgradesADatabaseOfTheFirstVersion() throws Exception {
        TestApp.loginNewUser("a123456");
        SQLiteDatabase db = MyDatabaseManager.getInstance().getDatabaseHelper().getWritableDatabase();
        // Dropping the two columns and setting version 1 makes the file look like a first-version
        // database that still holds the one user row.
        db.execSQL("ALTER TABLE `loginuser` DROP COLUMN prizeAmount");
        db.execSQL("ALTER TABLE `loginuser` DROP COLUMN isFromThirdpart");
        db.setVersion(1);
        // Opening the database again at the current version makes SQLiteOpenHelper run the upgrade
        // from 1; the re-added columns then read back as 0 and false.
        MyDatabaseHelper upgraded = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        LoginUser user = upgraded.getDao(LoginUser.class).queryForAll().get(0);
        assertEquals(0, (int) user.getPrizeAmount());
        assertFalse(user.isFromThirdpart());
    }

    /**
     * True if any broadcast recorded since the last clear has the push registration action.
     */
    private static boolean pushStarted(Application app) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
