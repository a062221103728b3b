/*
 * Drives the app's login, registration, password, profile and settings screens through the AppTest
 * helpers. Each test checks the toasts and texts that appear and the server account records the
 * actions leave behind. Each test uses its own phone number, so the accounts the tests create or
 * change don't collide. Between taps a test edits server state directly (creating an account,
 * setting a password, raising the version, marking an account real-named) to steer which path the
 * app takes. Moving between screens relies on next and result, so each step assumes the previous
 * screen started the one that follows.
 */
package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.activitys.AboutUSActivity;
import com.ixtabex.yjware.activitys.AuthChooseActivity;
import com.ixtabex.yjware.activitys.IdentityActivity;
import com.ixtabex.yjware.activitys.LoginActivity;
import com.ixtabex.yjware.activitys.Main2Activity;
import com.ixtabex.yjware.activitys.UserAgreeActivity;
import com.ixtabex.yjware.widgets.wheel.WheelView;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Collections;

import backend.Account;

/** The start and account jobs, run through the app's screens against the backend stand-in. */
public class AccountJobsTest extends AppTest {

    @Test
    public void smsLoginMakesAnAccountThatSetsItsPassword() throws Exception {
        String phone = "13940000001";
        Activity login = loginScreen(start());
        // With the phone field still empty, asking for a code only prompts for the number and
        // sends nothing.
        assertEquals("请输入手机号", says(login, R.id.tv_code));
        type(login, R.id.ed_phone, phone);
        assertEquals("发送验证码成功", says(login, R.id.tv_code));
        // After a successful send, the code button shows a countdown whose text starts with "剩余".
        assertTrue(text(login, R.id.tv_code).startsWith("剩余"));
        // wrong guarantees a code that differs from the one the server last issued, so the login
        // is refused with server code 1402.
        type(login, R.id.ed_code, wrong(server.lastCode(phone)));
        assertEquals("验证码错误1402", says(login, R.id.btn_login));
        type(login, R.id.ed_code, server.lastCode(phone));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // A correct code for a new number finishes login and opens the set-password screen,
        // because the account has no password yet.
        Activity setPass = next(login);
        type(setPass, R.id.ed_pass, "12345");
        // A 5-character password is refused locally; the accepted length is 6 to 18.
        assertEquals("密码长度为6-18位!", says(setPass, R.id.btn_center));
        type(setPass, R.id.ed_pass, "pass4001");
        assertEquals("设置密码成功", says(setPass, R.id.btn_center));
        Activity done = next(setPass);
        click(done, R.id.btn_next);
        assertTrue(next(done) instanceof Main2Activity);
        assertEquals("pass4001", server.account(phone).password);
        assertEquals(phone, MyApplication.spUtils.getUserInfo().getUsername());
    }

    @Test
    public void passwordLogin() throws Exception {
        String phone = "13940000002";
        // The account exists on the server only, so this device has never seen it before the
        // password login.
        server.createAccount(phone).password = "pass4002";   // registered on another phone
        Activity login = loginScreen(start());
        click(login, R.id.tv_passLogin);
        Activity pwd = next(login);
        type(pwd, R.id.ed_phone, phone);
        type(pwd, R.id.ed_pass, "wrong4002");
        assertEquals("账户或者密码错误", says(pwd, R.id.btn_login));
        type(pwd, R.id.ed_pass, "pass4002");
        assertEquals("登录成功", says(pwd, R.id.btn_login));
        assertTrue(pwd.isFinishing());
        // Passing the password screen's result back finishes the SMS login screen too.
        result(login, pwd);
        assertTrue(login.isFinishing());
        // A successful login stores a 32-character token in the saved user info.
        assertEquals(32, MyApplication.spUtils.getUserInfo().getToken().length());
    }

    @Test
    public void qqLoginThenBindsAPhone() throws Exception {
        String phone = "13940000003";
        Activity login = loginScreen(start());
        // With no prepared result, the QQ authorization reports cancelled and no screen is
        // started.
        assertEquals("取消了", says(login, R.id.iv_login));
        assertNull(shadowOf(login).getNextStartedActivity());
        // setNextResult makes the next authorization succeed with this name, which leads on to
        // binding a phone.
        UMShareAPI.setNextResult(Collections.singletonMap("name", "qq4003"));
        assertEquals("成功了", says(login, R.id.iv_login));
        Activity bind = next(login);
        assertEquals("绑定手机号", text(bind, R.id.tv_title));
        // A 7-digit number is refused before any code is requested; the number must have 11
        // digits.
        type(bind, R.id.ed_phone, "1394000");
        assertEquals("手机号为11位", says(bind, R.id.tv_code));
        type(bind, R.id.ed_phone, phone);
        assertEquals("发送验证码成功", says(bind, R.id.tv_code));
        type(bind, R.id.ed_code, server.lastCode(phone));
        click(bind, R.id.btn_login);
        waitFor(bind::isFinishing);
        Activity setPass = next(bind);
        // After binding, the bound number is passed on to the set-password screen and saved as the
        // username.
        assertEquals(phone, setPass.getIntent().getStringExtra("username"));
        assertEquals(phone, MyApplication.spUtils.getUserInfo().getUsername());
    }

