/*
 * Exercises login, registration, third-party login, mobile binding and password reset under
 * Robolectric against the test server from TestApp. Tests drive screens by typing into fields and
 * clicking, then wait for the answer to show as a field error, a toast or a finishing activity,
 * and call the server directly through json and data to set users up and check outcomes. The Mine
 * tab is the hub: mine opens it and shown returns the nested fragment, LoginFragment while logged
 * out and MineFragment after. The static helpers are package-visible, so other tests in the
 * package can use them.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alnelin.xintuoweisi.TestApp.text;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.ui.dialog.LoadingDialogFragment;
import com.alnelin.xintuoweisi.dao.MyDatabaseManager;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.BindingMobileNoActivity;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.ModifyPwdActivity;
import com.alnelin.xintuoweisi.ui.activity.RegisterActivity;
import com.alnelin.xintuoweisi.ui.fragment.LoginFragment;
import com.alnelin.xintuoweisi.ui.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Log in, register, QQ/WeChat login, binding a mobile after it, a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInWithPhoneAndPassword() {
        // The account is made over HTTP, so the app starts logged out and the Mine tab must show
        // LoginFragment.
        String phone = registered("a123456");
        MainActivity main = TestApp.start();
        assertTrue(mine(main) instanceof LoginFragment);
        type(main, R.id.login_et_username, phone);
        type(main, R.id.login_et_pwd, "a123456");
        main.findViewById(R.id.login_btn_login).performClick();
        // The login is kept before its profile comes; no column of it holds the password.
        SQLiteDatabase db = MyDatabaseManager.getInstance().getDatabaseHelper().getReadableDatabase();
        // The main looper is stepped one task at a time, for at most 15 seconds, until loginuser
        // gets a row, so the table is read at the first moment it holds one rather than after a
        // full settle.
        long end = System.currentTimeMillis() + 15000;
        while (DatabaseUtils.queryNumEntries(db, "loginuser") == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Every column of that row is compared to the password; getString gives null for a NULL
        // column, which passes.
        try (Cursor row = db.rawQuery("SELECT * FROM loginuser", null)) {
            assertTrue(row.moveToFirst());
            for (int i = 0; i < row.getColumnCount(); i++) {
                assertNotEquals(row.getColumnName(i), "a123456", row.getString(i));
            }
        }
        TestApp.waitFor("Mine dashboard", () -> shown(main) instanceof MineFragment);
        TestApp.settle();
        // The nickname shows the phone masked: its first three digits, four stars, then from index
        // 7, so 13800001111 gives 138****1111.
        assertEquals("昵称：" + phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.tv_nick_name));
        // The id kept by the user service must match the userId the server returns for the same
        // credentials.
        assertEquals(data("user/login?mobileNo=" + phone + "&password=a123456").get("userId").getAsInt(),
                (int) ServiceFactory.getUserService().getLoginUser().getId());
    }

    /** The login screen turns while it loads: the loading dialog that comes back with it tracks nothing, and closes. */
    @Test
    public void loadingDialogClosesWhenTheLoginScreenTurns() {
        // setup takes the activity through create, start and resume before the dialog is shown
        // from its first fragment.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((LoginFragment) screen.get().getSupportFragmentManager().getFragments().get(0)).showLoadingDialog();
        // recreate destroys and rebuilds the activity, as a rotation would, returning the new
        // instance.
        LoginActivity turned = screen.recreate().get();
        TestApp.settle();
        // The dialog is looked up by its class's simple name as tag; after settling no such
        // fragment may remain.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getSimpleName()));
    }

    @Test
    public void registersWithSmsCodeAndReferralCode() {
        String referrer = registered("a123456");
        int referrerId = data("user/login?mobileNo=" + referrer + "&password=a123456").get("userId").getAsInt();
        // The referrer's code is its userName, which the new user types on the register screen.
        String referralCode = data("user/getInfo?userId=" + referrerId).get("userName").getAsString();
        MainActivity main = TestApp.start();
        mine(main);
        TestApp.click(main, R.id.login_btn_register);
        RegisterActivity register = TestApp.next(main, RegisterActivity.class);
        String phone = TestApp.newPhone();
        type(register, R.id.register_et_phoneno, phone);
        // sms returns the code the server recorded, and after the request the phone field must be
        // locked.
        type(register, R.id.register_et_code, sms(register, R.id.register_tv_getcode, phone));
        assertFalse(register.findViewById(R.id.register_et_phoneno).isEnabled());
        type(register, R.id.register_et_pwd, "b123456");
        // The recommend button is tapped before the referral code is typed.
        TestApp.click(register, R.id.register_btn_recommend_code);
        type(register, R.id.register_et_recommend_code, referralCode);
        TestApp.click(register, R.id.register_btn_register);
        // The register screen finishing marks success; the host must then show MineFragment.
        TestApp.waitFor("registered", register::isFinishing);

        TestApp.waitFor("Mine dashboard", () -> shown(main) instanceof MineFragment);
        // The new password must log in, and the referrer must now have exactly one referral entry.
        assertEquals(200, json("user/login?mobileNo=" + phone + "&password=b123456").get("state").getAsInt());
        assertEquals(1, data("record/redPack/referralList?userId=" + referrerId).getAsJsonArray("list").size());
    }

    /** Neither sign-in service is rebuilt: the QQ stand-in answers as an unavailable QQ, WeChat is not installed. */
    @Test
    public void qqAndWechatLoginAnswerUnavailable() {
        MainActivity main = TestApp.start();
        LoginFragment login = (LoginFragment) mine(main);
        TestApp.click(main, R.id.linear_qq);
        // The first answer comes back later and is waited on; the loading dialog must be closed
        // after the failure toast.
        TestApp.waitFor("QQ answer", () -> "QQ登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.getLoadingDialog().isShowing());

        TestApp.click(main, R.id.linear_weixin);
        // The second answer comes at once with two toasts, the not-installed one first and the
        // failure one last.
        assertTrue(ShadowToast.showedToast("您还未安装微信！"));
        assertEquals("微信登录失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.getLoadingDialog().isShowing());
        // Neither failed attempt may leave a user logged in.
        assertFalse(ServiceFactory.getUserService().isLogin());
    }

    /** Reached as LoginFragment reaches it on the answer 146: a login4Other user the server has not bound yet. */
    @Test
    public void bindsMobileAfterThirdPartyLogin() {
        // A random openId makes each run create a new third-party user, which starts unbound.
        String openId = UUID.randomUUID().toString();
        JsonObject other = data("user/login4Other?source=2&nickName=wx&openId=" + openId);
        assertFalse(other.get("hasBind").getAsBoolean());
        MainActivity main = TestApp.start();
        mine(main);
        // The binding screen is opened directly with the user's id, as binding describes.
        BindingMobileNoActivity bind = binding(main, other.get("userId").getAsInt());
        String phone = TestApp.newPhone();
        type(bind, R.id.binding_mobileno_et_phoneno, phone);
        type(bind, R.id.binding_mobileno_et_code, sms(bind, R.id.binding_mobileno_tv_getcode, phone));
        TestApp.click(bind, R.id.binding_mobileno_btn_immediately_modify);
        TestApp.waitFor("bound", bind::isFinishing);
        // The screen's result is handed back to MainActivity, after which the user must be logged
        // in on MineFragment.
        returnTo(main, bind);

        assertTrue(ServiceFactory.getUserService().isLogin());
        assertTrue(shown(main) instanceof MineFragment);
        // The server must now hold the phone for that user and report it bound on a repeat
        // third-party login.
        assertEquals(phone, data("user/getInfo?userId=" + other.get("userId").getAsInt()).get("mobileNo").getAsString());
        assertTrue(data("user/login4Other?source=2&openId=" + openId).get("hasBind").getAsBoolean());
    }

    @Test
    public void resetsForgottenPassword() {
        String phone = registered("a123456");
        MainActivity main = TestApp.start();
        mine(main);
        TestApp.click(main, R.id.login_tv_forgot_password);
        ModifyPwdActivity reset = TestApp.next(main, ModifyPwdActivity.class);
        // An unregistered phone must be refused on the code request before the registered one is
        // used.
        type(reset, R.id.modifypwd_et_phoneno, TestApp.newPhone());
        TestApp.click(reset, R.id.modifypwd_tv_getcode);
        TestApp.waitFor("server 301", () -> "该手机号未注册".equals(shownError(reset, R.id.modifypwd_tv_error_phoneno)));
        type(reset, R.id.modifypwd_et_phoneno, phone);
        type(reset, R.id.modifypwd_et_code, sms(reset, R.id.modifypwd_tv_getcode, phone));
        type(reset, R.id.modifypwd_et_pwd, "c123456");
        TestApp.click(reset, R.id.modifypwd_btn_immediately_modify);
        TestApp.waitFor("reset", reset::isFinishing);

        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, json("user/login?mobileNo=" + phone + "&password=c123456").get("state").getAsInt());
        // After the reset the new password logs in (200) and the old one is refused (303).
        assertEquals(303, json("user/login?mobileNo=" + phone + "&password=a123456").get("state").getAsInt());
        TestApp.waitFor("Mine dashboard", () -> shown(main) instanceof MineFragment);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void loginFieldChecksAndServerCodes() {
        String phone = registered("a123456");
        MainActivity main = TestApp.start();
        mine(main);
        // Local checks come first, in field order: empty phone, bad phone, empty password, bad
        // password; each shows its text under its field.
        login(main, "", "");
        assertEquals("手机号码不能为空", shownError(main, R.id.login_tv_error_username));
        login(main, "1234", "");
        assertEquals("手机号码格式不正确", shownError(main, R.id.login_tv_error_username));
        login(main, phone, "");
        assertEquals("密码不能为空", shownError(main, R.id.login_tv_error_pwd));
        login(main, phone, "12 3");
        assertEquals("密码格式错误，请输入6-16位密码", shownError(main, R.id.login_tv_error_pwd));
        // Once local checks pass, the server's answers show: an unknown phone under the phone
        // field and a wrong password under the password field.
        login(main, TestApp.newPhone(), "a123456");
        TestApp.waitFor("server 301", () -> "该手机号未注册".equals(shownError(main, R.id.login_tv_error_username)));
        login(main, phone, "a654321");
        TestApp.waitFor("server 303", () -> "密码错误".equals(shownError(main, R.id.login_tv_error_pwd)));
        assertFalse(ServiceFactory.getUserService().isLogin());
    }

    @Test
    public void registerFieldChecksAndServerCodes() {
        String taken = registered("a123456");
        MainActivity main = TestApp.start();
        mine(main);
        TestApp.click(main, R.id.login_btn_register);
        RegisterActivity r = TestApp.next(main, RegisterActivity.class);
        TestApp.click(r, R.id.register_btn_register);
        assertEquals("手机号码不能为空", shownError(r, R.id.register_tv_error_phoneno));
        // 23456789012 has eleven digits yet is refused, so the format check looks at more than
        // length.
        type(r, R.id.register_et_phoneno, "23456789012");
        TestApp.click(r, R.id.register_btn_register);
        assertEquals("手机号码格式不正确", shownError(r, R.id.register_tv_error_phoneno));
        type(r, R.id.register_et_phoneno, taken);
        // A phone already taken is refused when the code is requested.
        TestApp.click(r, R.id.register_tv_getcode);
        TestApp.waitFor("server 302", () -> "该手机号已注册".equals(shownError(r, R.id.register_tv_error_phoneno)));

        String phone = TestApp.newPhone();
        type(r, R.id.register_et_phoneno, phone);
        TestApp.click(r, R.id.register_btn_register);
        assertEquals("验证码不能为空", shownError(r, R.id.register_tv_error_code));
        String code = sms(r, R.id.register_tv_getcode, phone);
        // A wrong code is whichever of 000000 and 111111 differs from the real one.
        type(r, R.id.register_et_code, code.equals("000000") ? "111111" : "000000");
        TestApp.click(r, R.id.register_btn_register);
        // With a code typed but no password, the password error shows, so a wrong code is only
        // caught by the server.
        assertEquals("密码不能为空", shownError(r, R.id.register_tv_error_pwd));
        type(r, R.id.register_et_pwd, "12345");
        TestApp.click(r, R.id.register_btn_register);
        assertEquals("密码格式错误，请输入6-16位密码", shownError(r, R.id.register_tv_error_pwd));
        type(r, R.id.register_et_pwd, "b123456");
        TestApp.click(r, R.id.register_btn_register);
        TestApp.waitFor("server 303", () -> "验证码错误".equals(shownError(r, R.id.register_tv_error_code)));
        type(r, R.id.register_et_code, code);
        TestApp.click(r, R.id.register_btn_recommend_code);
        type(r, R.id.register_et_recommend_code, "nobody");
        TestApp.click(r, R.id.register_btn_register);
        // An unknown referral code is refused; the screen stays open and no account exists for the
        // phone, as the 301 login shows.
        TestApp.waitFor("server 305", () -> "推荐码错误".equals(shownError(r, R.id.register_tv_recommend_code)));
        assertFalse(r.isFinishing());
        assertEquals(301, json("user/login?mobileNo=" + phone + "&password=b123456").get("state").getAsInt());
    }

    @Test
    public void bindingChecksAndServerCodes() {
        // source=3 with a random openId gives a new unbound user without a nickname.
        JsonObject other = data("user/login4Other?source=3&openId=" + UUID.randomUUID());
        MainActivity main = TestApp.start();
        mine(main);
        BindingMobileNoActivity b = binding(main, other.get("userId").getAsInt());
        TestApp.click(b, R.id.binding_mobileno_btn_immediately_modify);
        assertEquals("手机号码不能为空", shownError(b, R.id.binding_mobileno_tv_error_phoneno));
        // A seven-digit number is refused by the format check.
        type(b, R.id.binding_mobileno_et_phoneno, "1390000");
        TestApp.click(b, R.id.binding_mobileno_btn_immediately_modify);
        assertEquals("手机号码格式不正确", shownError(b, R.id.binding_mobileno_tv_error_phoneno));
        String phone = TestApp.newPhone();
        type(b, R.id.binding_mobileno_et_phoneno, phone);
        TestApp.click(b, R.id.binding_mobileno_btn_immediately_modify);
        assertEquals("验证码不能为空", shownError(b, R.id.binding_mobileno_tv_error_code));
        String code = sms(b, R.id.binding_mobileno_tv_getcode, phone);
        type(b, R.id.binding_mobileno_et_code, code.equals("000000") ? "111111" : "000000");
        TestApp.click(b, R.id.binding_mobileno_btn_immediately_modify);
        TestApp.waitFor("server 304", () -> "验证码错误".equals(shownError(b, R.id.binding_mobileno_tv_error_code)));
        assertFalse(b.isFinishing());
        // Gson's get returns null for an absent member, so this checks no mobile was stored.
        assertTrue(data("user/getInfo?userId=" + other.get("userId").getAsInt()).get("mobileNo") == null);
    }

    @Test
    public void passwordResetChecksAndServerCodes() {
        MainActivity main = TestApp.start();
        mine(main);
        TestApp.click(main, R.id.login_tv_forgot_password);
        ModifyPwdActivity p = TestApp.next(main, ModifyPwdActivity.class);
        TestApp.click(p, R.id.modifypwd_btn_immediately_modify);
        assertEquals("手机号码不能为空", shownError(p, R.id.modifypwd_tv_error_phoneno));
        // Here the format error comes from tapping get-code rather than submit.
        type(p, R.id.modifypwd_et_phoneno, "139");
        TestApp.click(p, R.id.modifypwd_tv_getcode);
        assertEquals("手机号码格式不正确", shownError(p, R.id.modifypwd_tv_error_phoneno));
        type(p, R.id.modifypwd_et_phoneno, TestApp.newPhone());
        TestApp.click(p, R.id.modifypwd_tv_getcode);
        TestApp.waitFor("server 303", () -> "该手机号未注册".equals(shownError(p, R.id.modifypwd_tv_error_phoneno)));

        // The phone is registered only after the screen is open; the code typed next only gets
        // past the empty check.
        String phone = registered("a123456");
        type(p, R.id.modifypwd_et_phoneno, phone);
        TestApp.click(p, R.id.modifypwd_btn_immediately_modify);
        assertEquals("验证码不能为空", shownError(p, R.id.modifypwd_tv_error_code));
        type(p, R.id.modifypwd_et_code, "123456");
        TestApp.click(p, R.id.modifypwd_btn_immediately_modify);
        assertEquals("密码不能为空", shownError(p, R.id.modifypwd_tv_error_pwd));
        type(p, R.id.modifypwd_et_pwd, "1 2");
        TestApp.click(p, R.id.modifypwd_btn_immediately_modify);
        assertEquals("密码格式错误，请输入6-16位密码", shownError(p, R.id.modifypwd_tv_error_pwd));
        String code = sms(p, R.id.modifypwd_tv_getcode, phone);
        // The wrong code is picked as in the register test, with a valid new password, so only the
        // server's code check can fail.
        type(p, R.id.modifypwd_et_code, code.equals("000000") ? "111111" : "000000");
        type(p, R.id.modifypwd_et_pwd, "c123456");
        TestApp.click(p, R.id.modifypwd_btn_immediately_modify);
        TestApp.waitFor("server 302", () -> "验证码错误".equals(shownError(p, R.id.modifypwd_tv_error_code)));
        // The refused reset leaves the old password working.
        assertEquals(200, json("user/login?mobileNo=" + phone + "&password=a123456").get("state").getAsInt());
    }

    /** The login is the one row of the loginuser table: it outlives a restart and a new login replaces it. */
    @Test
    public void loginStateKeptInDatabase() throws Exception {
        // Logging in a second user after the first must leave one row in the loginuser table,
        // holding the second user's id.
        LoginUser first = TestApp.loginNewUser("a123456");
        MainActivity main = TestApp.start();
        assertTrue(mine(main) instanceof MineFragment);
        LoginUser second = TestApp.loginNewUser("d123456");
        java.util.List<LoginUser> rows = ServiceFactory.getUserService().getDatabseManager().getDao(LoginUser.class).queryForAll();
        assertEquals(1, rows.size());
        assertEquals(second.getId(), rows.get(0).getId());
        assertFalse(first.getId().equals(second.getId()));
        // A fresh MainActivity must load the kept login and show the second user's nickname from
        // the server.
        main = TestApp.start();
        mine(main);
        TestApp.settle();
        assertEquals("昵称：" + data("user/getInfo?userId=" + second.getId()).get("nickName").getAsString(),
                text(main, R.id.tv_nick_name));
    }

    // ---- helpers ----

    /** A user registered on the server as another device would; returns the phone. */
    static String registered(String password) {
        // The account is registered with the SMS code the server recorded for the phone, without
        // going through any screen.
        String phone = TestApp.newPhone();
        TestApp.server();
        TestApp.http("user/sendSmsCode?mobileNo=" + phone);
        TestApp.http("user/register?mobileNo=" + phone + "&password=" + password
                + "&smsCode=" + TestApp.server().getSmsCode(phone));
        return phone;
    }

    /**
     * Returns the whole answer, whatever its state.
     */
    static JsonObject json(String pathAndQuery) {
        TestApp.server();
        return new JsonParser().parse(TestApp.http(pathAndQuery)).getAsJsonObject();
    }

    /**
     * Fails unless state is 200, showing the full answer, and returns only data.
     */
    static JsonObject data(String pathAndQuery) {
        JsonObject answer = json(pathAndQuery);
        assertEquals(answer.toString(), 200, answer.get("state").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /** Opens the Mine tab; returns what it shows (LoginFragment or MineFragment). */
    static Fragment mine(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.navbar)).getChildAt(4).performClick();
        // The tab switch is settled before the nested fragment is read.
        TestApp.settle();
        return shown(main);
    }

    static Fragment shown(MainActivity main) {
        // The fragment in the main container holds its own child fragment container, which holds
        // the shown screen.
        Fragment my = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return my.getChildFragmentManager().findFragmentById(R.id.fragment_my_container);
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The error text under a field, or null while it is hidden. */
    static String shownError(Activity activity, int id) {
        // Null while the error view is hidden, otherwise its text.
        View error = activity.findViewById(id);
        return error.getVisibility() == View.VISIBLE ? ((TextView) error).getText().toString() : null;
    }

    static void login(MainActivity main, String phone, String password) {
        type(main, R.id.login_et_username, phone);
        type(main, R.id.login_et_pwd, password);
        // Both fields are overwritten on every call, so a leftover value never carries into the
        // next attempt.
        TestApp.click(main, R.id.login_btn_login);
    }

    /** Asks for an SMS code on a screen; returns the code the server sent. */
    static String sms(Activity activity, int getCodeId, String phone) {
        // The get-code control must be enabled first; the wait then needs both a code recorded by
        // the server and the control disabled.
        assertTrue("get code can be tapped", activity.findViewById(getCodeId).isEnabled());
        TestApp.click(activity, getCodeId);
        TestApp.waitFor("SMS code", () -> TestApp.server().getSmsCode(phone) != null && !activity.findViewById(getCodeId).isEnabled());
        String code = TestApp.server().getSmsCode(phone);
        assertNotNull(code);
        return code;
    }

    /** Starts the binding screen from the host as LoginFragment does on the answer 146. */
    static BindingMobileNoActivity binding(MainActivity main, int userId) {
        // The LoginUser carries only the id, and the screen is started with request code 145 under
        // the extra name loginUser.
        LoginUser pending = new LoginUser();
        pending.setId(userId);
        main.startActivityForResult(new Intent(main, BindingMobileNoActivity.class).putExtra("loginUser", pending), 145);
        return TestApp.next(main, BindingMobileNoActivity.class);
    }

    /** Hands the result of a finished screen back to the activity that started it for one. */
    static void returnTo(Activity host, Activity finished) {
        // An intent naming the finished class is matched against the host's started requests, and
        // receiveResult delivers the finished activity's result code and intent before settling.
        Intent started = new Intent(host, finished.getClass());
        shadowOf(host).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        TestApp.settle();
    }
}
