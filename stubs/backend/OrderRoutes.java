// Stand-in for the platform's backend (order host named in GlabelTools/NetworkTools): bookings of ships for a cargo,
// the orders they become, their contracts, payments and evaluations.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.*;
import static backend.Rows.*;

/**
 * A booking: status 1 open, 2 became an order, 3 refused; initiateType 1 the cargo owner's, 2 the ship owner's.
 * An order: status 1 contract to sign (contractStatus 1 none, 2 cargo owner signed, 3 ship owner signed, 4 both),
 * 2 under way (itemStatus 200 deposit due, 201 loading, 202 sailing fee due, 203 unloading, 204 final bill due),
 * 3 done (itemStatus 300); evaluateStatus 1 none, 2 by the cargo owner, 3 by the ship owner, 4 both.
 */
public class OrderRoutes {
    private static final BigDecimal DEPOSIT = new BigDecimal("0.1");
    private static final BigDecimal ADVANCE = new BigDecimal("0.4");
    private static final String[] FEES = {"delayAmount", "portAmount", "docksAmount", "signAmount", "unloadAmount",
            "stopAmount", "lockageAmount", "otherAmount"};
    private final BackendServer s;
    final Rows bookings = new Rows();
    final Rows orders = new Rows();

    private OrderRoutes(BackendServer s) {
        this.s = s;
    }

    static OrderRoutes register(BackendServer s) {
        OrderRoutes r = new OrderRoutes(s);
        s.route("/orderInfo/authc/showOrderWareInfo", r::showOrderWareInfo);
        s.route("/orderInfo/authc/showOrderReserveInfo", r::showOrderReserveInfo);
        s.route("/orderInfo/authc/insertReadyOrder", r::insertReadyOrder);
        s.route("/orderInfo/p/authc/acceptReadyOrder", r::acceptReadyOrder);
        s.route("/orderInfo/authc/updateReadyPrice", r::updateReadyPrice);
        s.route("/orderInfo/authc/disAcceptReadyOrder", r::disAcceptReadyOrder);
        s.route("/order/p/authc/queryOrders", r::queryOrders);
        s.route("/order/p/authc/queryOrderDetail", r::queryOrderDetail);
        s.route("/order/p/authc/findFinalAmount", r::findFinalAmount);
        s.route("/order/p/authc/cg/payOrder", r::payOrder);
        s.route("/order/p/authc/refuseOrder", r::refuseOrder);
        s.route("/order/p/authc/showPic", r::showPic);
        s.route("/OrderEvaluate/p/authc/insertEva", r::insertEva);
        s.route("/orderContractInfo/p/authc/showOrderContractList", r::showOrderContractList);
        s.route("/orderContractInfo/p/authc/accContract", r::accContract);
        return r;
    }

    // ---- test-only: what the ship owner does on the other side ----

    /** The ship owner accepts an open booking; once both sides accepted it becomes an order. */
    public void shipAccept(String bookingId) {
        synchronized (s) {
            JsonObject b = open(bookings.get(bookingId));
            b.addProperty("spAccept", "1");
            b.addProperty("spAcceptTime", now());
            if (dec(b, "weight").signum() == 0) {   // weight following the ship: the ship owner fills it to tons
                b.addProperty("weight", str(s.cargo.ship(str(b, "shipId")), "tons"));
            }
            if ("1".equals(str(b, "cgAccept"))) {
                makeOrder(b);
            }
        }
    }

    /** The ship owner offers to carry a (reviewed) listing at a price; answers the booking id. */
    public String shipBook(String wareId, String shipId, String price) {
        synchronized (s) {
            JsonObject w = s.cargo.wares.get(wareId);
            return str(book(s.accountById(str(w, "_u")), w, s.cargo.ship(shipId), price, "2", null), "id");
        }
    }

    /** Test-only: the open booking of the listing on the ship (a copy), or null. */
    public JsonObject openBooking(String wareId, String shipId) {
        synchronized (s) {
            for (JsonObject b : bookings.where("waresId", wareId)) {
                if ("1".equals(str(b, "status")) && shipId.equals(str(b, "shipId"))) {
                    return b.deepCopy();
                }
            }
            return null;
        }
    }

    public void shipSign(String orderId) {
        synchronized (s) {
            JsonObject o = orders.get(orderId);
            String cs = str(o, "contractStatus");
            check("1".equals(str(o, "status")) && ("1".equals(cs) || "2".equals(cs)), o);
            if ("2".equals(cs)) {
                state(o, "2", "4", "200");
            } else {
                state(o, null, "3", null);
            }
        }
    }

