/*
 * Robolectric tests that start the app and walk its home, tab, category, search, goods detail,
 * history, share and personal-centre screens, comparing what each shows with the API server's
 * answer to the same query, fetched directly over HTTP through data(). Server-side setup acts as
 * another device: newUser registers through an SMS code, buy prepays and marks the trade paid,
 * sellOut buys a period's remainder with a chosen draw delay, and postShare sends a multipart
 * form. Screen rows are read as text joined by " | ", and firstWords keeps the first column.
 * Navigation is followed by idle, which advances the main looper and settles. The static lastInfo
 * hands the goods detail opened by openFromNewest or openFromBanner to tests that start the next
 * screen from it.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alnelin.xintuoweisi.TestApp.shownTexts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alnelin.ui.widget.NavIconView;
import com.alnelin.ui.widget.NavLayout;
import com.alnelin.ui.widget.SlideView;
import com.alnelin.xintuoweisi.ui.activity.GoodsComputeIllustratesActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoDetailActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsShareListActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsTenYuanActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsTimesHistoryActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.PersonalCenterActivity;
import com.alnelin.xintuoweisi.ui.activity.RemenNewestActivity;
import com.alnelin.xintuoweisi.ui.activity.SearchGoodsActivity;
import com.alnelin.xintuoweisi.ui.activity.SnatchRecordDetailActivity;
import com.alnelin.xintuoweisi.ui.activity.WebActivity;
import com.alnelin.xintuoweisi.ui.activity.aaaaGoodsCategoryListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Browsing goods, periods, draws, share posts and users, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Milliseconds between a sell-out and its draw, long enough for countdowns to show before
     * drawAt ends them.
     */
    private static final long DRAW_DELAY = 4000;

    @Test
    public void homeShowsSlidesNewestAnnouncedAndRecommendedGoods() {
        // A draw delay of 0, so the period is drawn right after the sale.
        JsonObject period = sellOut(newUser(), 10, 0);
        MainActivity main = start();
        SlideView slides = (SlideView) main.findViewById(R.id.top_switch_sldieview);
        // The banner has one page per slide the server lists.
        assertEquals(data("common/getTopSwitchImg").getAsJsonArray().size(),
                ((ViewPager) slides.getChildAt(0)).getAdapter().getCount());

        // the newest announced strip
        JsonObject drawn = data("goods/goodsTimes/detail/" + period.get("id")).getAsJsonObject();
        // The newest-announced strip is the grid in the banner's parent, and rowOf picks the
        // period's row out of it.
        List<String> strip = rows(headerGrid(main));
        String newest = strip.get(rowOf(strip, period));
        assertTrue(newest, newest.contains("获得者：" + drawn.get("winngUserName").getAsString()));

        // the recommended goods: the server's first three
        List<String> shown = rows((AdapterView<?>) main.findViewById(R.id.main_gridview)
                .findViewById(com.handmark.pulltorefresh.library.R.id.gridview));
        // The first three recommended goods must match the first three of category 1, newest
        // first, page 1.
        assertEquals(names(data("goods/goodsTimes/attr/list?category=1&order=desc&pageNo=1")).subList(0, 3), firstWords(shown));
    }

    @Test
    public void bannersOpenGoodsDetailAndWebPage() {
        MainActivity main = start();
        JsonArray slides = data("common/getTopSwitchImg").getAsJsonArray();
        // the home banner's first slide
        ((ViewPager) ((SlideView) main.findViewById(R.id.top_switch_sldieview)).getChildAt(0)).getChildAt(0).performClick();
        // The first slide opens goods detail with goods_id equal to the slide's value.
        assertEquals(slides.get(0).getAsJsonObject().get("value").getAsString(),
                String.valueOf(started(main, GoodsInfoActivity.class).getIntExtra("goods_id", -1)));

        TestApp.click(main, R.id.navitem_share_goods);
        RemenNewestActivity hot = TestApp.next(main, RemenNewestActivity.class);
        AdapterView<?> list = (AdapterView<?>) hot.findViewById(R.id.listview_huodong);
        // The hot-activities list shows one row per slide.
        assertEquals(slides.size(), list.getChildCount());

        // action 2: the goods of the slide, its current period
        list.getChildAt(0).findViewById(R.id.image_thumbnail).performClick();
        GoodsInfoActivity info = TestApp.next(hot, GoodsInfoActivity.class);
        idle(600);
        // getLast gives the goods' current period, which the detail screen shows.
        JsonObject goods = data("goods/goodsTimes/detail/getLast?gid=" + slides.get(0).getAsJsonObject().get("value").getAsString())
                .getAsJsonObject();
        assertTrue(texts(info).contains(goods.get("goodsName").getAsString() + " " + goods.get("goodsTip").getAsString()));

        // action 1: a web page
        list.getChildAt(1).findViewById(R.id.image_thumbnail).performClick();
        // The second slide starts a web page with the slide's value as its url.
        Intent web = shadowOf(hot).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(slides.get(1).getAsJsonObject().get("value").getAsString(), web.getStringExtra("url"));
    }

    @Test
    public void categoryListShowsTheGoodsOfTheChosenCategory() {
        MainActivity main = start();
        // footer builds the grid's views to reach the category shortcut; rl_shechi opens category
        // 3, titled 奢侈品.
        footer(main, R.id.rl_shechi).performClick();
        aaaaGoodsCategoryListActivity screen = TestApp.next(main, aaaaGoodsCategoryListActivity.class);
        idle(600);
        assertEquals("奢侈品", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(names(data("goods/goodsTimes/category/list?goodsCategoryId=3&pageNo=1")), firstWords(goodsRows(screen)));

        AdapterView<?> categories = (AdapterView<?>) screen.findViewById(R.id.list1);
        assertEquals(names(data("goods/goodsCategory/list"), "name"), firstWords(rows(categories)));
        // Position 4 in the category list matches category id 5 in the query below.
        categories.performItemClick(null, 4, 4);
        idle(600);
        assertEquals("虚拟商品", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(names(data("goods/goodsTimes/category/list?goodsCategoryId=5&pageNo=1")), firstWords(goodsRows(screen)));
    }

    @Test
    public void tenYuanZoneShowsTheTenYuanGoods() {
        MainActivity main = start();
        TestApp.click(main, R.id.navitem_ten_yuan);
        GoodsTenYuanActivity screen = TestApp.next(main, GoodsTenYuanActivity.class);
        idle(600);
        assertEquals(names(data("goods/goodsTimes/category/list?isTenYuan=1&pageNo=1")), firstWords(goodsRows(screen)));
    }

    @Test
    public void searchShowsTheFoundGoodsAndTheirCount() {
        SearchGoodsActivity search = search("电");
        // The keyword is URL-encoded for the query.
        JsonObject found = data("goods/goodsTimes/category/list?goodsName=" + enc("电") + "&pageNo=1").getAsJsonObject();
        // The note shows the server's totalCount, e.g. "结果,共7件商品" for 7 matches.
        assertEquals("结果,共" + found.get("totalCount").getAsInt() + "件商品",
                ((TextView) search.findViewById(R.id.tv_note)).getText().toString());
        assertEquals(names(found), firstWords(goodsRows(search)));
    }

    @Test
    public void newestAnnouncedCountsDownToTheDrawResult() {
        MainActivity main = start();
        // Page 4 is the announce tab; it opens before the sale, so the list must be pulled to show
        // the period.
        tab(main, 4);
        JsonObject period = sellOut(newUser(), 10, DRAW_DELAY);
        // Taken on the test's clock right after the sale returns.
        long openAt = System.currentTimeMillis() + DRAW_DELAY;
        AdapterView<?> list = refresh(main, R.id.pulltorefresh_view);
        // row reads the rows on screen, where the countdown view runs.
        String row = row(list, period);
        assertTrue(row, row.contains("揭晓倒计时"));

        drawAt(openAt);
        JsonObject drawn = data("goods/goodsTimes/detail/" + period.get("id")).getAsJsonObject();
        row = row(list, period);
        assertTrue(row, row.contains("幸运号码：" + drawn.get("luckNum").getAsString())
                && row.contains("获得者：" + drawn.get("winngUserName").getAsString()));
    }

    @Test
    public void goodsDetailShowsThePeriodCountsDownToItsDrawAndLeadsOn() {
        MainActivity main = start();
        int me = TestApp.loginNewUser("a123456").getId();
        // Two chances are bought as the logged-in user; the period returned is as it stood before
        // this purchase.
        JsonObject period = buy(me, 10, 2);
        GoodsInfoActivity info = openFromBanner(main, "10");
        int total = period.get("totalTimes").getAsInt();
        String screen = texts(info);
        // The remaining count is total - totalBuyTimes - 2, e.g. 100 - 30 - 2 = 68, since the
        // period was read before the purchase.
        assertTrue(screen, screen.contains(period.get("goodsName").getAsString() + " " + period.get("goodsTip").getAsString()
                + " | 期号" + period.get("times").getAsString())
                && screen.contains("总需" + total + " | " + (total - period.get("totalBuyTimes").getAsInt() - 2))
                && screen.contains("您参与了: 2人次"));
        assertEquals(period.get("topSwitchImages").getAsJsonArray().size(),
                ((ViewPager) ((SlideView) info.findViewById(R.id.goods_slideview)).getChildAt(0)).getAdapter().getCount());

        // Another user buys the rest, with the draw 4000 ms away.
        sellOut(newUser(), 10, DRAW_DELAY);
        long openAt = System.currentTimeMillis() + DRAW_DELAY;
        List<String> participants = rows(refresh(info, R.id.main_pulltorefresh_view));
        assertTrue(texts(info), texts(info).contains("揭晓倒计时"));
        String rest = (total - period.get("totalBuyTimes").getAsInt() - 2) + "人次";
        // The first participant row is the sell-out of the remainder, and the second is this
        // user's 2 chances.
        assertTrue(participants.toString(), participants.get(0).contains(rest) && participants.get(1).contains("2人次"));

        drawAt(openAt);
        JsonObject drawn = data("goods/goodsTimes/detail/" + period.get("id")).getAsJsonObject();
        screen = texts(info);
        assertTrue(screen, screen.contains("幸运号码 | " + drawn.get("luckNum").getAsString())
                && screen.contains("获得者: " + drawn.get("winngUserName").getAsString()));

        clickText(info, "图文详情");
        // The detail url is the constant prefix followed by the server's path.
        assertEquals(Constants.API_GOODSINFO_DETAIL_PATH + drawn.get("detailsHtmlUrl").getAsString(),
                started(info, GoodsInfoDetailActivity.class).getStringExtra("url"));
        clickText(info, "计算详情");
        assertEquals(Constants.API_GOODSTIMES_COMPUTE_PATH + drawn.get("computeDetailUri").getAsString(),
                started(info, GoodsComputeIllustratesActivity.class).getStringExtra("url"));

        clickText(info, "前往新一期");
        GoodsInfoActivity next = TestApp.next(info, GoodsInfoActivity.class);
        idle(600);
        // After the draw, getLast gives the new open period that "前往新一期" leads to.
        JsonObject open = data("goods/goodsTimes/detail/getLast?gid=10").getAsJsonObject();
        screen = texts(next);
        assertTrue(screen, screen.contains("期号" + open.get("times").getAsString())
                && screen.contains("总需" + open.get("totalTimes").getAsInt()) && screen.contains("立即夺宝"));
    }

    @Test
    public void pastPeriodsShowTheDrawsOfTheGoods() {
        MainActivity main = start();
        int winner = newUser();
        JsonObject period = sellOut(winner, 10, 0);
        // History is started from the detail screen that openFromNewest keeps in lastInfo.
        clickText(openFromNewest(main, period), "往期揭晓");
        GoodsTimesHistoryActivity history = TestApp.next(lastInfo, GoodsTimesHistoryActivity.class);
        idle(600);
        JsonObject last = data("goods/goodsTimes/record/list?goodsId=10&pageNo=1").getAsJsonObject()
                .getAsJsonArray("result").get(0).getAsJsonObject();
        // The first history row must be the newest draw of goods 10.
        String row = rows(list(history)).get(0);
        assertTrue(row, row.contains("期号:" + last.get("times").getAsString())
                && row.contains("幸运号码:" + last.get("luckNum").getAsString())
                && row.contains("获得者:" + last.get("winngUserName").getAsString()));

        clickText(history, "期号:" + period.get("times").getAsString());
        // Tapping a period opens its detail by goodstimes_id.
        assertEquals(period.get("id").getAsInt(), started(history, GoodsInfoActivity.class).getIntExtra("goodstimes_id", -1));
        clickText(history, "获得者:");
        // Tapping the winner opens the personal centre by user_id.
        assertEquals(winner, started(history, PersonalCenterActivity.class).getIntExtra("user_id", -1));
    }

    @Test
    public void sharePostsOfTheGoodsAreListed() {
        MainActivity main = start();
        int winner = newUser();
        JsonObject period = sellOut(winner, 10, 0);
        // The period id makes the title unique, so the row can only match this post.
        String title = "中奖啦" + period.get("id");
        postShare(winner, period.get("id").getAsInt(), title, "话费充值卡到账很快，感谢平台，下次还来参加夺宝活动，祝大家好运连连！");
        clickText(openFromNewest(main, period), "晒单分享");
        GoodsShareListActivity shares = TestApp.next(lastInfo, GoodsShareListActivity.class);
        idle(600);
        String row = rows(list(shares)).get(0);
        assertTrue(row, row.contains(title));
    }

    @Test
    public void personalCentreShowsTheUsersRecords() {
        MainActivity main = start();
        int winner = newUser();
        JsonObject period = sellOut(winner, 10, 0);
        JsonObject user = data("user/getInfo?userId=" + winner).getAsJsonObject();
        clickText(openFromNewest(main, period), "获得者");
        PersonalCenterActivity centre = TestApp.next(lastInfo, PersonalCenterActivity.class);
        // A longer idle than elsewhere, so the personal centre's lists have loaded before reading.
        idle(1000);
        String screen = texts(centre);
        assertTrue(screen, screen.contains(user.get("nickName").getAsString() + " | ID:" + user.get("userName").getAsString()));
        assertTrue(screen, screen.contains(period.get("goodsName").getAsString() + " | 期号: " + period.get("times").getAsString()));
        assertTrue(screen, screen.contains("幸运号码: " + data("goods/goodsTimes/detail/" + period.get("id")).getAsJsonObject()
                .get("luckNum").getAsString()));

        // the numbers of the user in a period of the records
        clickText(centre, "查看TA的号码");
        SnatchRecordDetailActivity numbers = TestApp.next(centre, SnatchRecordDetailActivity.class);
        assertEquals(numbers(period, winner), firstWords(rows((AdapterView<?>) numbers.findViewById(R.id.snatch_number_container))));
    }

    @Test
    public void numbersOfAUserInAPeriodAreListed() {
        MainActivity main = start();
        int me = TestApp.loginNewUser("a123456").getId();
        // Buying before the sell-out gives this user numbers in the period that is then drawn.
        buy(me, 10, 3);
        JsonObject period = sellOut(newUser(), 10, 0);
        clickText(openFromNewest(main, period), "查看我的号码");
        SnatchRecordDetailActivity numbers = TestApp.next(lastInfo, SnatchRecordDetailActivity.class);
        assertEquals(numbers(period, me), firstWords(rows((AdapterView<?>) numbers.findViewById(R.id.snatch_number_container))));
        assertTrue(texts(numbers).contains("本期参与: 3人次"));
    }

    /** Search rules: an empty keyword is refused, a keyword that matches nothing counts 0. */
    @Test
    public void searchRefusesAnEmptyKeywordAndCountsNoMatch() {
        SearchGoodsActivity search = search("");
        // An empty keyword only raises a toast; no list adapter is ever set.
        assertEquals("请输入查找的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, list(search).getAdapter());

        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的商品");
        search.findViewById(R.id.tv_ok).performClick();
        idle(600);
        assertEquals("结果,共0件商品", ((TextView) search.findViewById(R.id.tv_note)).getText().toString());
        assertTrue(goodsRows(search).isEmpty());
    }

    /** Category rules: each shortcut opens its category; "more" opens all goods, the nav item the first category. */
    @Test
    public void categoryShortcutsOpenTheirCategory() {
        MainActivity main = start();
        // Each case gives the view id's name, the expected title, and the query suffix for its
        // category.
        String[][] cases = {{"rl_women", "女性时尚", "&goodsCategoryId=2"}, {"rl_xuni", "虚拟商品", "&goodsCategoryId=5"},
                {"rl_more", "全部商品", ""}, {"navitem_category", "手机数码", "&goodsCategoryId=1"}};
        for (String[] c : cases) {
            // The view id is resolved from its name in the app's resources.
            footer(main, main.getResources().getIdentifier(c[0], "id", main.getPackageName())).performClick();
            TestApp.settle();
            aaaaGoodsCategoryListActivity screen = TestApp.next(main, aaaaGoodsCategoryListActivity.class);
            idle(600);
            // The case's id name heads the message, so a failure names its case.
            assertEquals(c[0], c[1], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(c[0], names(data("goods/goodsTimes/category/list?pageNo=1" + c[2])), firstWords(goodsRows(screen)));
        }
    }

    // ---- helpers ----

    private static GoodsInfoActivity lastInfo;

    private static MainActivity start() {
        MainActivity main = TestApp.start();
        // Idles 600 ms after start so the home screen's first loads finish.
        idle(600);
        return main;
    }

    private static SearchGoodsActivity search(String keyword) {
        MainActivity main = start();
        main.findViewById(R.id.iv_search).performClick();
        SearchGoodsActivity search = TestApp.next(main, SearchGoodsActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_ok).performClick();
        idle(600);
        return search;
    }

    private static void tab(MainActivity main, int pageId) {
        NavLayout nav = (NavLayout) main.findViewById(R.id.navbar);
        for (int i = 0; i < nav.getChildCount(); i++) {
            // Every nav icon whose page id matches is clicked.
            if (nav.getChildAt(i) instanceof NavIconView && ((NavIconView) nav.getChildAt(i)).getPageId() == pageId) {
                nav.getChildAt(i).performClick();
            }
        }
        idle(600);
    }

    /** The announce tab, then the row of the period: its goods detail. */
    private static GoodsInfoActivity openFromNewest(MainActivity main, JsonObject period) {
        tab(main, 4);
        AdapterView<?> list = list(main);
        // The period's row is built through the adapter and clicked, so it need not be on screen.
        views(list).get(rowOf(rows(list), period)).performClick();
        lastInfo = TestApp.next(main, GoodsInfoActivity.class);
        idle(600);
        return lastInfo;
    }

    /** Home, the hot activities list, then the banner of the goods: its current period. */
    private static GoodsInfoActivity openFromBanner(MainActivity main, String goodsId) {
        TestApp.click(main, R.id.navitem_share_goods);
        RemenNewestActivity hot = TestApp.next(main, RemenNewestActivity.class);
        JsonArray slides = data("common/getTopSwitchImg").getAsJsonArray();
        AdapterView<?> list = (AdapterView<?>) hot.findViewById(R.id.listview_huodong);
        for (int i = 0; i < slides.size(); i++) {
            // Only the slide whose value equals the goods id is clicked.
            if (slides.get(i).getAsJsonObject().get("value").getAsString().equals(goodsId)) {
                list.getChildAt(i).findViewById(R.id.image_thumbnail).performClick();
            }
        }
        lastInfo = TestApp.next(hot, GoodsInfoActivity.class);
        idle(600);
        return lastInfo;
    }

    /** Pulls the list down, as the user does; returns the list. */
    private static AdapterView<?> refresh(Activity activity, int id) {
        PullToRefreshAdapterViewBase<?> view = (PullToRefreshAdapterViewBase<?>) activity.findViewById(id);
        // Starts a refresh as a pull would; idling then lets the reload finish.
        view.setRefreshing(false);
        idle(600);
        return (AdapterView<?>) view.getRefreshableView();
    }

    /** Waits for the server's draw time, then lets the countdowns on the screens end. */
    private static void drawAt(long openAt) {
        // Busy-waits on the wall clock until 100 ms past the draw time; the idle that follows
        // advances the looper clock, which the screen countdowns run on, past their end.
        TestApp.waitFor("the draw time", () -> System.currentTimeMillis() > openAt + 100);
        idle(DRAW_DELAY + 200);
    }

    /** The index of the period's row among the rows. */
    private static int rowOf(List<String> rows, JsonObject period) {
        for (int i = 0; i < rows.size(); i++) {
            // A row matches when it starts with the goods name and " | " and holds "期号" with an
            // ASCII or full-width colon, then the period number and " | ", e.g. "期号:12 | " or
            // "期号：12 | "; (?s) lets the match cross newlines.
            if (rows.get(i).startsWith(period.get("goodsName").getAsString() + " | ")
                    && rows.get(i).matches("(?s).*期号[:：]" + period.get("times").getAsString() + " \\| .*")) {
                return i;
            }
        }
        throw new AssertionError("no row of period " + period + " in " + rows);
    }

    private static String row(AdapterView<?> list, JsonObject period) {
        // Only rows on screen are searched, unlike rowOf over rows built through the adapter.
        List<String> rows = shown(list);
        return rows.get(rowOf(rows, period));
    }

    private static Intent started(Activity from, Class<?> type) {
        // Takes the next started intent off the queue, so each call checks the next start in
        // order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A view of the home grid's header or footer, as scrolling to it would show it. */
    private static View footer(MainActivity main, int id) {
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.main_gridview)
                .findViewById(com.handmark.pulltorefresh.library.R.id.gridview);
        // Searching from the last item finds footer views soonest; each view is built fresh with
        // no recycled view.
        for (int i = grid.getAdapter().getCount() - 1; i >= 0; i--) {
            View found = grid.getAdapter().getView(i, null, grid).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id);
    }

    private static AdapterView<?> headerGrid(MainActivity main) {
        // The header's grid sits beside the slide view in the same parent.
        return (AdapterView<?>) ((View) main.findViewById(R.id.top_switch_sldieview).getParent()).findViewById(R.id.gridview);
    }

    private static AdapterView<?> list(Activity activity) {
        return (AdapterView<?>) activity.findViewById(R.id.pulltorefresh_view).findViewById(android.R.id.list);
    }

    private static List<String> goodsRows(Activity activity) {
        return rows(list(activity));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        TestApp.settle();
    }

    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(activity), view);
        // Climbs from the text to the nearest ancestor with a click listener, since rows often
        // handle the click on a parent.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.settle();
    }

    private static View find(View view, String text) {
        // Depth-first, taking the first shown TextView whose text starts with the given text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** Each row of the list's adapter, made as the list makes it. */
    private static List<View> views(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        // Unwraps header and footer wrappers so that only the data rows are built.
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        List<View> out = new ArrayList<>();
        // A list with no adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(adapter.getView(i, null, list));
        }
        return out;
    }

    private static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (View row : views(list)) {
            out.add(shownTexts(row));
        }
        return out;
    }

    /** The rows the list shows now. */
    private static List<String> shown(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(shownTexts(list.getChildAt(i)));
        }
        return out;
    }

    private static List<String> firstWords(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            // The text before the first " | "; a row without a separator throws, since indexOf
            // returns -1.
            out.add(row.substring(0, row.indexOf(" | ")));
        }
        return out;
    }

    private static List<String> names(JsonElement page) {
        return names(page, "goodsName");
    }

    private static List<String> names(JsonElement pageOrList, String key) {
        // Accepts either a bare array or a page object holding its items under "result".
        JsonArray list = pageOrList.isJsonArray() ? pageOrList.getAsJsonArray() : pageOrList.getAsJsonObject().getAsJsonArray("result");
        List<String> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(e.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }

    // ---- the server, as another device uses it ----

    private static JsonElement data(String pathAndQuery) {
        JsonObject o = new JsonParser().parse(TestApp.http(pathAndQuery)).getAsJsonObject();
        // Every reply must carry state 200, and the whole reply is the failure message.
        assertEquals(o.toString(), 200, o.get("state").getAsInt());
        return o.get("data");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into an error.
            throw new AssertionError(e);
        }
    }

    private static int newUser() {
        String phone = TestApp.newPhone();
        TestApp.http("user/sendSmsCode?mobileNo=" + phone);
        // The SMS code is read straight from the test server, then used to register the phone.
        return data("user/register?mobileNo=" + phone + "&password=b123456&smsCode=" + TestApp.server().getSmsCode(phone))
                .getAsJsonObject().get("userId").getAsInt();
    }

    private static List<String> numbers(JsonObject period, int userId) {
        List<String> out = new ArrayList<>();
        // The user's numbers in the period come from the reply's buyNumber array.
        for (JsonElement n : data("snatch/record/num/list?goodsTimesId=" + period.get("id") + "&userId=" + userId)
                .getAsJsonObject().getAsJsonArray("buyNumber")) {
            out.add(n.getAsString());
        }
        return out;
    }

    /** Buys count chances of the goods' current period as the user, paid at once; returns the period as it was. */
    private static JsonObject buy(int userId, int goodsId, Integer count) {
        JsonObject period = data("goods/goodsTimes/detail/getLast?gid=" + goodsId).getAsJsonObject();
        // With a null count, the remainder is bought: totalTimes - totalBuyTimes, e.g. 100 - 30 =
        // 70.
        int amount = count != null ? count : period.get("totalTimes").getAsInt() - period.get("totalBuyTimes").getAsInt();
        // The goods list is a JSON array with one period id and amount, URL-encoded into the
        // query.
        JsonObject pay = data("snatch/prepay?userId=" + userId + "&payWays=1&goodsList="
                + enc("[{\"gid\":" + period.get("id") + ",\"amount\":" + amount + "}]")).getAsJsonObject();
        // The prepay's trade number is marked paid on the server, which must accept it.
        assertTrue(TestApp.server().setPaid(pay.get("outTradeNo").getAsString()));
        return period;
    }

    /** Buys the rest of the goods' current period, drawn drawDelay ms later. */
    private static JsonObject sellOut(int userId, int goodsId, long drawDelay) {
        // The server reads this property for the draw delay; clearing it in finally keeps later
        // buys on the server's default.
        System.setProperty("apiserver.drawDelayMillis", String.valueOf(drawDelay));
        try {
            return buy(userId, goodsId, null);
        } finally {
            System.clearProperty("apiserver.drawDelayMillis");
        }
    }

    /** The winner's share post with one photo, sent as the app's share form sends it. */
    private static void postShare(int userId, int goodsTimesId, String title, String content) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("xintuoweisi.api.host")
                    + "/stlife/app/goods/shareGoods/create?userId=" + userId + "&goodsTimesId=" + goodsTimesId
                    + "&title=" + enc(title) + "&content=" + enc(content)).openConnection();
            c.setDoOutput(true);
            // A multipart body with one part named imgs, delimited by the boundary b0.
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("--b0\r\nContent-Disposition: form-data; name=\"imgs\"; filename=\"a.jpg\"\r\n\r\n"
                        + "photo\r\n--b0--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter reads the whole reply, which must report state 200.
                assertTrue(in.useDelimiter("\\A").next().contains("\"state\":200"));
            }
        } catch (Exception e) {
            // Any I/O or HTTP failure fails the test.
            throw new AssertionError(e);
        }
    }
}
