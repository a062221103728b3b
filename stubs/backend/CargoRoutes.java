// Stand-in for the platform's backend (cargo and ship hosts named in GlabelTools/NetworkTools): cargo listings, the
// ship group, the platform's ships and banners.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.BackendServer.*;
import static backend.Rows.*;

public class CargoRoutes {
    static final String[] WARE_KEYS = {"type", "title", "weightType", "weight", "loadProvinceId", "loadCityId",
            "loadPortId", "loadAddressName", "loadAddress", "unloadProvinceId", "unloadCityId", "unloadPortId",
            "unloadAddressName", "unloadAddress", "loadDate", "shipSeal", "shipWeight", "shipDraft", "unitPrice",
            "totalPrice", "visibleType", "needReceipt", "otherCost", "payType", "photo", "remark", "wareContactMan",
            "wareContactPhone"};
    private final BackendServer s;
    final Rows wares = new Rows();
    private final Rows often = new Rows();
    private final Rows group = new Rows();

    private CargoRoutes(BackendServer s) {
        this.s = s;
    }

    static CargoRoutes register(BackendServer s) {
        CargoRoutes r = new CargoRoutes(s);
        s.route("/waresInfo/authc/addWare", r::addWare);
        s.route("/waresInfo/authc/updateWare", r::updateWare);
        s.route("/waresInfo/authc/showWareDetail", r::showWareDetail);
        s.route("/waresInfo/authc/findMyWare", c -> ok("查询成功", views(c, r.myWares(c, null))));
        s.route("/waresInfo/authc/findMyCheckWare", c -> ok("查询成功", views(c, r.myWares(c, "1"))));
        s.route("/waresInfo/authc/findMyOftenWare", c -> ok("查询成功", arr(r.often.where("_u", c.user.id))));
        s.route("/waresInfo/authc/delWare", r::delWare);
        s.route("/waresInfo/authc/delOftenWare", r::delOftenWare);
        s.route("/WaresShipGroup/authc/addWaresShipGroup", r::addWaresShipGroup);
        s.route("/WaresShipGroup/authc/findWaresShipGroup", r::findWaresShipGroup);
        s.route("/WaresShipGroup/authc/delShipGroup", r::delShipGroup);
        s.route("/ShipInfo/showShipList", r::showShipList);
        s.route("/ShipInfo/showMainShipList", r::showMainShipList);
        s.route("/ShipInfo/showShipMsgDetil", r::showShipMsgDetil);
        s.route("/msg/queryActivityIndex", r::queryActivityIndex);
        return r;
    }