    /** Loaded (after the deposit): the photos are kept for showPic; the sailing fee falls due. */
    public void shipLoad(String orderId, byte[]... photos) {
        synchronized (s) {
            JsonObject o = orders.get(orderId);
            check("201".equals(str(o, "itemStatus")), o);
            for (byte[] p : photos) {
                o.getAsJsonArray("_pics").add(s.savePic("order", p));
            }
            state(o, null, null, "202");
        }
    }

    /** Unloaded: the final bill (the rest plus fees, keys of FinalAccountBo); also a new bill after a refusal. */
    public void shipUnload(String orderId, JsonObject fees) {
        synchronized (s) {
            JsonObject o = orders.get(orderId);
            check("203".equals(str(o, "itemStatus")) || "204".equals(str(o, "itemStatus")), o);
            JsonObject f = copy(obj("orderId", str(o, "id"), "orderItemId", str(o, "id"), "busiType", "1",
                    "finalAmount", str(o, "finalAmount")), fees == null ? new JsonObject() : fees, FEES);
            BigDecimal sum = dec(o, "finalAmount");
            for (String k : FEES) {
                sum = sum.add(dec(f, k));
            }
            f.addProperty("actualFinalAmount", money(sum));
            o.add("_final", f);
            state(o, null, null, "204");
        }
    }

    // ---- bookings ----

    String insertReadyOrder(Call c) {
        JsonObject w = s.cargo.wares.mine(c, c.str("waresId"));
        JsonObject sh = s.cargo.ship(c.str("shipId"));
        if (w == null || w.has("_del") || sh == null) {
            return fail(NOT_FOUND, "货源或船舶不存在");
        }
        if (!"1".equals(str(w, "chkStatus"))) {
            return fail(CONFLICT, "货源尚未通过审核");
        }
        if (amount(c.str("acceptAmount")) == null) {
            return fail(BAD_REQUEST, "报价错误");
        }
        for (JsonObject b : bookings.where("waresId", str(w, "id"))) {
            if ("1".equals(str(b, "status")) && str(sh, "id").equals(str(b, "shipId"))) {
                return fail(CONFLICT, "已向该船发出预约");
            }
        }
        JsonObject b = book(c.user, w, sh, c.str("acceptAmount"), "1", c.str("spPeriodId"));
        if (c.str("weight") != null) {
            b.addProperty("weight", c.str("weight"));
        }
        return ok("预约成功,等待船主确认");
    }

