/*
 * Drives the credit screens under Robolectric against the test server from TestApp: each test logs
 * in a fresh user, prepares server state over HTTP or by writing into the server's store, then
 * clicks through activities and checks both the views and the server's own answers. Server reads
 * go through credit(int) and envelopes, which parse TestApp.http replies with WalletTest.json,
 * while credit(MainActivity) opens the credit screen from the Mine tab. The shared list found is
 * filled by findViewsWithText, which appends, so each test fills it once before reading index 0.
 */
package com.alnelin.xintuoweisi;

import static com.alnelin.xintuoweisi.WalletTest.json;
import static com.alnelin.xintuoweisi.WalletTest.mine;
import static com.alnelin.xintuoweisi.WalletTest.rows;
import static com.alnelin.xintuoweisi.WalletTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alnelin.xintuoweisi.TestApp.text;
import static com.alnelin.xintuoweisi.TestApp.texts;

import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alnelin.util.ClipboardHelper;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.ui.activity.CreditActivity;
import com.alnelin.xintuoweisi.ui.activity.CreditRecordActivity;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.MyAccountActivity;
import com.alnelin.xintuoweisi.ui.activity.RedEnvelopeActivity;
import com.alnelin.xintuoweisi.ui.activity.ReferralCodeRewardsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/** Daily sign-in, lucky-credit draw, credit records, red envelopes, referral-code rewards. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @Test
    public void signInOncePerDay() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MainActivity main = mine();
        // A first tap must credit 10 and report one consecutive day this month; the Mine label is
        // waited on rather than asserted, since it is not yet up to date when the dialog shows.
        TestApp.click(main, R.id.rl_qiandao);
        TestApp.waitFor("the sign-in dialog", () -> texts(dialogView()).contains("签到成功！"));
        assertTrue(texts(dialogView()).contains("本月已连续签到 1 次"));
        assertEquals(10, credit(user.getId()));
        TestApp.waitFor("the credit on Mine", () -> texts(main.findViewById(R.id.tv_credits)).contains("积分：10"));

        // The first dialog is dismissed so dialogView, which reads the latest dialog, points at
        // the one the second tap opens; the balance staying 10 shows a repeat sign-in on the same
        // day adds nothing.
        ShadowDialog.getLatestDialog().dismiss();
        TestApp.click(main, R.id.rl_qiandao);
        TestApp.waitFor("the second sign-in", () -> texts(dialogView()).contains("今日已签到！"));
        assertEquals(10, credit(user.getId()));
    }

    /** The sign-in result comes after the screen stopped: it waits, and shows when the user is back. */
    @Test
    public void signInEndsWhileTheScreenIsStopped() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MainActivity main = mine();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // A plain performClick starts the request, and the activity is then paused, saved and
        // stopped, so the reply arrives while the screen is stopped rather than after a settle.
        main.findViewById(R.id.rl_qiandao).performClick();
        host.callActivityOnPause(main);
        host.callActivityOnSaveInstanceState(main, new Bundle());
        host.callActivityOnStop(main);
        // Waiting on the server's balance, then settling, lets the reply be handled while stopped;
        // the dialog is only expected once restart, start and resume have run.
        TestApp.waitFor("the sign-in", () -> credit(user.getId()) == 10);
        TestApp.settle();
        host.callActivityOnRestart(main);
        host.callActivityOnStart(main);
        host.callActivityOnResume(main);
        TestApp.waitFor("the sign-in dialog", () -> texts(dialogView()).contains("签到成功！"));
    }

    @Test
    public void drawSpendsHundredCredits() {
        LoginUser user = TestApp.loginNewUser("a123456");
        giveCredits(user.getId(), 250);
        CreditActivity credit = credit(mine());
        assertEquals("250", text(credit, R.id.tv_credits));
        // 250 credits at 100 per draw gives 2, the remainder dropped, as the expected text shows.
        assertEquals("您的积分可兑换成 2 红包", text(credit, R.id.tv_num));

        TestApp.click(credit, R.id.btn_draw_immediately);
        // One draw takes the shown balance from 250 to 150, and the server then lists exactly one
        // type-1 envelope whose total appears in the dialog in yuan.
        TestApp.waitFor("the envelope", () -> "150".equals(text(credit, R.id.tv_credits)));
        JsonArray envelopes = envelopes(user.getId(), 1);
        assertEquals(1, envelopes.size());
        assertTrue(texts(dialogView()).contains(envelopes.get(0).getAsJsonObject().get("total").getAsInt() + "元"));

        // The replay button is found by its text in the still-open dialog; the second draw leaves
        // 50, under the cost of 100, so no envelope is on offer.
        dialogView().findViewsWithText(found, "再来一次", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        TestApp.waitFor("the second envelope", () -> "50".equals(text(credit, R.id.tv_credits)));
        assertEquals(2, envelopes(user.getId(), 1).size());
        assertEquals("您的积分可兑换成 0 红包", text(credit, R.id.tv_num));
    }

    @Test
    public void drawWithoutEnoughCredits() {
        LoginUser user = TestApp.loginNewUser("a123456");
        // 99 is one short of the draw cost, so the tap must show the shortage message and leave
        // the balance and the envelope list untouched.
        giveCredits(user.getId(), 99);
        CreditActivity credit = credit(mine());
        TestApp.click(credit, R.id.btn_draw_immediately);
        TestApp.waitFor("the message", () -> screen(credit).contains("积分不足"));
        assertEquals(99, credit(user.getId()));
        assertEquals(0, envelopes(user.getId(), 1).size());
    }

    @Test
    public void creditRecords() {
        LoginUser user = TestApp.loginNewUser("a123456");
        // Sign-in comes first and the draw last, and the record regex expects the -100 draw row
        // before the +10 sign-in row; giveCredits makes the draw affordable.
        TestApp.http("record/attendance/click?userId=" + user.getId());
        giveCredits(user.getId(), 100);
        TestApp.http("record/jifen/draw?userId=" + user.getId());
        CreditActivity credit = credit(mine());
        credit.findViewById(R.id.alnelin_topbar_right).performClick();
        CreditRecordActivity records = TestApp.next(credit, CreditRecordActivity.class);
        // Gives the list's load time to finish before its rows are read.
        WalletTest.idleFor(600);
        String rows = rows(((PullToRefreshListView) records.findViewById(R.id.listview_main)).getRefreshableView());
        // Each row reads as title, one line of any content, then the signed amount; (?s) lets .*
        // cross newlines so other rows, such as the credit grant, may sit between.
        assertTrue(rows, rows.matches("(?s).*积分抽红包\n[^\n]*\n-100\n.*每日签到\n[^\n]*\n10\n.*"));
    }

    @Test
    public void redEnvelopesAvailableAndUsedUp() {
        LoginUser user = TestApp.loginNewUser("a123456");
        // 200 credits pay for exactly two draws, made over HTTP.
        giveCredits(user.getId(), 200);
        TestApp.http("record/jifen/draw?userId=" + user.getId());
        TestApp.http("record/jifen/draw?userId=" + user.getId());
        // The first envelope is spent in full through spend and the second kept, so the pager's
        // two pages must split them.
        JsonObject used = envelopes(user.getId(), 1).get(0).getAsJsonObject();
        JsonObject kept = envelopes(user.getId(), 1).get(1).getAsJsonObject();
        spend(user.getId(), used.get("redPackId").getAsInt(), used.get("total").getAsInt());
        MainActivity main = mine();
        TestApp.click(main, R.id.rl_red_envelope);
        RedEnvelopeActivity envelopes = TestApp.next(main, RedEnvelopeActivity.class);
        WalletTest.idleFor(600);
        // Page 0 is expected to list available envelopes with their balance and page 1 the used-up
        // one with its total and a balance of 0.
        ViewPager pager = (ViewPager) envelopes.findViewById(R.id.main_viewpager);
        String available = rows(list(pager.getChildAt(0)));
        String usedUp = rows(list(pager.getChildAt(1)));
        assertTrue(available, available.contains("积分红包\n余额: " + kept.get("total").getAsInt() + "元"));
        assertTrue(usedUp, usedUp.contains(used.get("total").getAsInt() + "元\n积分红包\n余额: 0元"));
    }

    @Test
    public void referralCodeRewards() {
        LoginUser user = TestApp.loginNewUser("a123456");
        // The referral code is the referrer's userName as the server reports it; the friend
        // registers with it.
        String code = json(TestApp.http("user/getInfo?userId=" + user.getId())).getAsJsonObject("data").get("userName").getAsString();
        String friend = TestApp.newPhone();
        TestApp.http("user/sendSmsCode?mobileNo=" + friend);
        TestApp.http("user/register?mobileNo=" + friend + "&password=a123456&referralCode=" + code
                + "&smsCode=" + TestApp.server().getSmsCode(friend));
        MainActivity main = mine();
        TestApp.click(main, R.id.rl_settings);
        MyAccountActivity account = TestApp.next(main, MyAccountActivity.class);
        TestApp.click(account, R.id.rl_referral_code_reward);
        ReferralCodeRewardsActivity rewards = TestApp.next(account, ReferralCodeRewardsActivity.class);
        assertEquals(code, text(rewards, R.id.tv_referral_code));

        // The copy control is found by content description, not visible text; its tap must put the
        // code on the clipboard and toast success.
        rewards.getWindow().getDecorView().findViewsWithText(found, "复制", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertEquals(code, ClipboardHelper.paste(rewards));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        GridView grid = (GridView) rewards.findViewById(R.id.main_gridview);
        ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(0).performClick();
        TestApp.waitFor("the opened envelope", () -> rewards.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null);
        // Once opened, the server must mark the first referral envelope drawn and the dialog must
        // show its total.
        JsonObject envelope = json(TestApp.http("record/redPack/referralList?userId=" + user.getId()))
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(envelope.get("hasDrawed").getAsBoolean());
        DialogFragment dialog = (DialogFragment) rewards.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertEquals(envelope.get("total").getAsInt() + "元", ((TextView) dialog.getView().findViewById(R.id.red_envelope_dialog_money)).getText().toString());
        // getView is called afresh on each poll so the check sees the adapter's current data; the
        // cell's second child turns visible once the envelope counts as opened.
        TestApp.waitFor("the list shows the envelope opened",
                () -> ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(1).getVisibility() == View.VISIBLE);
        dialog.getView().findViewById(R.id.immediately_share).performClick();
        TestApp.next(rewards, MainActivity.class);
    }

    @Test
    public void redEnvelopesEmptyLeadsToDrawOrHome() {
        TestApp.loginNewUser("a123456");
        MainActivity main = mine();
        TestApp.click(main, R.id.rl_red_envelope);
        RedEnvelopeActivity envelopes = TestApp.next(main, RedEnvelopeActivity.class);
        WalletTest.idleFor(600);
        // A new user has no envelopes, so the first page's list shows its empty view.
        View empty = list(((ViewPager) envelopes.findViewById(R.id.main_viewpager)).getChildAt(0)).getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Both buttons of the same empty view are tapped in turn: the draw one must open the
        // credit screen, the other MainActivity.
        empty.findViewById(R.id.btn_draw_immediately).performClick();
        TestApp.next(envelopes, CreditActivity.class);
        empty.findViewById(R.id.btn_immediately_snatch).performClick();
        TestApp.next(envelopes, MainActivity.class);
    }

    @Test
    public void homeMenuSendsLoggedOutUsersToLogin() {
        // No user is logged in; the menu icon is tapped afresh each loop so getLatestPopupWindow
        // holds the entry, and both entries must lead to the login screen.
        MainActivity main = TestApp.start();
        for (int item : new int[]{R.id.ll_qiandao, R.id.ll_chongzhi}) {
            TestApp.click(main, R.id.iv_menu);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
            TestApp.next(main, LoginActivity.class);
        }
    }

    // ---- helpers ----

    private final ArrayList<View> found = new ArrayList<>();

    private static CreditActivity credit(MainActivity main) {
        TestApp.click(main, R.id.tv_credits);
        return TestApp.next(main, CreditActivity.class);
    }

    /**
     * Returns null when no dialog has been shown yet.
     */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    private static ListView list(View page) {
        return ((PullToRefreshListView) page.findViewById(R.id.red_envelope_ptr)).getRefreshableView();
    }

    /**
     * The balance as the server reports it in data.credit.
     */
    private static int credit(int userId) {
        return json(TestApp.http("record/jifen/query?userId=" + userId)).getAsJsonObject("data").get("credit").getAsInt();
    }

    /**
     * Type 1 is the only value these tests pass; the envelopes come from data.result.
     */
    private static JsonArray envelopes(int userId, int type) {
        return json(TestApp.http("record/redPack/list?userId=" + userId + "&type=" + type))
                .getAsJsonObject("data").getAsJsonArray("result");
    }

    /** Buys chances of an open period with the envelope alone, as another device of the user would. */
    private static void spend(int userId, int redPackId, int money) {
        // Goods ids are walked down from 9 until one's last period has state 1, is not flagged
        // ten-yuan and has at least money chances left; e.g. totalTimes 100 and totalBuyTimes 95
        // leaves 5, enough for a 5-yuan envelope. A match sets period, which ends the loop.
        int period = 0;
        // the big goods: the list, pay and records tests count on what is left of goods 10 to 12
        for (int gid = 9; period == 0; gid--) {
            JsonObject last = json(TestApp.http("goods/goodsTimes/detail/getLast?gid=" + gid)).getAsJsonObject("data");
            if (last.get("state").getAsInt() == 1 && !last.get("isTenYuan").getAsBoolean()
                    && last.get("totalTimes").getAsInt() - last.get("totalBuyTimes").getAsInt() >= money) {
                period = last.get("id").getAsInt();
            }
        }
        try {
            // The goods list is a one-entry JSON array naming the period and a chance count equal
            // to the envelope amount, URL-encoded since it rides in the query string, and the
            // order is prepaid with payWays=3 and the envelope's id.
            String goods = URLEncoder.encode("[{\"gid\":" + period + ",\"amount\":" + money + "}]", "UTF-8");
            String body = TestApp.http("snatch/prepay?userId=" + userId + "&payWays=3&redPackIds=" + redPackId + "&goodsList=" + goods);
            // Success is read from a state of 200 in the raw body, which is shown if the check
            // fails.
            assertTrue(body, body.contains("\"state\":200"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The server keeps credits from sign-ins only; a test user gets them as the server records any change. */
    private static void giveCredits(int userId, int amount) {
        // Reads the server's private mStore and, synchronized on it, looks the user up in mUsers
        // and calls its credit method with the user, the amount and a reason label, so the grant
        // goes through the store's own credit path.
        Object store = ReflectionHelpers.getField(TestApp.server(), "mStore");
        synchronized (store) {
            Object user = ((Map<?, ?>) ReflectionHelpers.getField(store, "mUsers")).get(userId);
            ReflectionHelpers.callInstanceMethod(store, "credit", ClassParameter.from(user.getClass(), user),
                    ClassParameter.from(int.class, amount), ClassParameter.from(String.class, "测试积分"));
        }
    }
}
