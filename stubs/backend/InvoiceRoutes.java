// Stand-in for the platform's backend (order and user hosts named in GlabelTools/NetworkTools): invoices on the
// orders, invoice titles, delivery addresses and the platform's notices.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.*;
import static backend.Rows.*;

public class InvoiceRoutes {
    // title type 1 a person, 2 a company with its tax number, 3 a company with all its details
    private static final String[] TITLE_KEYS = {"type", "title", "taxNo", "erpAddr", "erpPhone", "erpBank", "erpBankCard",
            "def"};
    private static final String[] ADDRESS_KEYS = {"contact", "phone", "provinceId", "cityId", "areaId", "address",
            "fullAddress", "def"};
    private final BackendServer s;
    private final Rows invoices = new Rows();
    private final Rows titles = new Rows();
    private final Rows addresses = new Rows();

    private InvoiceRoutes(BackendServer s) {
        this.s = s;
    }

    static InvoiceRoutes register(BackendServer s) {
        InvoiceRoutes r = new InvoiceRoutes(s);
        s.route("/orderInvoice/authc/showInvoiceList", c -> ok("查询成功", arr(r.invoices.where("_u", c.user.id))));
        s.route("/orderInvoice/authc/showInvoiceDetil", r::showInvoiceDetil);
        s.route("/orderInvoice/authc/findInvoice", r::findInvoice);
        s.route("/orderInvoice/authc/createInvoice", r::createInvoice);
        s.route("/invoicetitle/authc/showAllInvoices", c -> ok("查询成功", arr(r.titles.where("_u", c.user.id))));
        s.route("/invoicetitle/authc/addInvoicestitle", c -> r.save(c, r.titles, null, TITLE_KEYS));
        s.route("/invoicetitle/authc/updateInvoicestitle", c -> r.save(c, r.titles, c.str("id"), TITLE_KEYS));
        s.route("/invoicetitle/authc/deleteInvoicestitle", c -> r.delete(c, r.titles));
        s.route("/invoicetitle/authc/setDef", c -> r.setDef(c, r.titles));
        s.route("/invoicetitle/authc/findInvoiceDetail", c -> r.show(c, r.titles));
        s.route("/AddressManage/authc/showAllAddress", c -> ok("查询成功", arr(r.addresses.where("_u", c.user.id))));
        s.route("/AddressManage/authc/addAdress", c -> r.save(c, r.addresses, null, ADDRESS_KEYS));
        s.route("/AddressManage/authc/updateAddress", c -> r.save(c, r.addresses, c.str("id"), ADDRESS_KEYS));
        s.route("/AddressManage/authc/showAddress", c -> r.show(c, r.addresses));
        s.route("/AddressManage/authc/deleteAddress", c -> r.delete(c, r.addresses));
        s.route("/AddressManage/authc/setDef", c -> r.setDef(c, r.addresses));
        s.route("/msg/findNotices", c -> ok("查询成功", page(c, CargoRoutes.list(data("notices")))));
        return r;
    }

    /** The invoice id, or the invoices of orderId (none yet: an empty list). */
    String showInvoiceDetil(Call c) {
        List<JsonObject> out = invoices.where(c.str("id") != null ? "id" : "orderId",
                c.str("id") != null ? c.str("id") : c.str("orderId"));
        out.removeIf(i -> !c.user.id.equals(str(i, "_u")));
        return ok("查询成功", arr(out));
    }

