package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.activitys.GuideActivity;
import com.ixtabex.yjware.activitys.Main2Activity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** Base of the app tests: the backend stand-in in this JVM, and the app run as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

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
        Activity login = logIn(main, phone);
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

    /** Logs in from tab 2 with an SMS code, as a user does; answers the login screen, once it closes. */
    protected Activity logIn(Main2Activity main, String phone) throws Exception {
        final Activity login = loginScreen(main);
        type(login, R.id.ed_phone, phone);
        click(login, R.id.tv_code);
        waitFor(() -> server.lastCode(phone) != null);
        type(login, R.id.ed_code, server.lastCode(phone));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        return login;
    }

    /** The SMS login screen, as the 发布货源 tab opens it when logged out. */
    protected Activity loginScreen(Main2Activity main) throws Exception {
        clickTab(main, 2);
        return next(main);
    }

    /** Tab 我的, then one of its entries: answers the screen it starts, past its delayed first load. */
    protected <T extends Activity> T mine(Activity main, int entry) throws Exception {
        clickTab(main, 3);
        click(main, entry);
        T screen = next(main);
        settle();
        return screen;
    }

    /** Starts the activity an intent names, keeping its controller for resume. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    /** The screen shown again after the one above it closed: it resumes (and its lists load again). */
    protected void resume(Activity a) {
        screens.get(a).pause().resume();
        settle();
    }

    /** The screen left for good: paused, stopped and destroyed, as when the user backs out of it. */
    protected void close(Activity a) {
        screens.get(a).pause().stop().destroy();
    }

    /** The activity the given one started last, started in turn. */
    protected <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return open(intent);
    }

    /** The activity started once the backend answers. */
    protected Activity waitNext(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** Hands a closed child's result to the screen that started it for a result. */
    protected static void result(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the image picker the activity started last with a small real picture file. */
    protected static void pickPicture(Activity a) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("me.nereo.multi_image_selector.action.PICK", pick.getAction());
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Like waitFor, the main looper's clock moving on meanwhile, so the screens' delayed posts run too. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper past the screens' delayed (500 ms) first loads. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Clicks id and answers the toast that follows, at once or after the backend answers. */
    protected static String says(Activity a, int id) throws Exception {
        ShadowToast.reset();
        click(a, id);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view; answers the toast that follows, waiting as until does. */
    protected static String toastOf(View v) throws Exception {
        ShadowToast.reset();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks tab index of the screen's tab bar (R.id.sliding_tab). */
    protected static void clickTab(Activity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.sliding_tab)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one screen the main screen's tab container shows. */
    protected static View shownTab(Activity main) {
        ViewGroup content = main.findViewById(R.id.content);
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertTrue(shown == null);
                shown = content.getChildAt(i);
            }
        }
        if (shown == null) throw new AssertionError("no tab shown");
        return shown;
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The address the page's web view loaded last. */
    protected static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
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

    /**
     * An app call (a NetworkTools route) made as the logged-in user, with busiType 1 as the screens send it; checked
     * for a "1200" reply, answers its data[0] (null when empty).
     */
    protected static JsonObject call(Function<String, String> route, String... keyValues) {
        JsonObject params = new JsonObject();
        params.addProperty("busiType", "1");
        for (int i = 0; i < keyValues.length; i += 2) params.addProperty(keyValues[i], keyValues[i + 1]);
        JsonObject reply = JsonParser.parseString(ChangData.changeData(route.apply(params.toString()))).getAsJsonObject();
        assertEquals(reply.toString(), "1200", reply.get("code").getAsString());
        return reply.getAsJsonArray("data").size() > 0 ? reply.getAsJsonArray("data").get(0).getAsJsonObject() : null;
    }

    /**
     * Real-names the logged-in user by a bank card through the app's calls, as AuthPersonActivity does, and sets the
     * pay password.
     */
    protected static void realNamed(String phone, String name, String cardNo, String payPassword) {
        call(NetworkTools::setValidCode, "username", phone, "validType", "4");
        call(NetworkTools::checkBankCard, "authType", "1", "cardNo", cardNo, "validCode", server.lastCode(phone),
                "realName", name, "userCardNo", "320102199001011234", "phone", phone);
        UserInfoBean user = MyApplication.spUtils.getUserInfo();   // as AuthPersonActivity keeps it
        user.setCardAuth("1");
        MyApplication.spUtils.setUserInfo(new Gson().toJson(user));
        call(NetworkTools::addPayPassWord, "password", payPassword, "rePassword", payPassword);
    }
}
