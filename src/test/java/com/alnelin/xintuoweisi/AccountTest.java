/*
 * Robolectric tests that sign up a fresh user against the server at the xintuoweisi.api.host
 * property, start MainActivity, and go through the Mine tab into the account screen, its editors
 * and the help pages. Helpers imported from LoginTest and TestApp type input, fetch SMS codes and
 * make HTTP calls. info reads the user record from user/getInfo, so each check compares what the
 * screens show with the server's state. Asynchronous outcomes are awaited with TestApp.waitFor on
 * a condition. Every test creates its own new user, so tests share no account data.
 */
package com.alnelin.xintuoweisi;

import static com.alnelin.xintuoweisi.LoginTest.data;
import static com.alnelin.xintuoweisi.LoginTest.json;
import static com.alnelin.xintuoweisi.LoginTest.mine;
import static com.alnelin.xintuoweisi.LoginTest.shown;
import static com.alnelin.xintuoweisi.LoginTest.shownError;
import static com.alnelin.xintuoweisi.LoginTest.sms;
import static com.alnelin.xintuoweisi.LoginTest.type;
import static com.alnelin.xintuoweisi.TestApp.text;
import static com.alnelin.xintuoweisi.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alnelin.xintuoweisi.databinding.ActivityMyAccountBinding;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.AboutActivity;
import com.alnelin.xintuoweisi.ui.activity.CommonProblem2Activity;
import com.alnelin.xintuoweisi.ui.activity.CommonProblemActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.ModifyGenderActivity;
import com.alnelin.xintuoweisi.ui.activity.ModifyMobileNoActivity;
import com.alnelin.xintuoweisi.ui.activity.ModifyNicknameActivity;
import com.alnelin.xintuoweisi.ui.activity.ModifyPwdActivity;
import com.alnelin.xintuoweisi.ui.activity.MyAccountActivity;
import com.alnelin.xintuoweisi.ui.activity.WebActivity;
import com.alnelin.xintuoweisi.ui.fragment.LoginFragment;
import com.alnelin.xintuoweisi.ui.fragment.WebFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** The account screen and its editors, the Mine dashboard, log out, settings and help pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void changesPassword() {
        // The phone field must be prefilled with the logged-in number and locked. After a valid
        // code and new password, a login with the new password must return state 200, and the app
        // must stay logged in.
        LoginUser user = TestApp.loginNewUser("a123456");
        String phone = user.getUser().getMobileNo();
        MyAccountActivity account = account(TestApp.start());
        TestApp.click(account, R.id.rl_account_security);
        ModifyPwdActivity p = TestApp.next(account, ModifyPwdActivity.class);
        assertEquals(phone, text(p, R.id.modifypwd_et_phoneno));
        assertFalse(p.findViewById(R.id.modifypwd_et_phoneno).isEnabled());
        // The code comes from sms, given this screen's get-code button and the same phone.
        type(p, R.id.modifypwd_et_code, sms(p, R.id.modifypwd_tv_getcode, phone));
        type(p, R.id.modifypwd_et_pwd, "e123456");
        TestApp.click(p, R.id.modifypwd_btn_immediately_modify);
        TestApp.waitFor("changed", p::isFinishing);
        assertEquals(200, json("user/login?mobileNo=" + phone + "&password=e123456").get("state").getAsInt());
        assertTrue(ServiceFactory.getUserService().isLogin());
    }

    @Test
    public void changesMobile() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MyAccountActivity account = account(TestApp.start());
        TestApp.click(account, R.id.rl_mobile_no);
        ModifyMobileNoActivity m = TestApp.next(account, ModifyMobileNoActivity.class);
        String phone = TestApp.newPhone();
        type(m, R.id.mobileno_et_phoneno, phone);
        type(m, R.id.mobileno_et_code, sms(m, R.id.mobileno_tv_getcode, phone));
        type(m, R.id.mobileno_et_pwd, "a123456");
        TestApp.click(m, R.id.mobileno_btn_immediately_modify);
        TestApp.waitFor("changed", m::isFinishing);
        // The new number must reach the server record, the locally stored login user and the
        // still-open account screen.
        assertEquals(phone, info(user).get("mobileNo").getAsString());
        assertEquals(phone, ServiceFactory.getUserService().getLoginUser().getUser().getMobileNo());
        assertTrue(texts(account.findViewById(android.R.id.content)).contains(phone));
    }

    @Test
    public void changesNickname() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        MyAccountActivity account = account(main);
        TestApp.click(account, R.id.rl_nick_name);
        ModifyNicknameActivity n = TestApp.next(account, ModifyNicknameActivity.class);
        type(n, R.id.et_nickname, "新昵称abc");
        TestApp.click(n, R.id.alnelin_topbar_right);
        TestApp.waitFor("saved", () -> "新昵称abc".equals(info(user).get("nickName").getAsString()));
        TestApp.waitFor("account screen", () -> "新昵称abc".equals(text(account, R.id.tv_nick_name)));
        // The Mine tab shows the nickname with a "昵称：" prefix, so MainActivity must have refreshed
        // as well.
        assertEquals("昵称：新昵称abc", text(main, R.id.tv_nick_name));
    }

    @Test
    public void changesGender() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MyAccountActivity account = account(TestApp.start());
        TestApp.click(account, R.id.rl_gender);
        ModifyGenderActivity g = TestApp.next(account, ModifyGenderActivity.class);
        // Choosing the woman option must store gender 0 on the server and show 女 on the account
        // screen.
        g.findViewById(R.id.rb_gender_woman).performClick();
        TestApp.click(g, R.id.alnelin_topbar_right);
        TestApp.waitFor("saved", () -> info(user).get("gender").getAsInt() == 0);
        TestApp.waitFor("account screen", () -> texts(account.findViewById(android.R.id.content)).contains("女"));
    }

    @Test
    public void changesBirthday() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MyAccountActivity account = account(TestApp.start());
        TestApp.click(account, R.id.rl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the account screen must show
        // 1990-05-17.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("saved", () -> info(user).has("birthday"));
        TestApp.waitFor("account screen", () -> texts(account.findViewById(android.R.id.content)).contains("1990-05-17"));
    }

    @Test
    public void changesAvatarFromPickedImage() throws Exception {
        LoginUser user = TestApp.loginNewUser("a123456");
        String before = info(user).get("headImg").getAsString();
        MyAccountActivity account = account(TestApp.start());
        // Grants the three permissions SelectImagePopupWindow.getRequestPermissions lists before
        // the avatar row opens the popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.click(account, R.id.rl_avatar);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.widget_select_image_album).performClick();
        // The album button must dismiss the popup and launch ACTION_GET_CONTENT through the
        // account activity.
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A 400×300 PNG is written to app storage. receiveResult then returns it as the picked
        // image to the account activity's onActivityResult.
        File image = new File(account.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Success has three steps: first headImg changes on the server; then the data-bound login
        // user of the account layout holds the same address; finally that address serves a
        // non-empty body.
        TestApp.waitFor("uploaded", () -> !before.equals(info(user).get("headImg").getAsString()));
        String headImg = info(user).get("headImg").getAsString();
        TestApp.waitFor("avatar shown", () -> headImg.equals(((ActivityMyAccountBinding) DataBindingUtil.getBinding(
                ((ViewGroup) account.findViewById(android.R.id.content)).getChildAt(0))).getLoginUser().getUser().getHeadImg()));
        assertTrue(fetch(headImg).length() > 0);
    }

    @Test
    public void mineDashboardShowsServerAccount() {
        LoginUser user = TestApp.loginNewUser("a123456");
        // Nickname and one attendance check-in are set on the server before the app starts, so the
        // dashboard must show those values after its refresh.
        TestApp.http("user/modifyNickName?userId=" + user.getId() + "&nickName=dash");
        TestApp.http("record/attendance/click?userId=" + user.getId());
        MainActivity main = TestApp.start();
        mine(main);
        JsonObject server = info(user);
        TestApp.waitFor("refreshed", () -> "昵称：dash".equals(text(main, R.id.tv_nick_name)));
        assertTrue(text(main, R.id.tv_credits).endsWith("：" + server.get("credit").getAsInt()));
        assertTrue(text(main, R.id.tv_balance).endsWith("：" + server.get("balance").getAsInt()));
        assertEquals("推广ID：" + server.get("userName").getAsString(), text(main, R.id.tv_tuiguang));
        // The test expects a new user with one check-in to have exactly 10 credits.
        assertEquals(10, server.get("credit").getAsInt());
    }

    @Test
    public void logsOut() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        MyAccountActivity account = account(main);
        TestApp.click(account, R.id.tv_logout);
        // Log out asks for confirmation in a snackbar. Its action must finish the account screen,
        // clear the login and leave MainActivity showing LoginFragment.
        assertTrue(texts(account.getWindow().getDecorView()).contains("确定退出当前账号吗？"));
        TestApp.click(account, R.id.snackbar_action);
        assertTrue(account.isFinishing());
        assertFalse(ServiceFactory.getUserService().isLogin());
        assertTrue(shown(main) instanceof LoginFragment);
    }

    @Test
    public void versionCacheAndUpgrade() throws Exception {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes in the cache directory make the reported cache size non-zero before
            // clearing.
            out.write(new byte[2048]);
        }
        MyAccountActivity account = account(main);
        assertEquals("1.0", text(account, R.id.tv_version));
        assertNotEquals("0B", text(account, R.id.tv_cache_size));

        TestApp.click(account, R.id.rl_clear_cache);
        TestApp.click(account, R.id.snackbar_action);
        // Clearing finishes on the main looper after the click, so 600 ms of looper time is run
        // before the file and the 0B label are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(cached.exists());
        assertEquals("0B", text(account, R.id.tv_cache_size));

        // The update check runs with storage write permission granted and must end with the
        // "already the latest version" message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.click(account, R.id.rl_check_update);
        TestApp.waitFor("version answer", () -> texts(account.getWindow().getDecorView()).contains("当前已是最新版本"));
    }

    @Test
    public void helpCustomerServiceAndAboutPages() {
        TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        mine(main);
        TestApp.click(main, R.id.rl_kefu);
        // Customer service and common problems both load problem.html. Each page is checked for
        // its title, its exact loaded URL and that the URL serves content.
        assertPage(TestApp.next(main, CommonProblem2Activity.class), "客服咨询", "/stlife/page/problem.html");
        MyAccountActivity account = account(main);
        TestApp.click(account, R.id.rl_common_problem);
        assertPage(TestApp.next(account, CommonProblemActivity.class), "常见问题", "/stlife/page/problem.html");
        TestApp.click(account, R.id.rl_about_ttlife);
        assertPage(TestApp.next(account, AboutActivity.class), "关于我们", "/stlife/page/aboutme.html");
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void mobileChangeChecksAndServerCodes() {
        LoginUser user = TestApp.loginNewUser("a123456");
        MyAccountActivity account = account(TestApp.start());
        TestApp.click(account, R.id.rl_mobile_no);
        ModifyMobileNoActivity m = TestApp.next(account, ModifyMobileNoActivity.class);
        // Checks validation in order: empty phone, bad format on a code request, an already
        // registered phone (server 302), empty code, empty password, a password shorter than 6
        // characters, and last a wrong code (server 304).
        TestApp.click(m, R.id.mobileno_btn_immediately_modify);
        assertEquals("手机号码不能为空", shownError(m, R.id.mobileno_tv_error_phoneno));
        type(m, R.id.mobileno_et_phoneno, "12345678901");
        TestApp.click(m, R.id.mobileno_tv_getcode);
        assertEquals("手机号码格式不正确", shownError(m, R.id.mobileno_tv_error_phoneno));
        type(m, R.id.mobileno_et_phoneno, user.getUser().getMobileNo());
        TestApp.click(m, R.id.mobileno_tv_getcode);
        TestApp.waitFor("server 302", () -> "该手机号已注册".equals(shownError(m, R.id.mobileno_tv_error_phoneno)));

        String phone = TestApp.newPhone();
        type(m, R.id.mobileno_et_phoneno, phone);
        TestApp.click(m, R.id.mobileno_btn_immediately_modify);
        assertEquals("验证码不能为空", shownError(m, R.id.mobileno_tv_error_code));
        String code = sms(m, R.id.mobileno_tv_getcode, phone);
        type(m, R.id.mobileno_et_code, code);
        TestApp.click(m, R.id.mobileno_btn_immediately_modify);
        assertEquals("密码不能为空", shownError(m, R.id.mobileno_tv_error_pwd));
        type(m, R.id.mobileno_et_pwd, "abc");
        TestApp.click(m, R.id.mobileno_btn_immediately_modify);
        assertEquals("密码格式错误，请输入6-16位密码", shownError(m, R.id.mobileno_tv_error_pwd));
        type(m, R.id.mobileno_et_pwd, "a123456");
        // Picks a code that must differ from the one sent, so the server has to reject it.
        type(m, R.id.mobileno_et_code, code.equals("000000") ? "111111" : "000000");
        TestApp.click(m, R.id.mobileno_btn_immediately_modify);
        TestApp.waitFor("server 304", () -> texts(m.findViewById(android.R.id.content)).contains("验证码错误"));
        // A rejected change keeps the screen open and leaves the server's mobile number as it was.
        assertFalse(m.isFinishing());
        assertEquals(user.getUser().getMobileNo(), info(user).get("mobileNo").getAsString());
    }

    @Test
    public void nicknameAndGenderUnchangedOrInvalidSendNothing() {
        LoginUser user = TestApp.loginNewUser("a123456");
        String nickName = info(user).get("nickName").getAsString();
        MyAccountActivity account = account(TestApp.start());
        TestApp.click(account, R.id.rl_nick_name);
        ModifyNicknameActivity n = TestApp.next(account, ModifyNicknameActivity.class);
        assertEquals(nickName, text(n, R.id.et_nickname));
        TestApp.click(n, R.id.alnelin_topbar_right);
        assertTrue(texts(n.getWindow().getDecorView()).contains("昵称没有改变"));
        type(n, R.id.et_nickname, "a b");
        TestApp.click(n, R.id.alnelin_topbar_right);
        assertTrue(texts(n.getWindow().getDecorView()).contains("昵称格式不正确"));

        TestApp.click(account, R.id.rl_gender);
        ModifyGenderActivity g = TestApp.next(account, ModifyGenderActivity.class);
        TestApp.click(g, R.id.alnelin_topbar_right);
        assertTrue(texts(g.getWindow().getDecorView()).contains("性别没有改变"));
        JsonObject server = info(user);
        assertEquals(nickName, server.get("nickName").getAsString());
        assertEquals(2, server.get("gender").getAsInt());
    }

    // ---- helpers ----

    /** Mine tab (logged in) ▸ settings row: the account screen. */
    private static MyAccountActivity account(MainActivity main) {
        mine(main);
        TestApp.click(main, R.id.rl_settings);
        // next returns the MyAccountActivity that the settings click started.
        return TestApp.next(main, MyAccountActivity.class);
    }

    private static JsonObject info(LoginUser user) {
        // Reads the user record through getInfo, so assertions compare with server state rather
        // than the app's copy.
        return data("user/getInfo?userId=" + user.getId());
    }

    private static void assertPage(WebActivity page, String title, String path) {
        assertEquals(title, text(page, R.id.alnelin_topbar_left_text));
        // The page holds its content in a WebFragment tagged "webfragment", whose shadow WebView
        // records the last URL it was asked to load.
        WebFragment fragment = (WebFragment) page.getSupportFragmentManager().findFragmentByTag("webfragment");
        String url = shadowOf(fragment.getWebView()).getLastLoadedUrl();
        // The expected URL is the API host from the system property followed by the page path.
        assertEquals(System.getProperty("xintuoweisi.api.host") + path, url);
        assertNotEquals("", fetch(url));
    }

    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream(); java.util.Scanner s = new java.util.Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token; an empty body yields "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } catch (Exception e) {
            // Any network or read failure fails the test with the URL in the message.
            throw new AssertionError(url, e);
        }
    }
}
