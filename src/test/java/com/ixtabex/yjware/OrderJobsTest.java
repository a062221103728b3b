/*
 * Drives the order list, order detail, payment, evaluation, photo, contract and web-page screens
 * for a logged-in cargo owner. owner() logs in, real-names the owner and may recharge the balance.
 * order() then builds one order through the app's own requests plus server.orders steps for the
 * ship's side, up to a chosen stage. Each test then opens a screen and checks shown states, toasts
 * and the wallet balance. The helpers below find pager pages, list rows and dialogs, and type on
 * the pay-password keyboard by walking view trees.
 */
package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.activitys.ContracWBActivity;
import com.ixtabex.yjware.activitys.Main2Activity;
import com.ixtabex.yjware.activitys.OrderDeltailActivity;
import com.ixtabex.yjware.activitys.PingjiaActivity;
import com.ixtabex.yjware.activitys.WebviewContentActivity;
import com.ixtabex.yjware.widgets.WebViewJavaInteface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** Orders, their evaluation, photos and contracts, and the web pages, run from their screens. */
public class OrderJobsTest extends AppTest {
    /**
     * The pay password that owner() sets. It is typed on every payment keyboard and sent with
     * every payOrder request.
     */
    private static final String PW = "123456";

    /** Order list (all tabs): pay the deposit from the balance, see the final bill and refuse it, filter by tab. */
    @Test
    public void ordersListPaysRefusesAndFilters() throws Exception {
        // 4000 is recharged. order() then takes 500 and 2000 from the balance for 石子 at stage 204,
        // leaving 1500 before the screens open.
        Main2Activity main = owner("13960000601", "4000");
        order("黄沙", 200);
        order("石子", 204);
        FragmentActivity orders = mine(main, R.id.tv_allOrder);
        // Waits until page 0 shows 石子, then checks that 黄沙 is there too, in its stage-200 state.
        View all = page(orders, 0, "石子");
        assertTrue(texts(all).contains("黄沙") && texts(all).contains("已签约—待付尾款"));

        opera(all, "黄沙", R.id.tv_opera1);
        // With 1500 on the balance, the 500 deposit is covered, hence 余额充足.
        View pay = dialogWith(R.id.tv_yue, "账户余额(余额充足)");
        assertTrue(texts(pay), texts(pay).contains("￥500.00") && texts(pay).contains("余额支付"));
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("支付成功", typePw(PW));
        until(() -> texts(all).contains("已签约—待装货"));
        // 1500 less the 500 deposit leaves 1000.00.
        assertEquals("1000.00", call(NetworkTools::findUserWallet).get("balance").getAsString());

        // At stage 204 the ship has unloaded with fees, so tv_opera1 on 石子 opens the final bill
        // instead of a pay dialog.
        opera(all, "石子", R.id.tv_opera1);
        View bill = dialogWith(R.id.tv_total, "2570");   // final 2500 + fees 50 + 20
        assertTrue(texts(bill), texts(bill).contains("2500.00元") && texts(bill).contains("50.0元"));
        // tv_right sends the refusal.
        assertEquals("您已经成功向船主发送拒绝请求", toastOf(bill.findViewById(R.id.tv_right)));
        opera(all, "石子", R.id.tv_opera1);                       // the refused bill can't be paid
        dialogWith(R.id.tv_total, "2570").findViewById(R.id.btn_pay).performClick();
        // The refused bill's dialog still opens, but the server rejects the payment once the
        // password is typed.
        assertEquals("尾款账单已拒绝,等待船主重新提交1409", typePw(PW));

        // 黄沙 must not be on tab 1, and the page's empty view shows.
        clickTab(orders, 1);
        View toSign = page(orders, 1, null);
        assertFalse(texts(toSign).contains("黄沙"));
        assertEquals(View.VISIBLE, toSign.findViewById(R.id.ll_empty).getVisibility());
    }

