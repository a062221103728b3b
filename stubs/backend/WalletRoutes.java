// Stand-in for the platform's backend (user host named in GlabelTools/NetworkTools): the wallet, bank cards, the pay
// password and company real-name; the bank gateway is a billing service that stays unpaid unless a test says paid.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.*;
import static backend.Rows.*;

/**
 * Records: type 1 in, 2 out; payType 1 bank card, 2 balance. A withdrawal (busiTypeName 提现) is locked until the
 * bank pays it out: status 0 applied, 1 bank processing, 2 paid out (cashType 1 processing, 2 paid out; other
 * records are done: cashType 2).
 */
public class WalletRoutes {
    static final String WRONG_PAY_PW = "8106";    // data[0].data: failed tries so far (3 locks paying for 24 hours)
    static final String WRONG_IDENTITY = "8110";  // card number and phone do not match a bound card
    private static final String[] COMPANY_KEYS = {"erpAddr", "erpNo", "erpName", "legalCardNo", "legalName", "picUrl"};
    private final BackendServer s;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Rows records = new Rows();
    private final Rows locks = new Rows();
    private final Rows cards = new Rows();
    private final Map<String, Runnable> unpaid = new HashMap<>();
    private final Set<String> paid = new HashSet<>();

    static class Wallet {
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal lock = BigDecimal.ZERO;
        String payPassword;
        int fails;
        long lockedUntil;
        JsonObject company;
    }

    private WalletRoutes(BackendServer s) {
        this.s = s;
    }

    static WalletRoutes register(BackendServer s) {
        WalletRoutes r = new WalletRoutes(s);
        s.route("/user/p/authc/findUserWallet", r::findUserWallet);
        s.route("/user/p/authc/recharge", r::recharge);
        s.route("/user/p/authc/cash", r::cash);
        s.route("/user/p/authc/cashPw", c -> {
            String err = r.checkPw(c.user, c.str("password"));
            return err != null ? err : ok("密码正确");
        });
        s.route("/user/p/authc/findUserWalletRecord", c -> ok("查询成功", page(c, r.records.where("_u", c.user.id))));
        s.route("/user/p/authc/findCashWalletRecord", r::findCashWalletRecord);
        s.route("/user/p/authc/findLockWallet", c -> ok("查询成功", arr(r.locks.where("_u", c.user.id))));
        s.route("/user/p/authc/findPayType", r::findPayType);
        s.route("/user/authc/addPayPassWord", r::addPayPassWord);
        s.route("/user/p/authc/changePayPassWord", r::changePayPassWord);
        s.route("/BindBankCard/authc/showBankList", c -> ok("查询成功", arr(r.cards.where("_u", c.user.id))));
        s.route("/BindBankCard/authc/showBankDetail", r::showBankDetail);
        s.route("/BindBankCard/authc/checkBankCard", r::checkBankCard);
        s.route("/BindBankCard/authc/addBankCard", r::addBankCard);
        s.route("/BindBankCard/authc/unbindBankCard", r::unbindBankCard);
        s.route("/erp/authc/companyRealNameAuthentication", r::companyRealNameAuthentication);
        s.route("/erp/authc/findRealNameCompany", r::findRealNameCompany);
        return r;
    }

    // ---- test-only: the bank and the platform's staff ----

    /** The bank reports the gateway payment payNo (the "no" of its page address) paid. */
    public void markPaid(String payNo) {
        synchronized (s) {
            Runnable r = unpaid.remove(payNo);
            if (r == null) {
                throw new IllegalStateException("no unpaid payment " + payNo);
            }
            paid.add(payNo);
            r.run();
        }
    }

    /** Moves a withdrawal on: applied, then bank processing, then paid out (its locked amount leaves the wallet). */
    public void cashStep(String recordId) {
        synchronized (s) {
            JsonObject r = records.get(recordId);
            Wallet w = wallet(str(r, "_u"));
            if ("0".equals(str(r, "status"))) {
                r.addProperty("status", "1");
                r.addProperty("faAuditTime", now());
            } else if ("1".equals(str(r, "status"))) {
                r.addProperty("status", "2");
                r.addProperty("cashType", "2");
                r.addProperty("bankTime", now());
                w.lock = w.lock.subtract(dec(r, "amount"));
                for (JsonObject l : locks.where("_rec", recordId)) {
                    locks.remove(str(l, "id"));
                }
            } else {
                throw new IllegalStateException("withdrawal " + recordId + " is paid out");
            }
        }
    }

