/*
 * Drives the share-post screens under Robolectric against the test server: the newest-posts tab,
 * editing and resending a rejected post, the user's own list with won goods awaiting a share,
 * creating a post with photos, paging and form checks. Tests win small-goods periods with win and
 * may post through ShareGoodsService before driving the UI. They then check the server's record
 * through shareOf, which reads the user's share list and picks the row by period. Photos are a
 * bundled image copied to temp files and returned as the gallery's result. List rows are read from
 * the adapter inside the pull-to-refresh wrapper, so index 0 is the first data row.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.CreateShareGoodsActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.MyShareGoodsListActivity;
import com.alnelin.xintuoweisi.ui.activity.ShareGoodsDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import static com.alnelin.xintuoweisi.TestApp.await;
import static com.alnelin.xintuoweisi.TestApp.data;
import static com.alnelin.xintuoweisi.TestApp.shownTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/** Share posts (newest, one post and its edit, mine, create with photos). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Goods of the seed with 10 total times: one buyer of all ten wins it. */
    private static final int SMALL_GOODS = 10;
    /**
     * 35 characters long, above the form's 30-character minimum;
     * formChecksPhotoLimitAndServerRefusal cuts it to 29 to raise that message.
     */
    private static final String CONTENT = "收到奖品非常开心，包装完好，物流很快，和描述的一模一样，推荐大家参与！";

    /**
     * A post made through the service must appear first on the newest tab with the author's
     * nickname. Tapping it must open a detail that carries the post id in its intent.
     */
    @Test
    public void newestSharePosts() {
        int user = TestApp.loginNewUser("a123456").getId();
        String nick = data("user/getInfo?userId=" + user).get("nickName").getAsString();
        // The nanoTime suffix keeps titles distinct between runs, while the check below needs only
        // the prefix.
        int share = post(win(), "新鲜出炉的晒单" + System.nanoTime());
        MainActivity main = TestApp.start();
        ((ViewGroup) main.findViewById(R.id.navbar)).getChildAt(2).performClick();
        // The click on the third navbar child opens the posts tab, and settle lets its list start
        // loading.
        TestApp.settle();
        ListView list = waitForRows(main);
        String first = row(list, 0);
        assertTrue(first, first.contains("新鲜出炉的晒单"));
        assertTrue(first, first.contains(nick));
        rowView(list, 0).performClick();
        ShareGoodsDetailActivity detail = TestApp.next(main, ShareGoodsDetailActivity.class);
        assertTrue(shownTexts(detail.getWindow().getDecorView()).contains(CONTENT));
        assertEquals(share, detail.getIntent().getIntExtra("goodsShareId", -1));
    }

    /**
     * A post the server rejects shows check_faild in the user's list. Its detail offers an edit
     * button that opens the form filled with the old text, and resending must update the server's
     * row.
     */
    @Test
    public void rejectedPostIsEditedAndSentAgain() {
        TestApp.loginNewUser("a123456");
        int period = win();
        int share = post(period, "第一次的晒单标题");
        // The rejection is applied on the server before the app starts, so the first load already
        // shows it.
        assertTrue(TestApp.server().reviewShareGoods(share, false));
        MainActivity main = TestApp.start();
        MyShareGoodsListActivity mine = myShareGoods(main);
        ListView list = waitForRows(mine);
        assertTrue(row(list, 0).contains(mine.getString(R.string.check_faild)));
        rowView(list, 0).performClick();
        ShareGoodsDetailActivity detail = TestApp.next(mine, ShareGoodsDetailActivity.class);
        String shown = shownTexts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("第一次的晒单标题") && shown.contains(CONTENT));
        TextView edit = (TextView) detail.findViewById(R.id.alnelin_topbar_right);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        CreateShareGoodsActivity create = TestApp.next(detail, CreateShareGoodsActivity.class);
        // Opening the edit form finishes the detail screen.
        assertTrue(detail.isFinishing());
        EditText title = (EditText) create.findViewById(R.id.title);
        assertEquals("第一次的晒单标题", title.getText().toString());
        assertEquals(CONTENT, ((EditText) create.findViewById(R.id.content)).getText().toString());
        title.setText("改过以后的晒单标题");
        // One photo is added because the form refuses a post without any.
        addPhotos(create, 1);
        submit(create);
        TestApp.waitFor("sent", create::isFinishing);
        JsonObject sent = shareOf(period);
        assertEquals("改过以后的晒单标题", sent.get("title").getAsString());
        assertEquals(1, sent.get("state").getAsInt());
    }

    /**
     * One won period already shared and one not yet shared must list as two rows: the unshared
     * goods with its share button first, then the post awaiting review.
     */
    @Test
    public void mySharePostsAndWonGoodsToShare() {
        TestApp.loginNewUser("a123456");
        int shared = win();
        post(shared, "已经晒过的奖品");
        int toShare = win();
        MainActivity main = TestApp.start();
        MyShareGoodsListActivity mine = myShareGoods(main);
        ListView list = waitForRows(mine);
        assertEquals(2, rows(list).getCount());
        String goods = data("goods/goodsTimes/detail/" + toShare).get("goodsName").getAsString();
        assertTrue(row(list, 0), row(list, 0).contains(goods) && row(list, 0).contains("去晒单"));
        assertTrue(row(list, 1), row(list, 1).contains("已经晒过的奖品") && row(list, 1).contains(mine.getString(R.string.wait_check)));

        rowView(list, 1).performClick();
        ShareGoodsDetailActivity detail = TestApp.next(mine, ShareGoodsDetailActivity.class);
        // The shared row opens a detail keyed by the period through the goodstimes_id extra.
        assertEquals(shared, detail.getIntent().getIntExtra("goodstimes_id", -1));
        assertTrue(shownTexts(detail.getWindow().getDecorView()).contains("已经晒过的奖品"));

        // The share button is searched for by exact text inside the unshared row only.
        button(rowView(list, 0), "去晒单").performClick();
        CreateShareGoodsActivity create = TestApp.next(mine, CreateShareGoodsActivity.class);
        assertTrue(shownTexts(create.getWindow().getDecorView()).contains(goods));
    }

    @Test
    public void createSharePostWithPhotos() {
        TestApp.loginNewUser("a123456");
        int period = win();
        MainActivity main = TestApp.start();
        MyShareGoodsListActivity mine = myShareGoods(main);
        ListView list = waitForRows(mine);
        button(rowView(list, 0), "去晒单").performClick();
        CreateShareGoodsActivity create = TestApp.next(mine, CreateShareGoodsActivity.class);
        ((EditText) create.findViewById(R.id.title)).setText("我的第一次晒单");
        ((EditText) create.findViewById(R.id.content)).setText(CONTENT);
        // Two photos are picked, so the server's shareImages must hold 2.
        addPhotos(create, 2);
        submit(create);
        TestApp.waitFor("sent", create::isFinishing);
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = shareOf(period);
        assertEquals("我的第一次晒单", sent.get("title").getAsString());
        assertEquals(2, sent.getAsJsonArray("shareImages").size());
        // The list reloads after the form finishes: its single row now shows the post title
        // instead of the share button.
        TestApp.waitFor("the list reloaded", () -> rows(list).getCount() == 1 && row(list, 0).contains("我的第一次晒单"));
    }

    /**
     * Eleven won periods are one more than the 10 rows of the first load, so the pull-up must add
     * exactly the eleventh.
     */
    @Test
    public void pullingUpAddsTheNextPage() throws Exception {
        TestApp.loginNewUser("a123456");
        for (int i = 0; i < 11; i++) {
            win();
        }
        MainActivity main = TestApp.start();
        MyShareGoodsListActivity mine = myShareGoods(main);
        ListView list = waitForRows(mine);
        assertEquals(10, rows(list).getCount());
        PullToRefreshListView view = (PullToRefreshListView) mine.findViewById(R.id.pulltorefresh_view);
        // The listener field is private in PullToRefreshBase, so it is read by reflection and
        // called directly, as a pull-up gesture would call it.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(view)).onPullUpToRefresh(view);
        TestApp.waitFor("the second page after the first", () -> rows(list).getCount() == 11);
    }

    /**
     * The form checks run in order: empty title, title under 6 characters, empty content, content
     * under 30, then no photo. Each step fixes one fault so the next message can show. It then
     * checks the photo limit and a refusal after another device posted first.
     */
    @Test
    public void formChecksPhotoLimitAndServerRefusal() {
        TestApp.loginNewUser("a123456");
        int period = win();
        MainActivity main = TestApp.start();
        MyShareGoodsListActivity mine = myShareGoods(main);
        button(rowView(waitForRows(mine), 0), "去晒单").performClick();
        CreateShareGoodsActivity create = TestApp.next(mine, CreateShareGoodsActivity.class);
        EditText title = (EditText) create.findViewById(R.id.title);
        EditText content = (EditText) create.findViewById(R.id.content);
        submitShows(create, "晒单主题不能为空");
        title.setText("五个字标题");
        submitShows(create, "晒单主题不能小于6个字");
        title.setText("六个字的标题");
        submitShows(create, "晒单内容不能为空");
        content.setText(CONTENT.substring(0, 29));
        submitShows(create, "晒单内容不能小于30个字");
        content.setText(CONTENT);
        submitShows(create, "晒单图片不能少于一张");

        View add = create.findViewById(R.id.btn_share_image_add);
        // Adding 8 photos hides the add button.
        addPhotos(create, 8);
        assertEquals(View.GONE, add.getVisibility());
        ViewGroup images = (ViewGroup) create.findViewById(R.id.image_container);
        // Long-pressing the first image and choosing the dialog's neutral button removes it, which
        // brings the add button back; the container then holds 7 images plus one more child.
        images.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(7 + 1, images.getChildCount());

        // A post for the same period is sent through the service first, so the server refuses the
        // form's submit, the form stays open and the server keeps the first title.
        post(period, "另一台手机先晒了单");
        submitShows(create, create.getString(R.string.error_create_share_goods_have_bask_share));
        assertFalse(create.isFinishing());
        assertEquals("另一台手机先晒了单", shareOf(period).get("title").getAsString());
    }

    // ---- helpers ----

    private static void submitShows(CreateShareGoodsActivity create, String message) {
        // submit then polls the whole window's texts until the message shows, so a message that
        // never appears fails through waitFor.
        submit(create);
        TestApp.waitFor(message, () -> shownTexts(create.getWindow().getDecorView()).contains(message));
    }

    private static MyShareGoodsListActivity myShareGoods(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.navbar)).getChildAt(4).performClick();
        // The click on the fifth navbar child, above, opens the Mine tab before its share-list row
        // is clicked.
        TestApp.settle();
        TestApp.click(main, R.id.rl_share_goods_list);
        return TestApp.next(main, MyShareGoodsListActivity.class);
    }

    /** Picks photos from the gallery as the user does: the add button, the album, the gallery's answer. */
    private static void addPhotos(CreateShareGoodsActivity create, int count) {
        // Camera and storage permissions are granted first so that the add flow reaches the popup.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.click(create, R.id.btn_share_image_add);
        PopupWindow popup = shadowOf(create.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.widget_select_image_album).performClick();
        // The album choice starts a GET_CONTENT request for a result, which the test answers
        // itself below.
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent picked = new Intent();
        // The first photo starts the ClipData with an empty label and count - 1 more are added, so
        // count 2 gives two items in one multi-select result.
        ClipData clip = ClipData.newRawUri("", photo());
        for (int i = 1; i < count; i++) {
            clip.addItem(new ClipData.Item(photo()));
        }
        picked.setClipData(clip);
        // The result is delivered as RESULT_OK to the request the album choice started, and settle
        // lets the form add the images.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, picked);
        TestApp.settle();
    }

    private static void submit(CreateShareGoodsActivity create) {
        // Finds the button whose text is exactly the submit label anywhere in the window, clicks
        // it, and settles.
        button(create.getWindow().getDecorView(), "提交").performClick();
        TestApp.settle();
    }

    private static Button button(View view, String text) {
        // Depth-first over the tree; returns null when no Button has exactly that text.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Buys out the open period of the small goods with no draw delay, as the app pays: the buyer wins it. */
    static int win() {
        // buyOut needs an Activity only for the PayService call, so a built but not created one is
        // enough; a delay of 0 draws the period at once.
        return RecordsTest.buyOut(org.robolectric.Robolectric.buildActivity(Activity.class).get(), SMALL_GOODS, 0);
    }

    /** A small image file on the device, as the gallery would hand it over. */
    private static Uri photo() {
        try {
            // A new temp file per call, so each photo has its own URI.
            File file = File.createTempFile("share", ".png");
            try (java.io.InputStream in = ShareTest.class.getResourceAsStream("/apiserver/placeholder.png");
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[4096];
                // Copies in 4 KB chunks until read stops returning bytes at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a share of a won period through the app's ShareGoodsService; returns its id. */
    private static int post(int periodId, String title) {
        await(t -> ServiceFactory.getShareGoodsService().createShareGoods(periodId, title, CONTENT,
                new ArrayList<>(Collections.singletonList(photo())), t));
        // The new post's id is read back from the server by its period.
        return shareOf(periodId).get("shareGoodsId").getAsInt();
    }

    /** The server's "my share posts" row of a period, as a second device reads it. */
    private static JsonObject shareOf(int periodId) {
        // Rows are read for the logged-in user with a page size of 100; if the period isn't among
        // them, the method fails.
        JsonArray rows = data("goods/shareGoods/my?pageSize=100&userId="
                + ServiceFactory.getUserService().getLoginUser().getId()).getAsJsonArray("result");
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("goodsTimesId").getAsInt() == periodId) {
                return rows.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no row of period " + periodId);
    }

    static ListView waitForRows(Activity activity) {
        final PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.pulltorefresh_view);
        // Waits until the list has stopped refreshing and its own adapter has at least one row, so
        // an empty list never passes.
        TestApp.waitFor("list rows", () -> !view.isRefreshing() && rows(view.getRefreshableView()).getCount() > 0);
        return view.getRefreshableView();
    }

    /** The list's own adapter, inside the pull-to-refresh header and footer. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with header or footer views wraps its adapter; unwrapping makes index 0 the
        // first data row and leaves headers out of getCount.
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View rowView(ListView list, int index) {
        // The row is built fresh with a null convertView from the unwrapped adapter, so clicks and
        // texts come from the adapter's current data.
        return rows(list).getView(index, null, list);
    }

    static String row(ListView list, int index) {
        return shownTexts(rowView(list, index));
    }

}
