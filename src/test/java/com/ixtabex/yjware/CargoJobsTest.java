/*
 * Drives the cargo owner's jobs through the app's screens. These cover the home tab, publishing,
 * editing and republishing cargo listings, the ship list with its paging and filters, the ship
 * group, and replies to bookings. Each test logs in with its own phone number, acts by tapping
 * views and filling forms, and checks both the toasts and texts on screen and the JSON rows that
 * server.cargo and server.orders hold. Between taps, server calls such as auditWare, shipBook and
 * shipAccept play the platform's and ship owners' part. Waiting goes through await, which runs
 * pending posts with settle before polling. tapToast clears the toast record before each tap, so
 * it returns only the toast that tap caused.
 */
package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ixtabex.yjware.activitys.ChatListActivity;
import com.ixtabex.yjware.activitys.MyShipGroupActivity;
import com.ixtabex.yjware.activitys.MyWareListActivity;
import com.ixtabex.yjware.widgets.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The cargo and ship jobs, run from their screens against the backend stand-in. */
public class CargoJobsTest extends AppTest {
    /**
     * PUBLISHED is the toast every successful publish shows; PW is the login password each test
     * uses.
     */
    private static final String PUBLISHED = "发布货源成功,等待货源审核.", PW = "abc12345";

    /** Banners and ships on the home tab; its shortcuts, a banner and a ship open their screens. */
    @Test
    public void homeShowsBannersAndShipsAndOpensItsShortcuts() throws Exception {
        Activity main = startLoggedIn("13950000901", PW);
        View home = main.findViewById(R.id.recyclerView);
        // The list is awaited until its last ship appears before any other row is checked, so the
        // home list has finished loading.
        until(home, "赣鄱12");
        sees(home, "苏航168", "皖运88");
        assertFalse(texts(home).contains("鄂航5"));   // no free period
        ViewPager banners = home.findViewById(R.id.vp);
        // The server supplies two banners; clicking the second opens its page in a web screen.
        assertEquals(2, banners.getAdapter().getCount());
        banners.getChildAt(1).performClick();
        assertEquals("https://news.cargoapp.example/#/activity?id=2", url(next(main)));
        tap(home, R.id.tv_map);
        assertTrue(url(next(main)).contains("shipMap"));
        tap(home, R.id.tv_myWare);
        assertTrue(next(main) instanceof MyWareListActivity);
        tap(home, R.id.tv_myShips);
        assertTrue(next(main) instanceof MyShipGroupActivity);
        tap(home, R.id.iv_msg);
        assertTrue(next(main) instanceof ChatListActivity);
        tap(row(home, "皖运88"), R.id.tv_detail);
        Activity ship = next(main);
        until(decor(ship), "2500吨");
        tap(home, R.id.tv_pub);
        // The home publish shortcut switches Main2Activity to the publish tab, whose post button
        // then shows.
        assertTrue(main.findViewById(R.id.btn_post).isShown());
    }

    /** Publish from tab 2 with a picture; the platform refuses it; edit it in PublicWareActivity. */
    @Test
    public void publishCargoWithPictureThenEditItAfterRefusal() throws Exception {
        String phone = "13950000902";
        Activity main = startLoggedIn(phone, PW);
        View form = tab(main, 2);
        fill(form, "钢卷", "500", "30", 1);
        // The total is weight times unit price: 500 × 30 shows as ￥15000.0 before anything is
        // sent.
        assertEquals("￥15000.0", text(form, R.id.tv_total));
        tap(form, R.id.iv_photo);
        pickPicture(main);
        // The delete icon shows only once the picked picture is attached, so posting waits for it.
        await(() -> form.findViewById(R.id.iv_del).isShown());
        assertEquals(PUBLISHED, tapToast(form, R.id.btn_post));
        assertTrue(tab(main, 0).findViewById(R.id.tv_pub) != null);
        JsonObject w = server.cargo.ware(phone, "钢卷");
        assertTrue(values(w, "photo").startsWith("cargo/"));
        // Province index 0 gives the Shanghai start and index 1 (to = 1) the Jiangsu destination.
        // Each end's name, province id and port id are stored, along with weight and total.
        assertEquals("上海市-上海港 31 3101 江苏省-南京港 32 3201 500 15000.00", values(w, "loadAddressName", "loadProvinceId",
                "loadPortId", "unloadAddressName", "unloadProvinceId", "unloadPortId", "weight", "totalPrice"));

        // The server refuses the listing with a reason, so My Cargo offers to republish it.
        server.cargo.auditWare(values(w, "id"), false, "运价有误");
        tap(tab(main, 0), R.id.tv_myWare);
        Activity mine = next(main);
        View list = mine.findViewById(R.id.recyclerView);
        until(list, "重新发布");
        tap(row(list, "上海港"), R.id.tv_check);
        Activity edit = next(mine);
        // The edit screen fills from the stored listing after a reply arrives, so the name is
        // awaited before any field is changed.
        await(() -> "钢卷".equals(text(decor(edit), R.id.ed_name)));
        assertEquals("上海市-上海港", text(decor(edit), R.id.tv_start));
        type(edit, R.id.ed_prices, "28");
        // The edited listing must have a loading date picked again before it can be posted.
        assertEquals("请选择装货日期", tapToast(edit, R.id.btn_post));
        pickDate(decor(edit));
        assertEquals(PUBLISHED, tapToast(edit, R.id.btn_post));
        // the same listing, back to review, keeping its places (province ids too) and picture
        assertEquals(values(w, "id") + " 28 0 31 3101 32 3201 " + values(w, "photo"), values(server.cargo.ware(phone, "钢卷"), "id",
                "unitPrice", "chkStatus", "loadProvinceId", "loadPortId", "unloadProvinceId", "unloadPortId", "photo"));
    }

