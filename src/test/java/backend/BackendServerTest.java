package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.*;

/** Drives the backend stand-in over HTTP the way HttpUtils and ChangData do. */
public class BackendServerTest {
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void codeLoginMakesAccountThenPasswordLoginWorks() throws Exception {
        assertEquals("1200", post("/logon/validCode", "{\"validType\":\"1\",\"username\":\"" + PHONE + "\"}", null)
                .get("code").getAsString());
        String code = server.lastCode(PHONE);
        assertTrue(code.matches("\\d{6}"));

        JsonObject r = post("/logon/vcLogin", "{\"username\":\"" + PHONE + "\",\"validCode\":\"" + code + "\"}", null);
        assertEquals("1200", r.get("code").getAsString());
        JsonObject d = r.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", d.get("passwordBlank").getAsString());
        assertEquals(PHONE, d.getAsJsonObject("UserInfo").get("username").getAsString());
        String token = d.get("TOKEN").getAsString();
        assertTrue(token.matches("[0-9a-f]{32}"));

        assertEquals("1200", post("/user/authc/configPsw",
                "{\"username\":\"" + PHONE + "\",\"password\":\"abc123\",\"rePassword\":\"abc123\"}", token)
                .get("code").getAsString());

        assertEquals("1401", post("/logon/login", "{\"username\":\"" + PHONE + "\",\"password\":\"nope\"}", null)
                .get("code").getAsString());
        r = post("/logon/login", "{\"username\":\"" + PHONE + "\",\"password\":\"abc123\"}", null);
        assertEquals("1200", r.get("code").getAsString());
        assertEquals("0", r.getAsJsonArray("data").get(0).getAsJsonObject().get("passwordBlank").getAsString());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        post("/logon/validCode", "{\"validType\":\"1\",\"username\":\"" + PHONE + "\"}", null);
        String wrong = server.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        assertEquals("1402", post("/logon/vcLogin", "{\"username\":\"" + PHONE + "\",\"validCode\":\"" + wrong + "\"}",
                null).get("code").getAsString());
    }

    @Test
    public void authcRouteWithUnknownTokenIsNotLoggedIn() throws Exception {
        assertEquals("1403", post("/user/authc/showPersonalInfo", "{\"busiType\":\"1\"}",
                "0123456789abcdef0123456789abcdef").get("code").getAsString());
    }

    @Test
    public void uploadedPictureIsServedBack() throws Exception {
        byte[] pic = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        JsonObject r = post("/ossController/ossUpload", "{\"savePlaceName\":\"cargo\",\"filePic\":\""
                + Base64.getEncoder().encodeToString(pic) + "\"}", null);
        String url = r.getAsJsonArray("data").get(0).getAsJsonObject().get("picUrl").getAsString();
        assertArrayEquals(pic, read(new URL(url).openStream()));
    }

    @Test
    public void cargoIsPublishedReviewedAndBookedOnAShip() throws Exception {
        String t = login(PHONE);
        assertEquals(2, call(null, "/msg/queryActivityIndex").getAsJsonArray("data").size());
        JsonArray ships = list(call(null, "/ShipInfo/showShipList", "currentPage", 1, "pageSize", 12, "seal", "1"));
        assertEquals(2, ships.size());
        assertEquals("苏航168", ships.get(1).getAsJsonObject().get("shipName").getAsString());
        String wid = ware(t);
        assertEquals("0", first(call(t, "/waresInfo/authc/showWareDetail", "id", wid)).get("chkStatus").getAsString());
        assertEquals(1, call(t, "/waresInfo/authc/findMyOftenWare").getAsJsonArray("data").size());
        String[] book = {"shipId", "1", "spId", "9001", "waresId", wid, "acceptAmount", "50", "weight", "1000"};
        assertEquals("1409", code(call(t, "/orderInfo/authc/insertReadyOrder", (Object[]) book)));
        server.cargo.auditWare(wid, true, null);
        assertEquals("1200", code(call(t, "/orderInfo/authc/insertReadyOrder", (Object[]) book)));
        JsonObject b = first(call(t, "/orderInfo/authc/showOrderReserveInfo", "id", wid));
        assertEquals("苏航168", b.get("shipName").getAsString());
        assertEquals("1409", code(call(t, "/orderInfo/p/authc/acceptReadyOrder", "id", b.get("id"), "weight", "1000")));
        server.orders.shipAccept(b.get("id").getAsString());
        assertEquals("1200", code(call(t, "/orderInfo/p/authc/acceptReadyOrder", "id", b.get("id"), "weight", "1000")));
        JsonObject o = list(call(t, "/order/p/authc/queryOrders", "orderStatus", "1")).get(0).getAsJsonObject();
        assertEquals("50000.00", o.get("contractAmount").getAsString());
        assertEquals(0, call(t, "/orderInfo/authc/showOrderReserveInfo", "id", wid).getAsJsonArray("data").size());
    }

