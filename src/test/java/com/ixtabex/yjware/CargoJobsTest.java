package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtabex.yjware.activitys.ChatListActivity;
import com.ixtabex.yjware.activitys.Main2Activity;
import com.ixtabex.yjware.activitys.MapActivity;
import com.ixtabex.yjware.activitys.MyShipGroupActivity;
import com.ixtabex.yjware.activitys.MyWareListActivity;
import com.ixtabex.yjware.activitys.ShipDeltailActivity;
import com.ixtabex.yjware.activitys.WebviewContentActivity;
import com.ixtabex.yjware.widgets.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Jobs 9-14 of JOBS.md (cargo and ships), run from their screens against the backend stand-in. */
public class CargoJobsTest extends AppTest {

    @Test
    public void homeShowsBannersShipsAndOpensItsShortcuts() throws Exception {
        Main2Activity main = startLoggedIn("13950000901", "abc12345");
        View home = main.findViewById(R.id.recyclerView);
        await(() -> texts(home).contains("赣鄱12"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("苏航168") && shown.contains("皖运88") && !shown.contains("鄂航5"));
        ViewPager banners = home.findViewById(R.id.vp);
        assertEquals(2, banners.getAdapter().getCount());

        ((ViewGroup) banners).getChildAt(1).performClick();
        WebviewContentActivity page = next(main);
        assertEquals("https://news.cargoapp.example/#/activity?id=2", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        tap(home, R.id.tv_map);
        MapActivity map = next(main);
        assertTrue(shadowOf((WebView) map.findViewById(R.id.web)).getLastLoadedUrl().contains("shipMap"));
        tap(home, R.id.tv_myWare);
        assertTrue(next(main) instanceof MyWareListActivity);
        tap(home, R.id.tv_myShips);
        assertTrue(next(main) instanceof MyShipGroupActivity);
        tap(home, R.id.iv_msg);
        assertTrue(next(main) instanceof ChatListActivity);
        tap(row(home, "皖运88"), R.id.tv_detail);
        ShipDeltailActivity ship = next(main);
        await(() -> texts(ship.getWindow().getDecorView()).contains("2500吨"));
        tap(home, R.id.tv_pub);
        assertTrue(main.findViewById(R.id.btn_post).isShown());
    }

    /** Job 10: publish from tab 2 with a picture; the platform refuses it; edit it in PublicWareActivity. */
    @Test
    public void publishCargoWithPictureThenEditItAfterRefusal() throws Exception {
        String phone = "13950000902";
        Main2Activity main = startLoggedIn(phone, "abc12345");
        View form = tab(main, 2);
        fill(form, "钢卷", "500", "30", 1);
        assertEquals("￥15000.0", text(form, R.id.tv_total));
        tap(form, R.id.iv_photo);
        pickPicture(main);
        await(() -> form.findViewById(R.id.iv_del).isShown());
        assertEquals("发布货源成功,等待货源审核.", tapToast(form, R.id.btn_post));
        assertTrue(tab(main, 0).findViewById(R.id.tv_pub) != null);
        JsonObject w = server.cargo.ware(phone, "钢卷");
        assertTrue(w.get("photo").getAsString().startsWith("cargo/"));
        assertEquals("上海市-上海港 31 3101 江苏省-南京港 32 3201 500 15000.00", w.get("loadAddressName").getAsString() + " "
                + w.get("loadProvinceId").getAsString() + " " + w.get("loadPortId").getAsString() + " "
                + w.get("unloadAddressName").getAsString() + " " + w.get("unloadProvinceId").getAsString() + " "
                + w.get("unloadPortId").getAsString() + " " + w.get("weight").getAsString() + " " + w.get("totalPrice").getAsString());

        server.cargo.auditWare(w.get("id").getAsString(), false, "运价有误");
        tap(tab(main, 0), R.id.tv_myWare);
        MyWareListActivity mine = next(main);
        View list = mine.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("重新发布"));
        tap(row(list, "上海港"), R.id.tv_check);
        Activity edit = next(mine);
        View editForm = edit.findViewById(R.id.content);
        await(() -> "钢卷".equals(text(editForm, R.id.ed_name)));
        assertEquals("上海市-上海港", text(editForm, R.id.tv_start));
        type(edit, R.id.ed_prices, "28");
        assertEquals("请选择装货日期", tapToast(editForm, R.id.btn_post));
        pickDate(editForm);
        assertEquals("发布货源成功,等待货源审核.", tapToast(editForm, R.id.btn_post));
        JsonObject edited = server.cargo.ware(phone, "钢卷");
        assertEquals(w.get("id"), edited.get("id"));
        assertEquals("28 0 31 3101 32 3201 " + w.get("photo").getAsString(), edited.get("unitPrice").getAsString() + " "
                + edited.get("chkStatus").getAsString() + " " + edited.get("loadProvinceId").getAsString() + " "
                + edited.get("loadPortId").getAsString() + " " + edited.get("unloadProvinceId").getAsString() + " "
                + edited.get("unloadPortId").getAsString() + " " + edited.get("photo").getAsString());
    }

    // ---- helpers ----

    /** Fills the publish form: the first goods type, 上海港 to the first port of the province index, a date. */
    private static void fill(View form, String name, String weight, String price, int unloadProvince) throws Exception {
        tap(form, R.id.rl_type);
        confirm(dialog());
        ((TextView) form.findViewById(R.id.ed_name)).setText(name);
        ((TextView) form.findViewById(R.id.ed_weight)).setText(weight);
        tap(form, R.id.rl_start);
        confirm(dialog());
        tap(form, R.id.rl_end);
        Dialog ports = dialog();
        ((WheelView) ports.findViewById(R.id.id_province)).setCurrentItem(unloadProvince);
        confirm(ports);
        pickDate(form);
        ((TextView) form.findViewById(R.id.ed_prices)).setText(price);
    }

    private static void pickDate(View form) {
        tap(form, R.id.rl_data);
        DatePickerDialog d = (DatePickerDialog) dialog();
        d.updateDate(2024, 5, 3);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Answers the picture picker the activity (or its fragment) asked for with a small real image file. */
    private static void pickPicture(Activity a) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("me.nereo.multi_image_selector.action.PICK", pick.getAction());
        File f = File.createTempFile("cargo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        settle();
    }

    /** The screen of the tab, after tapping it. */
    private static View tab(Activity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(tab).performClick();
        settle();
        ViewGroup content = main.findViewById(R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) return content.getChildAt(i);
        }
        throw new AssertionError("no tab shown");
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog d) {
        d.findViewById(R.id.btn_confirm).performClick();
        settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper past the screens' 500 ms delayed first loads. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits as AppTest.waitFor does, after letting the delayed posts run. */
    private static void await(Callable<Boolean> condition) throws Exception {
        settle();
        waitFor(condition);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** Taps and answers the toast it brings (at once or after the backend's reply). */
    private static String tapToast(View root, int id) throws Exception {
        ShadowToast.reset();
        tap(root, id);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Pulls a list down to refresh it, as a user does. */
    private static void pull(View swipe) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
        }
        settle();
    }

    /** The row showing the text in a list (the RecyclerView stand-in) under root. */
    private static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            ViewGroup rows = (ViewGroup) ((ViewGroup) root).getChildAt(0);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    return row(((ViewGroup) root).getChildAt(i), text);
                } catch (AssertionError ignored) {
                }
            }
        }
        throw new AssertionError(text + " not in " + texts(root));
    }
}
