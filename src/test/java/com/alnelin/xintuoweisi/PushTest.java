/*
 * Robolectric tests for notices, push registration and push messages, the red envelope share
 * dialogs and WeChat callbacks. A push message is simulated by broadcasting the JPush
 * message-received intent with a JSON extra. The process importance reported by the shadow
 * ActivityManager decides whether a message becomes a notification or starts an activity at once.
 * WeChat replies are simulated by starting WXEntryActivity with a response bundle, and dialogs are
 * found by their fragment tags. Because the push services live in static singletons, a @Before
 * step clears them so each test builds fresh ones.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.example.jpush.PushSetService;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.MyAccountActivity;
import com.alnelin.xintuoweisi.ui.activity.NoticeDetailActivity;
import com.alnelin.xintuoweisi.ui.activity.NoticeListActivity;
import com.alnelin.xintuoweisi.ui.activity.ShareRedEnvelopeActivity;
import com.alnelin.xintuoweisi.wxapi.WXEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/** Notices; push registration and messages, the three-party share, the WeChat callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The title and description become the notification's title and text, as checked in the share
     * push test.
     */
    private static final String SHARE_PUSH = "{\"message_type\":\"share\",\"title\":\"分享领红包\","
            + "\"description\":\"分享给好友即可领取红包\",\"image\":\"placeholder.png\",\"link\":\"page/recruit.html\"}";

    /** The push service is a process-wide singleton: each test starts with the one its new process would make. */
    @Before
    public void newProcess() throws Exception {
        // Before the field is nulled, the old push service is unregistered from the process-wide
        // default EventBus; otherwise it would keep receiving events in later tests.
        Field field = ServiceFactory.class.getDeclaredField("mPushService");
        field.setAccessible(true);
        if (field.get(null) != null) {
            EventBus.getDefault().unregister(field.get(null));
            field.set(null, null);
        }
        field = PushSetService.class.getDeclaredField("mPushSetService");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void noticeListAndDetail() {
        // Notices need a login, as the next test shows.
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        TestApp.click(main, R.id.iv_menu);
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_tongzhi).performClick();
        NoticeListActivity notices = TestApp.next(main, NoticeListActivity.class);
        ListView list = ShareTest.waitForRows(notices);
        // The server's first notice: row 0 must show its title, and its detail must show its
        // content.
        JsonObject first = (JsonObject) TestApp.data("notice/list").getAsJsonArray("result").get(0);
        assertTrue(ShareTest.row(list, 0).contains(first.get("title").getAsString()));
        ShareTest.rowView(list, 0).performClick();
        NoticeDetailActivity detail = TestApp.next(notices, NoticeDetailActivity.class);
        TestApp.waitFor("the notice", () -> TestApp.shownTexts(detail.getWindow().getDecorView())
                .contains(first.get("content").getAsString()));
    }

    @Test
    public void noticesNeedALogin() {
        MainActivity main = TestApp.start();
        TestApp.click(main, R.id.iv_menu);
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_tongzhi).performClick();
        // getNextStartedActivity also removes the intent it returns.
        assertEquals("com.alnelin.xintuoweisi.ui.activity.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aliasBoundOnLoginPushStoppedOnLogout() {
        MainActivity main = TestApp.start();
        int user = TestApp.loginNewUser("a123456").getId();
        TestApp.settle();
        Application app = main.getApplication();
        // The SharedPreferences file the push SDK in this build writes: alias, registration id and
        // stopped flag.
        SharedPreferences jpush = app.getSharedPreferences("cn.jpush.android.stand_in", Context.MODE_PRIVATE);
        // After login, the user id as a string is the alias, saved both in the app's "myAlias"
        // file and in the SDK's file.
        assertEquals(String.valueOf(user), app.getSharedPreferences("myAlias", 0).getString("Alias", null));
        assertEquals(String.valueOf(user), jpush.getString("alias", null));
        assertNotNull(jpush.getString("registration_id", null));
        assertFalse(jpush.getBoolean("stopped", false));

        ((ViewGroup) main.findViewById(R.id.navbar)).getChildAt(4).performClick();
        // Bottom tab 4 opens the account page, whose settings lead to logout.
        TestApp.settle();
        TestApp.click(main, R.id.rl_settings);
        MyAccountActivity account = TestApp.next(main, MyAccountActivity.class);
        TestApp.click(account, R.id.tv_logout);
        // Logout takes a confirmation through the snackbar action.
        TestApp.click(account, R.id.snackbar_action);
        assertTrue(account.isFinishing());
        assertTrue(jpush.getBoolean("stopped", false));
        // a message that still comes in while logged out opens nothing
        push(winningPush(1));
        // Once push is stopped, a winning message starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushStartsWithTheAppForTheSavedAlias() throws Exception {
        MainActivity main = TestApp.start();
        TestApp.loginNewUser("a123456");
        TestApp.settle();
        Application app = main.getApplication();
        // The old receiver is unregistered so that it cannot also take the broadcast. newProcess
        // clears the singletons, and onCreate reruns startup, which must register push again for
        // the saved alias. shareHost then proves that messages reach the app.
        ServiceFactory.getMyPushService().unregisterReceiver(app);
        newProcess();
        app.onCreate();
        TestApp.settle();
        shareHost(app);
    }

    @Test
    public void winningPushOpensTheWinningDialog() {
        MainActivity main = TestApp.start();
        TestApp.loginNewUser("a123456");
        // ShareTest.win makes this user win a period and returns its id.
        int period = ShareTest.win();
        Application app = main.getApplication();

        // In the background a message posts a notification and starts nothing.
        inBackground(true);
        push(winningPush(period));
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("恭喜您中奖了", note.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(GoodsInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(period, open.getIntExtra("goodstimes_id", -1));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A second win: the first notification now carries the new period, as asserted below.
        int next = ShareTest.win();
        push(winningPush(next));
        note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(next, shadowOf(note.contentIntent).getSavedIntent().getIntExtra("goodstimes_id", -1));

        // In the foreground the same message starts GoodsInfoActivity directly.
        inBackground(false);
        push(winningPush(period));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<GoodsInfoActivity> screen = Robolectric.buildActivity(GoodsInfoActivity.class, started).setup();
        GoodsInfoActivity info = screen.get();
        // Idling 600 ms lets delayed main-looper work run before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestApp.waitFor("the winning dialog", () -> dialog(info, "winning") != null);
        String goods = TestApp.data("goods/goodsTimes/detail/" + period).get("goodsName").getAsString();
        String shown = TestApp.shownTexts(dialog(info, "winning").getView());
        assertTrue(shown, shown.contains("恭喜您中奖了") && shown.contains(goods));

        // Recreating the activity, as on a configuration change, must bring back the winning
        // dialog with the goods name.
        GoodsInfoActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestApp.waitFor("the winning dialog again", () -> dialog(turned, "winning") != null
                && TestApp.shownTexts(dialog(turned, "winning").getView()).contains(goods));
    }

    @Test
    public void sharePushOpensTheRedEnvelope() {
        MainActivity main = TestApp.start();
        TestApp.loginNewUser("a123456");
        Application app = main.getApplication();

        inBackground(true);
        push(SHARE_PUSH);
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("分享领红包", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("分享给好友即可领取红包", note.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ShareRedEnvelopeActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());

        inBackground(false);
        // In the foreground the share message opens the host directly.
        ShareRedEnvelopeActivity host = shareHost(app);
        DialogFragment envelope = dialog(host, "redEnvelope");
        // Share opens the redShareShare dialog. Closing it and then the envelope dialog finishes
        // the host.
        envelope.getView().findViewById(R.id.immediately_share).performClick();
        TestApp.settle();
        DialogFragment share = dialog(host, "redShareShare");
        assertNotNull(share);
        share.getView().findViewById(R.id.red_share_share_close).performClick();
        TestApp.settle();
        envelope.getView().findViewById(R.id.red_envelope_dialog_close).performClick();
        TestApp.settle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void weChatShareRewardedWithARedEnvelope() {
        MainActivity main = TestApp.start();
        int user = TestApp.loginNewUser("a123456").getId();
        ShareRedEnvelopeActivity host = shareHost(main.getApplication());
        DialogFragment envelope = dialog(host, "redEnvelope");
        envelope.getView().findViewById(R.id.immediately_share).performClick();
        TestApp.settle();
        DialogFragment share = dialog(host, "redShareShare");
        share.getView().findViewById(R.id.share_linear_weixin).performClick();
        TestApp.settle();

        // A successful share response: the entry activity finishes, the server records one red
        // pack with sourceType 4, and the envelope dialog shows its total as "N 元".
        WXEntryActivity entry = weChatAnswers(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
        assertTrue(entry.isFinishing());
        TestApp.waitFor("the reward", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray packs = TestApp.data("record/redPack/list?type=1&userId=" + user).getAsJsonArray("result");
        assertEquals(1, packs.size());
        int money = packs.get(0).getAsJsonObject().get("total").getAsInt();
        assertEquals(4, packs.get(0).getAsJsonObject().get("sourceType").getAsInt());
        assertEquals(money + " 元", ((android.widget.TextView) envelope.getView()
                .findViewById(R.id.red_envelope_dialog_money)).getText().toString());
        TestApp.settle();
        // After the reward the share dialog is gone.
        assertNull(dialog(host, "redShareShare"));
    }

    @Test
    public void shareNotRewardedWhenCancelledQqMissingOrDrawnToday() {
        MainActivity main = TestApp.start();
        int user = TestApp.loginNewUser("a123456").getId();
        ShareRedEnvelopeActivity host = shareHost(main.getApplication());
        dialog(host, "redEnvelope").getView().findViewById(R.id.immediately_share).performClick();
        TestApp.settle();
        DialogFragment share = dialog(host, "redShareShare");
        String failed = "分享失败，请重新分享或取消！";

        // A cancelled response to the share_linear_firend option gives the failure toast.
        share.getView().findViewById(R.id.share_linear_firend).performClick();
        weChatAnswers(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        TestApp.waitFor("cancelled", () -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // Resetting toasts ensures each wait sees a new toast, since all three cases use the same
        // text.
        ShadowToast.reset();
        share.getView().findViewById(R.id.share_linear_qq).performClick();
        // QQ is not installed, so the share fails at once.
        TestApp.waitFor("no QQ", () -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // Drawing the share envelope directly on the server uses up today's draw. A later
        // successful WeChat share is then refused, the count stays at 1 and the share dialog stays
        // open.
        TestApp.http("record/redPack/drawByShare?userId=" + user);
        ShadowToast.reset();
        share.getView().findViewById(R.id.share_linear_weixin).performClick();
        weChatAnswers(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
        TestApp.waitFor("drawn today", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(dialog(host, "redShareShare"));
        assertEquals(1, TestApp.data("record/redPack/list?type=1&userId=" + user).getAsJsonArray("result").size());
    }

    @Test
    public void weChatLoginCancelledInWeChat() throws Exception {
        MainActivity main = TestApp.start();
        // Installed before the click, so the login goes to the com.tencent.mm package asserted
        // below.
        weChatInstalled();
        ((ViewGroup) main.findViewById(R.id.navbar)).getChildAt(4).performClick();
        TestApp.settle();
        TestApp.click(main, R.id.linear_weixin);
        Intent toWeChat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        // A cancelled auth response gives "微信登录失败！" and leaves the user logged out.
        WXEntryActivity entry = weChatAnswers(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(entry.isFinishing());
        TestApp.waitFor("the login failed", () -> "微信登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ServiceFactory.getUserService().isLogin());
    }

    // ---- helpers ----

    private static String winningPush(int period) {
        // The message type and keys are spelled "winng" as the app reads them; the period id goes
        // in as a JSON string.
        return "{\"message_type\":\"winng\",\"winng_goods_times_id\":\"" + period + "\",\"winng_goods_name\":\"话费充值卡\"}";
    }

    /** A push message as the push stand-in hands it to the app: the SDK's broadcast. */
    private static void push(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // Category and package set to the app's own package limit the broadcast to the app's
        // receivers. EXTRA_EXTRA carries the JSON, and settle lets the receiver run.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        TestApp.settle();
    }

    /** The app's process as the system reports it: in the background or in the foreground. */
    private static void inBackground(boolean background) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // The importance level is what separates background from foreground here; the list
        // reported holds only this process.
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** A "share" push in the foreground: the transparent host of the red envelope dialog. */
    private static ShareRedEnvelopeActivity shareHost(Application app) {
        push(SHARE_PUSH);
        // Takes the started intent and builds the activity from it, so its extras reach the host.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareRedEnvelopeActivity.class.getName(), started.getComponent().getClassName());
        ShareRedEnvelopeActivity host = Robolectric.buildActivity(ShareRedEnvelopeActivity.class, started).setup().get();
        TestApp.settle();
        return host;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Returns null when no fragment has the tag, which the reward test relies on.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The WeChat app answering a request: it starts the app's WXEntryActivity with its response. */
    private static WXEntryActivity weChatAnswers(BaseResp resp, int errCode) {
        // The error code is set before toBundle so that it lands in the extras.
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        // The extras the SDK reads from an incoming WeChat intent. The checksum extra is built
        // from the same content, version and package given in the other extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        TestApp.settle();
        return entry;
    }

    /** A device with WeChat on it: the package, signed with the certificate the WeChat SDK checks. */
    private static void weChatInstalled() throws Exception {
        // Reads the SDK's own class file from the classpath. ISO_8859_1 maps each byte to one
        // char, so the regex can scan binary data. The first run of "308" followed by at least
        // 1000 hex digits is taken as the signature.
        String sdkClass = "/com/tencent/mm/opensdk/openapi/WXApiImplComm.class";
        String cert;
        try (InputStream in = PushTest.class.getResourceAsStream(sdkClass)) {
            Matcher m = Pattern.compile("308[0-9a-f]{1000,}").matcher(new String(readAll(in), StandardCharsets.ISO_8859_1));
            // Fails clearly if the SDK class holds no such run.
            assertTrue(m.find());
            cert = m.group();
        }
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(cert)};
        // Installs the package with that signature in the shadow PackageManager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop; the buffer is never
        // empty, so 0 does not occur.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