    /** The publish form's rules: each required field in turn, a weight following the ship, the draft limit. */
    @Test
    public void publishFormAsksForEachRequiredFieldInTurn() throws Exception {
        String phone = "13950000907";
        Activity main = startLoggedIn(phone, PW);
        View form = tab(main, 2);
        // Each tap reports only the first missing field, so the fields are filled one at a time in
        // the order the form checks them.
        assertEquals("请选择货物类别", tapToast(form, R.id.btn_post));
        pick(form, R.id.rl_type);
        assertEquals("请输入货物名称", tapToast(form, R.id.btn_post));
        type(form, R.id.ed_name, "砂石");
        assertEquals("请输入货物重量", tapToast(form, R.id.btn_post));
        // Following the ship removes the weight requirement; the stored listing gets weightType 2
        // and weight 0.
        tap(form, R.id.iv_follow);
        assertEquals("请选择出发地", tapToast(form, R.id.btn_post));
        pick(form, R.id.rl_start);
        assertEquals("请选择目的地", tapToast(form, R.id.btn_post));
        pick(form, R.id.rl_end);
        assertEquals("请选择装货日期", tapToast(form, R.id.btn_post));
        pickDate(form);
        type(form, R.id.ed_weight_max, "100.5");
        // A draft of 100.5 exceeds the 100 m limit; 4.5 is accepted.
        assertEquals("最大吃水不可超过100米", tapToast(form, R.id.btn_post));
        type(form, R.id.ed_weight_max, "4.5");
        assertEquals("请输入运费报价", tapToast(form, R.id.btn_post));
        // Nothing reaches the server until every check passes.
        assertNull(server.cargo.ware(phone, "砂石"));
        type(form, R.id.ed_prices, "40");
        assertEquals(PUBLISHED, tapToast(form, R.id.btn_post));
        // With weight 0 the total is 0.0, even though the unit price is 40.
        assertEquals("2 0 0.0 4.5 40", values(server.cargo.ware(phone, "砂石"), "weightType", "weight", "totalPrice",
                "shipDraft", "unitPrice"));
    }