    /** The platform's review of the company real-name (authcAudit 1 passed, 2 refused). */
    public void auditCompany(String phone, boolean pass, String remark) {
        synchronized (s) {
            Account a = s.account(phone);
            JsonObject co = wallet(a.id).company;
            a.authcAudit = pass ? "1" : "2";
            co.addProperty("audit", a.authcAudit);
            co.addProperty("auditTime", now());
            co.addProperty("auditRemark", remark);
        }
    }

    // ---- wallet ----

    String findUserWallet(Call c) {
        Wallet w = wallet(c.user.id);
        return ok("查询成功", obj("id", c.user.id, "balance", money(w.balance), "lockAmount", money(w.lock)));
    }

    /** A recharge by bank card: answers the gateway page; the balance grows once the bank says paid. */
    String recharge(Call c) {
        final BigDecimal amount = amount(c.str("amount"));
        if (amount == null) {
            return fail(BAD_REQUEST, "请输入充值金额");
        }
        final Wallet w = wallet(c.user.id);
        return gateway(c, c.str("bankCardId"), amount, "1", "充值", null, () -> w.balance = w.balance.add(amount));
    }

    /** A withdrawal to a bound card, with the pay password and the SMS code sent to the account's or the card's phone. */
    String cash(Call c) {
        BigDecimal amount = amount(c.str("amount"));
        JsonObject card = cards.mine(c, c.str("bankCardId"));
        if (amount == null || card == null) {
            return fail(amount == null ? BAD_REQUEST : NOT_FOUND, amount == null ? "请输入提现金额" : "银行卡不存在");
        }
        String err = checkPw(c.user, c.str("password"));
        Wallet w = wallet(c.user.id);
        if (err == null && w.balance.compareTo(amount) < 0) {
            err = fail(CONFLICT, "余额不足");
        }
        if (err == null && !s.checkCode(c.user.phone, c.str("validCode"), true)
                && !s.checkCode(str(card, "_phone"), c.str("validCode"), true)) {
            err = fail(WRONG_CODE, "验证码错误");
        }
        if (err != null) {
            return err;
        }
        w.balance = w.balance.subtract(amount);
        w.lock = w.lock.add(amount);
        JsonObject r = copy(record(c.user.id, "2", "提现", amount, "1", null), card, "bankName=cardBank", "bankCardNo=carNo");
        r.addProperty("realName", c.user.bankUserName);
        r.addProperty("status", "0");
        r.addProperty("cashType", "1");
        locks.add(obj("walletBusiNo", str(r, "walletBusiNo"), "lockTime", now(), "amount", money(amount),
                "_u", c.user.id, "_rec", str(r, "id")));
        return ok("提现申请成功");
    }

    String findCashWalletRecord(Call c) {
        JsonObject r = records.mine(c, c.str("id"));
        return r == null || !"提现".equals(str(r, "busiTypeName")) ? fail(NOT_FOUND, "提现记录不存在") : ok("查询成功", pub(r));
    }

    /** The bound cards, and whether the balance covers amount. */
    String findPayType(Call c) {
        BigDecimal amount = amount(c.str("amount"));
        if (amount == null) {
            return fail(BAD_REQUEST, "金额错误");
        }
        return ok("查询成功", obj("banks", jarr(cards.where("_u", c.user.id)),
                "enougnBalance", wallet(c.user.id).balance.compareTo(amount) >= 0));
    }

    String addPayPassWord(Call c) {
        String err = checkPair(c);
        if (err != null) {
            return err;
        }
        Wallet w = wallet(c.user.id);
        if (w.payPassword != null) {
            return fail(CONFLICT, "支付密码已设置");
        }
        w.payPassword = c.str("password");
        return ok("支付密码设置成功");
    }

