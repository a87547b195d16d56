/*
 * Robolectric tests that drive checkout against the test server through the CartTest and TestApp
 * helpers. Items are put on a user's list on the server, the app is started, and the settle button
 * or a detail screen's snatch button opens PayOrderActivity. The tests pick pay options there,
 * then read results both from screen texts and from server endpoints. One test checks only the
 * Order model's split of a total over red envelopes, balance and another pay way. The helpers at
 * the end wait with until(...) for network answers before any view is touched, because pages,
 * result screens and orders appear asynchronously.
 */
package com.alnelin.xintuoweisi;

import static com.alnelin.xintuoweisi.CartTest.PHONE;
import static com.alnelin.xintuoweisi.CartTest.data;
import static com.alnelin.xintuoweisi.CartTest.listHolds;
import static com.alnelin.xintuoweisi.CartTest.listTab;
import static com.alnelin.xintuoweisi.CartTest.loggedIn;
import static com.alnelin.xintuoweisi.CartTest.period;
import static com.alnelin.xintuoweisi.CartTest.until;
import static com.alnelin.xintuoweisi.CartTest.views;
import static com.alnelin.xintuoweisi.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alnelin.ui.widget.AutoHeightListView;
import com.alnelin.xintuoweisi.databinding.ActivityPayOrderBinding;
import com.alnelin.xintuoweisi.databinding.ItemPayOrderRedpackageBinding;
import com.alnelin.xintuoweisi.entity.GoodsPayResultSnatch;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.Order;
import com.alnelin.xintuoweisi.entity.OrderItem;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsPayResultActivity;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.PayOrderActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Checking out, paying an order, the pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void checksOutTheListAndSnatchesNowFromTheDetail() {
        LoginUser user = loggedIn();
        // The period id of the phone goods, read from the server's JSON; it is the goodsTimesId
        // used for list entries and bought numbers.
        int phone = period(PHONE).get("id").getAsInt();
        int fuel = period(CartTest.FUEL_CARD).get("id").getAsInt();
        // Two of the phone and one fuel card make three times in total, which is the "3夺宝币"
        // asserted below.
        listHolds(user, phone, 2);
        listHolds(user, fuel, 1);
        MainActivity main = TestApp.start();
        ListView list = listTab(main, 2);
        TestApp.click(main, R.id.btn_settle);
        PayOrderActivity pay = payOrder(main);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("3夺宝币"));
        // Two rows, one per goods rather than one per unit bought.
        assertEquals(2, binding(pay).orderItemContainer.getAdapter().getCount());

        // Snatch-now from the detail screen builds its own order. After one press of plus, the pay
        // screen must show 2 coins, not the list's 3.
        GoodsInfoActivity detail = CartTest.detail(main, list, phone);
        detail.findViewById(R.id.btn_snatch).performClick();
        // The quantity picker is a PopupWindow; Robolectric's shadow application hands back the
        // most recently shown one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.alnelin_number_picker_plus).performClick();
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        assertTrue(texts(payOrder(detail).getWindow().getDecorView()).contains("2夺宝币"));
    }

    @Test
    public void paysWithRedEnvelopeAndBalance() {
        LoginUser user = loggedIn();
        // The user starts with 20 in balance, which the assertion below expects to drop to 17.
        CartTest.recharge(user.getId(), 20);
        // Draws a share red envelope on the server; its balance is the amount the envelope can
        // cover.
        int envelope = data("record/redPack/drawByShare?userId=" + user.getId()).getAsJsonObject().get("balance").getAsInt();
        int phone = period(PHONE).get("id").getAsInt();
        // Buying envelope + 3 times leaves exactly 3 for the balance after the envelope is spent,
        // so 20 − 3 = 17 remains.
        listHolds(user, phone, envelope + 3);
        MainActivity main = TestApp.start();
        listTab(main, 1);
        TestApp.click(main, R.id.btn_settle);
        PayOrderActivity pay = payOrder(main);

        // Ticks the first red envelope row.
        redEnvelopeBox(pay).performClick();
        binding(pay).payBalanceCheckbox.setChecked(true);
        // Lets the bound views update after both checkbox changes before the screen text is read.
        TestApp.settle();
        String screen = texts(pay.getWindow().getDecorView());
        // The screen must show the envelope's amount and ¥3 from the balance; the message argument
        // prints the whole screen if this fails.
        assertTrue(screen, screen.contains("¥" + envelope) && screen.contains("¥3"));
        payButton(pay).performClick();
        started(pay, GoodsPayResultActivity.class);

        JsonObject balance = data("user/balance?userId=" + user.getId()).getAsJsonObject();
        assertEquals(17, balance.get("balance").getAsInt());
        // An empty redPacks array shows the envelope was used up.
        assertEquals(0, balance.getAsJsonArray("redPacks").size());
        assertEquals(envelope + 3, numbers(user, phone).size());
        // A fully paid order clears the server list, and the badge in the app follows
        // asynchronously, hence the polling.
        assertTrue(CartTest.serverList(user).isEmpty());
        until("the list badge cleared", () -> "".equals(CartTest.badge(main)));
    }

    @Test
    public void showsTheNumbersBought() {
        LoginUser user = loggedIn();
        // A balance of 5 covers the 5 times below exactly.
        CartTest.recharge(user.getId(), 5);
        int phone = period(PHONE).get("id").getAsInt();
        listHolds(user, phone, 5);
        MainActivity main = TestApp.start();
        listTab(main, 1);
        TestApp.click(main, R.id.btn_settle);
        PayOrderActivity pay = payOrder(main);
        binding(pay).payBalanceCheckbox.setChecked(true);
        payButton(pay).performClick();
        GoodsPayResultActivity result = started(pay, GoodsPayResultActivity.class);

        ListView rows = (ListView) result.findViewById(R.id.snatch_list);
        // The result list fills after a network answer; one goods gives one row.
        until("a result row", () -> rows.getAdapter().getCount() == 1);
        GoodsPayResultSnatch row = (GoodsPayResultSnatch) rows.getAdapter().getItem(0);
        assertEquals(phone, (int) row.getGoodsTimesId());
        // A copy is sorted because numbers() returns sorted strings and the server's order in the
        // row may differ.
        List<String> shown = new ArrayList<>(row.getNums());
        Collections.sort(shown);
        assertEquals(numbers(user, phone), shown);
        String screen = texts(result.getWindow().getDecorView());
        assertTrue(screen.contains("共5人次"));
        for (String number : shown) {
            assertTrue(screen.contains(number));
        }
    }

    /**
     * Model-only checks. First case: 10 times, envelopes 3 + 4 = 7 are both spent, 3 remain, the
     * balance of 2 covers 2, and 1 falls to the other pay way, which is therefore in use.
     */
    @Test
    public void orderSpendsRedEnvelopesGreedilyThenBalanceThenTheOtherPayWay() {
        Order order = order(10);
        order.addUseRedPackage(envelope(1, 3));
        order.addUseRedPackage(envelope(2, 4));
        order.setBalance(2);
        order.setUseBalance(true);
        assertCosts(order, 10, 7, 2, 1);
        assertTrue(order.isUseOtherPayWay());

        // Envelopes 8 and 5 already reach 10, so only 10 is charged to envelopes, envelope 3 goes
        // unused and the ids are [1, 2]. The balance then pays nothing although it is enabled.
        order = order(10);
        order.addUseRedPackage(envelope(1, 8));
        order.addUseRedPackage(envelope(2, 5));
        order.addUseRedPackage(envelope(3, 1));
        order.setBalance(100);
        order.setUseBalance(true);
        assertCosts(order, 10, 10, 0, 0);
        assertEquals(java.util.Arrays.asList(1, 2), order.getUseRedPackageIds());

        // One envelope of 10 covers everything, so envelope 2 is not listed.
        order = order(10);
        order.addUseRedPackage(envelope(1, 10));
        order.addUseRedPackage(envelope(2, 5));
        assertCosts(order, 10, 10, 0, 0);
        assertEquals(java.util.Arrays.asList(1), order.getUseRedPackageIds());

        // With no envelopes, a balance of 100 covers all 10. Turning the balance off moves the
        // whole 10 to the other pay way, so the split follows setUseBalance.
        order = order(10);
        order.setBalance(100);
        order.setUseBalance(true);
        assertCosts(order, 10, 0, 10, 0);
        assertFalse(order.isUseOtherPayWay());
        order.setUseBalance(false);
        assertCosts(order, 10, 0, 0, 10);
    }

    @Test
    public void loginGateSendsCheckoutAndSnatchNowToLogin() {
        CartTest.loggedOut();
        MainActivity main = TestApp.start();
        android.view.View home = CartTest.homeRow(main, 0);
        // Adding to the list works while logged out; only settling sends the user to
        // LoginActivity.
        home.findViewById(R.id.btn_add_to_list).performClick();
        ListView list = listTab(main, 1);
        TestApp.click(main, R.id.btn_settle);
        TestApp.next(main, LoginActivity.class);

        // The home row's tag holds the GoodsTimes whose id finds the detail screen.
        GoodsInfoActivity detail = CartTest.detail(main, list, ((GoodsTimes) home.getTag()).getId());
        detail.findViewById(R.id.btn_snatch).performClick();
        // Submits the picker unchanged; the submit must also lead to the login screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_submit).performClick();
        TestApp.next(detail, LoginActivity.class);
    }

    @Test
    public void failedOrCancelledPaymentsLeaveTheOrderUnpaid() {
        LoginUser user = loggedIn();
        int phone = period(PHONE).get("id").getAsInt();
        listHolds(user, phone, 4);
        MainActivity main = TestApp.start();
        listTab(main, 1);
        TestApp.click(main, R.id.btn_settle);
        PayOrderActivity pay = payOrder(main);

        // No recharge here, so paying 4 times from the balance is refused with the "余额不足" message.
        binding(pay).payBalanceCheckbox.setChecked(true);
        payButton(pay).performClick();
        until("the low balance told", () -> texts(pay.getWindow().getDecorView()).contains("余额不足"));
        binding(pay).payBalanceCheckbox.setChecked(false);

        // Makes the app take the Alipay SDK path, where PayTask.resultStatus holds the value the
        // pending test restores in its finally block. With that value the attempt ends with the
        // order cancelled on the server.
        alipayRunning();
        binding(pay).paywayAlipay.setChecked(true);
        payButton(pay).performClick();
        // Waits until the server reports this attempt's order cancelled and keeps its trade
        // number.
        String alipay = cancelledOrder(pay, user);

        binding(pay).paywayWechat.setChecked(true);
        payButton(pay).performClick();
        // The WeChat attempt fails with "第三方支付失败" and its order is cancelled too.
        until("the failure told", () -> texts(pay.getWindow().getDecorView()).contains("第三方支付失败"));
        String wechat = cancelledOrder(pay, user);

        // Each attempt made its own order, so the two trade numbers differ.
        assertFalse(alipay.equals(wechat));
        // Nothing was bought, the list still holds all 4, and no result screen was started.
        assertTrue(numbers(user, phone).isEmpty());
        assertEquals(4, (int) CartTest.serverList(user).get(phone));
        assertTrue(shadowOf(pay).peekNextStartedActivity() == null);
    }

    @Test
    public void pendingPaymentIsPolledUntilTheServerHasIt() {
        LoginUser user = loggedIn();
        int phone = period(PHONE).get("id").getAsInt();
        listHolds(user, phone, 2);
        MainActivity main = TestApp.start();
        listTab(main, 1);
        TestApp.click(main, R.id.btn_settle);
        PayOrderActivity pay = payOrder(main);
        alipayRunning();
        binding(pay).paywayAlipay.setChecked(true);
        // PayTask.resultStatus is static, so the value set here would leak into later tests; the
        // finally block resets it. With this value the app keeps polling instead of finishing, as
        // the steps below show.
        PayTask.resultStatus = "8000";
        try {
            payButton(pay).performClick();
            until("the order made", () -> outTradeNo(pay) != null);
            // After 500 ms of idling, no result screen has started because the server has not
            // marked the order paid yet.
            CartTest.idleFor(500);
            assertTrue(shadowOf(pay).peekNextStartedActivity() == null);
            // Marks the order paid on the server; the app's next poll then starts the result
            // screen.
            assertTrue(TestApp.server().setPaid(outTradeNo(pay)));
            GoodsPayResultActivity result = started(pay, GoodsPayResultActivity.class);
            until("the numbers", () -> texts(result.getWindow().getDecorView()).contains("2人次"));
            assertEquals(2, numbers(user, phone).size());
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    // ---- helpers ----

    static Order order(int times) {
        // One item with id 1 and quantity times; in the first case above, 10 times give a total of
        // 10.
        Order order = new Order();
        OrderItem item = new OrderItem();
        item.setItemId(1);
        item.setQuantity(times);
        order.addOrderItem(item);
        return order;
    }

    static RedEnvelope envelope(int id, int balance) {
        RedEnvelope e = new RedEnvelope();
        e.setId(id);
        e.setBalance(balance);
        return e;
    }

    static void assertCosts(Order order, int total, int envelopes, int balance, int other) {
        assertEquals(total, (int) order.getTotal());
        assertEquals(envelopes, (int) order.getRedPackageCost());
        assertEquals(balance, (int) order.getBalanceCost());
        assertEquals(other, (int) order.getOtherPayCost());
    }

    /** The Alipay app is running, so the app pays through the Alipay SDK (the billing stand-in). */
    static void alipayRunning() {
        // Replaces the process list the shadow ActivityManager reports with this single process,
        // whose name the app checks to choose Alipay.
        ActivityManager.RunningAppProcessInfo alipay = new ActivityManager.RunningAppProcessInfo();
        alipay.processName = "com.eg.android.AlipayGphone";
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(alipay));
    }

    static String outTradeNo(PayOrderActivity pay) {
        try {
            // mOutTradeNo is private and stays null until the pay screen has made an order, which
            // the pending test polls for.
            java.lang.reflect.Field f = PayOrderActivity.class.getDeclaredField("mOutTradeNo");
            f.setAccessible(true);
            return (String) f.get(pay);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** The order the pay screen made last, once the server has it cancelled. */
    static String cancelledOrder(PayOrderActivity pay, LoginUser user) {
        // Polls getPayResult with the screen's latest trade number until the answer contains
        // "订单已取消".
        until("the order cancelled", () -> TestApp.http("snatch/getPayResult?userId=" + user.getId()
                + "&outTradeNo=" + outTradeNo(pay)).contains("订单已取消"));
        return outTradeNo(pay);
    }

    /** The activity {@code from} starts once a network answer has come. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent in place, so TestApp.next can still take it.
        until("an activity started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return TestApp.next(from, type);
    }

    /** The pay screen started from {@code from}, once the balance has loaded. */
    static PayOrderActivity payOrder(Activity from) {
        PayOrderActivity pay = TestApp.next(from, PayOrderActivity.class);
        // Waiting until content_container is shown keeps binding() and the checkboxes from being
        // used before data has been bound.
        until("the balance", () -> pay.findViewById(R.id.content_container).isShown());
        return pay;
    }

    static ActivityPayOrderBinding binding(PayOrderActivity pay) {
        // Finds the data binding from the bound layout's root view.
        return DataBindingUtil.findBinding(pay.findViewById(R.id.content_container));
    }

    static CheckBox redEnvelopeBox(PayOrderActivity pay) {
        AutoHeightListView list = (AutoHeightListView) pay.findViewById(R.id.redpackage_container);
        // The adapter builds a row for position 0, not necessarily the one on screen; the returned
        // checkbox comes from that row's binding.
        ItemPayOrderRedpackageBinding row = DataBindingUtil.getBinding(list.getAdapter().getView(0, null, list));
        return row.payBalanceCheckbox;
    }

    static android.view.View payButton(PayOrderActivity pay) {
        // Finds the pay button by its visible text "确认支付"; the first match wins, and no match
        // fails the test.
        for (TextView t : views(pay.getWindow().getDecorView(), TextView.class)) {
            if ("确认支付".equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no pay button");
    }

    /** The user's numbers in a period, as the server holds them, sorted. */
    static List<String> numbers(LoginUser user, int goodsTimesId) {
        List<String> out = new ArrayList<>();
        // The server's buyNumber array as strings, sorted so comparisons ignore server order.
        for (JsonElement e : data("snatch/record/num/list?goodsTimesId=" + goodsTimesId + "&userId=" + user.getId())
                .getAsJsonObject().getAsJsonArray("buyNumber")) {
            out.add(e.getAsString());
        }
        Collections.sort(out);
        return out;
    }
}