    /** My cargo and frequent cargo, each with two listings: details, delete, publish again. */
    @Test
    public void myCargoAndFrequentCargoShowDetailsAndDelete() throws Exception {
        String phone = "13950000903";
        Activity main = startLoggedIn(phone, PW);
        // Corn goes to province index 2 and stays unreviewed. Steel goes to index 1 and is
        // approved, so only steel's row offers to view ships.
        String corn = publish(main, phone, "玉米", "800", "25", 2);
        server.cargo.auditWare(publish(main, phone, "钢卷", "500", "30", 1), true, null);
        tap(tab(main, 0), R.id.tv_myWare);
        Activity mine = next(main);
        View list = mine.findViewById(R.id.recyclerView);
        until(list, "芜湖港");
        sees(row(list, "南京港"), "查看船只");
        assertFalse(texts(row(list, "芜湖港")).contains("查看船只"));
        tap(row(list, "芜湖港"), R.id.ll_item);
        // An unreviewed listing's detail shows its review state instead of prices.
        assertEquals("验证结果 正在审核中 ", texts(next(mine).findViewById(R.id.ll_check)));
        tap(row(list, "南京港"), R.id.ll_item);
        Activity passed = next(mine);
        until(decor(passed), "30元/吨");
        sees(decor(passed), "货物名称 钢卷 货物重量 500吨", "15000.0元");
        tap(row(list, "芜湖港"), R.id.tv_del);
        assertEquals("删除成功", agree());
        assertFalse(texts(list).contains("芜湖港"));
        // Deleting removes the row from the list and the listing from the server.
        assertNull(server.cargo.ware(phone, "玉米"));

        tap(mine, R.id.ll_right_text);
        Activity often = next(mine);
        View oftenList = often.findViewById(R.id.recyclerView);
        // Frequent cargo still lists corn, even though its listing was deleted.
        until(oftenList, "玉米");
        sees(oftenList, "品类: 钢卷   重量: 500吨");
        tap(row(oftenList, "玉米"), R.id.ll_item);
        Activity detail = next(often);
        until(decor(detail), "25元/吨");
        // Republishing opens the form filled from the earlier entry. It still needs a new date,
        // and the result is a new listing with a new id.
        tap(row(oftenList, "玉米"), R.id.tv_check);
        Activity again = next(often);
        await(() -> "800".equals(text(decor(again), R.id.ed_weight)));
        pickDate(decor(again));
        assertEquals(PUBLISHED, tapToast(again, R.id.btn_post));
        assertFalse(corn.equals(values(server.cargo.ware(phone, "玉米"), "id")));
        tap(row(oftenList, "钢卷"), R.id.tv_del);
        assertEquals("删除成功", agree());
        assertFalse(texts(oftenList).contains("钢卷"));
    }

    /** The ship list, its pages and filters, a ship's detail, add it to the group, choose a cargo and book. */
    @Test
    public void findShipsThenAddToGroupAndBookWithACargo() throws Exception {
        String phone = "13950000904";
        Activity main = startLoggedIn(phone, PW);
        // Both listings are approved so the booking screen can offer them.
        server.cargo.auditWare(publish(main, phone, "钢卷", "500", "30", 1), true, null);
        server.cargo.auditWare(publish(main, phone, "玉米", "800", "25", 2), true, null);
        View ships = tab(main, 1);
        View list = ships.findViewById(R.id.recyclerView);
        until(list, "鄂航5");
        sees(list, "苏航168", "皖运88", "赣鄱12");
        // 海门8 lies beyond the first page, so it appears only after scrolling loads the next page.
        assertFalse(texts(list).contains("海门8"));
        list.scrollTo(0, 100000);   // to the end of the first page: the next one follows
        until(list, "海门8");
        tap(ships, R.id.rl_seal);
        // Choosing the first option of this dialog narrows the list, which drops 皖运88.
        dialog().findViewById(R.id.rl_pick).performClick();
        await(() -> !texts(list).contains("皖运88"));
        sees(list, "苏航168", "赣鄱12");
        tap(ships, R.id.rl_weight);
        View tons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(tons, R.id.tv_start, "3000");
        type(tons, R.id.tv_end, "1000");
        // A minimum above the maximum is refused. A lone "." counts as no minimum, so the next
        // search asks for one.
        assertEquals("最小吨位比最大吨位大,请确认您的输入", tapToast(tons, R.id.tv_search));
        type(tons, R.id.tv_start, ".");
        assertEquals("请输入最小吨位", tapToast(tons, R.id.tv_search));
        type(tons, R.id.tv_start, "1");
        type(tons, R.id.tv_end, "2");
        tap(tons, R.id.tv_search);
        // A range of 1 to 2 tons matches no ship, so the empty view shows.
        await(() -> ships.findViewById(R.id.ll_empty).isShown());
        type(tons, R.id.tv_start, "1000");
        type(tons, R.id.tv_end, "2600");
        tap(tons, R.id.tv_search);
        // The range 1000 to 2600 keeps 苏航168 and leaves out 赣鄱12.
        await(() -> texts(list).contains("苏航168"));
        assertFalse(texts(list).contains("赣鄱12") || ships.findViewById(R.id.ll_empty).isShown());

        Activity ship = ship(main, "苏航168");
        sees(decor(ship), "王建国", "1200吨", "江苏省-南京市-南京港");
        // (?s) lets . match line breaks, so the whole text is replaced by the digits after "预约数:
        // ". A detail reading "预约数: 3" gives 3.
        int booked = Integer.parseInt(texts(ship).replaceAll("(?s).*预约数: (\\d+).*", "$1"));
        assertEquals("添加成功", tapToast(ship, R.id.tv_add));
        // Adding the same ship a second time is refused.
        assertEquals("您已经添加到我的船队了", tapToast(ship, R.id.tv_add));
        assertEquals("预约成功,等待船主确认", book(ship, "芜湖港"));
        // Booking the same cargo on the same ship again is refused with code 1409.
        assertEquals("已向该船发出预约1409", book(ship, "芜湖港"));
        String corn = values(server.cargo.ware(phone, "玉米"), "id");
        // The stored booking carries the chosen cargo's unit price 25 and weight 800.
        assertEquals("25 800 1 9001", values(server.orders.openBooking(corn, "1"), "acceptAmount", "weight", "initiateType", "spId"));
        // The count rises by exactly one: of the two booking attempts, only the first succeeded.
        sees(decor(ship(main, "苏航168")), "预约数: " + (booked + 1));
    }

