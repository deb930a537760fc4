package com.lanratra.musicservice;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.constant.UserState;
import com.lanratra.musicservice.network.HostSetting;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * Runs every test against the server replacement on this machine: the setting musicservice.host
 * points the app's addresses at 127.0.0.1, where StubServer answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        System.setProperty(HostSetting.PROPERTY, StubServer.HOST);
        StubServer.startOnce();
        // The profile is a process-wide singleton: let each test load it from its own preferences.
        UserState.set_us(null);
        // A test that failed while holding requests back leaves none held for the next.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Logs a new user in on the server and keeps the token as the login screen does. */
    protected static String logIn(String phone) {
        String token = StubServer.login(phone);
        MyApplication.getInstance().getUserStatu().setToken(token);
        return token;
    }

    /** A request to the server as another client of it makes (JSON body, TOKEN header): its reply. */
    protected static String post(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StubServer.HOST + ":" + StubServer.HTTP_PORT + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("TOKEN", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(fetch(c), StandardCharsets.UTF_8);
    }

    /** The same, for a request that the server must grant. */
    protected static String postOk(String path, String token, String json) throws Exception {
        String reply = post(path, token, json);
        assertTrue(reply, reply.contains("\"code\":\"" + StubServer.SUCCESS_CODE + "\""));
        return reply;
    }

    /** The bytes that the connection answers. */
    protected static byte[] fetch(URLConnection c) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toByteArray();
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        try {
            while (System.nanoTime() < end) {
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

    /**
     * Runs the action with the app's requests made on this thread, then lets their replies in, in
     * order, with the requests that those replies make.
     */
    protected static void withRequestsOnThisThread(Runnable action) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            action.run();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Holds the app's requests back: what the user does next comes before any of their replies. */
    protected static TestScheduler holdRequests() {
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        return held;
    }

    /** Sends the held requests, and those that their replies make, on this thread; their replies are in when it returns. */
    protected static void sendHeldRequests(TestScheduler held) {
        withRequestsOnThisThread(held::triggerActions);
    }

    /** Starts the screen as the system would; every reply to the requests of its start is in when it returns. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        withRequestsOnThisThread(controller::setup);
        return controller;
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