    /** The banners, their pictures (kept beside data.json) served by this server. */
    String queryActivityIndex(Call c) throws IOException {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : list(data("banners"))) {
            JsonObject v = b.deepCopy();
            v.addProperty("showPic", c.picUrl(s.keepPic(str(b, "showPic"))));
            banners.add(v);
        }
        return ok("查询成功", arr(banners));
    }

    /** Test-only: the platform's review of a listing; a passed one (chkStatus 1) can be booked on ships. */
    public void auditWare(String wareId, boolean pass, String reason) {
        synchronized (s) {
            JsonObject w = wares.get(wareId);
            w.addProperty("chkStatus", pass ? "1" : "2");
            w.addProperty("chkResult", pass ? null : reason);
        }
    }

    /** Test-only: a copy of the phone's newest listing with the title, or null. */
    public JsonObject ware(String phone, String title) {
        synchronized (s) {
            for (JsonObject w : wares.where("_u", s.account(phone).id)) {
                if (title.equals(str(w, "title")) && !w.has("_del")) {
                    return w.deepCopy();
                }
            }
            return null;
        }
    }

    // weightType 1: weight entered; 2: weight follows the ship ("0")
    String addWare(Call c) {
        String err = checkWare(c);
        if (err != null) {
            return err;
        }
        JsonObject w = wares.add(fill(put(new JsonObject(), c, WARE_KEYS), c));
        w.addProperty("createTime", now());
        w.addProperty("cgId", c.user.id);
        w.addProperty("_u", c.user.id);
        if ("1".equals(c.str("oftenAdd"))) {
            JsonObject o = often.add(w.deepCopy());
            o.addProperty("wareId", str(w, "id"));
        }
        return ok("发布成功");
    }

    /** Edits a listing the review turned down (or one not reviewed yet); it goes back to review. */
    String updateWare(Call c) {
        JsonObject w = wares.mine(c, c.str("id"));
        if (w == null || w.has("_del")) {
            return fail(NOT_FOUND, "货源不存在");
        }
        if ("1".equals(str(w, "chkStatus"))) {
            return fail(CONFLICT, "货源已审核通过,不可修改");
        }
        String err = checkWare(c);
        if (err != null) {
            return err;
        }
        fill(put(w, c, WARE_KEYS), c).add("chkResult", null);
        return ok("修改成功");
    }

    String showWareDetail(Call c) {
        JsonObject w = wares.mine(c, c.str("id"));
        return w == null ? fail(NOT_FOUND, "货源不存在") : ok("查询成功", view(c, w));
    }

    String delWare(Call c) {
        JsonObject w = wares.mine(c, c.str("id"));
        if (w == null || w.has("_del")) {
            return fail(NOT_FOUND, "货源不存在");
        }
        w.addProperty("_del", "1");
        s.orders.wareDeleted(str(w, "id"));
        return ok("删除成功");
    }

    String delOftenWare(Call c) {
        if (often.mine(c, c.str("id")) == null) {
            return fail(NOT_FOUND, "常发货源不存在");
        }
        often.remove(c.str("id"));
        return ok("删除成功");
    }

    String addWaresShipGroup(Call c) {
        if (ship(c.str("shipId")) == null) {
            return fail(NOT_FOUND, "船舶不存在");
        }
        for (JsonObject g : group.where("_u", c.user.id)) {
            if (c.str("shipId").equals(str(g, "shipId"))) {
                return fail("1400", "已经添加到我的船队");
            }
        }
        group.add(obj("shipId", c.str("shipId"), "_u", c.user.id));
        return ok("添加成功");
    }

    /** Each ship in the group, with id the group row's and status 1 待订单, 2 待签约, 3 签约完成, null 无船期. */
    String findWaresShipGroup(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : group.where("_u", c.user.id)) {
            JsonObject v = shipView(ship(str(g, "shipId")));
            v.addProperty("id", str(g, "id"));
            v.addProperty("status", s.orders.groupStatus(c.user, str(v, "shipId"), str(v, "status")));
            out.add(v);
        }
        return ok("查询成功", arr(out));
    }

    /** id: one group row id or several joined with ",". */
    String delShipGroup(Call c) {
        String ids = c.str("id");
        int n = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (group.mine(c, id.trim()) != null) {
                group.remove(id.trim());
                n++;
            }
        }
        return n == 0 ? fail(NOT_FOUND, "船队中没有这些船") : ok("删除成功");
    }

    /** Pages of the ships, filtered by port (the ship's current port), seal and startTons..endTons. */
    String showShipList(Call c) {
        BigDecimal from = c.str("startTons") == null ? null : amountOrZero(c.str("startTons"));
        BigDecimal to = c.str("endTons") == null ? null : amountOrZero(c.str("endTons"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : ships()) {
            BigDecimal tons = dec(v, "tons");
            if ((c.str("port") == null || c.str("port").equals(str(v, "posPortId")))
                    && (c.str("seal") == null || c.str("seal").equals(str(v, "seal")))
                    && (from == null || tons.compareTo(from) >= 0) && (to == null || tons.compareTo(to) <= 0)) {
                out.add(v);
            }
        }
        return ok("查询成功", page(c, out));
    }

    /** The newest ships with a free period (status 1), at most ten. */
    String showMainShipList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : ships()) {
            if ("1".equals(str(v, "status")) && out.size() < 10) {
                out.add(v);
            }
        }
        return ok("查询成功", arr(out));
    }

    String showShipMsgDetil(Call c) {
        JsonObject sh = ship(c.str("shipId"));
        return sh == null ? fail(NOT_FOUND, "船舶不存在") : ok("查询成功", shipView(sh));
    }

    // ---- shared ----

    /** A ship of the data file, or null. */
    JsonObject ship(String id) {
        for (JsonElement e : data("ships")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A ship as ShipDeltaiBo reads it: shipId, spId (the owner) and readyNum (bookings made on it). */
    JsonObject shipView(JsonObject sh) {
        JsonObject v = sh.deepCopy();
        v.addProperty("shipId", str(sh, "id"));
        v.addProperty("spId", str(sh, "userId"));
        v.addProperty("readyNum", String.valueOf(s.orders.bookings.where("shipId", str(sh, "id")).size()));
        return v;
    }

    /** The ships, newest first. */
    private List<JsonObject> ships() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : list(data("ships"))) {
            out.add(shipView(sh));
        }
        Collections.sort(out, (a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }

    private List<JsonObject> myWares(Call c, String chkStatus) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : wares.where("_u", c.user.id)) {
            if (!w.has("_del") && (chkStatus == null || chkStatus.equals(str(w, "chkStatus")))) {
                out.add(w);
            }
        }
        return out;
    }

    /** A listing as WareInfoBo reads it, with the address of its photo. */
    static JsonObject view(Call c, JsonObject w) {
        JsonObject v = pub(w);
        v.addProperty("showPhoto", c.picUrl(str(w, "photo")));
        return v;
    }

    private static JsonElement[] views(Call c, List<JsonObject> list) {
        JsonElement[] out = new JsonElement[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = view(c, list.get(i));
        }
        return out;
    }

    private static String checkWare(Call c) {
        for (String k : new String[]{"type", "title", "loadPortId", "unloadPortId", "loadDate", "unitPrice"}) {
            if (c.str(k) == null || c.str(k).isEmpty()) {
                return fail(BAD_REQUEST, "缺少参数 " + k);
            }
        }
        if (amount(c.str("unitPrice")) == null || c.str("weight") != null && amountOrZero(c.str("weight")) == null) {
            return fail(BAD_REQUEST, "运费或重量错误");
        }
        return null;
    }

    /** Sets the fields derived from the sent ones; a listing (re)sent goes to review. */
    private static JsonObject fill(JsonObject w, Call c) {
        for (String end : new String[]{"load", "unload"}) {
            String name = str(w, end + "AddressName");
            w.addProperty(end + "FullAddress", name);
            w.addProperty(end + "PortName", name == null ? null : name.substring(name.lastIndexOf('-') + 1));
        }
        if (!w.has("weight")) {
            w.addProperty("weight", "0");
        }
        w.addProperty("chkStatus", "0");
        return w;
    }

    private static BigDecimal amountOrZero(String v) {
        try {
            BigDecimal b = new BigDecimal(v.trim());
            return b.signum() < 0 ? null : b;
        } catch (Exception e) {
            return null;
        }
    }

    static List<JsonObject> list(Iterable<JsonElement> a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