    /** My ship group with two ships; delete one selected, then all. */
    @Test
    public void myShipGroupListsAndDeletesShips() throws Exception {
        Activity main = startLoggedIn("13950000905", PW);
        for (String name : new String[]{"苏航168", "赣鄱12"}) {
            assertEquals("添加成功", tapToast(ship(main, name), R.id.tv_add));
        }
        tap(tab(main, 0), R.id.tv_myShips);
        Activity group = next(main);
        View list = group.findViewById(R.id.ry_list);
        until(list, "赣鄱12");
        sees(row(list, "苏航168"), "王建国 待订单");
        // Deleting with no row selected is refused and nothing is removed.
        assertEquals("您未选择要删除的船队", tapToast(group, R.id.ll_right_text));
        tap(row(list, "苏航168"), R.id.ll_item);
        assertEquals("删除成功", tapToast(group, R.id.ll_right_text));
        await(() -> !texts(list).contains("苏航168"));
        sees(list, "赣鄱12");
        // Select all followed by delete removes every remaining ship, so the empty view shows.
        tap(group, R.id.tv_selectAll);
        assertEquals("删除成功", tapToast(group, R.id.ll_right_text));
        await(() -> group.findViewById(R.id.ll_empty).isShown());
    }

    /** Replies to a cargo's bookings on both tabs: reprice, accept, refuse; accepted ones become orders. */
    @Test
    public void bookingRepliesAreRepricedAcceptedAndRefused() throws Exception {
        String phone = "13950000906";
        server.createAccount(phone).cardAuth = "1";   // real-named, as OrderCenterActivity asks
        Activity main = startLoggedIn(phone, PW);
        String steel = publish(main, phone, "钢卷", "500", "30", 1);
        server.cargo.auditWare(steel, true, null);
        assertEquals("预约成功,等待船主确认", book(ship(main, "苏航168"), "南京港"));
        assertEquals("预约成功,等待船主确认", book(ship(main, "皖运88"), "南京港"));
        // Two more ships book the steel listing from the server side at their own prices, so the
        // booking pages hold four ships.
        server.orders.shipBook(steel, "3", "35");
        server.orders.shipBook(steel, "4", "36");
        tap(tab(main, 0), R.id.tv_myWare);
        Activity mine = next(main);
        View wares = mine.findViewById(R.id.recyclerView);
        until(wares, "查看船只");
        tap(row(wares, "南京港"), R.id.tv_check);
        Activity boats = next(mine);
        View pages = boats.findViewById(R.id.vp);
        await(() -> texts(pages).contains("皖运88") && texts(pages).contains("鄂航5"));
        // A booking the cargo owner started shows the owner's price of 30 and waits for the ship
        // owner.
        sees(row(pages, "苏航168"), "运费报价: 30元/吨 联系船主 取消报价 修改报价 等待船主确认");
        tap(row(pages, "苏航168"), R.id.tv_orderType);
        assertNull(shadowOf(boats).getNextStartedActivity());   // not before the ship owner accepts

        tap(row(pages, "皖运88"), R.id.tv_updatePrices);
        Activity prices = forResult(boats);
        assertEquals("请输入运费报价", tapToast(prices, R.id.btn_center));
        // The price is typed into tv_ton, the id the UpdatePricesActivity binding uses for its
        // price field.
        type(prices, R.id.tv_ton, "32");
        assertEquals("修改成功", tapToast(prices, R.id.btn_center));
        result(boats, prices);
        await(() -> texts(row(pages, "皖运88")).contains("32元/吨"));

        server.orders.shipAccept(values(server.orders.openBooking(steel, "1"), "id"));
        // After the ship accepts on the server, only a pull to refresh shows the new state in the
        // row.
        pull(row(pages, "苏航168"));
        await(() -> texts(row(pages, "苏航168")).contains("接受订单"));
        tap(row(pages, "苏航168"), R.id.tv_orderType);
        Activity center = forResult(boats);
        // The order screen prefills the listing's whole weight of 500.
        assertEquals("500", text(decor(center), R.id.tv_ton));
        tap(center, R.id.btn_center);
        await(center::isFinishing);
        result(boats, center);
        // A confirmed order leaves the booking pages.
        await(() -> !texts(pages).contains("苏航168"));
        tap(row(pages, "皖运88"), R.id.tv_cancel);
        assertEquals("操作成功", agree());
        assertFalse(texts(pages).contains("皖运88"));

        sees(row(pages, "赣鄱12"), "运费报价: 35元/吨 联系船主 拒绝订单 修改报价 接受订单");
        tap(row(pages, "赣鄱12"), R.id.tv_orderType);
        Activity confirm = forResult(boats);
        // For this ship's booking the tonnage must be typed before confirming.
        assertEquals("请输入运输吨位", tapToast(confirm, R.id.btn_center));
        type(confirm, R.id.tv_ton, "400");
        tap(confirm, R.id.btn_center);
        await(() -> texts(dialog().getWindow().getDecorView()).contains("报价已确认,船主确认前可再次修改运输吨位"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(confirm::isFinishing);
        result(boats, confirm);
        await(() -> texts(row(pages, "赣鄱12")).contains("修改信息"));
        tap(row(pages, "赣鄱12"), R.id.tv_updatePrices);
        assertNull(shadowOf(boats).getNextStartedActivity());   // no repricing once accepted
        tap(row(pages, "鄂航5"), R.id.tv_cancel);
        assertEquals("操作成功", agree());
        await(() -> !texts(pages).contains("鄂航5"));
        // The ship then accepts the second confirmed booking, so both confirmed bookings become
        // orders.
        server.orders.shipAccept(values(server.orders.openBooking(steel, "3"), "id"));

        Activity orders = mine(main, R.id.tv_allOrder);
        until(decor(orders), "赣鄱12");
        // The contract total is 500 × 30 = 15000.00.
        sees(row(decor(orders), "苏航168"), "苏航168 待签约—合同尚未签署 钢卷", "合同总金额:￥15000.00");
        // Here the total is 400 tons × 35 = 14000.00.
        sees(row(decor(orders), "赣鄱12"), "合同总金额:￥14000.00");
        tap(row(decor(orders), "苏航168"), R.id.ll_item);
        Activity order = next(orders);
        until(decor(order), "苏航168");
        tap(order, R.id.rl_wareDel);
        Activity ware = next(order);
        until(decor(ware), "30元/吨");
        sees(decor(ware), "货物名称 钢卷 货物重量 500吨");
    }

    // ---- helpers ----

    /** Publishes from tab 2 (see fill); answers the listing's id. */
    private static String publish(Activity main, String phone, String name, String weight, String price, int to) throws Exception {
        View form = tab(main, 2);
        fill(form, name, weight, price, to);
        assertEquals(PUBLISHED, tapToast(form, R.id.btn_post));
        // The id is read back by looking the listing up by phone and goods name.
        return values(server.cargo.ware(phone, name), "id");
    }

    /** Fills the publish form: the first goods type, 上海港 to the first port of the province index, a date. */
    private static void fill(View form, String name, String weight, String price, int to) {
        pick(form, R.id.rl_type);
        type(form, R.id.ed_name, name);
        type(form, R.id.ed_weight, weight);
        for (int end : new int[]{R.id.rl_start, R.id.rl_end}) {
            tap(form, end);
            Dialog ports = dialog();
            ((WheelView) ports.findViewById(R.id.id_province)).setCurrentItem(end == R.id.rl_start ? 0 : to);
            confirm(ports);
        }
        pickDate(form);
        type(form, R.id.ed_prices, price);
    }

    private static void pickDate(View form) {
        tap(form, R.id.rl_data);
        DatePickerDialog d = (DatePickerDialog) dialog();
        d.updateDate(2024, 5, 3);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle runs the posted work, so the form shows the picked date before the next step.
        settle();
    }

    /** Opens the ship's detail from the ship list (tab 1). */
    private Activity ship(Activity main, String name) throws Exception {
        View list = tab(main, 1).findViewById(R.id.recyclerView);
        until(list, name);
        tap(row(list, name), R.id.ll_item);
        Activity ship = next(main);
        // The detail screen loads after a server reply, so it is awaited until the ship's name
        // appears.
        until(decor(ship), name);
        return ship;
    }

    /** From a ship's detail, books it with the reviewed cargo going to the port; answers the toast. */
    private String book(Activity ship, String port) throws Exception {
        tap(ship, R.id.btn_center);
        Activity choose = next(ship);
        View list = choose.findViewById(R.id.recyclerView);
        until(list, port);
        // Confirming with nothing selected is refused first.
        assertEquals("请选择货源", tapToast(choose, R.id.btn_center));
        tap(row(list, port), R.id.ll_item);
        // pulled down, the list comes again unselected
        View picked = row(list, port);
        pull(list);
        // The row is compared by identity: a different view object shows the list was rebuilt by
        // the refresh.
        await(() -> row(list, port) != picked);
        // After the refresh the earlier selection is gone, so confirming is refused again until
        // the row is picked anew.
        assertEquals("请选择货源", tapToast(choose, R.id.btn_center));
        tap(row(list, port), R.id.ll_item);
        return tapToast(choose, R.id.btn_center);
    }

    /** Opens the screen the host (or its fragment) started for a result. */
    private Activity forResult(Activity host) throws Exception {
        shadowOf(host).getNextStartedActivityForResult();
        return next(host);
    }

    /** The screen of the tab, after tapping it. */
    private static View tab(Activity main, int tab) {
        // settle lets the tab switch finish before shownTab reads the visible page.
        clickTab(main, tab);
        settle();
        return shownTab(main);
    }

    /** The row showing the text in a list (the RecyclerView stand-in) under root. */
    private static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            // The RecyclerView's first child is taken as the container of rows, and each of its
            // children is checked as one row.
            ViewGroup rows = (ViewGroup) ((ViewGroup) root).getChildAt(0);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    // Returns the first match found depth first. A child without a match throws
                    // AssertionError, which is caught here so the search moves on to the next
                    // child.
                    return row(((ViewGroup) root).getChildAt(i), text);
                } catch (AssertionError ignored) {
                }
            }
        }
        // Leaf views reach this line too; a parent's loop catches the error and tries its next
        // child.
        throw new AssertionError(text + " not in " + texts(root));
    }

    /** Pulls the list holding the view down to refresh it, as a user does. */
    private static void pull(View v) {
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        // One drag with a fixed x: down at y 10, then move and up at y 600, 590 pixels downward.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
        }
        settle();
    }

    private static void sees(View v, String... parts) {
        // The message carries the whole visible text, so a failure shows what was actually on
        // screen.
        for (String part : parts) assertTrue(texts(v), texts(v).contains(part));
    }

    /** The values of a backend row's keys, joined by spaces. */
    private static String values(JsonObject o, String... keys) {
        StringBuilder sb = new StringBuilder();
        // A space is added only between values: keys "weight" and "unitPrice" holding 500 and 30
        // give "500 30".
        for (String k : keys) sb.append(sb.length() > 0 ? " " : "").append(o.get(k).getAsString());
        return sb.toString();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
    private static void pick(View form, int id) {
        tap(form, id);
        confirm(dialog());
    }

    private static void confirm(Dialog d) {
        d.findViewById(R.id.btn_confirm).performClick();
        settle();
    }

    /** Confirms the alert shown; answers the toast that follows. */
    private static String agree() throws Exception {
        // The toast record is cleared before the confirm, so the waited-for toast is the one the
        // confirm caused.
        ShadowToast.reset();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the view shows the text. */
    private static void until(View v, String text) throws Exception {
        await(() -> texts(v).contains(text));
    }

    /** Waits as AppTest.waitFor does, after letting the delayed posts run. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // settle first runs delayed posts such as a pending request callback; then waitFor polls
        // the condition.
        settle();
        waitFor(condition);
    }

    private static void tap(Activity a, int id) {
        tap(decor(a), id);
    }
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // settle after each tap runs the work the click posted before the caller checks anything.
        settle();
    }

    private static String tapToast(Activity a, int id) throws Exception {
        return tapToast(decor(a), id);
    }
    /** Taps; answers the toast that follows (at once or after the backend's reply). */
    private static String tapToast(View root, int id) throws Exception {
        // The toast record is cleared first, so a toast left over from an earlier step is never
        // returned.
        ShadowToast.reset();
        tap(root, id);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
