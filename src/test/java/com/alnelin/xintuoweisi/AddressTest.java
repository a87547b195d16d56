/*
 * Robolectric tests that drive the app's receive-address screens from the main screen and check
 * both what the list shows and what the API server stores, read back over HTTP. Each test logs in
 * a new user, seeds addresses through the app's address service, then opens the manage screen
 * through Mine. From there it acts on rows, on the add and edit forms, or on the province, city
 * and zone picker. Helpers read the list as text rows, query the server's list through
 * addresses(user), and walk the picker by tapping names. Most helpers that read list children idle
 * the main looper for 100 ms first, so the rows are laid out before they are read.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alnelin.xintuoweisi.TestApp.text;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.AddReceiveAddressActivity;
import com.alnelin.xintuoweisi.ui.activity.EditReceiveAddressActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.ReceiveAddressManageActivity;
import com.alnelin.xintuoweisi.ui.activity.SelectAddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Receive addresses, from Mine ▸ address manage, and the province, city and zone pick. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void listAndSetDefault() {
        // A new user per test, so the server's address list holds only what this test saves.
        LoginUser user = TestApp.loginNewUser("a123456");
        // Both seeded addresses use the same province, city and zone and pass false for the
        // default flag, yet the first one saved is expected to show as the default.
        save("王五", "13900000002", "一号路");
        save("赵六", "13900000003", "二号路");
        ListView list = list(manage());
        String shown = RecordsTest.rows(list);
        // Rows come back joined by newlines, with their columns joined by " | " and a separator
        // after the detail, so the second row is matched after "\n".
        assertTrue(shown, shown.startsWith("王五 | 13900000002 | 一号路 | ") && shown.contains("\n赵六 | 13900000003 | 二号路 | "));
        assertEquals("王五", defaultShown(list));

        // Tapping the row at position 1 (赵六) makes it the default; the server then reports it, and
        // the reloaded list puts it first.
        tapRow(list, 1);
        assertEquals("赵六", defaultOnServer(user));
        assertTrue(RecordsTest.rows(list).startsWith("赵六 | "));
        assertEquals("赵六", defaultShown(list));
    }

    @Test
    public void addsAnAddress() {
        LoginUser user = TestApp.loginNewUser("a123456");
        ReceiveAddressManageActivity manage = manage();
        RecordsTest.clickIn(manage.findViewById(R.id.top_bar), "新增地址");
        AddReceiveAddressActivity add = TestApp.next(manage, AddReceiveAddressActivity.class);
        fill(add, "孙七", "13900000004", "三号路");
        pick(add, "广东省", "广州市", "天河区");
        TestApp.click(add, R.id.btn_save_address);
        assertTrue(add.isFinishing());
        // Index 0 is the only address this new user has.
        JsonObject saved = addresses(user).get(0).getAsJsonObject();
        // The fields are joined with "|" so that one assertion shows every mismatching field at
        // once.
        assertEquals("孙七|13900000004|广东省|广州市|天河区|三号路", saved.get("receiver").getAsString() + "|"
                + saved.get("tel").getAsString() + "|" + saved.get("province").getAsString() + "|" + saved.get("city").getAsString()
                + "|" + saved.get("district").getAsString() + "|" + saved.get("detailAddress").getAsString());
        assertTrue(RecordsTest.rows(list(manage)).startsWith("孙七 | 13900000004 | 三号路 | "));
    }

    @Test
    public void editsAnAddress() {
        LoginUser user = TestApp.loginNewUser("a123456");
        save("王五", "13900000002", "一号路");
        save("赵六", "13900000003", "二号路");
        ReceiveAddressManageActivity manage = manage();
        RecordsTest.clickIn(row(list(manage), "赵六"), "编辑");
        EditReceiveAddressActivity edit = TestApp.next(manage, EditReceiveAddressActivity.class);
        // The edit form opens prefilled, and tv_pcz shows province, city and zone run together,
        // e.g. "北京市" + "北京市" + "东城区".
        assertEquals("赵六|13900000003|北京市北京市东城区|二号路", text(edit, R.id.et_receiver) + "|" + text(edit, R.id.et_tel)
                + "|" + text(edit, R.id.tv_pcz) + "|" + text(edit, R.id.et_address_detail));
        pick(edit, "天津市", "天津市", "和平区");
        assertEquals("天津市天津市和平区", text(edit, R.id.tv_pcz));
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("四号路");
        TestApp.click(edit, R.id.btn_save_address);
        assertTrue(edit.isFinishing());
        // Index 1 is 赵六, the second address saved.
        JsonObject saved = addresses(user).get(1).getAsJsonObject();
        // Province and district are joined with no separator, so "天津市" + "和平区" gives "天津市和平区"; the
        // city is left out, and isDefault prints as "false" because editing left it non-default.
        assertEquals("赵六|天津市和平区|四号路|false", saved.get("receiver").getAsString() + "|" + saved.get("province").getAsString()
                + saved.get("district").getAsString() + "|" + saved.get("detailAddress").getAsString() + "|" + saved.get("isDefault"));
        assertTrue(RecordsTest.rows(list(manage)).contains("赵六 | 13900000003 | 四号路 | "));
    }

    @Test
    public void deletesAnAddress() {
        LoginUser user = TestApp.loginNewUser("a123456");
        save("王五", "13900000002", "一号路");
        save("赵六", "13900000003", "二号路");
        ReceiveAddressManageActivity manage = manage();
        RecordsTest.clickIn(row(list(manage), "王五"), "删除");
        // Delete only asks through a snackbar; the count stays 2 until its action is tapped.
        assertEquals("确定删除该收货地址吗？", RecordsTest.snackbar(manage));
        assertEquals(2, addresses(user).size());
        RecordsTest.snackbarAction(manage);
        assertEquals(1, addresses(user).size());
        // Deleting the default leaves the remaining address as the server's default.
        assertEquals("赵六", defaultOnServer(user));
        String shown = RecordsTest.rows(list(manage));
        assertTrue(shown, shown.startsWith("赵六 | ") && !shown.contains("王五"));
        assertEquals("赵六", defaultShown(list(manage)));
    }

    @Test
    public void pickFromTheShippedDatabase() {
        TestApp.loginNewUser("a123456");
        ReceiveAddressManageActivity manage = manage();
        RecordsTest.clickIn(manage.findViewById(R.id.top_bar), "新增地址");
        AddReceiveAddressActivity add = TestApp.next(manage, AddReceiveAddressActivity.class);
        TestApp.click(add, R.id.ll_province_city_zone);
        SelectAddressActivity select = TestApp.next(add, SelectAddressActivity.class);
        // The first level of the picker holds 31 entries.
        assertEquals(31, shownList(select).getAdapter().getCount());
        choose(select, "广东省");
        String cities = names(shownList(select));
        // Each name ends with a comma, so the prefix pins the first three cities in order.
        assertTrue(cities, cities.startsWith("广州市,韶关市,深圳市,") && !cities.contains("北京市"));
        choose(select, "深圳市");
        String zones = names(shownList(select));
        assertTrue(zones, zones.contains("南山区") && !zones.contains("天河区"));
        choose(select, "南山区");
        // Choosing a zone closes the picker and writes the whole path into the form.
        assertTrue(select.isFinishing());
        assertEquals("广东省深圳市南山区", text(add, R.id.tv_pcz));
    }

    /** The form's checks, in order: each stops the save with its message and nothing reaches the server. */
    @Test
    public void formChecksInOrder() {
        LoginUser user = TestApp.loginNewUser("a123456");
        ReceiveAddressManageActivity manage = manage();
        RecordsTest.clickIn(manage.findViewById(R.id.top_bar), "新增地址");
        AddReceiveAddressActivity add = TestApp.next(manage, AddReceiveAddressActivity.class);
        // Each step fixes the previous error and leaves the next: an empty receiver comes first.
        fill(add, "", "13900000004", "三号路");
        assertEquals("请输入收货人姓名", save(add));
        // A phone number of 10 digits is refused.
        fill(add, "孙七", "1390000000", "三号路");
        assertEquals("请输入正确的手机号码", save(add));
        // All fields are valid, but no region has been picked yet.
        fill(add, "孙七", "13900000004", "三号路");
        assertEquals("请选择省市区", save(add));
        pick(add, "北京市", "北京市", "东城区");
        // The region is set now, and only the detail is empty.
        fill(add, "孙七", "13900000004", "");
        assertEquals("请输入详细地址", save(add));
        assertFalse(add.isFinishing());
        assertEquals(0, addresses(user).size());
    }

    /** The server refuses the new default (another device deleted it): the old default stays checked. */
    @Test
    public void refusedDefaultRestoresTheCheck() {
        LoginUser user = TestApp.loginNewUser("a123456");
        save("王五", "13900000002", "一号路");
        save("赵六", "13900000003", "二号路");
        ReceiveAddressManageActivity manage = manage();
        ListView list = list(manage);
        int gone = addresses(user).get(1).getAsJsonObject().get("id").getAsInt();
        // The address is deleted behind the app's back, so the list still shows it.
        TestApp.http("address/delete?userId=" + user.getId() + "&id=" + gone);
        tapRow(list, 1);
        assertEquals("设置默认地址失败", RecordsTest.snackbar(manage));
        assertEquals("王五", defaultShown(list));
    }

    /** Deleting from the edit screen's top bar: deleted on the server, the screen closes and the list reloads. */
    @Test
    public void deleteFromTheEditScreen() {
        LoginUser user = TestApp.loginNewUser("a123456");
        save("王五", "13900000002", "一号路");
        ReceiveAddressManageActivity manage = manage();
        RecordsTest.clickIn(row(list(manage), "王五"), "编辑");
        EditReceiveAddressActivity edit = TestApp.next(manage, EditReceiveAddressActivity.class);
        RecordsTest.clickIn(edit.findViewById(R.id.top_bar), "删除");
        RecordsTest.snackbarAction(edit);
        assertTrue(edit.isFinishing());
        assertEquals(0, addresses(user).size());
        assertEquals("", RecordsTest.rows(list(manage)));
    }

    // ---- helpers ----

    /** Saves an address through the app's AddressService. */
    static void save(String receiver, String tel, String detail) {
        // Every seeded address is in 北京市, 北京市, 东城区 and not default; TestApp.await waits on the
        // callback t, so the address is on the server when this returns.
        TestApp.await(t -> ServiceFactory.getAddressService().saveReceiveAddress(null, receiver, tel, "北京市", "北京市",
                "东城区", false, detail, t));
    }

    /** From the app's start: Mine ▸ address manage. */
    static ReceiveAddressManageActivity manage() {
        MainActivity main = TestApp.start();
        return RecordsTest.fromMine(main, R.id.rl_address_manage, ReceiveAddressManageActivity.class);
    }

    static ListView list(ReceiveAddressManageActivity manage) {
        return (ListView) manage.findViewById(R.id.list_view_address);
    }

    static JsonArray addresses(LoginUser user) {
        // The list is the "data" array of the server's JSON reply.
        return new JsonParser().parse(TestApp.http("address/list?userId=" + user.getId())).getAsJsonObject().getAsJsonArray("data");
    }

    static String defaultOnServer(LoginUser user) {
        // addresses(user) is fetched again on every pass, so each iteration makes two HTTP
        // requests.
        for (int i = 0; i < addresses(user).size(); i++) {
            JsonObject a = addresses(user).get(i).getAsJsonObject();
            if (a.get("isDefault").getAsBoolean()) {
                return a.get("receiver").getAsString();
            }
        }
        // Returns null when no address is marked default.
        return null;
    }

    /** The receiver of the row whose default mark shows selected. */
    static String defaultShown(ListView list) {
        // Idling lets the list lay out its rows; only children on screen are checked.
        RecordsTest.idleFor(100);
        String shown = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.iv_is_def_add).isSelected()) {
                // Fails if a second row also shows selected, so at most one default can be shown.
                assertEquals(null, shown);
                shown = ((TextView) row.findViewById(R.id.tv_receiver)).getText().toString();
            }
        }
        return shown;
    }

    static View row(ListView list, String receiver) {
        RecordsTest.idleFor(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first on-screen row whose views contain the receiver's text.
            if (RecordsTest.find(list.getChildAt(i), receiver, false) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + receiver);
    }

    static void tapRow(ListView list, int position) {
        RecordsTest.idleFor(100);
        // The child index doubles as the adapter position, which holds while the list shows from
        // its first row.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        TestApp.settle();
    }

    /**
     * Empty strings clear a field.
     */
    static void fill(Activity form, String receiver, String tel, String detail) {
        ((EditText) form.findViewById(R.id.et_receiver)).setText(receiver);
        ((EditText) form.findViewById(R.id.et_tel)).setText(tel);
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(detail);
    }

    /** Taps save and returns the message the form shows. */
    static String save(Activity form) {
        TestApp.click(form, R.id.btn_save_address);
        // Returns the snackbar text, which is the form's validation message.
        return RecordsTest.snackbar(form);
    }

    /** From a form: picks a province, a city and a zone. */
    static void pick(Activity form, String province, String city, String zone) {
        TestApp.click(form, R.id.ll_province_city_zone);
        // All three levels happen in one picker activity, each choice swapping the list shown in
        // it.
        SelectAddressActivity select = TestApp.next(form, SelectAddressActivity.class);
        choose(select, province);
        choose(select, city);
        choose(select, zone);
        // The picker must have closed after the zone was chosen.
        assertTrue(select.isFinishing());
    }

    static ListView shownList(SelectAddressActivity select) {
        // The list is looked up again on each call, because every choice replaces the fragment in
        // fl_container.
        Fragment shown = select.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return (ListView) shown.getView().findViewById(R.id.list_view);
    }

    static String names(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter with no recycled view, so names off screen are
            // included.
            View row = list.getAdapter().getView(i, null, list);
            b.append(((TextView) row.findViewById(R.id.tv_address_name)).getText()).append(',');
        }
        return b.toString();
    }

    static void choose(SelectAddressActivity select, String name) {
        ListView list = shownList(select);
        // The position is the name's index in adapter order; split drops the trailing empty item
        // after the last comma.
        int position = java.util.Arrays.asList(names(list).split(",")).indexOf(name);
        assertTrue(name, position >= 0);
        // The click passes no view, and the id equals the position.
        list.performItemClick(null, position, position);
        TestApp.settle();
    }
}