    /** Order detail (from the 已签约 tab): the ship owner, the payments made so far, paying the sailing fee. */
    @Test
    public void orderDetailShowsPaymentsAndPays() throws Exception {
        // 3000 less the 500 deposit paid by order() at stage 201 leaves 2500. The 2000 sailing fee
        // paid below leaves 500.00.
        Main2Activity main = owner("13960000602", "3000");
        order("煤炭", 202);
        FragmentActivity orders = mine(main, R.id.tv_signed);
        // The 已签约 entry opens the order screen, and its orders are on page 2.
        row(page(orders, 2, "煤炭"), "煤炭").performClick();
        OrderDeltailActivity detail = next(orders);
        until(() -> texts(detail).contains("已签约—待付出航费"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("苏航168") && shown.contains("王建国") && shown.contains("预付定金\n500.00"));

        // tv_opera11 is the detail's pay button. The dialog offers 余额支付, since 2500 covers 2000.
        click(detail, R.id.tv_opera11);
        dialogWith(R.id.tv_payType, "余额支付").findViewById(R.id.btn_pay).performClick();
        assertEquals("支付成功", typePw(PW));
        until(() -> texts(detail).contains("已签约—待卸货"));
        shown = texts(detail);
        assertTrue(shown, shown.contains("预付定金\n500.00") && shown.contains("出航费\n2000.00"));
        assertEquals("500.00", call(NetworkTools::findUserWallet).get("balance").getAsString());
    }

    /** The rules payment rests on: a wrong pay password, too little balance, an order that moved on meanwhile. */
    @Test
    public void paymentRulesAndErrors() throws Exception {
        // A balance of 100 can't cover the 500 deposit, so the dialog says 余额不足 and offers the
        // card.
        Main2Activity main = owner("13960000603", "100");
        String id = order("钢材", 200);
        FragmentActivity orders = mine(main, R.id.tv_allOrder);
        opera(page(orders, 0, "钢材"), "钢材", R.id.tv_opera1);
        View pay = dialogWith(R.id.tv_yue, "账户余额(余额不足)");
        assertTrue(texts(pay).contains("中国工商银行(1234)"));      // too little balance: the card is offered
        // rl_choose then rl_yue switch the method back to the short balance, so the refusal has to
        // come from the server.
        pay.findViewById(R.id.rl_choose).performClick();
        pay.findViewById(R.id.rl_yue).performClick();            // the user picks the balance anyway
        pay.findViewById(R.id.btn_pay).performClick();
        View pw = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Typed without waiting: a wrong password shows its message on the keyboard dialog, whose
        // text is polled instead of a toast.
        typePwAsync("111111");
        until(() -> texts(pw).contains("密码错误,您还可以尝试2次"));
        // Six taps on 删除 clear the six wrong digits, so the right password can be typed on the
        // same keyboard.
        for (int i = 0; i < 6; i++) find(pw, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("删除")).performClick();
        assertEquals("余额不足1409", typePw(PW));

        row(page(orders, 0, "钢材"), "钢材").performClick();
        OrderDeltailActivity detail = next(orders);
        until(() -> texts(detail).contains("已签约—待付定金"));
        // A card payment is started by request, and the number after no= in extend is marked paid.
        // The open detail still shows the unpaid state.
        String card = call(NetworkTools::showBankList).get("id").getAsString();
        String no = call(NetworkTools::payOrder, "orderItemId", id, "password", PW, "payType", "1", "bankCardId", card)
                .get("extend").getAsString().replaceFirst(".*no=", "");
        server.wallet.markPaid(no);                              // paid meanwhile on another phone
        click(detail, R.id.tv_opera11);
        dialogWith(R.id.tv_payType, "中国工商银行(1234)").findViewById(R.id.btn_pay).performClick();
        // The server refuses the second payment of the same stage.
        assertEquals("订单当前无需付款1409", typePw(PW));
    }

    /** Evaluate finished orders from the 待评价 tab; an empty text and no stars are refused. */
    @Test
    public void evaluatesFinishedOrders() throws Exception {
        // 20000 covers both orders up to stage 300: 500 + 2000 + 2570 = 5070 each, 10140 in all.
        Main2Activity main = owner("13960000604", "20000");
        order("玉米", 300);
        order("大豆", 300);
        FragmentActivity orders = mine(main, R.id.tv_finish);
        View toRate = page(orders, 3, "大豆");
        // Opened by tv_finish, the order screen has tab 3, 待评价, selected.
        assertTrue(((ViewGroup) orders.findViewById(R.id.sliding_tab)).getChildAt(3).isSelected());   // 待评价
        assertTrue(texts(toRate).contains("玉米") && texts(toRate).contains("订单已完成-待评价"));
        opera(toRate, "玉米", R.id.tv_opera1);
        PingjiaActivity rate = next(orders);
        // The form checks the text before the stars, each with a toast, and it stays open until
        // both are given.
        click(rate, R.id.btn_center);
        assertEquals("评价内容不可为空", ShadowToast.getTextOfLatestToast());
        type(rate, R.id.ed_content, "准时到港, 服务很好");
        click(rate, R.id.btn_center);
        assertEquals("评价星级不可为空", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.ratBar)).setRating(4);
        assertEquals("评价成功", toastOf(rate.findViewById(R.id.btn_center)));
        assertTrue(rate.isFinishing());
        // After resume, the rated order leaves the 待评价 page and the other one stays.
        resume(orders);
        until(() -> !texts(toRate).contains("玉米") && texts(toRate).contains("大豆"));
    }

