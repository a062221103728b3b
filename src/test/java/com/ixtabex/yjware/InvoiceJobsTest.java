/*
 * Drives the invoice, invoice-title, address, notice and chat-list screens as a user would,
 * starting from a logged-in Main2Activity, and checks their texts and toasts against the server's
 * replies. Setup that the screens don't cover is done beforehand, through call(NetworkTools::...)
 * requests made as the app makes them and server.* methods for the other parties. Screens are
 * opened by clicks and taken with next(). Picker screens hand their choice back through result().
 * Lists are reloaded through resume() before their rows are read. The find helpers walk a window's
 * view tree for visible views of one id whose texts contain a given string.
 */
package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.activitys.ChatListActivity;
import com.ixtabex.yjware.activitys.Main2Activity;
import com.ixtabex.yjware.activitys.WebviewContentActivity;
import com.ixtabex.yjware.widgets.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Invoices, invoice titles, addresses, notices and the chat list, run from their screens. */
public class InvoiceJobsTest extends AppTest {

    @Test
    public void invoicesAreAskedForOnFinishedOrdersListedAndShown() throws Exception {
        String phone = "13980080001";
        Main2Activity main = startLoggedIn(phone, "pass8001");
        // Makes two finished orders, each of 100 t at unitPrice 50. This is why every invoice form
        // below shows 运单金额 ￥5000.00 and the detail shows 5000.00元.
        finishedOrders(phone, 2);
        // The company title is added with def 1, so the invoice form shows it first, as asserted
        // below. The personal title 李四 has no taxNo, and it is the one picked in place of the
        // company title.
        call(NetworkTools::addInvoicestitle, "type", "2", "title", "南京远航贸易有限公司", "taxNo", "91320100MA1X", "def", "1");
        call(NetworkTools::addInvoicestitle, "type", "1", "title", "李四");
        // 张三 is added with def 1 and is the address the paper form shows first. 王五 is the address
        // picked in its place.
        call(NetworkTools::addAdress, "contact", "张三", "phone", "13980080009", "address", "江苏省-南京市-玄武区",
                "fullAddress", "中山路1号", "def", "1");
        call(NetworkTools::addAdress, "contact", "王五", "phone", "13980080008", "address", "湖北省-宜昌市-西陵区",
                "fullAddress", "夷陵路8号");
        Activity orders = mine(main, R.id.tv_allOrder);
        // Each finished order shows its own 索要发票 button in tv_opera2, so two of them must show
        // before the first is clicked.
        until(() -> find(orders, R.id.tv_opera2, "索要发票").size() == 2);

        // electronic, to an email, with another title than the default one filled in
        find(orders, R.id.tv_opera2, "索要发票").get(0).performClick();
        Activity get = next(orders);
        until(() -> texts(get.findViewById(R.id.tv_content)).contains("运单金额: ￥5000.00"));
        // The default title and its tax number are shown before any pick is made.
        assertEquals("发票抬头: 南京远航贸易有限公司\n企业税号: 91320100MA1X ", texts(get.findViewById(R.id.tv_desc)));
        click(get, R.id.ll_item);
        Activity titles = next(get);
        until(() -> find(titles, R.id.ll_item, "李四").size() == 1);
        find(titles, R.id.ll_item, "李四").get(0).performClick();
        // Once the titles screen's result is handed back, the personal title replaces the company
        // one and no tax-number line is shown.
        result(get, titles);
        assertEquals("发票抬头: 李四 ", texts(get.findViewById(R.id.tv_desc)));
        // On this path an email is required. Submitting without one gives this toast, and the form
        // stays open for the email to be typed.
        assertEquals("请输入电子邮箱", toastOf(get.findViewById(R.id.btn_center)));
        type(get, R.id.ed_email, "caiwu@example.com");
        assertEquals("发票申请已提交", toastOf(get.findViewById(R.id.btn_center)));
        // A request the server accepts finishes the form.
        assertTrue(get.isFinishing());

        // paper, to another address than the default one
        find(orders, R.id.tv_opera2, "索要发票").get(1).performClick();
        Activity paper = next(orders);
        until(() -> texts(paper.findViewById(R.id.tv_content)).contains("YD"));
        // iv2 switches the form to a paper invoice, which shows the default address in rl_address.
        click(paper, R.id.iv2);
        assertEquals("收货人: 张三 13980080009 收货地址: 江苏省-南京市-玄武区中山路1号 ", texts(paper.findViewById(R.id.rl_address)));
        click(paper, R.id.rl_address);
        Activity pick = next(paper);
        until(() -> find(pick, R.id.ll_item, "王五").size() == 1);
        find(pick, R.id.ll_item, "王五").get(0).performClick();
        result(paper, pick);
        assertEquals("收货人: 王五 13980080008 收货地址: 湖北省-宜昌市-西陵区夷陵路8号 ", texts(paper.findViewById(R.id.rl_address)));
        // The paper request goes through without an email, keeping the default company title.
        assertEquals("发票申请已提交", toastOf(paper.findViewById(R.id.btn_center)));

        // one invoice an order
        find(orders, R.id.tv_opera2, "索要发票").get(1).performClick();
        Activity again = next(orders);
        until(() -> texts(again.findViewById(R.id.tv_content)).contains("YD"));
        type(again, R.id.ed_email, "caiwu@example.com");
        assertEquals("该订单已索要发票1409", toastOf(again.findViewById(R.id.btn_center)));

        // The invoice list under rl_fapiao shows one row for each request, two in all, and each
        // row carries a 发票抬头 line.
        Activity list = mine(main, R.id.rl_fapiao);
        until(() -> find(list, R.id.ll_item, "发票抬头").size() == 2);
        assertEquals(1, find(list, R.id.ll_item, "发票抬头: 李四").size());
        // The company title was kept only on the paper request, so its detail shows 纸质发票, the tax
        // number and 王五's address.
        find(list, R.id.ll_item, "南京远航贸易有限公司").get(0).performClick();
        Activity detail = next(list);
        until(() -> texts(detail.findViewById(R.id.tv_type)).contains("纸质发票"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("运单金额: 5000.00元") && shown.contains("税号:  91320100MA1X")
                && shown.contains("收件人:  王五") && shown.contains("收货地址:  湖北省-宜昌市-西陵区夷陵路8号"));
    }

    @Test
    public void invoiceTitlesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        Main2Activity main = startLoggedIn("13980080002", "pass8002");
        Activity fapiao = mine(main, R.id.rl_fapiao);
        click(fapiao, R.id.ll_right_text);
        Activity titles = next(fapiao);
        // A new user has no titles, and the list answers with the 暂无数据 toast.
        until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

        // The add form checks the title first and then the tax number, each with its own toast,
        // before any request is sent.
        click(titles, R.id.btn_center);
        Activity add = next(titles);
        assertEquals("发票抬头不可为空", toastOf(add.findViewById(R.id.btn_center)));
        type(add, R.id.ed_oldPwd, "南京远航贸易有限公司");
        assertEquals("税号不可为空", toastOf(add.findViewById(R.id.btn_center)));
        type(add, R.id.ed_taxNO, "91320100MA1X");
        // sb is switched before saving. The company title is later shown with 默认地址 and the
        // personal one with 设为默认.
        click(add, R.id.sb);
        assertEquals("添加成功", toastOf(add.findViewById(R.id.btn_center)));
        assertTrue(add.isFinishing());
        click(titles, R.id.btn_center);
        Activity person = next(titles);
        // iv2 switches the form to a personal title. It saves with only a name, since no
        // tax-number toast comes.
        click(person, R.id.iv2);
        type(person, R.id.ed_oldPwd, "李四");
        assertEquals("添加成功", toastOf(person.findViewById(R.id.btn_center)));

        // resume(titles) is what brings the two new entries into the list, which stayed open
        // behind the add forms.
        resume(titles);
        until(() -> find(titles, R.id.ll_item, "个人").size() == 1);
        String company = texts(find(titles, R.id.ll_item, "公司").get(0));
        assertTrue(company, company.contains("公司税号: 91320100MA1X") && company.contains("默认地址"));
        assertTrue(texts(find(titles, R.id.ll_item, "李四").get(0)).contains("设为默认"));

        // tv_edit opens the editor filled from the saved title. The wait on ed_oldPwd holding 李四
        // keeps the typing from landing before the fill.
        find(titles, R.id.ll_item, "李四").get(0).findViewById(R.id.tv_edit).performClick();
        Activity edit = next(titles);
        until(() -> "李四".equals(texts(edit.findViewById(R.id.ed_oldPwd)).trim()));
        type(edit, R.id.ed_oldPwd, "李四个人");
        assertEquals("保存成功", toastOf(edit.findViewById(R.id.btn_center)));
        resume(titles);
        until(() -> find(titles, R.id.ll_item, "李四个人").size() == 1);

        // iv on a row makes that row the default. The label moves to 李四个人 and the company row goes
        // back to 设为默认, so only one title is default at a time.
        find(titles, R.id.ll_item, "李四个人").get(0).findViewById(R.id.iv).performClick();
        until(() -> texts(find(titles, R.id.ll_item, "李四个人").get(0)).contains("默认地址"));
        assertTrue(texts(find(titles, R.id.ll_item, "公司").get(0)).contains("设为默认"));

        // tv_del deletes nothing at first: it opens an AlertDialog, and only its positive button
        // deletes and gives 删除成功.
        find(titles, R.id.ll_item, "公司").get(0).findViewById(R.id.tv_del).performClick();
        assertEquals("删除成功", toastOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(find(titles, R.id.ll_item, "公司").isEmpty());
        assertEquals(1, find(titles, R.id.ll_item, "李四个人").size());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        Main2Activity main = startLoggedIn("13980080003", "pass8003");
        Activity settings = mine(main, R.id.rl_settings);
        click(settings, R.id.rl_address);
        Activity list = next(settings);
        // A new user's address list shows its ll_empty view.
        until(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.ll_right_text);
        Activity manage = next(list);

        // The add form checks the name first, and then, with name and phone filled, the area. Each
        // check has a toast given before any request.
        click(manage, R.id.btn_add);
        Activity add = next(manage);
        assertEquals("请输入收货人姓名", toastOf(add.findViewById(R.id.ll_right_text)));
        type(add, R.id.ed_name, "张三");
        type(add, R.id.ed_phone, "13980080009");
        assertEquals("请选择所在地区", toastOf(add.findViewById(R.id.ll_right_text)));
        // Wheel positions 1,0,0 give 江苏省-南京市-玄武区. As the asserts below show, 3,1,1 gives
        // 湖北省-宜昌市-伍家岗区 and 2,0,0 gives 安徽省-芜湖市-镜湖区.
        area(add, 1, 0, 0);
        assertEquals("江苏省-南京市-玄武区", texts(add.findViewById(R.id.tv_city)).trim());
        type(add, R.id.ed_address, "中山路1号");
        assertEquals("添加成功", toastOf(add.findViewById(R.id.ll_right_text)));
        click(manage, R.id.btn_add);
        Activity second = next(manage);
        type(second, R.id.ed_name, "李四");
        type(second, R.id.ed_phone, "13980080008");
        area(second, 3, 1, 1);
        type(second, R.id.ed_address, "夷陵路8号");
        // sb_radio makes this address the default, so 李四 shows 默认地址 and 张三 shows 设为默认.
        click(second, R.id.sb_radio);
        assertEquals("添加成功", toastOf(second.findViewById(R.id.ll_right_text)));

        resume(manage);
        // Both phones start with 13980080, so the list is awaited until it shows both rows.
        until(() -> find(manage, R.id.ll_item, "13980080").size() == 2);
        assertTrue(texts(find(manage, R.id.ll_item, "李四").get(0)).contains("湖北省-宜昌市-伍家岗区夷陵路8号 默认地址"));
        assertTrue(texts(find(manage, R.id.ll_item, "张三").get(0)).contains("设为默认"));

        find(manage, R.id.ll_item, "张三").get(0).findViewById(R.id.tv_edit).performClick();
        Activity edit = next(manage);
        until(() -> texts(edit.findViewById(R.id.tv_city)).contains("江苏省-南京市-玄武区"));
        // With the name emptied, the edit form still sends the save, and the server answers 缺少参数
        // contact1500. The add form instead checks the name itself.
        type(edit, R.id.ed_name, "");
        assertEquals("缺少参数 contact1500", toastOf(edit.findViewById(R.id.ll_right_text)));
        type(edit, R.id.ed_name, "张三丰");
        area(edit, 2, 0, 0);
        assertEquals("安徽省-芜湖市-镜湖区", texts(edit.findViewById(R.id.tv_city)).trim());
        assertEquals("请求成功", toastOf(edit.findViewById(R.id.ll_right_text)));
        resume(manage);
        until(() -> find(manage, R.id.ll_item, "张三丰").size() == 1);
        assertTrue(texts(find(manage, R.id.ll_item, "张三丰").get(0)).contains("安徽省-芜湖市-镜湖区中山路1号"));
        // a cancelled area pick keeps the ids of the area shown
        find(manage, R.id.ll_item, "张三丰").get(0).findViewById(R.id.tv_edit).performClick();
        Activity again = next(manage);
        // The address id is read from the editor's intent, so the server can be asked directly for
        // its provinceId before and after the save.
        String id = again.getIntent().getStringExtra("id");
        String anhui = call(NetworkTools::showAddress, "id", id).get("provinceId").getAsString();
        until(() -> texts(again.findViewById(R.id.tv_city)).contains("安徽省"));
        // The province wheel is turned to 3 and then tv_cancel is pressed. Saving afterwards must
        // keep the provinceId read before, held in anhui.
        click(again, R.id.rl_area);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.id_province)).setCurrentItem(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("请求成功", toastOf(again.findViewById(R.id.ll_right_text)));
        assertEquals(anhui, call(NetworkTools::showAddress, "id", id).get("provinceId").getAsString());

        find(manage, R.id.ll_item, "张三丰").get(0).findViewById(R.id.iv).performClick();
        until(() -> texts(find(manage, R.id.ll_item, "张三丰").get(0)).contains("默认地址"));
        find(manage, R.id.ll_item, "李四").get(0).findViewById(R.id.tv_del).performClick();
        assertEquals("删除成功", toastOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(find(manage, R.id.ll_item, "李四").isEmpty());

        // The first list, opened from settings, also shows the one remaining address with tv_moren
        // visible.
        resume(list);
        until(() -> find(list, R.id.ll_item, "张三丰").size() == 1);
        assertEquals(View.VISIBLE, find(list, R.id.ll_item, "张三丰").get(0).findViewById(R.id.tv_moren).getVisibility());
        // 1398008 is in every phone used here, so this counts all rows of the list.
        assertEquals(1, find(list, R.id.ll_item, "1398008").size());

        // manage is still open, so the last address is deleted there. An empty text matches any
        // ll_item row, so isEmpty means no rows at all.
        find(manage, R.id.ll_item, "张三丰").get(0).findViewById(R.id.tv_del).performClick();
        assertEquals("删除成功", toastOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(find(manage, R.id.ll_item, "").isEmpty());
        resume(list);
        until(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // settle() lets late work run, so the check that no rows came back is made after it.
        settle();
        assertTrue(find(list, R.id.ll_item, "").isEmpty());
    }

    @Test
    public void noticesOpenTheirPagesAndTheChatListShowsTheConversations() throws Exception {
        Main2Activity main = startLoggedIn("13980080004", "pass8004");
        // At least two tv_chat views must show before the first two are clicked.
        until(() -> find(main, R.id.tv_chat, "").size() >= 2);
        for (int i = 0; i < 2; i++) {
            find(main, R.id.tv_chat, "").get(i).performClick();
            // Each click starts an activity by the IM chatting action rather than naming one of
            // the app's screens.
            assertEquals("com.alibaba.mobileim.action.CHATTING", shadowOf(main).getNextStartedActivity().getAction());
        }
        click(main, R.id.iv_msg);
        Activity chats = next(main);
        assertTrue(chats instanceof ChatListActivity);
        // Runs the main looper's pending tasks so the chat rows are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        String rows = texts(chats.findViewById(R.id.content));   // the ship owners' IM accounts
        // Two rows must show, each an account IM_9 followed by three digits and _2. Each row's
        // text is followed by a space.
        assertTrue(rows, rows.matches("IM_9\\d{3}_2 IM_9\\d{3}_2 "));

        click(chats, R.id.rl_company);
        Activity notices = next(chats);
        // Two notices whose texts contain 平台 must show before they are read.
        until(() -> find(notices, R.id.ll_item, "平台").size() == 2);
        String shown = texts(notices.findViewById(R.id.ry_list));
        assertTrue(shown, shown.contains("系统维护通知 6月2日凌晨1点至3点系统维护 技术部 2024-05-30 18:00:00"));
        find(notices, R.id.ll_item, "系统维护通知").get(0).performClick();   // type 2: no page
        assertNull(shadowOf(notices).getNextStartedActivity());
        find(notices, R.id.ll_item, "汛期航行安全提示").get(0).performClick();
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebviewContentActivity.class.getName(), page.getComponent().getClassName());
        // The page url carries the article's id, 2 here, followed by further parameters.
        assertTrue(page.getExtras().getString("url").contains("articleId=2&"));
        assertFalse(open(page).isFinishing());
    }

    /**
     * Finished orders that need an invoice, each 50 元/吨 x 100 吨: the owner's steps by the app's calls, the
     * platform's, ship owner's and bank's by the stand-in's test methods.
     */
    private void finishedOrders(String phone, int n) throws Exception {
        // Real-names the owner with a card and pay password 800800. The card's id then pays every
        // stage of every order.
        realNamed(phone, "王五", "6222020000000008001", "800800");
        String card = call(NetworkTools::showBankList).get("id").getAsString();
        for (int i = 0; i < n; i++) {
            // weight 100 at unitPrice 50 makes the 5000.00 asserted on the invoice screens.
            call(NetworkTools::addWare, "type", "1", "title", "煤炭", "weight", "100", "loadPortId", "3201",
                    "unloadPortId", "3101", "loadAddressName", "江苏省-南京市-南京港", "unloadAddressName",
                    "上海市-上海市-上海港", "loadDate", "2024-06-05", "unitPrice", "50", "needReceipt", "1");
            String ware = call(NetworkTools::findMyWare).get("id").getAsString();
            server.cargo.auditWare(ware, true, null);
            // The ship books with ship 1 at price 50 and accepts. Then the owner accepts the ready
            // order with weight 100.
            String booking = server.orders.shipBook(ware, "1", "50");
            server.orders.shipAccept(booking);
            call(NetworkTools::acceptReadyOrder, "id", booking, "weight", "100");
            String order = call(NetworkTools::showOrders, "orderStatus", "0").getAsJsonArray("list").get(0)
                    .getAsJsonObject().get("id").getAsString();
            call(NetworkTools::accContract, "id", order, "picUrl", "sign.jpg");
            server.orders.shipSign(order);
            // Three payments, each after that stage's ship step: none before the first, shipLoad
            // before the second, and shipUnload with no fees before the third.
            for (int stage = 0; stage < 3; stage++) {
                if (stage == 1) server.orders.shipLoad(order);
                if (stage == 2) server.orders.shipUnload(order, null);
                // payType 1 pays by card. The reply's extend holds a page url, and the text after
                // its no= parameter is the payment number marked paid. The +3 skips the three
                // characters of no=.
                String page = call(NetworkTools::payOrder, "orderItemId", order, "payType", "1", "bankCardId", card,
                        "password", "800800").get("extend").getAsString();
                server.wallet.markPaid(page.substring(page.indexOf("no=") + 3));
            }
        }
    }

    /** Picks province, city and district on the area wheels, as a user turns them, and confirms. */
    private static void area(Activity a, int province, int city, int district) {
        click(a, R.id.rl_area);
        // The area picker is the latest dialog once rl_area has been clicked. Its wheels are set
        // from province down to district, and btn_confirm writes the pick into tv_city.
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) d.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) d.findViewById(R.id.id_district)).setCurrentItem(district);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    /** The shown views with that id whose texts contain text. */
    private static List<View> find(Activity a, int id, String text) {
        // The search starts at the activity's decor view, so views in dialogs, which have their
        // own windows, are not found.
        return find(a.getWindow().getDecorView(), id, text);
    }

    /**
     * The search is depth-first. A matching view is added and its children are not searched, so a
     * row comes back once even when it holds more views of the id. A view of the id that isn't
     * visible is not added, but its children are still searched. An empty text matches every view
     * of the id.
     */
    private static List<View> find(View v, int id, String text) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id && v.getVisibility() == View.VISIBLE && texts(v).contains(text)) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), id, text));
        }
        return out;
    }
}
