// Stand-in for the platform's backend (user host named in GlabelTools/NetworkTools): the account routes.
package backend;

import com.google.gson.JsonObject;

import java.util.Base64;

import static backend.BackendServer.*;

class UserRoutes {
    private final BackendServer s;

    private UserRoutes(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        UserRoutes r = new UserRoutes(s);
        s.route("/logon/validCode", r::validCode);
        s.route("/logon/vcLogin", r::vcLogin);
        s.route("/logon/login", r::login);
        s.route("/user/authc/configPsw", r::configPsw);
        s.route("/user/forgetPswOne", r::forgetPswOne);
        s.route("/user/forgetPswTwo", r::forgetPswTwo);
        s.route("/user/authc/resetPsw", r::resetPsw);
        s.route("/user/findUserInfo", r::findUserInfo);
        s.route("/user/authc/showPersonalInfo", r::showPersonalInfo);
        s.route("/userIm/authc/updateNick", r::updateNick);
        s.route("/userIm/authc/updateAddress", r::updateAddress);
        s.route("/userIm/authc/updateSex", r::updateSex);
        s.route("/ossController/ossUpload", r::ossUpload);
        s.route("/msg/queryNewVersion", r::queryNewVersion);
    }

    // validType 1 login, 3 forgotten password (phone must be registered), 4 bank card phone
    String validCode(Call c) {
        String phone = c.str("username");
        if (empty(phone)) {
            return fail(BAD_REQUEST, "请输入手机号");
        }
        if ("3".equals(c.str("validType")) && s.account(phone) == null) {
            return fail(NOT_FOUND, "该手机号未注册");
        }
        s.sendCode(phone);
        return ok("发送验证码成功");
    }

    /** Logs in with an SMS code; the first login makes the account. */
    String vcLogin(Call c) {
        String phone = c.str("username");
        if (!s.checkCode(phone, c.str("validCode"), true)) {
            return fail(WRONG_CODE, "验证码错误");
        }
        Account a = s.account(phone);
        if (a == null) {
            a = s.createAccount(phone);
        }
        return loggedIn(c, a);
    }

    String login(Call c) {
        Account a = s.account(c.str("username"));
        if (a == null || a.password == null || !a.password.equals(c.str("password"))) {
            return fail(WRONG_LOGIN, "账户或者密码错误");
        }
        return loggedIn(c, a);
    }

    private String loggedIn(Call c, Account a) {
        JsonObject o = new JsonObject();
        o.add("UserInfo", a.userInfo(c));
        o.addProperty("TOKEN", s.newToken(a));
        o.addProperty("passwordBlank", a.password == null ? "1" : "0");
        return ok("登录成功", o);
    }

    /** Sets the first password of the logged-in account. */
    String configPsw(Call c) {
        Account a = c.user;
        String phone = c.str("username");
        if (phone != null && !phone.equals(a.phone)) {
            return fail(BAD_REQUEST, "账号不一致");
        }
        if (a.password != null) {
            return fail(CONFLICT, "密码已设置");
        }
        String err = checkPair(c.str("password"), c.str("rePassword"));
        if (err != null) {
            return err;
        }
        a.password = c.str("password");
        return ok("设置密码成功");
    }

    /** Checks phone and code; the code stays valid for forgetPswTwo. */
    String forgetPswOne(Call c) {
        String phone = c.str("username");
        if (s.account(phone) == null) {
            return fail(NOT_FOUND, "该手机号未注册");
        }
        if (!s.checkCode(phone, c.str("validCode"), false)) {
            return fail(WRONG_CODE, "验证码错误");
        }
        return ok("验证成功");
    }

    String forgetPswTwo(Call c) {
        String phone = c.str("username");
        Account a = s.account(phone);
        if (a == null) {
            return fail(NOT_FOUND, "该手机号未注册");
        }
        String err = checkPair(c.str("password"), c.str("rePassword"));
        if (err != null) {
            return err;
        }
        if (!s.checkCode(phone, c.str("validCode"), true)) {
            return fail(WRONG_CODE, "验证码错误");
        }
        a.password = c.str("password");
        return ok("密码修改成功");
    }

