package com.alnelin.xintuoweisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import apiserver.ApiServer;

/** Starts the app as its host does, against the replacement API server, and waits for its answers. */
public final class TestApp {
    private static ApiServer sServer;
    private static final AtomicInteger sPhones = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private TestApp() {
    }

    /** The replacement server, started once per test JVM on the port the build gives. */
    public static synchronized ApiServer server() {
        if (sServer == null) {
            String host = System.getProperty("xintuoweisi.api.host");
            sServer = ApiServer.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        }
        freshServices();
        return sServer;
    }

    private static Object sApp;

    /**
     * ServiceFactory keeps its services in static fields, and they keep the DAOs of the app that made
     * them; the host makes a new app (with a new database) for each test, so each test gets new services.
     */
    private static void freshServices() {
        if (sApp == org.robolectric.RuntimeEnvironment.getApplication()) {
            return;
        }
        sApp = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            for (java.lang.reflect.Field f : ServiceFactory.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    Object service = f.get(null);
                    if (service != null && de.greenrobot.event.EventBus.getDefault().isRegistered(service)) {
                        de.greenrobot.event.EventBus.getDefault().unregister(service);
                    }
                    f.set(null, null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the requests in flight come back. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start: MyApplication is made by the host, then the launcher activity. */
    public static MainActivity start() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    /** A phone number no test has used in this server's life. */
    public static String newPhone() {
        return "139" + String.format("%08d", sPhones.incrementAndGet());
    }

    /** Calls the server directly, as a second device would; returns the answer's body. */
    public static String http(String pathAndQuery) {
        server();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("xintuoweisi.api.host")
                    + "/stlife/app/" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The data of the server's answer to a call made directly, as a second device would make it. */
    public static JsonObject data(String pathAndQuery) {
        return new JsonParser().parse(http(pathAndQuery)).getAsJsonObject().getAsJsonObject("data");
    }

    /** Runs a service call as the app makes it and returns its data once the answer is 200. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<ServiceTask<T>> call) {
        final Object[] out = {null};
        final int[] code = {0};
        call.accept(new ServiceTask<T>() {
            @Override
            protected void onComplete(int resultCode, T data) {
                code[0] = resultCode;
                out[0] = data;
            }
        });
        waitFor("service answer", () -> code[0] != 0);
        assertEquals(200, code[0]);
        return (T) out[0];
    }

    /** Registers a new user on the server and logs in through the app's own UserService. */
    public static LoginUser loginNewUser(String password) {
        server();
        String phone = newPhone();
        http("user/sendSmsCode?mobileNo=" + phone);
        http("user/register?mobileNo=" + phone + "&password=" + password
                + "&smsCode=" + server().getSmsCode(phone));
        final int[] code = {0};
        ServiceFactory.getUserService().login(phone, password, new ServiceTask<LoginUser>() {
            @Override
            protected void onComplete(int resultCode, LoginUser data) {
                code[0] = resultCode;
            }
        });
        waitFor("login", () -> code[0] != 0);
        assertEquals(200, code[0]);
        return ServiceFactory.getUserService().getLoginUser();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text under the view, shown or not, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of the shown TextViews under the view, " | " after each; empty ones are left out. */
    public static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        collectShown(view, out);
        return out.toString();
    }

    private static void collectShown(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectShown(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
