/*
 * Robolectric tests of the JS bridge in the app's web screens. Each test reaches a WebView through
 * the UI, then plays the page's part: it calls methods of the object registered as window.app and
 * hands alert messages to the chrome client. The logged-out test opens a banner page and checks
 * user id 0 and the register and login jumps. The logged-in test opens the about page and checks
 * the user id, clipboard copy, shown message and reload.
 */
package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alnelin.ui.widget.SlideView;
import com.alnelin.xintuoweisi.ui.activity.AboutActivity;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.alnelin.xintuoweisi.ui.activity.MyAccountActivity;
import com.alnelin.xintuoweisi.ui.activity.RegisterActivity;
import com.alnelin.xintuoweisi.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** A web page with the app's JS bridge (window.app and the alert messages). */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void bannerPageLoggedOut() throws Exception {
        MainActivity main = TestApp.start();
        SlideView slides = (SlideView) main.findViewById(R.id.top_switch_sldieview);
        ViewPager pager = (ViewPager) slides.getChildAt(0);
        // Advancing the main looper 600 ms runs delayed posts before waitFor polls for an adapter
        // holding more than one slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestApp.waitFor("the slides", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        PagerAdapter adapter = pager.getAdapter();
        ((View) adapter.instantiateItem(new FrameLayout(main), 1)).performClick();
        // instantiateItem builds slide 1's view in a throwaway parent; clicking that view opens
        // WebActivity on the problem page.
        WebActivity web = TestApp.next(main, WebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.alnelin_web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/stlife/page/problem.html"));

        // With nobody logged in the bridge reports user id 0, and registerUser opens the register
        // screen.
        assertEquals(0, call(page, "getUserId"));
        call(page, "registerUser");
        assertEquals(RegisterActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // A JSON alert of type login shows a dialog whose positive button opens the login screen.
        alert(page, "{\"type\":\"login\",\"message\":\"请先登录后参与活动\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutPageLoggedIn() throws Exception {
        int user = TestApp.loginNewUser("a123456").getId();
        MainActivity main = TestApp.start();
        ((ViewGroup) main.findViewById(R.id.navbar)).getChildAt(4).performClick();
        // The tab is picked by position, child 4; settle applies the switch before rl_settings is
        // looked up.
        TestApp.settle();
        TestApp.click(main, R.id.rl_settings);
        MyAccountActivity account = TestApp.next(main, MyAccountActivity.class);
        TestApp.click(account, R.id.rl_about_ttlife);
        AboutActivity about = TestApp.next(account, AboutActivity.class);
        WebView page = (WebView) about.findViewById(R.id.alnelin_web_view);
        assertEquals(Constants.API_ABOUT_PATH, shadowOf(page).getLastLoadedUrl());

        assertEquals(user, call(page, "getUserId"));
        // The code passed with spaces around it is copied trimmed, and a toast confirms it.
        call(page, "copyReferralCode", " 13912345678 ");
        assertEquals("13912345678", ((ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // A plain-text alert and a JSON alert of type alert are both sent; the wait only checks
        // that the message is shown somewhere in the window.
        alert(page, "活动已结束");
        alert(page, "{\"type\":\"alert\",\"message\":\"活动已结束\"}");
        TestApp.waitFor("the message", () -> TestApp.shownTexts(about.getWindow().getDecorView()).contains("活动已结束"));

        // The top bar's right button reloads the page exactly once.
        TestApp.click(about, R.id.alnelin_topbar_right);
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    /** What the page's script does with window.app: calls the bridge object the app added. */
    private static Object call(WebView page, String name, Object... args) throws Exception {
        // getJavascriptInterface returns the object added under the name app. The first declared
        // method with a matching name is invoked with the given arguments, then settle lets any
        // work it started finish.
        Object app = shadowOf(page).getJavascriptInterface("app");
        for (Method m : app.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                Object out = m.invoke(app, args);
                TestApp.settle();
                return out;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** The page's alert(...): the WebView hands it to the app's chrome client. */
    private static void alert(WebView page, String message) {
        // The JsResult's callback does nothing; the test only needs onJsAlert to return true,
        // meaning the client took the alert itself.
        JsResult result = new JsResult(r -> { });
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, shadowOf(page).getLastLoadedUrl(), message, result));
        TestApp.settle();
    }
}