    @Test
    public void orderIsSignedPaidAndEvaluated() throws Exception {
        String t = login(PHONE);
        String oid = order(t);
        assertEquals("1409", code(call(t, "/order/p/authc/cg/payOrder", "orderItemId", oid, "payType", "2")));
        wallet(t);
        call(t, "/orderContractInfo/p/authc/accContract", "id", oid, "picUrl", "sign.jpg");
        server.orders.shipSign(oid);
        Object[] pay = {"orderItemId", oid, "payType", "2", "password", "123456"};
        assertEquals("1409", code(call(t, "/order/p/authc/cg/payOrder", pay)));   // balance too low
        finish(t, oid);
        JsonObject d = first(call(t, "/order/p/authc/queryOrderDetail", "orderItemId", oid));
        assertEquals("300", d.getAsJsonObject("orderItem").get("itemStatus").getAsString());
        assertEquals(3, d.getAsJsonArray("payStatus").size());
        assertEquals("50100.00", d.getAsJsonObject("orderItem").get("actualAmount").getAsString());
        assertEquals(1, call(t, "/order/p/authc/showPic", "orderItemId", oid).getAsJsonArray("data").size());
        assertEquals("1200", code(call(t, "/OrderEvaluate/p/authc/insertEva", "orderId", oid, "star", "5", "content", "好")));
        assertEquals(0, list(call(t, "/order/p/authc/queryOrders", "orderStatus", "3")).size());
        assertEquals("69900.00", first(call(t, "/user/p/authc/findUserWallet")).get("balance").getAsString());
    }

    @Test
    public void walletRechargesByGatewayAndWithdraws() throws Exception {
        String t = login(PHONE);
        String card = wallet(t);
        assertEquals("8106", code(call(t, "/user/p/authc/cashPw", "password", "654321")));
        JsonObject r = first(call(t, "/user/p/authc/recharge", "bankCardId", card, "amount", "500"));
        assertEquals("0.00", first(call(t, "/user/p/authc/findUserWallet")).get("balance").getAsString());
        String url = r.get("extend").getAsString();
        server.wallet.markPaid(url.substring(url.indexOf("no=") + 3));
        Object[] cash = {"bankCardId", card, "amount", "600", "password", "123456", "validCode", ""};
        assertEquals("1409", code(call(t, "/user/p/authc/cash", cash)));
        post("/logon/validCode", "{\"validType\":\"6\",\"username\":\"" + PHONE + "\"}", null);
        cash[3] = "200";
        cash[7] = server.lastCode(PHONE);
        assertEquals("1200", code(call(t, "/user/p/authc/cash", cash)));
        JsonObject w = first(call(t, "/user/p/authc/findUserWallet"));
        assertEquals("300.00/200.00", w.get("balance").getAsString() + "/" + w.get("lockAmount").getAsString());
        JsonArray records = list(call(t, "/user/p/authc/findUserWalletRecord", "currentPage", 1, "pageSize", 10));
        String rid = records.get(0).getAsJsonObject().get("id").getAsString();
        server.wallet.cashStep(rid);
        server.wallet.cashStep(rid);
        assertEquals("2", first(call(t, "/user/p/authc/findCashWalletRecord", "id", rid)).get("status").getAsString());
        assertEquals(0, call(t, "/user/p/authc/findLockWallet").getAsJsonArray("data").size());
    }

    @Test
    public void invoiceIsRequestedWithTitleAndAddress() throws Exception {
        String t = login(PHONE);
        JsonObject n = first(call(null, "/msg/findNotices", "currentPage", 2, "pageSize", 2));
        assertEquals("3/1", n.get("total").getAsString() + "/" + n.getAsJsonArray("list").size());
        assertEquals("1500", code(call(t, "/invoicetitle/authc/addInvoicestitle", "type", "2", "title", "某公司")));
        call(t, "/invoicetitle/authc/addInvoicestitle", "type", "2", "title", "某公司", "taxNo", "91320100", "def", "1");
        call(t, "/AddressManage/authc/addAdress", "contact", "张三", "phone", PHONE, "address", "江苏省南京市",
                "fullAddress", "中山路1号", "def", "0");
        String aid = first(call(t, "/AddressManage/authc/showAllAddress")).get("id").getAsString();
        call(t, "/AddressManage/authc/setDef", "id", aid);
        String oid = order(t);
        wallet(t);
        call(t, "/orderContractInfo/p/authc/accContract", "id", oid, "picUrl", "sign.jpg");
        server.orders.shipSign(oid);
        finish(t, oid);
        JsonObject f = first(call(t, "/orderInvoice/authc/findInvoice", "orderId", oid));
        assertEquals("91320100/" + aid, f.get("taxNo").getAsString() + "/" + f.get("addrId").getAsString());
        assertEquals("1200", code(call(t, "/orderInvoice/authc/createInvoice", "orderId", oid, "receiptType", 2,
                "receiptId", f.get("receiptId"), "addrId", aid)));
        String iid = first(call(t, "/orderInvoice/authc/showInvoiceList")).get("id").getAsString();
        JsonObject i = first(call(t, "/orderInvoice/authc/showInvoiceDetil", "id", iid));
        assertEquals("某公司/中山路1号", i.get("title").getAsString() + "/" + i.get("address").getAsString());
    }