    /** A new pay password, proven by a bound card's full number (cardNo), its phone and the SMS code sent there. */
    String changePayPassWord(Call c) {
        String err = checkPair(c);
        if (err != null) {
            return err;
        }
        boolean known = false;
        for (JsonObject card : cards.where("_u", c.user.id)) {
            known |= str(card, "_no").equals(c.str("cardNo")) && str(card, "_phone").equals(c.str("phone"));
        }
        if (!known) {
            return fail(WRONG_IDENTITY, "身份验证错误");
        }
        if (!s.checkCode(c.str("phone"), c.str("validCode"), true)) {
            return fail(WRONG_CODE, "验证码错误");
        }
        Wallet w = wallet(c.user.id);
        w.payPassword = c.str("password");
        w.fails = 0;
        return ok("支付密码修改成功");
    }

    // ---- bank cards and real-name ----

    String showBankDetail(Call c) {
        JsonObject card = cards.mine(c, c.str("id"));
        return card == null ? fail(NOT_FOUND, "银行卡不存在") : ok("查询成功", pub(card));
    }

    /** Real-name by the first bank card: authType 1 a person (with userCardNo), 2 the operator of an approved company. */
    String checkBankCard(Call c) {
        Account a = c.user;
        boolean company = "2".equals(c.str("authType"));
        if ("1".equals(a.cardAuth) || "2".equals(a.cardAuth)) {
            return fail(CONFLICT, "已完成实名认证");
        }
        if (company && !"1".equals(a.authcAudit)) {
            return fail(CONFLICT, "企业认证尚未通过");
        }
        if (!company && empty(c.str("userCardNo"))) {
            return fail(BAD_REQUEST, "请输入身份证号");
        }
        String err = bind(c);
        if (err != null) {
            return err;
        }
        a.cardAuth = company ? "2" : "1";
        a.bankAuth = "1";
        a.bankUserName = c.str("realName");
        a.idCardNo = c.str("userCardNo");
        return ok("认证成功");
    }

    /** Another card of the real-named holder. */
    String addBankCard(Call c) {
        if (!"1".equals(c.user.cardAuth) && !"2".equals(c.user.cardAuth)) {
            return fail(CONFLICT, "请先完成实名认证");
        }
        if (!String.valueOf(c.user.bankUserName).equals(c.str("realName"))) {
            return fail(CONFLICT, "只能绑定认证用户本人的银行卡");
        }
        String err = bind(c);
        return err != null ? err : ok("绑定成功");
    }

    String unbindBankCard(Call c) {
        if (c.str("id") == null) {
            return fail(BAD_REQUEST, "请选择银行卡");
        }
        if (cards.mine(c, c.str("id")) == null) {
            return fail(NOT_FOUND, "银行卡不存在");
        }
        cards.remove(c.str("id"));
        if (cards.where("_u", c.user.id).isEmpty()) {
            c.user.bankAuth = "0";
        }
        return ok("解绑成功");
    }

    /** picUrl: the uploaded file names of ID front, ID back and business licence, joined with ",". */
    String companyRealNameAuthentication(Call c) {
        for (String k : COMPANY_KEYS) {
            if (empty(c.str(k))) {
                return fail(BAD_REQUEST, "缺少参数 " + k);
            }
        }
        Account a = c.user;
        if ("0".equals(a.authcAudit) || "1".equals(a.authcAudit)) {
            return fail(CONFLICT, "企业认证审核中或已通过");
        }
        wallet(a.id).company = put(obj("userId", a.id, "createTime", now(), "audit", "0", "busiType", "1"), c, COMPANY_KEYS);
        a.authcAudit = "0";
        a.bankAuth = "0";
        return ok("提交成功");
    }

    String findRealNameCompany(Call c) {
        JsonObject co = wallet(c.user.id).company;
        if (co == null) {
            return fail(NOT_FOUND, "尚未提交企业认证");
        }
        JsonObject v = co.deepCopy();
        String[] pics = str(co, "picUrl").split(",");
        String[] keys = {"cardFurl", "cardRurl", "erpUrl"};
        for (int i = 0; i < Math.min(pics.length, keys.length); i++) {
            v.addProperty(keys[i], c.picUrl(pics[i]));
        }
        return ok("查询成功", v);
    }

    // ---- shared ----

    Wallet wallet(String userId) {
        Wallet w = wallets.get(userId);
        if (w == null) {
            wallets.put(userId, w = new Wallet());
        }
        return w;
    }

