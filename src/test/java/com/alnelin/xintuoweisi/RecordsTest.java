/*
 * Drives the app under Robolectric against the server that TestApp exposes, to check the record
 * screens reached from the Mine tab: snatch-record tabs, the winning list and detail steps,
 * address and receipt confirmation, and the logistics list. Most tests log in a fresh user and
 * call buyOut so that user wins a period, then open a screen through fromMine or openDetail. They
 * read the screen back as text through rows and screen and compare it with what period and winning
 * fetch from the server. The polling helpers and clickIn advance the main looper, so that
 * asynchronous loads and Snackbars land before assertions run. buyOut sets the draw-delay system
 * property only for its own call and restores it in finally.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.paylib.base.entity.BasePayOrder;
import com.alnelin.paylib.base.entity.CreateOrderResult;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.Order;
import com.alnelin.xintuoweisi.entity.OrderItem;
import com.alnelin.xintuoweisi.entity.ReceiveAddress;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.MySnatchRecordActivity;
import com.alnelin.xintuoweisi.ui.activity.MyWinningRecordDetailActivity;
import com.alnelin.xintuoweisi.ui.activity.MyWinningRecordListActivity;
import com.alnelin.xintuoweisi.ui.activity.SelectReceiveAddressActivity;
import com.alnelin.xintuoweisi.ui.activity.WinngLogisticsListActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import static com.alnelin.xintuoweisi.TestApp.await;
import static com.alnelin.xintuoweisi.TestApp.data;
import static com.alnelin.xintuoweisi.TestApp.shownTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Snatch records, winning records, delivery steps and logistics, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** Goods of the seed with 10 total times: one buyer of all ten holds the lucky number. */
    private static final int SMALL_GOODS = 10;
    /** Goods of the seed with 20 total times, bought by tens. */
    private static final int TEN_YUAN_GOODS = 11;
    /** Goods of the seed with 100 total times. */
    private static final int BIG_GOODS = 12;

    /**
     * Builds one drawn record (a bought-out small-goods period) and one open record (one chance of
     * the big goods). It then expects tab labels counting 2, 1 and 1, with each tab's rows showing
     * only the matching goods.
     */
    @Test
    public void snatchRecordTabs() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        // A draw delay of 0 has the period drawn at once, so it belongs under the announced tab.
        int won = buyOut(main, SMALL_GOODS, 0);
        GoodsTimes big = await(t -> ServiceFactory.getGoodsService().getGoodsTimesInfoByGoodsId(BIG_GOODS, t));
        if (big.getTotalTimes() - big.getBuyTimes() < 2) {
            // other tests left the period nearly sold out: one more chance must not sell it out here
            fillUp(big.getId(), big.getTotalTimes() - big.getBuyTimes());
        }
        // buy reads the goods' open period again, so after a fillUp it buys into whichever period
        // the server now reports as open.
        int open = buy(main, BIG_GOODS, 1);
        MySnatchRecordActivity records = fromMine(main, R.id.ll_all_snatch_record, MySnatchRecordActivity.class);
        TabLayout tabs = (TabLayout) records.findViewById(R.id.tabs);
        // The tab labels get their counts only after the records load, so each poll first advances
        // the looper by 600 ms.
        TestApp.waitFor("tab counts", () -> {
            idleFor(600);
            return "全部(2)".equals(String.valueOf(tabs.getTabAt(0).getText()))
                    && "进行中(1)".equals(String.valueOf(tabs.getTabAt(1).getText()))
                    && "已揭晓(1)".equals(String.valueOf(tabs.getTabAt(2).getText()));
        });
        JsonObject p = period(won);
        // Page 3 is found by the list's tag, not by tab position, so the announced tab at index 2
        // is reached with category 3.
        String announced = rows(page(records, 3));
        assertTrue(announced, announced.contains("幸运号码: " + p.get("luckNum").getAsString()));
        assertTrue(announced, announced.contains("获得者: " + p.get("winngUserName").getAsString()));
        String progress = rows(page(records, 1));
        // The expected remainder comes from the server, for example 100 totalTimes with 37
        // totalBuyTimes expects "剩余: 63".
        int left = period(open).get("totalTimes").getAsInt() - period(open).get("totalBuyTimes").getAsInt();
        assertTrue(progress, progress.contains("加油卡 100元") && progress.contains("剩余: " + left));
        // The small goods' period is already drawn, so its name must not appear in the in-progress
        // list.
        assertFalse(progress, progress.contains("话费充值卡"));
        // rows joins each view's text with " | ", so this checks that the goods name is directly
        // followed by its period field in the all list.
        assertTrue(rows(page(records, 0)).contains("加油卡 100元 | 期号"));
    }

    /**
     * Finds the fresh winner's row by its lucky number. The same row must then read, in order, the
     * confirm-address button, the goods name, a total of 10 and the period's times value from the
     * server.
     */
    @Test
    public void winningRecordList() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        int won = buyOut(main, SMALL_GOODS, 0);
        MyWinningRecordListActivity list = fromMine(main, R.id.rl_win_record, MyWinningRecordListActivity.class);
        String shown = waitForRow(list, "幸运号码: " + period(won).get("luckNum").getAsString());
        assertTrue(shown, shown.contains("确认收货地址 | 话费充值卡 10元 | 总需: 10 | 期号: " + period(won).get("times").getAsString()));
    }

    /**
     * Right after the draw, the detail shows the lucky number but no logistics number. The step
     * list has five rows: only the first carries a date, and only the second has a button after
     * its label.
     */
    @Test
    public void winningDetailSteps() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        int won = buyOut(main, SMALL_GOODS, 0);
        MyWinningRecordDetailActivity detail = openDetail(main, won);
        String shown = screen(detail);
        assertTrue(shown, shown.contains("幸运号码: " + period(won).get("luckNum").getAsString()));
        assertFalse(shown, shown.contains("物流单号"));
        String steps = rows(steps(detail));
        // (?s) lets the first .* run across line ends; each later row is its label plus " | " and
        // a line break, and the address row adds its button text.
        assertTrue(steps, steps.matches("(?s)获得商品 \\| \\d{4}-.*\n确认收货地址 \\| 确认收货地址 \\| \n商品派发 \\| \n确认收货 \\| \n已签收 \\| \n"));
    }

    /**
     * Follows the user path. The confirm-address step opens the picker, tapping the saved address
     * raises a confirming Snackbar, and its action sends the choice. The server must then hold
     * that receiver, a winngState of 4, and the logged-in user as winner.
     */
    @Test
    public void confirmsTheDeliveryAddress() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        int won = buyOut(main, SMALL_GOODS, 0);
        AddressTest.save("张三", "13912345678", "体育西路1号");
        MyWinningRecordDetailActivity detail = openDetail(main, won);
        clickIn(steps(detail), "确认收货地址");
        SelectReceiveAddressActivity select = TestApp.next(detail, SelectReceiveAddressActivity.class);
        clickIn(select.findViewById(R.id.list_view_address), "张三");
        // The Snackbar text is read from the last snackbar_text view under the picker's window.
        assertEquals("确定选择该收货地址吗？", snackbar(select));
        snackbarAction(select);
        TestApp.waitFor("the address confirmed", select::isFinishing);
        JsonObject sent = winning(won);
        assertEquals("张三", sent.getAsJsonObject("receiveAddress").get("receiver").getAsString());
        assertEquals(4, sent.getAsJsonObject("goodsTimes").get("winngState").getAsInt());
        // The detail refreshes when the picker finishes, so it now shows the address row, and the
        // address step carries a value starting with 20 in place of its button.
        assertTrue(screen(detail).contains("收货地址 | 张三 | 13912345678 | 体育西路1号"));
        assertTrue(rows(steps(detail)).contains("确认收货地址 | 20"));
        assertEquals(user.getId().intValue(), sent.getAsJsonObject("goodsTimes").get("winngUserId").getAsInt());
    }

    /**
     * With the address confirmed through the service, the confirm-receipt step is the one offering
     * a button. Clicking it must move winngState to 5, date that step, and leave the share button
     * on the last step.
     */
    @Test
    public void confirmReceipt() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        int won = buyOut(main, SMALL_GOODS, 0);
        // The address is confirmed through AddressService rather than the UI, so the detail opened
        // next already reflects it.
        confirmAddress(won);
        MyWinningRecordDetailActivity detail = openDetail(main, won);
        clickIn(steps(detail), "确认收货");
        assertEquals(5, winning(won).getAsJsonObject("goodsTimes").get("winngState").getAsInt());
        String steps = rows(steps(detail));
        assertTrue(steps, steps.matches("(?s).*确认收货 \\| \\d{4}-.*\n已签收 \\| 去晒单 \\| \n"));
    }

    /**
     * Once the address is confirmed, the server's winning detail holds a logistics object. Its
     * logisticsNo must appear in a logistics-list row with the goods name and carrier, and tapping
     * that row must open a detail showing the same number.
     */
    @Test
    public void logisticsList() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        int won = buyOut(main, SMALL_GOODS, 0);
        confirmAddress(won);
        WinngLogisticsListActivity list = fromMine(main, R.id.rl_wuliu, WinngLogisticsListActivity.class);
        JsonObject logistics = winning(won).getAsJsonObject("logistics");
        String no = logistics.get("logisticsNo").getAsString();
        String shown = waitForRow(list, no);
        assertTrue(shown, shown.contains("话费充值卡 10元 | 物流状态： ") && shown.contains("确认收货 | 顺丰速运 | 物流单号：" + no));
        clickIn(list(list), no);
        MyWinningRecordDetailActivity detail = TestApp.next(list, MyWinningRecordDetailActivity.class);
        assertTrue(screen(detail).contains("物流单号: " + no));
    }

    /** A sold-out period stays under "in progress", shown as opening, until the draw time is reached. */
    @Test
    public void soldOutPeriodWaitsUnderInProgress() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        // A 20000 ms draw delay keeps the sold-out period undrawn for the whole test, and buyOut
        // then expects state 2 rather than 3.
        buyOut(main, TEN_YUAN_GOODS, 20000);
        MySnatchRecordActivity records = fromMine(main, R.id.ll_all_snatch_record, MySnatchRecordActivity.class);
        TabLayout tabs = (TabLayout) records.findViewById(R.id.tabs);
        TestApp.waitFor("tab counts", () -> {
            idleFor(600);
            return "进行中(1)".equals(String.valueOf(tabs.getTabAt(1).getText()));
        });
        // With no drawn records the announced label carries no count.
        assertEquals("已揭晓", String.valueOf(tabs.getTabAt(2).getText()));
        String progress = rows(page(records, 1));
        assertTrue(progress, progress.contains("视频会员月卡") && progress.contains("揭晓倒计时: 正在揭晓"));
        assertFalse(progress, progress.contains("幸运号码"));
        // trim removes any line breaks left by an empty list, so only an announced list with no
        // text passes.
        assertEquals("", rows(page(records, 3)).trim());
    }

    /** The server refuses a step another device already took; the screen shows why and keeps its state. */
    @Test
    public void refusedStepsShowTheServersReason() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        int won = buyOut(main, SMALL_GOODS, 0);
        AddressTest.save("张三", "13912345678", "体育西路1号");
        MyWinningRecordDetailActivity detail = openDetail(main, won);
        clickIn(steps(detail), "确认收货地址");
        SelectReceiveAddressActivity select = TestApp.next(detail, SelectReceiveAddressActivity.class);
        clickIn(select.findViewById(R.id.list_view_address), "张三");
        // The address is confirmed behind the picker's back, between choosing and confirming, so
        // the Snackbar action's request meets a period whose state has already moved on.
        confirmAddress(won);
        snackbarAction(select);
        // The server's reason is shown as sent, leading space included, and the picker stays open.
        assertEquals(" 状态不正确，不能确认收货地址", snackbar(select));
        assertFalse(select.isFinishing());

        // The detail is opened again so it shows the confirmed address and the confirm-receipt
        // button.
        detail = openDetail(main, won);
        // Receipt is confirmed directly over HTTP first, so the click below is refused and the
        // step keeps its button text.
        TestApp.http("winng/confirmReceived?gid=" + won + "&userId=" + user.getId());
        clickIn(steps(detail), "确认收货");
        assertEquals("确认收货失败", snackbar(detail));
        assertTrue(rows(steps(detail)).contains("确认收货 | 确认收货 | "));
    }

    // ---- helpers ----

    static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that fall due, including
        // delayed posts such as list loads and Snackbar animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The server's view of a period, as a second device reads it. */
    static JsonObject period(int id) {
        return data("goods/goodsTimes/detail/" + id);
    }

    /** The server's winning detail of a period. */
    static JsonObject winning(int id) {
        return data("winng/detail?gid=" + id);
    }

    /** Recharges through the app's RechargeService; the stand-in billing is marked paid by the test hook. */
    static void recharge(int money) {
        // The order is marked paid on the server by its out trade number, which lets buy spend
        // money from the balance without a payment screen.
        BasePayOrder payOrder = await(t -> ServiceFactory.getRechargeService().createRechargeOrder(1, money, t));
        assertTrue(TestApp.server().setPaid(payOrder.getOutTradeNo()));
    }

    /** Buys {@code count} times of the open period of a goods with balance, through the app's PayService. */
    static int buy(Activity activity, int goodsId, int count) {
        // The open period is read first because the order item names the period id, not the goods
        // id.
        GoodsTimes open = await(t -> ServiceFactory.getGoodsService().getGoodsTimesInfoByGoodsId(goodsId, t));
        // The same count is recharged and then set as the order balance with useBalance on, so the
        // order is paid from the balance.
        recharge(count);
        Order order = new Order();
        order.setBalance(count);
        OrderItem item = new OrderItem();
        item.setItemId(open.getId());
        item.setQuantity(count);
        order.addOrderItem(item);
        order.setUseBalance(true);
        CreateOrderResult result = await(t -> ServiceFactory.getPayService().createOrder(activity, order, t));
        // A balance order must not be handed to a third-party payment; the returned id is the
        // period that was bought into.
        assertFalse(result.isThirdParty());
        return open.getId();
    }

    /**
     * Buys out a fresh period of a goods (so the buyer holds the lucky number), drawn after the delay.
     * A period other tests left part-bought is first bought up by another device's user.
     */
    static int buyOut(Activity activity, int goodsId, long drawDelayMillis) {
        // The previous value is kept so that finally can put it back, or clear the property if it
        // was unset before.
        String delay = System.getProperty("apiserver.drawDelayMillis");
        System.setProperty("apiserver.drawDelayMillis", String.valueOf(drawDelayMillis));
        try {
            GoodsTimes open = await(t -> ServiceFactory.getGoodsService().getGoodsTimesInfoByGoodsId(goodsId, t));
            // A part-bought period is first finished by another registered user. The test user
            // then buys a fresh period whole and holds every chance, for example all 10 of
            // SMALL_GOODS.
            if (open.getBuyTimes() > 0) {
                fillUp(open.getId(), open.getTotalTimes() - open.getBuyTimes());
                open = await(t -> ServiceFactory.getGoodsService().getGoodsTimesInfoByGoodsId(goodsId, t));
            }
            // Buys every chance left, for example 10 total with 0 bought buys 10.
            int id = buy(activity, goodsId, open.getTotalTimes() - open.getBuyTimes());
            assertEquals(open.getId().intValue(), id);
            // A delay of 0 must leave state 3 and any other delay state 2; any other value fails
            // the calling test here.
            assertEquals(drawDelayMillis == 0 ? 3 : 2, period(id).get("state").getAsInt());
            return id;
        } finally {
            if (delay == null) {
                System.clearProperty("apiserver.drawDelayMillis");
            } else {
                System.setProperty("apiserver.drawDelayMillis", delay);
            }
        }
    }

    /** Another device registers a user, recharges and buys the rest of a period with balance. */
    private static void fillUp(int periodId, int rest) {
        // Registers a new phone number with the SMS code read back from the server, tops that user
        // up by exactly rest, and prepays rest chances of the period.
        String phone = TestApp.newPhone();
        TestApp.http("user/sendSmsCode?mobileNo=" + phone);
        int userId = data("user/register?mobileNo=" + phone + "&password=a123456&smsCode="
                + TestApp.server().getSmsCode(phone)).get("userId").getAsInt();
        assertTrue(TestApp.server().setPaid(data("snatch/rechargeOrders?userId=" + userId + "&payWay=1&money=" + rest)
                .get("outTradeNo").getAsString()));
        try {
            // goodsList is a one-element JSON array of gid and amount, URL-encoded because it
            // travels in the query string.
            data("snatch/prepay?userId=" + userId + "&payWays=4&goodsList="
                    + java.net.URLEncoder.encode("[{\"gid\":" + periodId + ",\"amount\":" + rest + "}]", "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always available on the JVM, so the checked exception is only rethrown as a
            // test failure.
            throw new AssertionError(e);
        }
        // A state above 1 confirms the period stopped selling once the rest was bought.
        assertTrue(period(periodId).get("state").getAsInt() > 1);
    }

    /** Confirms the user's first address for a won period through the app's AddressService. */
    static void confirmAddress(int won) {
        // Saving an address first guarantees a non-empty list; get(0) is whichever address the
        // service returns first.
        AddressTest.save("李四", "13900000001", "长安街1号");
        List<ReceiveAddress> list = await(t -> ServiceFactory.getAddressService().getReceiveAddressList(t));
        await(t -> ServiceFactory.getAddressService().confirmReceiveAddress(won, list.get(0).getId(), t));
    }

    /** Opens the Mine tab and clicks one of its rows. */
    static <T extends Activity> T fromMine(MainActivity main, int rowId, Class<T> type) {
        ((ViewGroup) main.findViewById(R.id.navbar)).getChildAt(4).performClick();
        // The click on the fifth navbar child, above, opens the Mine tab; settle lets the switch
        // finish before the row is clicked.
        TestApp.settle();
        TestApp.click(main, rowId);
        // next returns the activity of the given type that the click started.
        return TestApp.next(main, type);
    }

    /** The winning records, then the row of the period: its winning detail. */
    static MyWinningRecordDetailActivity openDetail(MainActivity main, int won) {
        MyWinningRecordListActivity list = fromMine(main, R.id.rl_win_record, MyWinningRecordListActivity.class);
        // The row is matched by the lucky number read from the server, which is unique to the won
        // period.
        String luck = "幸运号码: " + period(won).get("luckNum").getAsString();
        waitForRow(list, luck);
        clickIn(list(list), luck);
        return TestApp.next(list, MyWinningRecordDetailActivity.class);
    }

    static ListView steps(MyWinningRecordDetailActivity detail) {
        return (ListView) detail.findViewById(R.id.state_listview);
    }

    /** The list of a pull-to-refresh list screen. */
    static ListView list(Activity activity) {
        // The pull-to-refresh wrapper holds the real ListView, whose adapter rows and clickIn work
        // on.
        return ((PullToRefreshListView) activity.findViewById(R.id.pulltorefresh_view)).getRefreshableView();
    }

    /** The list of one records tab (category 0, 1 or 3). */
    static ListView page(MySnatchRecordActivity records, int category) {
        ViewPager pager = (ViewPager) records.findViewById(R.id.main_viewpager);
        // Pages are matched by the tag on their list instead of by pager position, since a
        // ViewPager attaches only the pages near the current one; a missing page fails below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            PullToRefreshListView view = (PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.pulltorefresh_view);
            if (Integer.valueOf(category).equals(view.getTag())) {
                return view.getRefreshableView();
            }
        }
        throw new AssertionError("no page " + category);
    }

    static String waitForRow(Activity activity, String text) {
        // A one-element array lets the lambda keep the last text it read, so the caller gets the
        // row text that matched.
        final String[] shown = {""};
        TestApp.waitFor("a row showing " + text, () -> {
            idleFor(600);
            shown[0] = rows(list(activity));
            return shown[0].contains(text);
        });
        return shown[0];
    }

    /** The texts the rows of a list show, one line a row (headers and footers give empty lines). */
    static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives an empty string. Each row is built fresh with a null convertView,
        // so the text follows the adapter's data rather than recycled on-screen views.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            b.append(shownTexts(row));
            // A line break is added only when the text so far doesn't already end in one, so each
            // row with text ends on its own line.
            if (b.length() > 0 && b.charAt(b.length() - 1) != '\n') {
                b.append('\n');
            }
        }
        return b.toString();
    }

    /** The texts of the shown views, " | " after each. */
    static String screen(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** Clicks the shown button with the text, else the clickable view around a shown text that holds it. */
    static void clickIn(View root, String text) {
        // A short idle lets pending layout or data tasks land before the search.
        idleFor(100);
        // The exact-text button search runs first so that, in the step list, the confirm-receipt
        // button wins over the address row whose text contains the same words; only then is
        // containment used.
        View hit = find(root, text, true);
        if (hit == null) {
            hit = find(root, text, false);
        }
        assertNotNull("no " + text + " shown", hit);
        // Climbs to the nearest ancestor with a click listener, never above root, so that a tap on
        // a row's label reaches the row's handler.
        while (!hit.hasOnClickListeners() && hit != root && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        TestApp.settle();
    }

    static View find(View view, String text, boolean button) {
        // Views that aren't VISIBLE are skipped along with their whole subtree, so hidden text
        // never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText());
            // In button mode the view needs a click listener and equal text; otherwise any
            // contained text matches.
            if (button ? view.hasOnClickListeners() && shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        // Depth-first in child order; the first hit is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text, button);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The text of the Snackbar the activity shows last. */
    static String snackbar(Activity activity) {
        // The Snackbar animates in, so the looper is advanced first; the last match in tree order
        // is taken as the newest Snackbar.
        idleFor(300);
        List<View> shown = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.snackbar_text, shown);
        assertFalse("no snackbar", shown.isEmpty());
        return String.valueOf(((TextView) shown.get(shown.size() - 1)).getText());
    }

    /** Taps the action of the Snackbar the activity shows last. */
    static void snackbarAction(Activity activity) {
        // The looper is advanced as in snackbar, the last collected action view is clicked, and
        // settle lets its request and callbacks run.
        idleFor(300);
        List<View> shown = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.snackbar_action, shown);
        assertFalse("no snackbar", shown.isEmpty());
        shown.get(shown.size() - 1).performClick();
        TestApp.settle();
    }

    private static void collect(View view, int id, List<View> out) {
        // Collects every view with the id in depth-first order, the starting view included.
        if (view.getId() == id) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
