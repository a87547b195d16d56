/*
 * Robolectric tests of the wallet screens: the balance on the Mine tab and its detail screen, the
 * recharge screen with its amount checks and both pay ways, the recharge result screen and the
 * recharge records list. Each test logs in a fresh user and makes server-side state through direct
 * HTTP calls (paidRecharge, rechargeOnServer). It then reaches the screens as a user would,
 * through mine and recharge, with each step built by TestApp.next. The payment SDK is steered by
 * the static PayTask.resultStatus and a faked running-process list, and the order is read back
 * from the server to check what the app sent.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alnelin.xintuoweisi.TestApp.texts;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnelin.paylib.PayFactory;
import com.alnelin.ui.widget.NavIconView;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.ui.activity.AliPayWebViewActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.MyYuEActivity;
import com.alnelin.xintuoweisi.ui.activity.RechargeActivity;
import com.alnelin.xintuoweisi.ui.activity.RechargeRecordActivity;
import com.alnelin.xintuoweisi.ui.activity.RechargeResultActivity;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

/** Balance, recharge, recharge result, recharge records; the recharge rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The 50 is paid from another device, so the app can only learn it from the server, both on
     * Mine and on the balance screen.
     */
    @Test
    public void balanceShowsWhatTheServerHolds() {
        LoginUser user = TestApp.loginNewUser("a123456");
        paidRecharge(user.getId(), 50);
        MainActivity main = mine();
        // texts joins every TextView under tv_balance, so label and number are matched as one
        // string.
        assertTrue(texts(main.findViewById(R.id.tv_balance)).contains("余额：50"));
        main.findViewById(R.id.tv_balance).performClick();
        MyYuEActivity yue = TestApp.next(main, MyYuEActivity.class);
        assertEquals("50", ((TextView) yue.findViewById(R.id.jinbi)).getText().toString());
    }

    @Test
    public void rechargeIsCancelledWhenBillingAnswersUnpaid() {
        TestApp.loginNewUser("a123456");
        // Without this faked process the app takes the web pay path (see
        // rechargeWithoutAlipayApp); with it, the app goes through PayTask.
        alipayAppRunning();
        RechargeActivity recharge = recharge(mine());
        // No status is set here, so PayTask returns 6001, the value the other tests put back in
        // finally, and the app answers with the cancel message.
        TestApp.click(recharge, R.id.cb_50);
        TestApp.click(recharge, R.id.btn_recharge_immediately);
        TestApp.waitFor("the cancel message", () -> screen(recharge).contains("充值已取消"));
        // mOutTradeNo holds the order number the screen got from the server for this recharge,
        // which lets the test look the order up directly.
        String outTradeNo = ReflectionHelpers.getField(recharge, "mOutTradeNo");
        // The order turns to result 4 asynchronously, so the test polls the server instead of
        // reading once.
        TestApp.waitFor("the cancelled order", () -> rechargeOnServer(outTradeNo).get("result").getAsInt() == 4);
        assertEquals(50, rechargeOnServer(outTradeNo).get("money").getAsInt());
    }

    @Test
    public void rechargeResultShowsPaidMoney() {
        TestApp.loginNewUser("a123456");
        alipayAppRunning();
        MainActivity main = mine();
        RechargeActivity recharge = recharge(main);
        // resultStatus is static, so it is put back in finally even if the wait fails. No amount
        // is picked here, so the result below shows 20, the amount the screen starts with.
        PayTask.resultStatus = "9000";
        try {
            TestApp.click(recharge, R.id.btn_recharge_immediately);
            TestApp.waitFor("the result screen", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        } finally {
            PayTask.resultStatus = "6001";
        }
        // The SDK status alone does not pay the order; marking it paid on the server makes what
        // the result screen and Mine fetch show it paid.
        TestApp.server().setPaid(shadowOf(recharge).peekNextStartedActivity().getStringExtra("outTradeNo"));
        RechargeResultActivity result = TestApp.next(recharge, RechargeResultActivity.class);
        assertEquals("成功充值20元", ((TextView) result.findViewById(R.id.tv_recharge_result)).getText().toString());
        // Mine is still alive behind the other screens and must pick up the new balance; waitFor
        // polls because that comes over the network.
        TestApp.waitFor("the new balance on Mine", () -> texts(main.findViewById(R.id.tv_balance)).contains("余额：20"));
    }

    @Test
    public void rechargeRecordsListPaidRecharges() {
        LoginUser user = TestApp.loginNewUser("a123456");
        // Two paid recharges, 30 then 100; the list must show the later one first.
        paidRecharge(user.getId(), 30);
        paidRecharge(user.getId(), 100);
        RechargeActivity recharge = recharge(mine());
        recharge.findViewById(R.id.alnelin_topbar_right).performClick();
        RechargeRecordActivity records = TestApp.next(recharge, RechargeRecordActivity.class);
        // Advances the main looper's clock 600 ms so delayed posts run, then settle lets their
        // answers come back.
        idleFor(600);
        String rows = rows(((PullToRefreshListView) records.findViewById(R.id.listview_main)).getRefreshableView());
        // The row with ¥100 must come before the row with ¥30. Passing rows as the message shows
        // the whole list on failure.
        assertTrue(rows, rows.indexOf("¥100") >= 0 && rows.indexOf("¥100") < rows.indexOf("¥30"));
        assertTrue(rows, rows.contains("支付宝"));
    }

    @Test
    public void rechargeAmountChecks() {
        TestApp.loginNewUser("a123456");
        RechargeActivity recharge = recharge(mine());
        EditText other = (EditText) recharge.findViewById(R.id.et_other);
        // Typing then clearing the other-amount box leaves no amount, which gives the
        // ask-for-an-amount message; 0 then gives the wrong-amount message, and neither starts an
        // activity.
        other.setText("5");
        other.setText("");
        TestApp.click(recharge, R.id.btn_recharge_immediately);
        assertTrue(screen(recharge).contains("请选择充值金额"));
        other.setText("0");
        TestApp.click(recharge, R.id.btn_recharge_immediately);
        assertTrue(screen(recharge).contains("充值金额不正确"));
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void rechargeWithoutAlipayApp() {
        TestApp.loginNewUser("a123456");
        RechargeActivity recharge = recharge(mine());
        // No process is faked and WeChat pay is chosen. The order of 100 is still made on the
        // server and handed to the WeChat pay object, which reports failure here and starts
        // nothing.
        TestApp.click(recharge, R.id.cb_100);
        ((RadioButton) recharge.findViewById(R.id.rb_wechat_pay)).setChecked(true);
        TestApp.click(recharge, R.id.btn_recharge_immediately);
        TestApp.waitFor("WeChat pay failing without the WeChat app", () -> screen(recharge).contains("充值失败"));
        String wechatOrder = ReflectionHelpers.getField(recharge, "mOutTradeNo");
        assertEquals(100, rechargeOnServer(wechatOrder).get("money").getAsInt());
        // PayFactory keeps that pay object in a static field; its mActivity being this screen
        // shows the order went to it.
        Object wechatPay = ReflectionHelpers.getStaticField(PayFactory.class, "mWechatPay");
        assertSame("the order went to WeChat pay", recharge, ReflectionHelpers.getField(wechatPay, "mActivity"));
        assertNull(shadowOf(recharge).getNextStartedActivity());

        ((RadioButton) recharge.findViewById(R.id.rb_alipay)).setChecked(true);
        // With alipay chosen and no app process faked, the app opens its web pay screen on the
        // server's page, with the new order number as a query parameter.
        TestApp.click(recharge, R.id.btn_recharge_immediately);
        TestApp.waitFor("the web pay page", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        AliPayWebViewActivity web = TestApp.next(recharge, AliPayWebViewActivity.class);
        // The WebView is the first child of the content root; the shadow records the URL it was
        // last asked to load.
        String url = shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        String outTradeNo = Uri.parse(url).getQueryParameter("outTradeNo");
        assertTrue(url, url.startsWith(System.getProperty("xintuoweisi.api.host") + "/stlife/page/alipay.html"));
        // The new order exists on the server with result 1 and the 100 carried over.
        assertEquals(1, rechargeOnServer(outTradeNo).get("result").getAsInt());
        assertEquals(100, rechargeOnServer(outTradeNo).get("money").getAsInt());

        // Delivers RESULT_OK to the web pay screen started for a result; the app then opens the
        // records and finishes the recharge screen.
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestApp.next(recharge, RechargeRecordActivity.class);
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void rechargeWaitingForConfirmation() {
        TestApp.loginNewUser("a123456");
        alipayAppRunning();
        RechargeActivity recharge = recharge(mine());
        // This status also leads to the result screen, which shows the waiting text; the order is
        // left unpaid on the server.
        PayTask.resultStatus = "8000";
        try {
            TestApp.click(recharge, R.id.btn_recharge_immediately);
            TestApp.waitFor("the result screen", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        } finally {
            PayTask.resultStatus = "6001";
        }
        RechargeResultActivity result = TestApp.next(recharge, RechargeResultActivity.class);
        assertEquals("正在确认充值结果…", ((TextView) result.findViewById(R.id.tv_recharge_result)).getText().toString());
    }

    // ---- helpers ----

    static RechargeActivity recharge(MainActivity main) {
        // Mine's balance opens the balance screen, and its recharge button opens the recharge
        // screen.
        main.findViewById(R.id.tv_balance).performClick();
        MyYuEActivity yue = TestApp.next(main, MyYuEActivity.class);
        TestApp.click(yue, R.id.bt_chongzhi);
        return TestApp.next(yue, RechargeActivity.class);
    }

    static void alipayAppRunning() {
        ActivityManager.RunningAppProcessInfo alipay = new ActivityManager.RunningAppProcessInfo();
        // The fake process list, set on the shadow of the application's ActivityManager, makes the
        // app see the payment app as running.
        alipay.processName = "com.eg.android.AlipayGphone";
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(alipay));
    }

    static JsonObject rechargeOnServer(String outTradeNo) {
        // Looks the order up by number; the tests read its money and result fields.
        return json(TestApp.http("record/recharge/result?outTradeNo=" + outTradeNo)).getAsJsonObject("data");
    }

    /** The texts of each row the list's adapter gives, header rows included. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view builds a fresh row for each position, so rows need
            // not be on screen; "--" separates them.
            out.append(texts(list.getAdapter().getView(i, null, list))).append("--\n");
        }
        return out.toString();
    }

    /** The app started with the user logged in, on the Mine tab. */
    static MainActivity mine() {
        MainActivity main = TestApp.start();
        ViewGroup nav = (ViewGroup) main.findViewById(R.id.navbar);
        for (int i = 0; i < nav.getChildCount(); i++) {
            // The Mine tab is found by page id rather than by position; every child with id 3 is
            // clicked.
            if (((NavIconView) nav.getChildAt(i)).getPageId() == 3) {
                nav.getChildAt(i).performClick();
            }
        }
        TestApp.settle();
        return main;
    }

    /** A recharge the user made and paid on another device. */
    static String paidRecharge(int userId, int money) {
        // Creates the order for the user directly on the server, then marks it paid, so the app
        // finds a paid recharge it never made.
        JsonObject order = json(TestApp.http("snatch/rechargeOrders?payWay=1&userId=" + userId + "&money=" + money));
        String outTradeNo = order.getAsJsonObject("data").get("outTradeNo").getAsString();
        TestApp.server().setPaid(outTradeNo);
        return outTradeNo;
    }

    static JsonObject json(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestApp.settle();
    }

    static String screen(Activity activity) {
        // texts walks the whole decor view, so hidden views' text counts too.
        return texts(activity.getWindow().getDecorView());
    }
}
