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
import android.support.v4.widget.SwipeRefreshLayout;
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
import org.robolectric.RuntimeEnvironment;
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

    /** Job 11: my cargo and frequent cargo, each with two listings: details, delete, publish again. */
    @Test
    public void myCargoAndFrequentCargoShowDetailsAndDelete() throws Exception {
        String phone = "13950000903";
        Main2Activity main = startLoggedIn(phone, "abc12345");
        String corn = publish(main, phone, "玉米", "800", "25", 2);
        server.cargo.auditWare(publish(main, phone, "钢卷", "500", "30", 1), true, null);
        tap(tab(main, 0), R.id.tv_myWare);
        MyWareListActivity mine = next(main);
        View list = mine.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("芜湖港"));
        assertTrue(texts(row(list, "南京港")).contains("查看船只"));
        assertFalse(texts(row(list, "芜湖港")).contains("查看船只"));
        tap(row(list, "芜湖港"), R.id.ll_item);
        Activity pending = next(mine);
        assertEquals("验证结果 正在审核中 ", texts(pending.findViewById(R.id.ll_check)));
        tap(row(list, "南京港"), R.id.ll_item);
        Activity passed = next(mine);
        await(() -> shows(passed).contains("30元/吨"));
        assertTrue(shows(passed), shows(passed).contains("钢卷") && shows(passed).contains("15000.0元"));
        tap(row(list, "芜湖港"), R.id.tv_del);
        assertEquals("删除成功", agree(dialog()));
        assertFalse(texts(list).contains("芜湖港"));
        assertNull(server.cargo.ware(phone, "玉米"));

        tap(mine.getWindow().getDecorView(), R.id.ll_right_text);
        Activity often = next(mine);
        View oftenList = often.findViewById(R.id.recyclerView);
        await(() -> texts(oftenList).contains("玉米"));
        assertTrue(texts(oftenList).contains("品类: 钢卷   重量: 500吨"));
        tap(row(oftenList, "玉米"), R.id.ll_item);
        Activity detail = next(often);
        await(() -> shows(detail).contains("25元/吨"));
        tap(row(oftenList, "玉米"), R.id.tv_check);
        Activity again = next(often);
        View form = again.findViewById(R.id.content);
        await(() -> "800".equals(text(form, R.id.ed_weight)));
        pickDate(form);
        assertEquals("发布货源成功,等待货源审核.", tapToast(form, R.id.btn_post));
        assertFalse(corn.equals(server.cargo.ware(phone, "玉米").get("id").getAsString()));
        tap(row(oftenList, "钢卷"), R.id.tv_del);
        assertEquals("删除成功", agree(dialog()));
        assertFalse(texts(oftenList).contains("钢卷"));
    }

    /** Job 12: the ship list with its filters, a ship's detail, add it to the group, choose a cargo and book. */
    @Test
    public void findShipsThenAddToGroupAndBookWithACargo() throws Exception {
        String phone = "13950000904";
        Main2Activity main = startLoggedIn(phone, "abc12345");
        String steel = publish(main, phone, "钢卷", "500", "30", 1);
        server.cargo.auditWare(steel, true, null);
        server.cargo.auditWare(publish(main, phone, "玉米", "800", "25", 2), true, null);
        View ships = tab(main, 1);
        View list = ships.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("鄂航5"));
        assertTrue(texts(list), texts(list).contains("苏航168") && texts(list).contains("皖运88") && texts(list).contains("赣鄱12"));
        assertFalse(texts(list).contains("海门8"));
        list.scrollTo(0, 100000);   // to the end of the first page: the next one follows
        await(() -> texts(list).contains("海门8"));
        assertEquals(13, ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildCount());
        tap(ships, R.id.rl_seal);
        dialog().findViewById(R.id.rl_pick).performClick();
        await(() -> !texts(list).contains("皖运88"));
        assertTrue(texts(list), texts(list).contains("苏航168") && texts(list).contains("赣鄱12") && !texts(list).contains("鄂航5"));
        tap(ships, R.id.rl_weight);
        View tons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) tons.findViewById(R.id.tv_start)).setText("1000");
        ((TextView) tons.findViewById(R.id.tv_end)).setText("2600");
        tap(tons, R.id.tv_search);
        await(() -> !texts(list).contains("赣鄱12"));
        assertTrue(texts(list), texts(list).contains("苏航168"));

        ShipDeltailActivity ship = ship(main, "苏航168");
        assertTrue(shows(ship), shows(ship).contains("1200吨") && shows(ship).contains("王建国"));
        int booked = Integer.parseInt(shows(ship).replaceAll("(?s).*预约数: (\\d+).*", "$1"));
        assertEquals("添加成功", tapToast(decor(ship), R.id.tv_add));
        assertEquals("您已经添加到我的船队了", tapToast(decor(ship), R.id.tv_add));
        book(ship, "芜湖港");
        JsonObject booking = server.orders.openBooking(steel, "1");
        assertNull(booking);
        booking = server.orders.openBooking(server.cargo.ware(phone, "玉米").get("id").getAsString(), "1");
        assertEquals("25 800 1 9001", booking.get("acceptAmount").getAsString() + " " + booking.get("weight").getAsString()
                + " " + booking.get("initiateType").getAsString() + " " + booking.get("spId").getAsString());
        assertTrue(shows(ship(main, "苏航168")).contains("预约数: " + (booked + 1)));
    }

    /** Job 13: my ship group with two ships; delete one selected, then all. */
    @Test
    public void myShipGroupListsAndDeletesShips() throws Exception {
        Main2Activity main = startLoggedIn("13950000905", "abc12345");
        for (String name : new String[]{"苏航168", "赣鄱12"}) {
            assertEquals("添加成功", tapToast(decor(ship(main, name)), R.id.tv_add));
        }
        tap(tab(main, 0), R.id.tv_myShips);
        MyShipGroupActivity group = next(main);
        View list = group.findViewById(R.id.ry_list);
        await(() -> texts(list).contains("赣鄱12"));
        assertTrue(texts(row(list, "苏航168")), texts(row(list, "苏航168")).contains("王建国 待订单"));
        assertEquals("您未选择要删除的船队", tapToast(decor(group), R.id.ll_right_text));
        tap(row(list, "苏航168"), R.id.ll_item);
        assertEquals("删除成功", tapToast(decor(group), R.id.ll_right_text));
        await(() -> !texts(list).contains("苏航168"));
        assertTrue(texts(list).contains("赣鄱12"));
        tap(decor(group), R.id.tv_selectAll);
        assertEquals("删除成功", tapToast(decor(group), R.id.ll_right_text));
        await(() -> group.findViewById(R.id.ll_empty).isShown());
    }

    /** Job 14: replies to the bookings of a cargo: reprice, accept and refuse on both tabs; accepted ones become orders. */
    @Test
    public void bookingRepliesAreRepricedAcceptedAndRefused() throws Exception {
        String phone = "13950000906";
        server.createAccount(phone).cardAuth = "1";   // real-named, as OrderCenterActivity asks
        Main2Activity main = startLoggedIn(phone, "abc12345");
        String steel = publish(main, phone, "钢卷", "500", "30", 1);
        server.cargo.auditWare(steel, true, null);
        book(ship(main, "苏航168"), "南京港");
        book(ship(main, "皖运88"), "南京港");
        server.orders.shipBook(steel, "3", "35");
        server.orders.shipBook(steel, "4", "36");
        tap(tab(main, 0), R.id.tv_myWare);
        MyWareListActivity mine = next(main);
        View wares = mine.findViewById(R.id.recyclerView);
        await(() -> texts(wares).contains("查看船只"));
        tap(row(wares, "南京港"), R.id.tv_check);
        Activity boats = next(mine);
        View pages = boats.findViewById(R.id.vp);
        await(() -> texts(pages).contains("皖运88") && texts(pages).contains("鄂航5"));
        assertTrue(texts(row(pages, "苏航168")).contains("运费报价: 30元/吨 联系船主 取消报价 修改报价 等待船主确认"));

        tap(row(pages, "皖运88"), R.id.tv_updatePrices);
        Intent reprice = shadowOf(boats).getNextStartedActivityForResult().intent;
        Activity prices = open(reprice);
        assertEquals("请输入运费报价", tapToast(decor(prices), R.id.btn_center));
        type(prices, R.id.tv_ton, "32");
        assertEquals("修改成功", tapToast(decor(prices), R.id.btn_center));
        assertTrue(prices.isFinishing());
        shadowOf(boats).receiveResult(reprice, Activity.RESULT_OK, null);
        await(() -> texts(row(pages, "皖运88")).contains("32元/吨"));

        server.orders.shipAccept(server.orders.openBooking(steel, "1").get("id").getAsString());
        pull(swipe(row(pages, "苏航168")));
        await(() -> texts(row(pages, "苏航168")).contains("接受订单"));
        tap(row(pages, "苏航168"), R.id.tv_orderType);
        Intent accept = shadowOf(boats).getNextStartedActivityForResult().intent;
        Activity center = open(accept);
        assertEquals("500", text(decor(center), R.id.tv_ton));
        tap(decor(center), R.id.btn_center);
        await(center::isFinishing);
        shadowOf(boats).receiveResult(accept, Activity.RESULT_OK, null);
        await(() -> !texts(pages).contains("苏航168"));
        tap(row(pages, "皖运88"), R.id.tv_cancel);
        assertEquals("操作成功", agree(dialog()));
        assertFalse(texts(pages).contains("皖运88"));

        assertTrue(texts(row(pages, "赣鄱12")).contains("运费报价: 35元/吨 联系船主 拒绝订单 修改报价 接受订单"));
        tap(row(pages, "赣鄱12"), R.id.tv_orderType);
        Intent offer = shadowOf(boats).getNextStartedActivityForResult().intent;
        Activity confirm = open(offer);
        assertEquals("请输入运输吨位", tapToast(decor(confirm), R.id.btn_center));
        type(confirm, R.id.tv_ton, "400");
        tap(decor(confirm), R.id.btn_center);
        await(() -> texts(dialog().getWindow().getDecorView()).contains("报价已确认,船主确认前可再次修改运输吨位"));
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(confirm::isFinishing);
        shadowOf(boats).receiveResult(offer, Activity.RESULT_OK, null);
        await(() -> texts(row(pages, "赣鄱12")).contains("修改信息"));
        tap(row(pages, "鄂航5"), R.id.tv_cancel);
        assertEquals("操作成功", agree(dialog()));
        await(() -> !texts(pages).contains("鄂航5"));
        server.orders.shipAccept(server.orders.openBooking(steel, "3").get("id").getAsString());

        tap(tab(main, 3), R.id.tv_allOrder);
        Activity orders = next(main);
        await(() -> shows(orders).contains("赣鄱12"));
        View all = row(decor(orders), "苏航168");
        assertTrue(texts(all), texts(all).contains("苏航168 待签约—合同尚未签署 钢卷") && texts(all).contains("合同总金额:￥15000.00"));
        assertTrue(texts(row(decor(orders), "赣鄱12")).contains("合同总金额:￥14000.00"));
        tap(all, R.id.ll_item);
        Activity order = next(orders);
        await(() -> shows(order).contains("苏航168"));
        tap(decor(order), R.id.rl_wareDel);
        Activity ware = next(order);
        await(() -> shows(ware).contains("30元/吨"));
        assertTrue(shows(ware), shows(ware).contains("货物名称 钢卷 货物重量 500吨"));
    }

    // ---- helpers ----

    /** Publishes from tab 2 (上海港 to the first port of the province index); answers the listing's id. */
    private static String publish(Activity main, String phone, String name, String weight, String price, int to) throws Exception {
        View form = tab(main, 2);
        fill(form, name, weight, price, to);
        assertEquals("发布货源成功,等待货源审核.", tapToast(form, R.id.btn_post));
        return server.cargo.ware(phone, name).get("id").getAsString();
    }

    /** Fills the publish form: the first goods type, 上海港 to the first port of the province index, a date. */
    private static void fill(View form, String name, String weight, String price, int to) throws Exception {
        tap(form, R.id.rl_type);
        confirm(dialog());
        ((TextView) form.findViewById(R.id.ed_name)).setText(name);
        ((TextView) form.findViewById(R.id.ed_weight)).setText(weight);
        for (int end : new int[]{R.id.rl_start, R.id.rl_end}) {
            tap(form, end);
            Dialog ports = dialog();
            ((WheelView) ports.findViewById(R.id.id_province)).setCurrentItem(end == R.id.rl_start ? 0 : to);
            confirm(ports);
        }
        pickDate(form);
        ((TextView) form.findViewById(R.id.ed_prices)).setText(price);
    }

    /** Opens the ship's detail from the ship list (tab 1). */
    private ShipDeltailActivity ship(Activity main, String name) throws Exception {
        View list = tab(main, 1).findViewById(R.id.recyclerView);
        await(() -> texts(list).contains(name));
        tap(row(list, name), R.id.ll_item);
        ShipDeltailActivity ship = next(main);
        await(() -> shows(ship).contains("吨"));
        return ship;
    }

    /** From a ship's detail, chooses the reviewed cargo going to the port and books the ship. */
    private void book(ShipDeltailActivity ship, String port) throws Exception {
        tap(decor(ship), R.id.btn_center);
        Activity choose = next(ship);
        View list = choose.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains(port));
        assertEquals("请选择货源", tapToast(decor(choose), R.id.btn_center));
        tap(row(list, port), R.id.ll_item);
        assertEquals("预约成功,等待船主确认", tapToast(decor(choose), R.id.btn_center));
        assertTrue(choose.isFinishing());
    }

    /** The pull-to-refresh layout holding a row. */
    private static View swipe(View v) {
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        return v;
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Confirms an alert with its positive button and answers the toast that follows. */
    private static String agree(Dialog d) throws Exception {
        ShadowToast.reset();
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String shows(Activity a) {
        return texts(decor(a));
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
