package com.ixtabex.yjware;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.ixtabex.yjware.activitys.GuideActivity;
import com.ixtabex.yjware.activitys.Main2Activity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** Base of the app tests: the backend stand-in in this JVM, and the app run as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    static {
        try {
            server = BackendServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("yjware.server", "http://127.0.0.1:" + server.getPort());
    }

    /** The launcher activity from the manifest, started as the system starts it. */
    protected Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** The app started from its launcher, past the guide on a first open: the main screen. */
    protected Main2Activity start() throws Exception {
        Activity first = launch();
        if (first instanceof GuideActivity) {
            ViewPager vp = first.findViewById(R.id.vp);
            vp.setCurrentItem(2);
            for (int i = 0; i < vp.getChildCount(); i++) {
                if (vp.getChildAt(i).hasOnClickListeners()) vp.getChildAt(i).performClick();
            }
        }
        return next(first);
    }

    /**
     * Starts the app and logs in with an SMS code from tab 2, as a user does; a new account sets
     * the password given. Answers the main screen, logged in.
     */
    protected Main2Activity startLoggedIn(String phone, String password) throws Exception {
        Main2Activity main = start();
        ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Activity login = next(main);
        type(login, R.id.ed_phone, phone);
        click(login, R.id.tv_code);
        waitFor(() -> server.lastCode(phone) != null);
        type(login, R.id.ed_code, server.lastCode(phone));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        Intent started = shadowOf(login).getNextStartedActivity();
        if (started == null) return main;
        final Activity setPass = open(started);
        type(setPass, R.id.ed_pass, password);
        click(setPass, R.id.btn_center);
        waitFor(setPass::isFinishing);
        Activity done = next(setPass);
        click(done, R.id.btn_next);
        return next(done);
    }

    /** Starts the activity an intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one started last, started in turn. */
    protected <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return open(intent);
    }

    /** Runs the main looper until the condition holds, while worker threads talk to the backend. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the next toast and answers its text. */
    protected static String toast() throws Exception {
        ShadowToast.reset();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Every shown text under a view, for reading a screen as a user does. */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