    /** The open bookings of one of the caller's listings (id). */
    String showOrderReserveInfo(Call c) {
        JsonObject w = s.cargo.wares.mine(c, c.str("id"));
        if (w == null) {
            return fail(NOT_FOUND, "货源不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bookings.where("waresId", str(w, "id"))) {
            if ("1".equals(str(b, "status"))) {
                out.add(bookingView(b, w));
            }
        }
        return ok("查询成功", arr(out));
    }

    /** The cargo owner accepts the price with a weight; the order is made once the ship owner accepted too. */
    String acceptReadyOrder(Call c) {
        JsonObject b = bookings.mine(c, c.str("id"));
        String err = openErr(b);
        if (err != null) {
            return err;
        }
        if (amount(c.str("weight")) == null) {
            return fail(BAD_REQUEST, "请输入运输吨位");
        }
        if ("1".equals(str(b, "initiateType")) && !"1".equals(str(b, "spAccept"))) {
            return fail(CONFLICT, "等待船主确认");
        }
        b.addProperty("weight", c.str("weight"));
        b.addProperty("cgAccept", "1");
        b.addProperty("cgAcceptTime", now());
        if ("1".equals(str(b, "spAccept"))) {
            makeOrder(b);
            return ok("已生成运单");
        }
        return ok("报价已确认");
    }

    String updateReadyPrice(Call c) {
        JsonObject b = bookings.mine(c, c.str("id"));
        String err = openErr(b);
        if (err != null) {
            return err;
        }
        if ("1".equals(str(b, "cgAccept")) || "1".equals(str(b, "spAccept"))) {
            return fail(CONFLICT, "报价已确认,不可修改");
        }
        if (amount(c.str("acceptAmount")) == null) {
            return fail(BAD_REQUEST, "报价错误");
        }
        b.addProperty("lastAcceptAmount", str(b, "acceptAmount"));
        b.addProperty("acceptAmount", c.str("acceptAmount"));
        return ok("修改成功");
    }

    String disAcceptReadyOrder(Call c) {
        JsonObject b = bookings.mine(c, c.str("id"));
        String err = openErr(b);
        if (err != null) {
            return err;
        }
        b.addProperty("status", "3");
        b.addProperty("statusTime", now());
        return ok("操作成功");
    }

    /** The listing as it was when the order (id) was made. */
    String showOrderWareInfo(Call c) {
        JsonObject o = orders.mine(c, c.str("id"));
        return o == null ? fail(NOT_FOUND, "订单不存在") : ok("查询成功", CargoRoutes.view(c, o.getAsJsonObject("_ware")));
    }

    // ---- orders ----

    /** orderStatus 0 all, 1 contract to sign, 2 under way, 3 done and not yet evaluated by the caller. */
    String queryOrders(Call c) {
        String f = c.str("orderStatus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.where("_u", c.user.id)) {
            if ("1".equals(f) || "2".equals(f) ? f.equals(str(o, "status"))
                    : !"3".equals(f) || "3".equals(str(o, "status")) && !evaluated(o)) {
                out.add(o);
            }
        }
        return ok("查询成功", page(c, out));
    }

    /** userInfo: the ship owner; orderItem: the order; payStatus: the payments made ({amount, createTime}). */
    String queryOrderDetail(Call c) {
        JsonObject o = orders.mine(c, c.str("orderItemId"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        JsonObject sh = s.cargo.ship(str(o, "shipId"));
        String icon = str(sh, "userIcon");
        JsonObject owner = obj("id", str(o, "spId"), "username", str(o, "spPhone"), "showName", str(o, "spName"),
                "iconUrl", icon == null ? "" : icon, "evaluateStar", str(sh, "star") == null ? "0" : str(sh, "star"));
        return ok("查询成功", obj("userInfo", owner, "orderItem", pub(o), "payStatus", o.get("_pays")));
    }

    String findFinalAmount(Call c) {
        JsonObject o = orders.mine(c, c.str("orderItemId"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        JsonObject f = o.getAsJsonObject("_final");
        return f == null ? fail(CONFLICT, "船主尚未提交尾款账单") : ok("查询成功", pub(f));
    }

    /** Pays what is due: payType 2 from the wallet, 1 by the bank card's gateway page (paid when it says so). */
    String payOrder(Call c) {
        final JsonObject o = orders.mine(c, c.str("orderItemId"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        final String item = str(o, "itemStatus");
        JsonObject f = o.getAsJsonObject("_final");
        String what = "200".equals(item) ? "支付定金" : "202".equals(item) ? "支付出航费" : "204".equals(item) ? "支付尾款" : null;
        if (what == null) {
            return fail(CONFLICT, "订单当前无需付款");
        }
        if (f != null && f.has("_refused")) {
            return fail(CONFLICT, "尾款账单已拒绝,等待船主重新提交");
        }
        final BigDecimal amount = dec("204".equals(item) ? f : o, "200".equals(item) ? "depositAmount"
                : "202".equals(item) ? "advanceAmount" : "actualFinalAmount");
        String err = s.wallet.checkPw(c.user, c.str("password"));
        if (err != null) {
            return err;
        }
        Runnable paid = () -> paid(o, item, amount);
        if ("1".equals(c.str("payType"))) {
            return s.wallet.gateway(c, c.str("bankCardId"), amount, "2", what, str(o, "orderNo"), paid);
        }
        if (!"2".equals(c.str("payType"))) {
            return fail(BAD_REQUEST, "请选择支付方式");
        }
        err = s.wallet.spend(c.user, amount, what, str(o, "orderNo"));
        if (err != null) {
            return err;
        }
        paid.run();
        return ok("支付成功", obj("status", true));
    }

    /** Refuses the final bill; the ship owner may send a new one. */
    String refuseOrder(Call c) {
        JsonObject o = orders.mine(c, c.str("orderItemId"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        if (!"204".equals(str(o, "itemStatus"))) {
            return fail(CONFLICT, "订单当前没有待付尾款");
        }
        o.getAsJsonObject("_final").addProperty("_refused", "1");
        return ok("已拒绝尾款账单");
    }

    /** The ship owner's loading photos: [{picUrl, fileName}...]. */
    String showPic(Call c) {
        JsonObject o = orders.mine(c, c.str("orderItemId"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("_pics")) {
            out.add(obj("picUrl", c.picUrl(e.getAsString()), "fileName", e.getAsString()));
        }
        return ok("查询成功", arr(out));
    }

    String insertEva(Call c) {
        JsonObject o = orders.mine(c, c.str("orderId"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        if (!"3".equals(str(o, "status")) || evaluated(o)) {
            return fail(CONFLICT, evaluated(o) ? "已评价" : "订单尚未完成");
        }
        String star = c.str("star");
        if (star == null || !star.matches("[1-5]") || c.str("content") == null || c.str("content").isEmpty()) {
            return fail(BAD_REQUEST, "请填写评价内容和星级");
        }
        o.add("_eva", put(obj("createTime", now()), c, "star", "content", "evaluatedId", "evaluateId"));
        o.addProperty("evaluateStatus", "3".equals(str(o, "evaluateStatus")) ? "4" : "2");
        return ok("评价成功");
    }

    /** contractStatus 0: contracts the caller has still to sign; 1: signed by the caller. */
    String showOrderContractList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.where("_u", c.user.id)) {
            if ("0".equals(c.str("contractStatus")) == toSign(o)) {
                out.add(o);
            }
        }
        return ok("查询成功", arr(out));
    }

    /** The cargo owner signs the contract of order id with the signature picture picUrl (an uploaded file name). */
    String accContract(Call c) {
        JsonObject o = orders.mine(c, c.str("id"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        if (!toSign(o)) {
            return fail(CONFLICT, "合同已签署");
        }
        if (c.str("picUrl") == null || c.str("picUrl").isEmpty()) {
            return fail(BAD_REQUEST, "请先签名");
        }
        o.addProperty("_sign", c.str("picUrl"));
        if ("3".equals(str(o, "contractStatus"))) {
            state(o, "2", "4", "200");
        } else {
            state(o, null, "2", null);
        }
        return ok("签署成功");
    }

    // ---- shared ----

    /** Open bookings of a deleted listing are refused. */
    void wareDeleted(String wareId) {
        for (JsonObject b : bookings.where("waresId", wareId)) {
            if ("1".equals(str(b, "status"))) {
                b.addProperty("status", "3");
            }
        }
    }

    /** The ship's state in the user's ship group: 2 an order to sign with it, 3 one under way, else 1 if free. */
    String groupStatus(Account u, String shipId, String shipStatus) {
        String st = "1".equals(shipStatus) ? "1" : null;
        for (JsonObject o : orders.where("_u", u.id)) {
            if (shipId.equals(str(o, "shipId")) && !"3".equals(str(o, "status"))) {
                st = "1".equals(str(o, "status")) ? "2" : "2".equals(st) ? st : "3";
            }
        }
        return st;
    }

    private JsonObject book(Account u, JsonObject w, JsonObject sh, String price, String initiate, String period) {
        return bookings.add(obj("waresId", str(w, "id"), "shipId", str(sh, "id"), "spId", str(sh, "userId"), "cgId", u.id,
                "createTime", now(), "status", "1", "statusTime", now(), "acceptAmount", price, "cgAccept", "0",
                "spAccept", "0", "initiateType", initiate, "weight", str(w, "weight"),
                "spPeriodId", period != null ? period : str(sh, "periodId"), "busiType", "1", "_u", u.id));
    }

    /** A booking as OrderShipBo reads it: with its listing's and ship's fields. */
    private JsonObject bookingView(JsonObject b, JsonObject w) {
        JsonObject v = copy(pub(b), w, "title", "type", "loadDate", "unitPrice", "loadFullAddress",
                "unloadFullAddress", "loadProvinceId", "loadCityId", "loadPortId", "unloadProvinceId", "unloadCityId",
                "unloadPortId");
        return copy(v, s.cargo.ship(str(b, "shipId")), "shipName", "tons", "seal", "shipGoalPort=goalPort",
                "shipPosition=position", "shipStartDate=startDate", "shipEndDate=endDate");
    }

    private void makeOrder(JsonObject b) {
        Account u = s.accountById(str(b, "_u"));
        JsonObject w = s.cargo.wares.get(str(b, "waresId"));
        JsonObject sh = s.cargo.ship(str(b, "shipId"));
        BigDecimal total = dec(b, "acceptAmount").multiply(dec(b, "weight"));
        BigDecimal deposit = new BigDecimal(money(total.multiply(DEPOSIT)));
        BigDecimal advance = new BigDecimal(money(total.multiply(ADVANCE)));
        JsonObject o = orders.add(obj("reserveId", str(b, "id"), "cgId", u.id, "cgName", u.nick != null ? u.nick : u.phone,
                "cgPhone", u.phone, "spId", str(sh, "userId"), "spPhone", str(sh, "phone"),
                "spName", str(sh, "realName") != null ? str(sh, "realName") : str(sh, "erpName"), "shipId", str(sh, "id"),
                "shipName", str(sh, "shipName"), "spPeriodId", str(b, "spPeriodId"), "waresId", str(w, "id"),
                "waresTitle", str(w, "title"), "waresWeight", str(b, "weight"), "waresUnitPrice", str(b, "acceptAmount"),
                "loadFullAddress", str(w, "loadFullAddress"), "unloadFullAddress", str(w, "unloadFullAddress"),
                "loadDate", str(w, "loadDate"), "needReceipt", "1".equals(str(w, "needReceipt")) ? "1" : "0", "contractAmount", money(total),
                "depositAmount", money(deposit), "advanceAmount", money(advance),
                "finalAmount", money(total.subtract(deposit).subtract(advance)), "actualAmount", "0.00",
                "evaluateStatus", "1", "createTime", now(), "_u", u.id, "_ware", w.deepCopy(),
                "_pays", new JsonArray(), "_pics", new JsonArray()));
        o.addProperty("orderId", str(o, "id"));
        o.addProperty("orderNo", String.format("YD%s%05d", now().substring(0, 10).replace("-", ""), Integer.parseInt(str(o, "id"))));
        state(o, "1", "1", "100");
        b.addProperty("status", "2");
        b.addProperty("statusTime", now());
    }

    /** A payment of the stage item arrived: the order moves on. */
    private void paid(JsonObject o, String item, BigDecimal amount) {
        if (!item.equals(str(o, "itemStatus"))) {
            return;
        }
        o.getAsJsonArray("_pays").add(obj("amount", money(amount), "createTime", now()));
        o.addProperty("actualAmount", money(dec(o, "actualAmount").add(amount)));
        String next = String.valueOf(Integer.parseInt(item) + 1);
        state(o, "204".equals(item) ? "3" : null, null, "204".equals(item) ? "300" : next);
    }

    private static void state(JsonObject o, String status, String contract, String item) {
        for (String[] kv : new String[][]{{"status", status}, {"contractStatus", contract}, {"itemStatus", item}}) {
            if (kv[1] != null) {
                o.addProperty(kv[0], kv[1]);
            }
        }
        String name;
        if ("1".equals(str(o, "status"))) {
            name = "2".equals(str(o, "contractStatus")) ? "待签约-船主尚未签署"
                    : "3".equals(str(o, "contractStatus")) ? "待签约-船主已签署" : "待签约-合同尚未签署";
        } else {
            int i = "3".equals(str(o, "status")) ? 5 : Integer.parseInt(str(o, "itemStatus")) - 200;
            name = new String[]{"已签约-待付定金", "已签约-待装货", "已签约-待付出航费", "已签约-待卸货", "已签约-待付尾款",
                    "已完成-订单已完成"}[i];
        }
        o.addProperty("statusName", name.substring(0, 3));
        o.addProperty("statusFullName", name);
        o.addProperty("statusTime", now());
    }

    private static boolean evaluated(JsonObject o) {
        return "2".equals(str(o, "evaluateStatus")) || "4".equals(str(o, "evaluateStatus"));
    }

    private static boolean toSign(JsonObject o) {
        return "1".equals(str(o, "status")) && !"2".equals(str(o, "contractStatus"));
    }

    private static String openErr(JsonObject b) {
        return b == null ? fail(NOT_FOUND, "预约不存在") : !"1".equals(str(b, "status")) ? fail(CONFLICT, "预约已处理") : null;
    }

    private static JsonObject open(JsonObject b) {
        if (openErr(b) != null) {
            throw new IllegalStateException("no open booking");
        }
        return b;
    }

    private static void check(boolean ok, JsonObject o) {
        if (!ok) {
            throw new IllegalStateException("order " + str(o, "id") + " is in state " + str(o, "statusFullName"));
        }
    }
}