    private String login(String phone) throws Exception {
        post("/logon/validCode", "{\"validType\":\"1\",\"username\":\"" + phone + "\"}", null);
        return first(call(null, "/logon/vcLogin", "username", phone, "validCode", server.lastCode(phone)))
                .get("TOKEN").getAsString();
    }

    private String ware(String t) throws Exception {
        assertEquals("1200", code(call(t, "/waresInfo/authc/addWare", "type", "1", "title", "煤炭", "weight", "1000",
                "loadPortId", "3201", "loadAddressName", "江苏省-南京市", "unloadPortId", "3101", "unloadAddressName",
                "上海市-上海市", "loadDate", "2024-06-05", "shipSeal", "1", "unitPrice", "50", "needReceipt", "1",
                "otherCost", "1", "visibleType", "1", "oftenAdd", "1")));
        return first(call(t, "/waresInfo/authc/findMyWare")).get("id").getAsString();
    }

    /** A listing reviewed, booked and accepted by both sides: answers the order id. */
    private String order(String t) throws Exception {
        String wid = ware(t);
        server.cargo.auditWare(wid, true, null);
        call(t, "/orderInfo/authc/insertReadyOrder", "shipId", "1", "waresId", wid, "acceptAmount", "50");
        String bid = first(call(t, "/orderInfo/authc/showOrderReserveInfo", "id", wid)).get("id").getAsString();
        server.orders.shipAccept(bid);
        call(t, "/orderInfo/p/authc/acceptReadyOrder", "id", bid, "weight", "1000");
        return list(call(t, "/order/p/authc/queryOrders", "orderStatus", "0")).get(0).getAsJsonObject()
                .get("orderId").getAsString();
    }

    /** Real-name by a bank card and a pay password 123456: answers the card id. */
    private String wallet(String t) throws Exception {
        post("/logon/validCode", "{\"validType\":\"4\",\"username\":\"13800000009\"}", null);
        assertEquals("1200", code(call(t, "/BindBankCard/authc/checkBankCard", "authType", "1", "cardNo",
                "6222021234567890123", "realName", "张三", "userCardNo", "320100199001011234", "phone", "13800000009",
                "validCode", server.lastCode("13800000009"))));
        call(t, "/user/authc/addPayPassWord", "password", "123456", "rePassword", "123456");
        return first(call(t, "/BindBankCard/authc/showBankList")).get("id").getAsString();
    }

    /** Pays a signed order through: deposit from the wallet, sailing fee and final bill (+100 port fee) by card. */
    private void finish(String t, String oid) throws Exception {
        String card = first(call(t, "/BindBankCard/authc/showBankList")).get("id").getAsString();
        String url = first(call(t, "/user/p/authc/recharge", "bankCardId", card, "amount", "100000"))
                .get("extend").getAsString();
        server.wallet.markPaid(url.substring(url.indexOf("no=") + 3));
        Object[] pay = {"orderItemId", oid, "payType", "2", "password", "123456"};
        assertEquals("1200", code(call(t, "/order/p/authc/cg/payOrder", pay)));
        server.orders.shipLoad(oid, new byte[]{1, 2, 3});
        pay[3] = "1";
        url = first(call(t, "/order/p/authc/cg/payOrder", pay[0], pay[1], pay[2], pay[3], pay[4], pay[5],
                "bankCardId", card)).get("extend").getAsString();
        server.wallet.markPaid(url.substring(url.indexOf("no=") + 3));
        server.orders.shipUnload(oid, Rows.obj("portAmount", "100"));
        assertEquals("25100.00", first(call(t, "/order/p/authc/findFinalAmount", "orderItemId", oid))
                .get("actualFinalAmount").getAsString());
        pay[3] = "2";
        assertEquals("1200", code(call(t, "/order/p/authc/cg/payOrder", pay)));
    }

    private JsonObject call(String token, String path, Object... kv) throws Exception {
        return post(path, Rows.obj(kv).toString(), token);
    }

    private static String code(JsonObject r) {
        return r.get("code").getAsString();
    }

    private static JsonObject first(JsonObject r) {
        return r.getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static JsonArray list(JsonObject r) {
        return first(r).getAsJsonArray("list");
    }

    /** Posts params as HttpUtils does and answers the ResultBo decrypted as ChangData does (key by p). */
    private JsonObject post(String path, String params, String token) throws Exception {
        String key = token == null ? KEY : KEY.substring(0, 8) + token.substring(0, 8);
        HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path)
                .openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            con.setRequestProperty("token", token);
        }
        JsonObject body = new JsonObject();
        body.addProperty("data", (token == null ? "0" : "1") + aes(Cipher.ENCRYPT_MODE, key, params));
        OutputStream os = con.getOutputStream();
        os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        os.close();
        assertEquals(200, con.getResponseCode());
        String data = JsonParser.parseString(new String(read(con.getInputStream()), StandardCharsets.UTF_8))
                .getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(aes(Cipher.DECRYPT_MODE, data.startsWith("1") ? key : KEY, data.substring(1)))
                .getAsJsonObject();
    }

    private static String aes(int mode, String key, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