    String resetPsw(Call c) {
        Account a = c.user;
        if (a.password == null || !a.password.equals(c.str("oldPassword"))) {
            return fail(WRONG_LOGIN, "原密码错误");
        }
        if (empty(c.str("newPassword"))) {
            return fail(BAD_REQUEST, "新密码未输入");
        }
        a.password = c.str("newPassword");
        return ok("密码修改成功");
    }

    String findUserInfo(Call c) {
        if (c.user == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        return ok("查询成功", c.user.userInfo(c));
    }

    /** The profile; with a company real-name also the company as IdentityActivity shows it. */
    String showPersonalInfo(Call c) {
        JsonObject o = c.user.personal(c);
        JsonObject co = s.wallet.wallet(c.user.id).company;
        if (co != null) {
            for (String k : new String[]{"erpName", "erpAddr", "legalName", "legalCardNo"}) {
                o.add(k, co.get(k));
            }
            o.add("getErpNo", co.get("erpNo"));
            String[] pics = co.get("picUrl").getAsString().split(",");   // ID front, back, licence
            o.addProperty("erpUrl", pics.length > 2 ? c.picUrl(pics[2]) : null);
            o.addProperty("pickRealName", c.user.bankUserName);
            o.addProperty("pickCardNo", c.user.idCardNo);
            if (c.user.idCardNo == null) {   // no card bound yet: the identity on file is the legal person's
                o.add("realName", co.get("legalName"));
                o.add("cardNo", co.get("legalCardNo"));
            }
        }
        return ok("查询成功", o);
    }

    String updateNick(Call c) {
        if (empty(c.str("nick"))) {
            return fail(BAD_REQUEST, "请输入昵称");
        }
        c.user.nick = c.str("nick");
        return ok("修改成功");
    }

    String updateAddress(Call c) {
        if (empty(c.str("provinceId"))) {
            return fail(BAD_REQUEST, "请选择省市");
        }
        Account a = c.user;
        a.address = c.str("address");
        a.fullAddress = c.str("fullAddress");
        a.provinceId = c.str("provinceId");
        a.cityId = c.str("cityId");
        a.areaId = c.str("areaId");
        return ok("修改成功");
    }

    String updateSex(Call c) {
        String sex = c.str("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return fail(BAD_REQUEST, "性别错误");
        }
        c.user.sex = sex;
        return ok("修改成功");
    }

    /** Stores the Base64 pictures (comma-separated) and answers their file names and addresses. */
    String ossUpload(Call c) {
        boolean head = "1".equals(c.str("headIcon"));
        if (head && c.user == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        String pics = c.str("filePic");
        if (empty(pics)) {
            return fail(BAD_REQUEST, "没有图片");
        }
        StringBuilder names = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        for (String pic : pics.split(",")) {
            String name = s.savePic(c.str("savePlaceName"), Base64.getMimeDecoder().decode(pic));
            names.append(names.length() > 0 ? "," : "").append(name);
            urls.append(urls.length() > 0 ? "," : "").append(c.picUrl(name));
        }
        if (head) {
            c.user.icon = names.toString();
        }
        JsonObject o = new JsonObject();
        o.addProperty("fileName", names.toString());
        o.addProperty("picUrl", urls.toString());
        return ok("上传成功", o);
    }

    /** Answers the held version when it is newer than the caller's versionCode, else no data. */
    String queryNewVersion(Call c) {
        int mine = Integer.parseInt(c.str("versionCode"));
        JsonObject v = s.version();
        if (v != null && Integer.parseInt(v.get("versionCode").getAsString()) > mine) {
            return ok("有新版本", v);
        }
        return ok("当前已经是最新版本");
    }

    private static String checkPair(String password, String rePassword) {
        if (empty(password)) {
            return fail(BAD_REQUEST, "密码未输入");
        }
        if (!password.equals(rePassword)) {
            return fail(BAD_REQUEST, "两次密码输入不一致");
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