    @Test
    public void forgottenLoginPassword() throws Exception {
        String phone = "13940000004";
        Activity login = loginScreen(start());
        click(login, R.id.tv_passLogin);
        Activity pwd = next(login);
        click(pwd, R.id.tv_forgetPass);
        Activity forget = next(pwd);
        type(forget, R.id.ed_phone, phone);
        // The forgotten-password flow refuses an unregistered number with code 1404. Creating the
        // account on the server lets the same request succeed on retry.
        assertEquals("该手机号未注册1404", says(forget, R.id.tv_code));
        server.createAccount(phone).password = "old4004";
        assertEquals("发送验证码成功", says(forget, R.id.tv_code));
        type(forget, R.id.ed_code, wrong(server.lastCode(phone)));
        assertEquals("验证码错误1402", says(forget, R.id.btn_login));
        type(forget, R.id.ed_code, server.lastCode(phone));
        click(forget, R.id.btn_login);
        // waitNext waits for the reset screen, which opens only after the server accepts the code.
        Activity reset = waitNext(forget);
        type(reset, R.id.ed_oldPwd, "new4004");
        type(reset, R.id.ed_newPwd, "new4005");
        // Both fields must hold the same new password; the mismatch is caught before anything is
        // sent.
        assertEquals("两次密码输入不一致", says(reset, R.id.btn_center));
        type(reset, R.id.ed_newPwd, "new4004");
        click(reset, R.id.btn_center);
        waitFor(reset::isFinishing);
        assertTrue(next(reset) instanceof Main2Activity);
        assertEquals("new4004", server.account(phone).password);
    }

    @Test
    public void changeLoginPassword() throws Exception {
        Activity settings = settings(startLoggedIn("13940000005", "pass4005"));
        click(settings, R.id.rl_pwd);
        Activity pwdSet = next(settings);
        click(pwdSet, R.id.rl_pwdLogin);
        Activity change = next(pwdSet);
        type(change, R.id.ed_oldPwd, "pass4005");
        // The new-password field is checked for emptiness before the old password is sent.
        assertEquals("新密码未输入!", says(change, R.id.btn_center));
        type(change, R.id.ed_oldPwd, "wrong4005");
        type(change, R.id.ed_newPwd, "new4005");
        // A wrong old password is refused by the server with code 1401, and the stored password
        // stays as it was.
        assertEquals("原密码错误1401", says(change, R.id.btn_center));
        type(change, R.id.ed_oldPwd, "pass4005");
        assertEquals("密码修改成功", says(change, R.id.btn_center));
        assertTrue(change.isFinishing());
        assertEquals("new4005", server.account("13940000005").password);
    }

    @Test
    public void profile() throws Exception {
        String phone = "13940000006";
        Main2Activity main = startLoggedIn(phone, "pass4006");
        Activity person = person(main);
        // The phone is masked to its first three and last two digits, so "13940000006" shows as
        // "139****06".
        waitFor(() -> "139****06".equals(text(person, R.id.tv_phone)));
        assertEquals("未设置", text(person, R.id.tv_nick));
        assertEquals("货主", text(person, R.id.tv_shenfen));

        click(person, R.id.rl_nick);
        Activity nick = next(person);
        assertEquals("请输入昵称", says(nick, R.id.ll_right_text));
        type(nick, R.id.ed_nick, "王四");
        assertEquals("修改成功", says(nick, R.id.ll_right_text));
        // result returns the nickname screen's result to the person screen, which reloads and
        // shows the new nickname.
        result(person, nick);
        waitFor(() -> "王四".equals(text(person, R.id.tv_nick)));

        click(person, R.id.rl_addr);
        Activity addr = next(person);
        assertEquals("请选择省市", says(addr, R.id.ll_right_text));
        click(addr, R.id.rl_area);
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(1);
        wheels.findViewById(R.id.btn_confirm).performClick();
        String area = text(addr, R.id.tv_city);
        type(addr, R.id.ed_address, "滨江路1号");
        assertEquals("修改成功", says(addr, R.id.ll_right_text));
        result(person, addr);
        waitFor(() -> area.equals(text(person, R.id.tv_address)));
        assertEquals("滨江路1号", server.account(phone).address);
        assertEquals("320102", server.account(phone).areaId);   // 江苏省 南京市 玄武区, the wheels' first
        // a stored street holding a dash of its own opens whole
        server.account(phone).fullAddress = area + "-滨江路1-2号";
        Activity reopened = person(main);
        waitFor(() -> !text(reopened, R.id.tv_phone).isEmpty());
        click(reopened, R.id.rl_addr);
        // Only the area prefix is split off the stored full address, so a dash inside the street
        // survives.
        assertEquals("滨江路1-2号", text(next(reopened), R.id.ed_address));

        click(person, R.id.tv_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pick).performClick();
        waitFor(() -> "男".equals(text(person, R.id.tv_sex)));

        // The row with id rl_pwdLogin has no "登录密码" label on this screen, so it is tapped as the
        // avatar row.
        assertFalse(texts(person).contains("登录密码"));
        click(person, R.id.rl_pwdLogin);   // the 头像 row
        // The toast record is reset here so that the wait below sees only the toast caused by the
        // picture upload.
        ShadowToast.reset();
        pickPicture(person);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.account(phone).icon);

