/*
 * Robolectric tests drive the app's screens to add periods of seed goods to the list, change
 * amounts, delete rows, and carry an anonymous list through login and logout, and they check the
 * result against the server's copy of the list. Each test first resets state that outlives a test
 * in this JVM through loggedIn or loggedOut. It then sets up server data over HTTP with listHolds,
 * buyWithBalance and leaveRest, starts MainActivity and clicks views. Every wait goes through
 * until, which runs the main looper clock on by 100 ms before each check. Rows are fetched as
 * their adapter binds them, with no recycled view.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alnelin.xintuoweisi.TestApp.text;
import static com.alnelin.xintuoweisi.TestApp.texts;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alnelin.ui.widget.NavIconView;
import com.alnelin.ui.widget.NumberPicker;
import com.alnelin.ui.widget.PullToRefreshXGridView;
import com.alnelin.xintuoweisi.databinding.ItemGoodsSearchBinding;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.entity.SnatchRecord;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.MyAccountActivity;
import com.alnelin.xintuoweisi.ui.activity.MySnatchRecordActivity;
import com.alnelin.xintuoweisi.ui.activity.aaaaGoodsCategoryListActivity;
import com.alnelin.xintuoweisi.ui.fragment.ListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Adding to the list, viewing and changing it, the anonymous list on login and logout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** Seed goods: 5288 times. */
    static final int PHONE = 1;
    /** Seed goods: 120 times, ten-yuan. */
    static final int EARPHONES = 3;
    /** Seed goods: 8800 times. */
    static final int WATCH = 6;
    /** Seed goods: 100 times. */
    static final int FUEL_CARD = 12;

    @Test
    public void addsFromHomeRowAndDetailPopup() {
        LoginUser user = loggedIn();
        MainActivity main = TestApp.start();
        View row = homeRow(main, 0);
        GoodsTimes goods = (GoodsTimes) row.getTag();
        // Ten-yuan goods are added in tens, so one tap on a row's add button puts 10 times in the
        // list rather than 1.
        int step = goods.getIsTenYuan() ? 10 : 1;

        row.findViewById(R.id.btn_add_to_list).performClick();
        until("the badge counts the row", () -> "1".equals(badge(main)));
        // The server keeps the amount per period, keyed by the period id the row's tag carries.
        assertEquals(step, (int) serverList(user).get(goods.getId()));

        row.performClick();
        PopupWindow popup = addToListPopup(TestApp.next(main, GoodsInfoActivity.class));
        // The detail popup's picker starts at one step. Its plus button adds one more step, so
        // submitting adds 2 * step.
        assertEquals(step, (int) picker(popup).getValue());
        popup.getContentView().findViewById(R.id.alnelin_number_picker_plus).performClick();
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        // The server sums the amounts: for a ten-yuan period, 10 from the row plus 20 from the
        // popup gives 30, which is 3 * step.
        until("the amounts summed", () -> serverList(user).get(goods.getId()) == step + 2 * step);
        assertFalse(popup.isShowing());
    }

    @Test
    public void addsFromCategoryRowAndAddsMoreFromRecords() {
        LoginUser user = loggedIn();
        // Buying one time of the watch's open period with balance gives the user a snatch record
        // for it to add more from later.
        int watch = period(WATCH).get("id").getAsInt();
        buyWithBalance(user.getId(), watch, 1);
        MainActivity main = TestApp.start();

        main.findViewById(R.id.navitem_category).performClick();
        aaaaGoodsCategoryListActivity category = TestApp.next(main, aaaaGoodsCategoryListActivity.class);
        ListView goods = ((PullToRefreshListView) category.findViewById(R.id.pulltorefresh_view)).getRefreshableView();
        until("category goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > 2);
        // Header views sit before the goods in the adapter, so the first goods is at the header
        // count and not at 0.
        int at = goods.getHeaderViewsCount();
        GoodsTimes first = (GoodsTimes) goods.getAdapter().getItem(at);
        ItemGoodsSearchBinding item = DataBindingUtil.getBinding(goods.getAdapter().getView(at, null, goods));
        item.btnAddToList.performClick();
        until("the category row in the list", () -> serverList(user).containsKey(first.getId()));
        assertEquals(first.getIsTenYuan() ? 10 : 1, (int) serverList(user).get(first.getId()));

        MySnatchRecordActivity records = fromMine(main, R.id.ll_all_snatch_record, MySnatchRecordActivity.class);
        recordButton(records, watch).performClick();
        // The record's button leads back to MainActivity. The asserts then check that the period
        // is in the list and that the List fragment is showing.
        TestApp.next(records, MainActivity.class);
        until("the bought period back in the list", () -> serverList(user).containsKey(watch));
        assertEquals(1, (int) serverList(user).get(watch));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ListFragment);
    }

    @Test
    public void showsTheListChangesAQuantityBuysTheRestAndDeletes() {
        // Other users buy the fuel card down to 3 times left, so buying the rest takes exactly 3.
        int fuel = leaveRest(FUEL_CARD, 3);
        int phone = period(PHONE).get("id").getAsInt();
        LoginUser user = loggedIn();
        listHolds(user, phone, 4);
        listHolds(user, fuel, 1);
        MainActivity main = TestApp.start();
        ListView list = listTab(main, 2);
        // The total counts 4 phone times plus 1 fuel card time, which is 5.
        assertTrue(text(main, R.id.tv_total_money).contains("：5夺宝币"));
        View phoneRow = row(list, phone);
        assertTrue(texts(phoneRow).contains("剩余"));

        phoneRow.findViewById(R.id.alnelin_number_picker_plus).performClick();
        // One plus tap on the phone row's picker sends the new amount, 5, to the server.
        until("the new quantity on the server", () -> serverList(user).get(phone) == 5);
        // Ticking this box on the fuel card's row sets its amount to all that is left: 3 times.
        row(list, fuel).findViewById(R.id.cb_saowei).performClick();
        until("the rest bought", () -> serverList(user).get(fuel) == 3);
        // After both changes the total is 5 phone times plus 3 fuel card times, which is 8.
        assertTrue(text(main, R.id.tv_total_money).contains("：8夺宝币"));

        // The top bar's right button is clicked before the phone row, and only then is delete
        // clicked. The snackbar's action confirms the delete.
        main.findViewById(R.id.alnelin_topbar_right).performClick();
        row(list, phone).performClick();
        TestApp.settle();
        TestApp.click(main, R.id.btn_delete);
        snackbarAction(main);
        until("the row deleted", () -> !serverList(user).containsKey(phone) && rows(list).size() == 1);
        // the fuel card's row is laid out again in the phone's view, whose bounds it narrows
        TestApp.settle();
        // Only the fuel card is left on the server, still with the 3 times bought earlier.
        assertEquals(java.util.Collections.singletonMap(fuel, 3), serverList(user));
    }

    @Test
    public void anonymousListMergedOnLoginAndClearedOnLogout() {
        loggedOut();
        MainActivity main = TestApp.start();
        GoodsTimes a = (GoodsTimes) homeRow(main, 0).getTag();
        GoodsTimes b = (GoodsTimes) homeRow(main, 1).getTag();
        // No one is logged in, so these adds go only to the app's in-memory list, and the badge
        // counts them.
        homeRow(main, 0).findViewById(R.id.btn_add_to_list).performClick();
        homeRow(main, 1).findViewById(R.id.btn_add_to_list).performClick();
        until("the badge counts both", () -> "2".equals(badge(main)));
        ListView list = listTab(main, 2);

        LoginUser user = TestApp.loginNewUser("a123456");
        // Logging in sends the anonymous items to the new user's server list. containsAll allows
        // other items to be there too.
        until("both on the server", () -> serverList(user).keySet().containsAll(java.util.Arrays.asList(a.getId(), b.getId())));
        // A non-null cart id on the first row shows the list was read back from the server and not
        // just kept from memory.
        until("the list read back", () -> rows(list).size() == 2 && ((ShoppingCart) rows(list).get(0)).getCartId() != null);

        MyAccountActivity account = fromMine(main, R.id.rl_settings, MyAccountActivity.class);
        TestApp.click(account, R.id.tv_logout);
        snackbarAction(account);
        // badge returns "" when the count view is hidden, so the logout is seen as the badge going
        // out of view.
        until("the badge cleared", () -> "".equals(badge(main)));
        listTab(main, 0);
        assertFalse(ServiceFactory.getUserService().isLogin());
    }

    @Test
    public void buyTimesPickerStaysWithinWhatIsLeftAndStepsByTenForTenYuan() {
        int fuel = leaveRest(FUEL_CARD, 3);
        int earphones = period(EARPHONES).get("id").getAsInt();
        LoginUser user = loggedIn();
        // Ten-yuan earphones are held at 10 and the fuel card at 1. This sets each picker's
        // starting value, which is asserted below.
        listHolds(user, earphones, 10);
        listHolds(user, fuel, 1);
        MainActivity main = TestApp.start();
        ListView list = listTab(main, 2);

        NumberPicker tenYuan = picker(addToListPopup(detail(main, list, earphones)));
        assertEquals(10, (int) tenYuan.getValue());
        // The minus button is off at 10 because a ten-yuan picker can't go below one step of 10.
        assertFalse(tenYuan.findViewById(R.id.alnelin_number_picker_minus).isEnabled());
        tenYuan.findViewById(R.id.alnelin_number_picker_plus).performClick();
        assertEquals(20, (int) tenYuan.getValue());

        NumberPicker rest = picker(addToListPopup(detail(main, list, fuel)));
        for (int i = 0; i < 5; i++) {
            rest.findViewById(R.id.alnelin_number_picker_plus).performClick();
        }
        // Five plus taps stop at 3, the times the fuel card's period has left, and plus is then
        // turned off.
        assertEquals(3, (int) rest.getValue());
        assertFalse(rest.findViewById(R.id.alnelin_number_picker_plus).isEnabled());
        ((TextView) rest.findViewById(R.id.alnelin_number_picker_value)).setText("0");
        assertEquals(1, (int) rest.getValue());
    }

    // ---- helpers ----

    /** The period's screen opened from its row in the List tab, once it has loaded. */
    static GoodsInfoActivity detail(MainActivity main, ListView list, int goodsTimesId) {
        // Clicking the row opens the period's screen. The wait below holds until its content is
        // shown, so the add button has a loaded period behind it.
        row(list, goodsTimesId).performClick();
        GoodsInfoActivity detail = TestApp.next(main, GoodsInfoActivity.class);
        until("the detail", () -> detail.findViewById(R.id.content_container).isShown());
        return detail;
    }

    /** A fresh user logged in through the app, the app's in-memory list emptied of earlier tests' items. */
    static LoginUser loggedIn() {
        // The new user is logged in through the app, with the password every test here uses.
        fresh();
        return TestApp.loginNewUser("a123456");
    }

    /** No user logged in (the app's login table outlives a test in this JVM), and an empty list. */
    static void loggedOut() {
        fresh();
        // The in-memory list is emptied first, then the stored login is dropped.
        ServiceFactory.getUserService().clearLoginUser();
    }

    /**
     * Empties the app's in-memory list and takes the screens earlier tests left behind (never destroyed)
     * off the event bus, so they don't answer this test's events (e.g. a payment's PayGoodsSuccessEvent).
     */
    static void fresh() {
        // Each test begins with an empty in-memory list, even when an earlier test filled it.
        ServiceFactory.getListService().getCacheList().clear();
        try {
            // EventBus gives no way to list its subscribers, so its private map from subscriber to
            // event types is read by reflection.
            java.lang.reflect.Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            // The keys are copied first because unregistering removes entries from this same map
            // while it is walked. Only activities and fragments are dropped, and other subscribers
            // stay.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
                if (subscriber instanceof android.app.Activity || subscriber instanceof android.support.v4.app.Fragment) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            // If the field can't be found or read, the test fails here instead of running with
            // stale subscribers.
            throw new AssertionError(e);
        }
    }

    /** A row of the home tab's recommended goods, bound as the grid binds it; its tag is its GoodsTimes. */
    static View homeRow(MainActivity main, int position) {
        // The grid's own adapter wraps the goods adapter with headers. The wrapped adapter gives
        // positions counted from the first goods.
        PullToRefreshXGridView grid = (PullToRefreshXGridView) main.findViewById(R.id.main_gridview);
        // The wait holds until enough goods have loaded for the asked position; position 1 needs
        // at least 2.
        until("home goods", () -> ((WrapperListAdapter) grid.getRefreshableView().getAdapter()).getWrappedAdapter().getCount() > position);
        Adapter adapter = ((WrapperListAdapter) grid.getRefreshableView().getAdapter()).getWrappedAdapter();
        // Passing no recycled view makes the adapter build and bind a fresh row that can be
        // clicked directly.
        return adapter.getView(position, null, grid.getRefreshableView());
    }

    /** The period screen's "add to list" popup, once the period has loaded. */
    static PopupWindow addToListPopup(GoodsInfoActivity detail) {
        until("the detail", () -> detail.findViewById(R.id.content_container).isShown());
        detail.findViewById(R.id.btn_add_to_list).performClick();
        // The popup isn't in the activity's view tree, so it is taken from Robolectric's record of
        // the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    static NumberPicker picker(PopupWindow popup) {
        // The picker is looked up inside the popup's content view by its id.
        return (NumberPicker) popup.getContentView().findViewById(R.id.buytimes_picker);
    }

    static String badge(MainActivity main) {
        TextView count = (TextView) main.findViewById(R.id.navicon_list).findViewById(R.id.alnelin_nav_count);
        // A hidden count returns "" whatever text it still holds, so "no badge" and "empty badge"
        // compare the same.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** The List tab once it shows {@code count} rows. */
    static ListView listTab(MainActivity main, int count) {
        // Clicking the List icon switches tabs. settle runs the switch before the list view is
        // looked up.
        main.findViewById(R.id.navicon_list).performClick();
        TestApp.settle();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.list_view)).getRefreshableView();
        // The wait needs an exact count, so leftover rows from an earlier test would make it time
        // out.
        until(count + " list rows", () -> rows(list).size() == count);
        return list;
    }

    static List<Object> rows(ListView list) {
        List<Object> out = new ArrayList<>();
        // Header and footer positions are skipped, so index 0 of the result is the first list
        // item.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(list.getItemAtPosition(i));
        }
        return out;
    }

    /** The list row of a period, bound as the list binds it. */
    static View row(ListView list, int goodsTimesId) {
        List<Object> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Every row is cast to ShoppingCart. A row of another type throws ClassCastException
            // instead of being skipped.
            if (((ShoppingCart) rows.get(i)).getGoodsTimesId() == goodsTimesId) {
                // The index into the item rows is moved back past the headers to get the adapter
                // position.
                return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            }
        }
        // The test fails with the period id when no row holds it.
        throw new AssertionError("no row of period " + goodsTimesId);
    }

    /** The "add more" button of a period's row in the user's snatch records. */
    static View recordButton(MySnatchRecordActivity records, int goodsTimesId) {
        // A one-slot array lets the lambda hand the found view back out, since it can't assign a
        // local variable.
        View[] hit = {null};
        until("the record row", () -> {
            // Every ListView under the window is searched, so this does not depend on which list
            // in the screen holds the records.
            for (ListView list : views(records.getWindow().getDecorView(), ListView.class)) {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getItem(i);
                    if (item instanceof SnatchRecord && ((SnatchRecord) item).getGoodsTimesId() == goodsTimesId) {
                        // The button is found in the freshly bound row by its tag, which is the
                        // record item itself.
                        hit[0] = list.getAdapter().getView(i, null, list).findViewWithTag(item);
                        return true;
                    }
                }
            }
            return false;
        });
        return hit[0];
    }

    /** Opens the Mine tab and clicks one of its rows. */
    static <T extends android.app.Activity> T fromMine(MainActivity main, int rowId, Class<T> type) {
        for (NavIconView icon : views(main.findViewById(R.id.navbar), NavIconView.class)) {
            // The Mine tab is found by its page id, 3, and every icon with that id is clicked.
            if (icon.getPageId() == 3) {
                icon.performClick();
            }
        }
        TestApp.settle();
        // The row is clicked once the tab has settled, and the next activity started from main is
        // returned.
        TestApp.click(main, rowId);
        return TestApp.next(main, type);
    }

    /** Taps the action of the Snackbar the activity shows. */
    static void snackbarAction(android.app.Activity activity) {
        // The snackbar's action view only exists once the snackbar is shown, so the wait is on the
        // view itself.
        until("a snackbar", () -> activity.findViewById(R.id.snackbar_action) != null);
        activity.findViewById(R.id.snackbar_action).performClick();
        TestApp.settle();
    }

    /**
     * Walks the tree depth first, root included, and returns matches in pre-order. A plain View
     * has no children and ends the recursion.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The user's list holds the period, put there on another device. */
    static void listHolds(LoginUser user, int goodsTimesId, int amount) {
        // Sets the user's list amount directly on the server, as another device would, before the
        // app is started.
        data("snatchList/edit/" + goodsTimesId + "?userId=" + user.getId() + "&amount=" + amount);
    }

    /** goodsTimesId -> amount, as the server holds the user's list. */
    static Map<Integer, Integer> serverList(LoginUser user) {
        Map<Integer, Integer> out = new HashMap<>();
        // If the server lists one period twice, the later entry's amount replaces the earlier one
        // in the map.
        for (JsonElement e : data("snatchList/list?userId=" + user.getId()).getAsJsonArray()) {
            out.put(e.getAsJsonObject().get("goodsTimesId").getAsInt(), e.getAsJsonObject().get("buyTimes").getAsInt());
        }
        return out;
    }

    /** The open period of a seed goods. */
    static JsonObject period(int goodsId) {
        // The newest period of a goods is the one still open for buying.
        return data("goods/goodsTimes/detail/getLast?gid=" + goodsId).getAsJsonObject();
    }

    /** A user registered on another device; returns its id. */
    static int otherUser() {
        String phone = TestApp.newPhone();
        TestApp.http("user/sendSmsCode?mobileNo=" + phone);
        // The SMS code is read back from the test server, so registering needs no phone.
        return data("user/register?mobileNo=" + phone + "&password=a123456&smsCode="
                + TestApp.server().getSmsCode(phone)).getAsJsonObject().get("userId").getAsInt();
    }

    /** A recharge paid through the billing test hook. */
    static void recharge(int userId, int money) {
        String outTradeNo = data("snatch/rechargeOrders?payWay=1&userId=" + userId + "&money=" + money)
                .getAsJsonObject().get("outTradeNo").getAsString();
        // The order is marked paid through the server's hook, and the test fails if the hook
        // returns false.
        assertTrue(TestApp.server().setPaid(outTradeNo));
    }

    /** The user buys on another device, paying with balance recharged for it. */
    static JsonObject buyWithBalance(int userId, int goodsTimesId, int count) {
        // Exactly count is recharged, the same number as the times bought.
        recharge(userId, count);
        // The pay ways and goods list are JSON arrays, URL-encoded so they fit in the query
        // string.
        return data("snatch/prepay?userId=" + userId + "&payWays=" + enc("[4]") + "&thirdPartyMoney=0&goodsList="
                + enc("[{\"gid\":" + goodsTimesId + ",\"amount\":" + count + "}]")).getAsJsonObject();
    }

    /** Other users buy the open period of a goods down to {@code rest} times left (a new period if fewer); returns it. */
    static int leaveRest(int goodsId, int rest) {
        JsonObject p = period(goodsId);
        // left is the open period's unbought times, for example 100 total minus 98 bought gives 2.
        int left = p.get("totalTimes").getAsInt() - p.get("totalBuyTimes").getAsInt();
        if (left < rest) {
            // With fewer left than asked, another user buys them all to close the period. The next
            // period is then read, and all its times are counted as left.
            buyWithBalance(otherUser(), p.get("id").getAsInt(), left);
            p = period(goodsId);
            left = p.get("totalTimes").getAsInt();
        }
        if (left > rest) {
            // Another user buys down to the rest, for example 100 minus 3 is 97 bought. With
            // exactly rest left, nothing is bought.
            buyWithBalance(otherUser(), p.get("id").getAsInt(), left - rest);
        }
        // The id returned is the period read last, which is the new one when the old one was
        // bought out.
        return p.get("id").getAsInt();
    }

    static JsonElement data(String pathAndQuery) {
        JsonObject answer = new JsonParser().parse(TestApp.http(pathAndQuery)).getAsJsonObject();
        // Any state other than 200 fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 200, answer.get("state").getAsInt());
        return answer.get("data");
    }

    static String enc(String s) {
        try {
            // UTF-8 always exists on the JVM. The checked exception is turned into a test failure
            // only to satisfy the compiler.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void idleFor(long ms) {
        // The main looper's clock runs on by the given time, then the app's other loopers are
        // settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestApp.settle();
    }

    /** Waits for the condition while the main looper's clock runs on (the app posts delayed loads). */
    static void until(String what, Callable<Boolean> condition) {
        // Each check first runs the clock on by 100 ms, so delayed loads the app posted can fire
        // while waitFor keeps polling.
        TestApp.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }
}