    /** The ship owner's loading photos of an order; an order without photos shows the empty view. */
    @Test
    public void showsOrderPhotos() throws Exception {
        Main2Activity main = owner("13960000605", "3000");
        // shipLoad at stage 202 uploads the two byte arrays given, which shows as two children of
        // ll_photos. 水泥 is loaded with no photos.
        order("化肥", 202, new byte[]{1, 2, 3}, new byte[]{4, 5, 6});
        order("水泥", 202);
        FragmentActivity orders = mine(main, R.id.tv_signed);
        View signed = page(orders, 2, "水泥");
        opera(signed, "化肥", R.id.tv_opera2);
        Activity photos = next(orders);
        ViewGroup shown = photos.findViewById(R.id.ll_photos);
        until(() -> shown.getChildCount() == 2);
        assertEquals(View.GONE, photos.findViewById(R.id.ll_empty).getVisibility());
        opera(signed, "水泥", R.id.tv_opera2);
        Activity none = next(orders);
        until(() -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    /** Contracts to sign → the contract page → its JavaScript interface asks for the signature → accContract. */
    @Test
    public void signsContractsThroughThePage() throws Exception {
        // No balance is needed, since stages 100 and 200 make no payment.
        Main2Activity main = owner("13960000606", null);
        // Stage 100 leaves the contract unsigned, and stage 200 has both sides sign. So 纸浆 shows
        // only on the signed tab.
        String first = order("木材", 100);
        order("棉花", 100);
        order("纸浆", 200);
        FragmentActivity contracts = mine(main, R.id.rl_oder);
        View toSign = page(contracts, 0, "木材");
        assertTrue(texts(toSign).contains("棉花") && !texts(toSign).contains("纸浆"));
        row(toSign, "木材").performClick();
        ContracWBActivity page = next(contracts);
        WebView web = page.findViewById(R.id.web);
        // the page it opens (the home banners' fade-in moves the clock, so wave() may have followed already)
        assertTrue(page.getIntent().getStringExtra("url").endsWith("contractDetails?orderId=" + first + "&flag=app"));
        // The page's JavaScript reaches the app through the interface named APPCMD, and the test
        // calls its methods directly.
        WebViewJavaInteface js = (WebViewJavaInteface) shadowOf(web).getJavascriptInterface("APPCMD");
        until(() -> "javascript:wave()".equals(shadowOf(web).getLastLoadedUrl()));   // the page is greeted

        // A pad confirmed with nothing drawn is refused with a toast and closes.
        js.showSignView(first);
        View sign = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sign.findViewById(R.id.tv_center).performClick();
        assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // nothing is being sent
        js.showSignView(first);
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.signView);
        // The pad must be laid out before touches land on it.
        until(() -> pad.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // One stroke of four points, sent 10 ms apart from t: DOWN at the first point, UP at the
        // last and MOVE between.
        float[][] stroke = {{20, 30}, {60, 80}, {120, 90}, {160, 40}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, stroke[i][0], stroke[i][1], 0));
        }
        // Confirming sends the drawing. Then the page is called with qianziFn("1", and the
        // picture's url, which lies under /pic/order/.
        assertEquals("签署成功", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_center)));
        until(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:qianziFn(\"1\",\"http"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/pic/order/"));

        js.showSignView(first);                                  // signing it twice is refused
        View again = ShadowDialog.getLatestDialog().findViewById(R.id.signView);
        until(() -> again.getWidth() > 0);
        // A short DOWN-MOVE-UP stroke within 9 ms is enough to send, and the server refuses the
        // second signature.
        again.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        again.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, 90, 90, 0));
        again.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 90, 90, 0));
        assertEquals("合同已签署1409", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_center)));

        call(NetworkTools::updateNickName, "nick", "老李");       // changed on another phone
        js.goBack();                                             // the page asks the app to refresh the user
        until(() -> "老李".equals(MyApplication.spUtils.getUserInfo().getNickName()));
        // goBack also reloads the contract page of the same order.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("orderId=" + first + "&flag=app"));

        // With the page finished, resuming reloads the lists: 木材 leaves the to-sign page and shows
        // on the signed tab next to 纸浆.
        page.finish();
        resume(contracts);
        until(() -> !texts(toSign).contains("木材") && texts(toSign).contains("棉花"));
        clickTab(contracts, 1);
        View signed = page(contracts, 1, "木材");          // once the reload after signing is in
        assertTrue(texts(signed).contains("纸浆"));
    }

    /** WebviewContentActivity: the bank's payment page of an order, the home banners, and no page at all. */
    @Test
    public void webPagesOpenWhatTheyAreGiven() throws Exception {
        Main2Activity main = owner("13960000607", null);
        order("铁矿", 200);
        FragmentActivity orders = mine(main, R.id.tv_allOrder);
        View all = page(orders, 0, "铁矿");
        opera(all, "铁矿", R.id.tv_opera1);
        // With no balance, the card is offered. Paying by card opens the bank page instead of
        // giving a toast.
        dialogWith(R.id.tv_payType, "中国工商银行(1234)").findViewById(R.id.btn_pay).performClick();
        typePwAsync(PW);
        // The bank page starts only once the reply is in, so the test waits for it.
        until(() -> shadowOf(orders).peekNextStartedActivity() != null);
        WebviewContentActivity bank = next(orders);
        String url = url(bank);
        assertTrue(url, url.contains("/gateway/pay?no="));
        assertTrue(texts(all).contains("已签约—待付定金"));       // unpaid until the bank says so
        server.wallet.markPaid(url.replaceFirst(".*no=", ""));
        ((WebViewJavaInteface) shadowOf((WebView) bank.findViewById(R.id.web)).getJavascriptInterface("APPCMD")).onBackPress();
        until(bank::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        resume(orders);
        until(() -> texts(all).contains("已签约—待装货"));

        clickTab(main, 0);
        // The home banners are found as the ViewPager that has two children.
        Predicate<View> pager = v -> v instanceof ViewPager && ((ViewPager) v).getChildCount() == 2;
        until(() -> find(main.getWindow().getDecorView(), pager) != null);
        ViewPager banners = find(main.getWindow().getDecorView(), pager);
        for (int i = 0; i < 2; i++) {
            banners.getChildAt(i).performClick();
            WebviewContentActivity banner = next(main);
            assertTrue(url(banner).contains("#/activity?id="));
        }
        // Given an intent with no url extra, the screen shows 暂无数据.
        open(new Intent(main, WebviewContentActivity.class));       // given no page
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /** Screens left while their lists load: the main tabs, orders and contracts drop the late loads and replies. */
    @Test
    public void screensLeftBeforeTheirListsLoad() throws Exception {
        Main2Activity main = owner("13960000609", null);
        // Each screen is closed right after it opens, before its list requests answer.
        close(mine(main, R.id.tv_allOrder));
        close(mine(main, R.id.rl_oder));
        close(next(launch()));
        // Real time passes while replies are still out, and settle() then runs what they left
        // queued. main must still be shown afterwards.
        Thread.sleep(1000);
        settle();
        assertTrue(main.findViewById(R.id.iv_header).isShown());
    }

    // ---- setup: a real-named cargo owner, and orders made as the platform makes them ----

    /** Logs a new cargo owner in, real-named by a bank card, with pay password PW and balance recharged by the bank. */
    private Main2Activity owner(String phone, String balance) throws Exception {
        Main2Activity main = startLoggedIn(phone, "abc123");
        realNamed(phone, "李四", "6222020000001234", PW);
        if (balance != null) {
            String card = call(NetworkTools::showBankList).get("id").getAsString();
            // Recharging by card answers a bank page url. Marking the number after no= paid
            // credits the balance.
            String url = call(NetworkTools::recharge, "amount", balance, "bankCardId", card).get("extend").getAsString();
            server.wallet.markPaid(url.replaceFirst(".*no=", ""));
        }
        return main;
    }

    /**
     * An order of 100 t at 50/t with ship 1 (deposit 500, sailing fee 2000, final 2500 plus fees 50 and 20), moved on
     * to itemStatus stage (100: contract to sign) by both sides; answers its id.
     */
    private String order(String title, int stage, byte[]... photos) {
        // weight 100 and unitPrice 50 give the 5000 total. needReceipt 0 asks for no invoice.
        call(NetworkTools::addWare, "type", "1", "title", title, "weightType", "1", "weight", "100", "loadPortId", "3201",
                "loadAddressName", "江苏省-南京市-南京港", "unloadPortId", "3101", "unloadAddressName", "上海市-上海市-上海港",
                "loadDate", "2024-06-05", "unitPrice", "50", "needReceipt", "0");
        String ware = call(NetworkTools::findMyWare).get("id").getAsString();
        server.cargo.auditWare(ware, true, null);
        String booking = server.orders.shipBook(ware, "1", "50");
        call(NetworkTools::acceptReadyOrder, "id", booking, "weight", "100");
        server.orders.shipAccept(booking);
        String id = call(NetworkTools::showOrders, "orderStatus", "0").getAsJsonArray("list").get(0).getAsJsonObject()
                .get("id").getAsString();
        // Each step is guarded by the stage it reaches, so a larger stage also runs every smaller
        // step. For example, 204 signs, pays the deposit and the sailing fee from the balance
        // (payType 2), loads and unloads with fees.
        if (stage >= 200) {
            call(NetworkTools::accContract, "id", id, "picUrl", "order/sign.png");
            server.orders.shipSign(id);
        }
        if (stage >= 201) call(NetworkTools::payOrder, "orderItemId", id, "password", PW, "payType", "2");
        if (stage >= 202) server.orders.shipLoad(id, photos);
        if (stage >= 203) call(NetworkTools::payOrder, "orderItemId", id, "password", PW, "payType", "2");
        // delayAmount 50 and portAmount 20 are the fees on the final bill: 2500 + 50 + 20 = 2570.
        if (stage >= 204) server.orders.shipUnload(id, JsonParser.parseString("{delayAmount:'50',portAmount:'20'}").getAsJsonObject());
        if (stage >= 300) call(NetworkTools::payOrder, "orderItemId", id, "password", PW, "payType", "2");
        return id;
    }

    // ---- screens ----

    /** The view of page pos of the screen's pager, once it shows text (null: once it shows its empty view). */
    private static View page(FragmentActivity a, int pos, String text) throws Exception {
        ViewPager vp = a.findViewById(R.id.vp);
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so the page
        // fragment is looked up by that tag once it exists.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + pos) != null);
        View v = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + pos).getView();
        // With text null, the test waits for the page's empty view instead.
        until(() -> text != null ? texts(v).contains(text) : v.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        return v;
    }

    private static View row(View list, String text) {
        // Climbs from the first visible TextView containing text up to its ll_item row. The text
        // must sit inside such a row.
        View v = find(list, t -> t instanceof TextView && ((TextView) t).getText().toString().contains(text));
        while (v.getId() != R.id.ll_item) v = (View) v.getParent();
        return v;
    }

    private static void opera(View list, String text, int button) {
        row(list, text).findViewById(button).performClick();
        // Runs the main looper's pending tasks so that the dialog or screen the click opens is
        // there on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog, once its text view id shows the text. */
    private static View dialogWith(int id, String text) throws Exception {
        // A missing dialog or a text mismatch keeps the wait going. The id must be a TextView
        // within the latest dialog.
        until(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString().contains(text));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the pay password on the latest dialog's keyboard; answers the toast of the reply. */
    private static String typePw(String pw) throws Exception {
        typePwAsync(pw);
        // typePwAsync resets ShadowToast, so this waits for the reply's toast and not an earlier
        // one.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void typePwAsync(String pw) {
        View d = null;
        // Of the dialogs still showing that have a pwdView, the last one in the shown list is the
        // one typed on.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.pwdView) != null) d = shown.getWindow().getDecorView();
        }
        ShadowToast.reset();
        // Each character clicks the visible TextView whose text equals it, that is, the keyboard
        // key.
        for (char c : pw.toCharArray()) find(d, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("" + c)).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Predicate<View> p) {
        // Preorder search: a visible match returns before its children. The children of an
        // invisible view are still searched. Returns null when nothing matches.
        if (v.getVisibility() == View.VISIBLE && p.test(v)) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }
}