        // identity: not yet real-named it leads to 身份认证; once real-named it shows the identity
        click(person, R.id.rl_renzheng);
        // While the account is not real-named, the identity row starts AuthChooseActivity instead
        // of showing an identity.
        assertEquals(AuthChooseActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        Account a = server.account(phone);
        // These fields are set on the server's account record, and a newly opened person screen
        // reads them.
        a.cardAuth = "1";
        a.bankUserName = "王四";
        a.idCardNo = "110101199001014006";
        Activity again = person(main);
        waitFor(() -> "已认证".equals(text(again, R.id.tv_renzheng)));
        click(again, R.id.rl_renzheng);
        Activity identity = next(again);
        assertTrue(identity instanceof IdentityActivity);
        assertEquals("王四", text(identity, R.id.tv_name));
        // The identity number is shown with only its first and last characters visible.
        assertEquals("1*************6", text(identity, R.id.tv_cpmpany));
    }

    @Test
    public void settingsVersionAboutAgreementLogOut() throws Exception {
        Main2Activity main = startLoggedIn("13940000007", "pass4007");
        Activity settings = settings(main);
        // At the server's current version, tapping the version row only reports that the app is up
        // to date.
        assertEquals("当前已经是最新版本", says(settings, R.id.rl_version));
        // A higher version number with release notes makes the next check show an update dialog
        // containing those notes.
        server.setVersion(1000, "修复若干问题", "0", "http://127.0.0.1/app.apk");
        click(settings, R.id.rl_version);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复若干问题"));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog button, so the download intent
        // has been started before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/app.apk", shadowOf(settings).getNextStartedActivity().getDataString());

        click(settings, R.id.rl_about);
        Activity about = next(settings);
        assertTrue(about instanceof AboutUSActivity);
        assertTrue(text(about, R.id.tv_version).startsWith("V"));

        click(settings, R.id.rl_loginOut);
        AlertDialog out = (AlertDialog) ShadowDialog.getLatestDialog();
        out.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        // Logging out finishes the settings screen and clears the saved user info.
        assertNull(MyApplication.spUtils.getUserInfo());
        Activity login = loginScreen(main);
        assertTrue(login instanceof LoginActivity);

        click(login, R.id.rl_xieyi);
        Activity agree = next(login);
        assertTrue(agree instanceof UserAgreeActivity);
        // The agreement page is loaded from a file bundled in the app's assets.
        assertEquals("file:///android_asset/user_agree.html", url(agree));
    }

    @Test
    public void refusedTokenAndUnreachableServer() throws Exception {
        Main2Activity main = startLoggedIn("13940000008", "pass4008");
        UserInfoBean user = MyApplication.spUtils.getUserInfo();
        // The token is replaced by a 32-character value the server never issued and saved back as
        // JSON, so the next request carries it.
        user.setToken("0123456789abcdef0123456789abcdef");
        MyApplication.spUtils.setUserInfo(new Gson().toJson(user));
        ShadowToast.reset();
        Activity person = person(main);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server refuses the unknown token with code 1403, and the phone field stays empty.
        assertEquals("请先登录1403", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(person, R.id.tv_phone));

        String was = System.getProperty("yjware.server");
        // Binding port 0 picks a free local port. The socket closes when this try block ends, so
        // the address then points at a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("yjware.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            Activity settings = settings(main);
            // The refused connection is reported as a network failure toast on the version row.
            assertEquals("请求失败,请检查网络", says(settings, R.id.rl_version));
        } finally {
            // The server address is restored even if the assertion fails, so later tests reach the
            // server again.
            System.setProperty("yjware.server", was);
        }
    }

    private Activity settings(Main2Activity main) throws Exception {
        return mine(main, R.id.rl_settings);
    }

    private Activity person(Main2Activity main) throws Exception {
        return mine(main, R.id.iv_header);
    }

    private static String wrong(String code) {
        // Returns a six-digit code that never equals the given one: "000000" gives "111111", and
        // any other code gives "000000".
        return code.equals("000000") ? "111111" : "000000";
    }
}