    /**
     * The order (orderNo, orderAmount: paid so far) with the default title and address to prefill the request. On an
     * invoice fullAddress is the region and address the street, the other way round from an address row.
     */
    String findInvoice(Call c) {
        JsonObject o = s.orders.orders.mine(c, c.str("orderId"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        JsonObject v = obj("orderId", str(o, "id"), "orderNo", str(o, "orderNo"), "orderAmount", str(o, "actualAmount"),
                "cgName", str(o, "cgName"));
        copy(v, def(c, titles), "receiptId=id", "type", "title", "taxNo", "erpAddr", "erpPhone", "erpBank",
                "erpBankCard");
        return ok("查询成功", copy(v, def(c, addresses), "addrId=id", "contact", "phone", "fullAddress=address",
                "address=fullAddress"));
    }

    /** receiptType 1 electronic (to email), 2 paper (to addrId); only for a done order that asked for one. */
    String createInvoice(Call c) {
        JsonObject o = s.orders.orders.mine(c, c.str("orderId"));
        JsonObject t = titles.mine(c, c.str("receiptId"));
        JsonObject a = addresses.mine(c, c.str("addrId"));
        boolean paper = "2".equals(c.str("receiptType"));
        if (o == null || t == null || paper && a == null) {
            return fail(NOT_FOUND, o == null ? "订单不存在" : t == null ? "发票抬头不存在" : "收货地址不存在");
        }
        if (!paper && (c.str("email") == null || !c.str("email").contains("@"))) {
            return fail(BAD_REQUEST, "请输入电子邮箱");
        }
        if (!"3".equals(str(o, "status")) || !"1".equals(str(o, "needReceipt"))) {
            return fail(CONFLICT, "订单未完成或无需发票");
        }
        if (!invoices.where("orderId", str(o, "id")).isEmpty()) {
            return fail(CONFLICT, "该订单已索要发票");
        }
        JsonObject i = obj("orderId", str(o, "id"), "orderNo", str(o, "orderNo"), "orderAmount", str(o, "actualAmount"),
                "cgName", str(o, "cgName"), "createTime", now(), "receiptType", paper ? "2" : "1", "receiptId", str(t, "id"),
                "email", paper ? null : c.str("email"), "_u", c.user.id);
        copy(i, t, "type", "title", "taxNo", "erpAddr", "erpPhone", "erpBank", "erpBankCard");
        if (paper) {
            copy(i, a, "addrId=id", "contact", "phone", "fullAddress=address", "address=fullAddress");
        }
        invoices.add(i);
        return ok("发票申请已提交");
    }

    // ---- titles and addresses (the same shape: rows of the caller, one of them the default) ----

    /** Adds (id null) or updates row id from the keys sent; def "1" makes it the default. */
    String save(Call c, Rows rows, String id, String[] keys) {
        boolean adding = id == null;
        JsonObject row = adding ? new JsonObject() : rows.mine(c, id);
        if (row == null) {
            return fail(NOT_FOUND, "记录不存在");
        }
        JsonObject n = put(row.deepCopy(), c, keys);
        String err = rows == titles ? checkTitle(n) : empty(n, "contact", "phone", "address", "fullAddress");
        if (err != null) {
            return err;
        }
        if (!"1".equals(str(n, "def"))) {
            n.addProperty("def", "0");
        }
        if (adding) {
            n.addProperty("_u", c.user.id);
            id = str(rows.add(n), "id");
        } else {
            put(row, c, keys).addProperty("def", str(n, "def"));
        }
        if ("1".equals(str(n, "def"))) {
            makeDef(c, rows, id);
        }
        return ok(adding ? "添加成功" : "保存成功");
    }

    String show(Call c, Rows rows) {
        JsonObject row = rows.mine(c, c.str("id"));
        return row == null ? fail(NOT_FOUND, "记录不存在") : ok("查询成功", pub(row));
    }

    String delete(Call c, Rows rows) {
        if (rows.mine(c, c.str("id")) == null) {
            return fail(NOT_FOUND, "记录不存在");
        }
        rows.remove(c.str("id"));
        return ok("删除成功");
    }

    String setDef(Call c, Rows rows) {
        if (rows.mine(c, c.str("id")) == null) {
            return fail(NOT_FOUND, "记录不存在");
        }
        makeDef(c, rows, c.str("id"));
        return ok("设置成功");
    }

    private static void makeDef(Call c, Rows rows, String id) {
        for (JsonObject r : rows.where("_u", c.user.id)) {
            r.addProperty("def", id.equals(str(r, "id")) ? "1" : "0");
        }
    }

    /** The caller's default row, or null. */
    private static JsonObject def(Call c, Rows rows) {
        for (JsonObject r : rows.where("_u", c.user.id)) {
            if ("1".equals(str(r, "def"))) {
                return r;
            }
        }
        return null;
    }

    private static String checkTitle(JsonObject t) {
        String type = str(t, "type");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            return fail(BAD_REQUEST, "抬头类型错误");
        }
        return "1".equals(type) ? empty(t, "title") : "2".equals(type) ? empty(t, "title", "taxNo")
                : empty(t, "title", "taxNo", "erpAddr", "erpPhone", "erpBank", "erpBankCard");
    }

    private static String empty(JsonObject o, String... keys) {
        for (String k : keys) {
            if (str(o, k) == null || str(o, k).isEmpty()) {
                return fail(BAD_REQUEST, "缺少参数 " + k);
            }
        }
        return null;
    }
}
