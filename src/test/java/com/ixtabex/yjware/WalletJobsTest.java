/*
 * Drives the wallet screens end to end against the test server: personal and company real-name
 * checks, card binding and unbinding, recharges, withdrawals with their locked funds and records,
 * and changing the pay and login passwords. Each test starts a logged-in Main2Activity, opens a
 * page from the mine tab, then walks each following screen by typing into fields, clicking and
 * reading toasts, dialogs and list texts. The server codes sent by SMS are read back with
 * server.lastCode. The server.wallet hooks stand in for the bank and the platform: they mark
 * recharges paid, step withdrawals forward and audit companies. The private helpers at the end
 * bundle the shared flows and the view searches that these rely on.
 */
package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.ListView;
import android.widget.TextView;

import com.ixtabex.yjware.activitys.Main2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Wallet, bank cards, real-name and the pay password, run from their screens. */
public class WalletJobsTest extends AppTest {
    /**
     * Lists show only the last four digits of a card, so the tests look for 0123 and 0456 rather
     * than the full numbers.
     */
    private static final String ICBC = "6222021234567890123";
    private static final String CMB = "6225881234567890456";

    @Test
    public void personRealNameSetsThePayPasswordThenCardsAreAddedAndUnbound() throws Exception {
        String phone = "13970000001";
        // The mistakes flag also walks the refused inputs on the real-name and pay password
        // screens before the good ones.
        Main2Activity main = verified(phone, ICBC, "135790", true);
        Activity banks = mine(main, R.id.rl_banks);
        waitFor(() -> texts(banks).contains("0123"));
        click(banks, R.id.ll_right);
        Activity add = next(banks);
        assertEquals("张三", text(add, R.id.ed_name));
        type(add, R.id.ed_bankNo, ICBC);
        type(add, R.id.ed_phone, phone);
        assertEquals("发送验证码成功", says(add, R.id.tv_postCode));
        type(add, R.id.ed_code, server.lastCode(phone));
        // The card used for real-name is already bound, so binding it again is refused with error
        // 1409; the same form is then reused with the other card.
        assertEquals("该银行卡已绑定1409", says(add, R.id.btn_post));
        type(add, R.id.ed_bankNo, CMB);
        assertEquals("绑定成功", says(add, R.id.btn_post));
        assertTrue(add.isFinishing());
        // The bank list only reloads when it is resumed, so the new card appears only after this.
        resume(banks);
        waitFor(() -> texts(banks).contains("招商银行 0456"));
        assertTrue(texts(banks).contains("中国工商银行 0123"));

        clickRow(banks, "0456");
        Activity detail = next(banks);
        assertTrue(texts(detail).contains("**** **** **** 0456"));
        click(detail, R.id.ll_right);
        // The toast is cleared before the unbind is confirmed, so the toast read after the detail
        // screen closes can only come from the unbind.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_carmen).performClick();
        waitFor(detail::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        resume(banks);
        waitFor(() -> !texts(banks).contains("0456"));
        assertTrue(texts(banks).contains("中国工商银行 0123"));
    }

    @Test
    public void walletRechargeWithdrawRecordsAndLockedFunds() throws Exception {
        String phone = "13970000002";
        Main2Activity main = verified(phone, ICBC, "135790", false);
        Activity purse = mine(main, R.id.rl_money);
        // A fresh account starts at a balance of 0.0; waiting for it also ensures the wallet has
        // loaded before the recharge screen is opened.
        waitFor(() -> "0.0".equals(text(purse, R.id.tv_money)));
        click(purse, R.id.rl_chong);
        Activity chong = next(purse);
        waitFor(() -> "尾号0123".equals(text(chong, R.id.tv_No)));
        // Two recharges of 300 and 200.5 leave a balance of 500.5, which the reopened wallet must
        // show.
        recharge(chong, "300");
        recharge(chong, "200.5");
        // The wallet is finished and reopened so its balance is fetched again rather than read
        // from the screen already shown.
        purse.finish();

        Activity purse2 = mine(main, R.id.rl_money);
        waitFor(() -> "500.5".equals(text(purse2, R.id.tv_money)));
        click(purse2, R.id.rl_ti);
        Activity ti = next(purse2);
        assertEquals("可用余额500.5元", text(ti, R.id.tv_blanlce));
        click(ti, R.id.ll_right_text);
        assertTrue(texts(next(ti)).contains("提现说明"));
        waitFor(() -> "尾号0123".equals(text(ti, R.id.tv_No)));
        // a lone dot is no amount yet; the credited amount is shown to the cent
        type(ti, R.id.ed_money, ".");
        type(ti, R.id.ed_money, "505.04");
        click(ti, R.id.btn_next);
        // The credited amount is read from the pay dialog itself: 505.04 typed must show 504.53
        // here, before any password is entered.
        assertTrue(texts(ShadowDialog.getLatestDialog().findViewById(R.id.pwdView)).contains("到账金额:504.53元"));
        ShadowDialog.getLatestDialog().dismiss();
        // an amount over the balance passes the pay password and is refused with the SMS code
        type(ti, R.id.ed_money, "1025");
        click(ti, R.id.btn_next);
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(payDialog.findViewById(R.id.pwdView)).contains("到账金额:1023.97元"));
        typePayPassword(payDialog.findViewById(R.id.pwdView), "111222");
        // A wrong pay password keeps the dialog open and reports the attempts left, here two after
        // the first miss.
        waitFor(() -> findText(payDialog.getWindow().getDecorView(), "密码错误,您还可以尝试2次") != null);
        typePayPassword(payDialog.findViewById(R.id.pwdView), "135790");
        waitFor(() -> !payDialog.isShowing());
        Activity sms = smsScreen(ti);
        assertEquals("提现", text(sms, R.id.tv_title));
        type(sms, R.id.ed_newPwd, server.lastCode(phone));
        // The withdrawal is refused only at the SMS step, with error 1409, so the pay password
        // check alone does not hold back an amount over the balance.
        assertEquals("网络异常,请稍后再试1409", says(sms, R.id.btn_center));
        sms.finish();

        // Two good withdrawals of 100 and 50 follow; each wallet is closed and reopened so the
        // next reads fresh figures.
        withdraw(ti, "100", phone);
        assertTrue(ti.isFinishing());
        purse2.finish();
        Activity purse3 = mine(main, R.id.rl_money);
        click(purse3, R.id.rl_ti);
        withdraw(next(purse3), "50", phone);
        purse3.finish();

        Activity purse4 = mine(main, R.id.rl_money);
        // The balance of 500.5 less the 149.85 now locked gives 350.65; the locked list must hold
        // the two entries, 99.90 + 49.95 = 149.85.
        waitFor(() -> "350.65".equals(text(purse4, R.id.tv_money)));
        assertEquals("149.85", text(purse4, R.id.tv_lock));
        click(purse4, R.id.rl_suo);
        Activity locked = next(purse4);
        waitFor(() -> texts(locked).contains("99.90元"));
        assertTrue(texts(locked).contains("49.95元"));

        click(purse4, R.id.ll_right_text);
        Activity records = next(purse4);
        // The records screen loads its list on the main looper, so the queued work is run before
        // its texts are read.
        settle();
        waitFor(() -> texts(records).contains("+300.00元"));
        assertTrue(texts(records).contains("充值") && texts(records).contains("+200.50元"));
        assertTrue(texts(records).contains("提现 -49.95元") && texts(records).contains("处理中"));
        clickRow(records, "+300.00元");
        Activity one = next(records);
        assertTrue(texts(one).contains("交易成功 ") && texts(one).contains("+300.00元") && texts(one).contains("银行卡"));
        clickRow(records, "-99.90元");
        // The intent is peeked before next takes the screen, so the record id it carries can be
        // handed to the server.
        Intent cashIntent = shadowOf(records).peekNextStartedActivity();
        Activity cash = next(records);
        waitFor(() -> "申请成功".equals(text(cash, R.id.tv_state)));
        assertTrue(texts(cash).contains("-99.9元"));
        String id = cashIntent.getStringExtra("id");
        // Two steps move this withdrawal from 申请成功 to 到账成功; once paid, its 99.90 is no longer in
        // the locked list while the 49.95 one still is.
        server.wallet.cashStep(id);
        server.wallet.cashStep(id);
        clickRow(records, "-99.90元");
        Activity paid = next(records);
        waitFor(() -> "到账成功".equals(text(paid, R.id.tv_state)));
        click(purse4, R.id.rl_suo);
        Activity locked2 = next(purse4);
        waitFor(() -> texts(locked2).contains("49.95元"));
        assertFalse(texts(locked2).contains("99.90元"));
    }