    /** null when pw is the account's pay password, else the reply. */
    String checkPw(Account a, String pw) {
        Wallet w = wallet(a.id);
        if (w.payPassword == null) {
            return fail(CONFLICT, "请先设置支付密码");
        }
        if (w.fails >= 3 && System.currentTimeMillis() < w.lockedUntil) {
            return pwFail(WRONG_PAY_PW, "支付密码错误次数过多,24小时内不可支付", w.fails);
        }
        if (w.fails >= 3) {
            w.fails = 0;
        }
        if (!w.payPassword.equals(pw)) {
            if (++w.fails >= 3) {
                w.lockedUntil = System.currentTimeMillis() + 24 * 3600 * 1000L;
            }
            return pwFail(WRONG_PAY_PW, "支付密码错误", w.fails);
        }
        w.fails = 0;
        return null;
    }

    /** Pays from the balance: null, or the reply when it is too low. */
    String spend(Account a, BigDecimal amount, String what, String busiNo) {
        Wallet w = wallet(a.id);
        if (w.balance.compareTo(amount) < 0) {
            return fail(CONFLICT, "余额不足");
        }
        w.balance = w.balance.subtract(amount);
        record(a.id, "2", what, amount, "2", busiNo);
        return null;
    }

    /** A payment by a bound card through the bank's page: answers {status, extend: page address}; unpaid until markPaid. */
    String gateway(Call c, String cardId, BigDecimal amount, String type, String what, String busiNo, Runnable onPaid) {
        JsonObject card = cards.mine(c, cardId);
        if (card == null) {
            return fail(NOT_FOUND, "银行卡不存在");
        }
        final String no = "P" + (unpaid.size() + paid.size() + 1);
        final String uid = c.user.id;
        unpaid.put(no, () -> {
            record(uid, type, what, amount, "1", busiNo != null ? busiNo : no);
            onPaid.run();
        });
        return ok("请在银行页面完成支付", obj("status", true, "extend", c.base + "/gateway/pay?no=" + no));
    }

    /** The state the gateway page shows, or null for an unknown payment. */
    String payState(String no) {
        return unpaid.containsKey(no) ? "待支付" : paid.contains(no) ? "已支付" : null;
    }

    private JsonObject record(String uid, String type, String what, BigDecimal amount, String payType, String busiNo) {
        JsonObject r = records.add(obj("type", type, "busiTypeName", what, "amount", money(amount), "fee", "0.00",
                "payType", payType, "cashType", "2", "busiNo", busiNo, "createTime", now(), "balance", money(wallet(uid).balance),
                "_u", uid));
        r.addProperty("walletBusiNo", String.format("W%08d", Integer.parseInt(str(r, "id"))));
        return r;
    }

    /** Adds the card (cardNo, phone, realName) after checking the SMS code sent to phone: null, or the reply. */
    private String bind(Call c) {
        String no = c.str("cardNo");
        if (empty(no) || empty(c.str("realName")) || empty(c.str("phone"))) {
            return fail(BAD_REQUEST, "请填写姓名、银行卡号和手机号");
        }
        JsonObject bank = null;
        for (JsonElement e : data("banks")) {
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
                bank = no.startsWith(bin.getAsString()) && no.matches("\\d{16,19}") ? e.getAsJsonObject() : bank;
            }
        }
        if (bank == null) {
            return fail(BAD_REQUEST, "暂不支持该银行卡");
        }
        for (JsonObject card : cards.where("_u", c.user.id)) {
            if (no.equals(str(card, "_no"))) {
                return fail(CONFLICT, "该银行卡已绑定");
            }
        }
        if (!s.checkCode(c.str("phone"), c.str("validCode"), true)) {
            return fail(WRONG_CODE, "验证码错误");
        }
        cards.add(obj("carNo", no.substring(no.length() - 4), "cardBank", str(bank, "name"), "cardBankId", str(bank, "id"),
                "_u", c.user.id, "_no", no, "_phone", c.str("phone"), "_name", c.str("realName")));
        return null;
    }

    private static String checkPair(Call c) {
        String pw = c.str("password");
        if (pw == null || !pw.matches("\\d{6}") || !pw.equals(c.str("rePassword"))) {
            return fail(BAD_REQUEST, "支付密码须为两次一致的6位数字");
        }
        return null;
    }

    private static String pwFail(String code, String msg, int fails) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        a.add(obj("status", false, "data", fails));
        return BackendServer.result(code, msg, a);
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