    @Test
    public void recordsListLoadsItsSecondPage() throws Exception {
        Main2Activity main = verified("13970000003", ICBC, "135790", false);
        Activity purse = mine(main, R.id.rl_money);
        click(purse, R.id.rl_chong);
        Activity chong = next(purse);
        waitFor(() -> "尾号0123".equals(text(chong, R.id.tv_No)));
        // Thirteen recharges of 1 to 13 give more records than the first page shows, newest first,
        // so +13 is in and +1 is not until the list is scrolled.
        for (int i = 1; i <= 13; i++) {
            recharge(chong, String.valueOf(i));
        }
        click(purse, R.id.ll_right_text);
        Activity records = next(purse);
        settle();
        waitFor(() -> texts(records).contains("+13.00元"));
        assertFalse(texts(records).contains("+1.00元"));
        // Scrolling far past the end makes the list ask for its next page, which brings in the
        // oldest records.
        records.findViewById(R.id.ry_list).scrollTo(0, 100000);
        waitFor(() -> texts(records).contains("+1.00元"));
        assertTrue(texts(records).contains("+2.00元") && texts(records).contains("+12.00元"));
    }

    @Test
    public void companyRealNameIsReviewedThenItsCardBound() throws Exception {
        String phone = "13970000004";
        // A plain login with no real-name, so the wallet sends the recharge button to the choice
        // between person and company.
        Main2Activity main = startLoggedIn(phone, "abc12345");
        Activity purse = mine(main, R.id.rl_money);
        click(purse, R.id.rl_chong);
        Activity choose = next(purse);
        click(choose, R.id.rl_company);
        Activity company = next(choose);
        // The company form fields are filled by these ids; the same values come back later as the
        // company name, the prefilled ed_cardNo and the 经营地址 on the result screen.
        type(company, R.id.ed_name, "江苏顺达物流有限公司");
        type(company, R.id.ed_code, "91320100MA1X2Y3Z4W");
        type(company, R.id.ed_bankNo, "南京市鼓楼区中山路1号");
        type(company, R.id.ed_cardNo, "李四");
        type(company, R.id.ed_phone, "320102198001011234");
        submitCompany(company, true);
        Activity pending = next(company);
        assertEquals("正在认证中...", text(pending, R.id.tv_state));
        pending.finish();
        // Passing each finished screen's result back to the one that started it closes the whole
        // chain; the assertion below checks both are finishing.
        result(company, pending);
        result(choose, company);
        assertTrue(company.isFinishing() && choose.isFinishing());

        // the platform refuses it: after a new login the result screen offers to submit again
        server.wallet.auditCompany(phone, false, "营业执照不清晰");
        // The audit result is only picked up after a fresh login, so the user logs out and in
        // again.
        relogin(main, phone);
        Activity purse2 = mine(main, R.id.rl_money);
        click(purse2, R.id.rl_chong);
        Activity refused = next(purse2);
        assertEquals("认证失败", text(refused, R.id.tv_state));
        waitFor(() -> texts(refused).contains("企业名称: 江苏顺达物流有限公司"));
        click(refused, R.id.btn_post);
        Activity again = next(refused);
        assertEquals("李四", text(again, R.id.ed_cardNo));
        // The second submission goes straight to the pictures without the empty-form check.
        submitCompany(again, false);
        assertEquals("正在认证中...", text(next(again), R.id.tv_state));

        server.wallet.auditCompany(phone, true, "资料齐全");
        relogin(main, phone);
        Activity person = mine(main, R.id.iv_header);
        waitFor(() -> !text(person, R.id.tv_phone).isEmpty());      // the profile is in
        click(person, R.id.rl_renzheng);
        assertEquals("李四", text(next(person), R.id.tv_name));   // 身份认证 before a card is bound
        // Once the company passed, adding a card from the bank list first shows the passed result
        // screen, and its button leads to the card form.
        Activity banks = mine(main, R.id.rl_banks);
        click(banks, R.id.ll_right);
        Activity passed = next(banks);
        assertEquals("认证成功", text(passed, R.id.tv_state));
        waitFor(() -> texts(passed).contains("经营地址: 南京市鼓楼区中山路1号"));
        click(passed, R.id.btn_post);
        Activity bank = next(passed);
        type(bank, R.id.ed_name, "李四");
        type(bank, R.id.ed_cardNo, "320102198001011234");
        type(bank, R.id.ed_bankNo, CMB);
        type(bank, R.id.ed_phone, phone);
        assertEquals("发送验证码成功", says(bank, R.id.tv_postCode));
        type(bank, R.id.ed_code, server.lastCode(phone));
        // For the company the card form answers 认证成功 rather than 绑定成功, and the new card shows in
        // the bank list once it is resumed.
        assertEquals("认证成功", says(bank, R.id.btn_post));
        assertTrue(bank.isFinishing());
        resume(banks);
        waitFor(() -> texts(banks).contains("招商银行 0456"));
    }

    @Test
    public void payPasswordIsChangedThroughABoundCard() throws Exception {
        String phone = "13970000005";
        Main2Activity main = verified(phone, ICBC, "135790", false);
        Activity settings = mine(main, R.id.rl_settings);
        click(settings, R.id.rl_pwd);
        Activity pwdSet = next(settings);
        click(pwdSet, R.id.rl_pwdPay);
        Activity paySet = next(pwdSet);
        ListView cards = paySet.findViewById(R.id.lv_identied);
        // The card list fills asynchronously; one card, the one from real-name, must be there
        // before the masked name is checked.
        waitFor(() -> cards.getCount() == 1);
        assertEquals("通过*三的银行卡信息验证身份", text(paySet, R.id.tv_name));
        click(paySet, R.id.tv_new);
        Activity add = next(paySet);
        type(add, R.id.ed_bankNo, CMB);
        type(add, R.id.ed_phone, phone);
        assertEquals("发送验证码成功", says(add, R.id.tv_postCode));
        type(add, R.id.ed_code, server.lastCode(phone));
        assertEquals("绑定成功", says(add, R.id.btn_post));
        resume(paySet);
        waitFor(() -> cards.getCount() == 2);

        // Row 0 is the card just added, whose bank and tail fill the check screen's prompt.
        shadowOf(cards).performItemClick(0);
        Activity check = next(paySet);
        assertEquals("请填写招商银行(0456)", text(check, R.id.tv_name));
        type(check, R.id.ed_card, "6225881234567890999");
        type(check, R.id.ed_phone, phone);
        // A card number that does not match the chosen card passes the form but fails the identity
        // check at the end of the chain.
        assertEquals("身份验证错误，请检查信息是否正确！", newPayPassword(check, phone, "246813"));
        type(check, R.id.ed_card, CMB);
        assertEquals("支付密码修改成功", newPayPassword(check, phone, "246813"));

        // the wallet asks for the new one
        Activity purse = mine(main, R.id.rl_money);
        click(purse, R.id.rl_ti);
        Activity ti = next(purse);
        waitFor(() -> text(ti, R.id.tv_No).startsWith("尾号"));     // the card is in before 下一步
        // 忘记密码 goes through the card picked for this withdrawal
        click(ti, R.id.rl_bank);
        Activity pick = next(ti);
        // The card picker is filled in before its row is clicked, so a row for 0123 exists to
        // click.
        until(() -> texts(pick).contains("0123"));
        clickRow(pick, "0123");
        result(ti, pick);
        type(ti, R.id.ed_money, "10");
        click(ti, R.id.btn_next);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "忘记密码").performClick();
        // The forgot-password screen names the card picked for this withdrawal, not the one shown
        // first.
        assertEquals("请输入中国工商银行(0123)", text(next(ti), R.id.tv_name));
        click(ti, R.id.btn_next);
        View pwdView = ShadowDialog.getLatestDialog().findViewById(R.id.pwdView);
        typePayPassword(pwdView, "135790");
        // The old pay password 135790 is now refused and the new 246813 lets the withdrawal start
        // its next screen.
        waitFor(() -> findText(pwdView, "密码错误") != null);
        typePayPassword(pwdView, "246813");
        waitFor(() -> shadowOf(ti).peekNextStartedActivity() != null);
    }

    @Test
    public void forgottenLoginPasswordIsResetFromSettingsWithAnSmsCode() throws Exception {
        String phone = "13970000006";
        Main2Activity main = startLoggedIn(phone, "abc12345");
        Activity settings = mine(main, R.id.rl_settings);
        click(settings, R.id.rl_pwd);
        Activity pwdSet = next(settings);
        click(pwdSet, R.id.rl_pwdLogin);
        Activity loginSet = next(pwdSet);
        click(loginSet, R.id.tv_forget);
        Activity sms = smsScreen(loginSet);
        // A wrong code is refused with 1402 before the right one is typed.
        type(sms, R.id.ed_newPwd, "000000");
        assertEquals("网络异常,请稍后再试1402", says(sms, R.id.btn_center));
        type(sms, R.id.ed_newPwd, server.lastCode(phone));
        click(sms, R.id.btn_center);
        Activity center = waitNext(sms);
        type(center, R.id.ed_oldPwd, "xyz98765");
        type(center, R.id.ed_newPwd, "xyz9876");
        // The two new passwords differ by one character, which gives error 1500 and keeps the
        // screen open.
        assertEquals("两次密码输入不一致1500", says(center, R.id.btn_center));
        type(center, R.id.ed_newPwd, "xyz98765");
        assertEquals("密码修改成功", says(center, R.id.btn_center));
        result(sms, center);
        result(loginSet, sms);
        assertTrue(sms.isFinishing() && loginSet.isFinishing());
        // The server's stored login password is checked directly, so the reset must have reached
        // it.
        assertEquals("xyz98765", server.account(phone).password);
    }

    // ---- the steps several tests share ----

    /** A new account, verified as a person with card from the wallet screen, with pay password pw. */
    private Main2Activity verified(String phone, String card, String pw, boolean mistakes) throws Exception {
        // Every verified account logs in with the same login password; only the pay password
        // differs per call.
        Main2Activity main = startLoggedIn(phone, "abc12345");
        Activity purse = mine(main, R.id.rl_money);
        click(purse, R.id.rl_chong);
        Activity choose = next(purse);
        click(choose, R.id.rl_person);
        Activity person = next(choose);
        type(person, R.id.ed_name, "张三");
        type(person, R.id.ed_bankNo, card);
        type(person, R.id.ed_phone, phone);
        if (mistakes) {
            // Without an ID number the submit is refused before any code is sent, so the number is
            // typed only after this check.
            assertEquals("请输入身份证号", says(person, R.id.btn_post));
        }
        type(person, R.id.ed_cardNo, "320102199001011234");
        assertEquals("发送验证码成功", says(person, R.id.tv_postCode));
        if (mistakes) {
            type(person, R.id.ed_code, "000000");
            assertEquals("验证码错误1402", says(person, R.id.btn_post));
        }
        type(person, R.id.ed_code, server.lastCode(phone));
        assertEquals("认证成功", says(person, R.id.btn_post));
        Activity set = next(person);
        assertEquals("设置支付密码", text(set, R.id.tv_title));
        if (mistakes) {
            typePayPassword(set.findViewById(R.id.pwdView), "123456");
            // 123456 is refused as consecutive digits and the screen stays on the first entry.
            assertEquals("密码不可是连续的数字", ShadowToast.getTextOfLatestToast());
        }
        typePayPassword(set.findViewById(R.id.pwdView), pw);
        Activity confirm = next(set);
        if (mistakes) {
            typePayPassword(confirm.findViewById(R.id.pwdView), "975310");
            assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        }
        // The toast is cleared after any mismatch toast so the success toast read below comes from
        // this entry.
        ShadowToast.reset();
        typePayPassword(confirm.findViewById(R.id.pwdView), pw);
        waitFor(confirm::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // Set, person and choose are closed in reverse order by handing each one the result of the
        // screen it started.
        result(set, confirm);
        result(person, set);
        result(choose, person);
        assertTrue(set.isFinishing() && person.isFinishing() && choose.isFinishing());
        purse.finish();
        return main;
    }

    /** Picks the three pictures through the image picker and submits the company form. */
    private void submitCompany(Activity company, boolean mistakes) throws Exception {
        // With no pictures picked the submit names the first missing one, the ID card front.
        if (mistakes) {
            assertEquals("请选择身份证正面", says(company, R.id.btn_post));
        }
        // Each of the three picture slots opens the picker in turn; the submit below succeeds only
        // once all three are filled.
        for (int id : new int[]{R.id.rl_right, R.id.rl_left, R.id.rl_bussiness}) {
            click(company, id);
            pickPicture(company);
        }
        assertEquals("提交成功", says(company, R.id.btn_post));
    }

    /** Card check, SMS code, then the new pay password twice; answers the last toast. */
    private String newPayPassword(Activity check, String phone, String pw) throws Exception {
        click(check, R.id.btn_center);
        Activity sms = smsScreen(check);
        type(sms, R.id.ed_newPwd, server.lastCode(phone));
        click(sms, R.id.btn_center);
        Activity set = next(sms);
        typePayPassword(set.findViewById(R.id.pwdView), pw);
        Activity confirm = next(set);
        ShadowToast.reset();
        typePayPassword(confirm.findViewById(R.id.pwdView), pw);
        // The toast is cleared before the confirm entry, so the first toast seen is the outcome,
        // which is returned for the caller to check.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code screen started from a, once it has sent its code. */
    private Activity smsScreen(Activity a) throws Exception {
        // Clearing first stops an earlier 发送验证码成功 toast from satisfying the wait, so the screen
        // returned has sent its own code.
        ShadowToast.reset();
        Activity sms = next(a);
        waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return sms;
    }

    /** Logs out in the settings and in again with an SMS code from tab 2. */
    private void relogin(Main2Activity main, String phone) throws Exception {
        Activity settings = mine(main, R.id.rl_settings);
        click(settings, R.id.rl_loginOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout runs on the main looper, so it is drained before logging in again.
        shadowOf(Looper.getMainLooper()).idle();
        logIn(main, phone);
    }

    /** A recharge of amount by the bank's page, which the bank then reports paid. */
    private void recharge(Activity chong, String amount) throws Exception {
        type(chong, R.id.ed_money, amount);
        click(chong, R.id.btn_next);
        waitFor(() -> shadowOf(chong).peekNextStartedActivity() != null);
        // The bank page's url carries the order number after the first no=, read to the end of the
        // url, and that is what the server marks paid.
        String url = shadowOf(chong).getNextStartedActivity().getStringExtra("url");
        server.wallet.markPaid(url.substring(url.indexOf("no=") + 3));
    }

    /** A withdrawal of amount with the right pay password and SMS code. */
    private void withdraw(Activity ti, String amount, String phone) throws Exception {
        // The card must be loaded before the amount is typed, as 下一步 needs it.
        waitFor(() -> "尾号0123".equals(text(ti, R.id.tv_No)));
        type(ti, R.id.ed_money, amount);
        click(ti, R.id.btn_next);
        typePayPassword(ShadowDialog.getLatestDialog().findViewById(R.id.pwdView), "135790");
        // The pay password is right, so the next screen must be the SMS step; waiting here keeps
        // smsScreen from taking it too early.
        waitFor(() -> shadowOf(ti).peekNextStartedActivity() != null);
        Activity sms = smsScreen(ti);
        type(sms, R.id.ed_newPwd, server.lastCode(phone));
        click(sms, R.id.btn_center);
        waitFor(sms::isFinishing);
        // Handing the SMS result back lets the withdrawal screen finish, which the first withdraw
        // test asserts.
        result(ti, sms);
    }

    /** Clears the pay password boxes and keys in digits. */
    private static void typePayPassword(View pwdView, String digits) {
        // Six presses of 删除 empty all six boxes, whatever was typed before, so digits always start
        // in the first box.
        for (int i = 0; i < 6; i++) {
            findText(pwdView, "删除").performClick();
        }
        for (char d : digits.toCharArray()) {
            findText(pwdView, String.valueOf(d)).performClick();
        }
        // The keypad handles the sixth digit on the main looper, so it is drained before callers
        // read toasts or next screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the list row showing text. */
    private static void clickRow(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        // The matching text may sit inside a row, so the search climbs to the nearest ancestor
        // that has a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView whose text starts with text. */
    private static TextView findText(View v, String text) {
        // Invisible and gone views are skipped with all their children, so only text on screen can
        // match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is on a prefix, so a caller can find a label whose text goes on past the part
        // it knows.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Children are searched depth first in layout order and the first match wins; null
            // means no visible match in this subtree.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
