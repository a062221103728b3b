// Stand-in for the platform's backend (user/order/cargo/ship hosts named in GlabelTools/NetworkTools): a small HTTP
// server speaking the app's protocol, holding everything in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static final String KEY = "YOUR_AES_KEY_16B";
    public static final String OK = "1200";
    public static final String WRONG_LOGIN = "1401";    // wrong account or password
    public static final String WRONG_CODE = "1402";     // wrong or used validation code
    public static final String NOT_LOGGED_IN = "1403";  // no token, or one this server did not make
    public static final String NOT_FOUND = "1404";      // no such account, listing, ship, order, card or row
    public static final String CONFLICT = "1409";       // state does not allow it (e.g. password already set)
    public static final String BAD_REQUEST = "1500";    // missing or wrong parameters

    /** A route: answers the ResultBo JSON text for one call. */
    public interface Handler {
        String handle(Call call) throws Exception;
    }

    /** One decrypted request. */
    public static class Call {
        public final String path;
        public final JsonObject params;
        public final Account user;      // null unless the request carried a token this server made
        public final String token;
        final String base;

        Call(String path, JsonObject params, Account user, String token, String base) {
            this.path = path;
            this.params = params;
            this.user = user;
            this.token = token;
            this.base = base;
        }

        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** Address where this server serves an uploaded picture back. */
        public String picUrl(String fileName) {
            return fileName == null ? null : base + "/pic/" + fileName;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();   // phone -> account
    private final Map<String, String> tokens = new HashMap<>();      // token -> phone
    private final Map<String, String> codes = new HashMap<>();       // phone -> last SMS code
    private final Map<String, byte[]> pics = new HashMap<>();        // file name -> bytes
    private int nextId = 1;
    private JsonObject version;
    private HttpServer http;
    private ExecutorService pool;
    public final CargoRoutes cargo;
    public final OrderRoutes orders;
    public final WalletRoutes wallet;
    public final InvoiceRoutes invoices;

    public BackendServer() {
        UserRoutes.register(this);
        cargo = CargoRoutes.register(this);
        orders = OrderRoutes.register(this);
        wallet = WalletRoutes.register(this);
        invoices = InvoiceRoutes.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        System.setProperty("sun.net.httpserver.nodelay", "true");   // else each reply waits ~40 ms for a delayed ACK
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- state the routes share ----

    public synchronized Account account(String phone) {
        return phone == null ? null : accounts.get(phone);
    }

    public synchronized Account accountById(String id) {
        for (Account a : accounts.values()) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account createAccount(String phone) {
        Account a = new Account(String.valueOf(nextId++), phone);
        accounts.put(phone, a);
        return a;
    }

    /** Makes a new 32-hex-char token for the account. */
    public synchronized String newToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), a.phone);
        return sb.toString();
    }

    /** Makes a 6-digit code for the phone; the SMS gateway is this server's stdout. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized boolean checkCode(String phone, String code, boolean consume) {
        boolean ok = code != null && phone != null && code.equals(codes.get(phone));
        if (ok && consume) {
            codes.remove(phone);
        }
        return ok;
    }

    /** Keeps the picture and answers its file name, served back at Call.picUrl(name). */
    public synchronized String savePic(String place, byte[] bytes) {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(place == null || place.isEmpty() ? "pic" : place).append('/');
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String name = sb.append(".jpg").toString();
        pics.put(name, bytes);
        return name;
    }

    /** Keeps one of the platform's own pictures, a file beside data.json, and answers its name. */
    synchronized String keepPic(String name) throws IOException {
        if (!pics.containsKey(name)) {
            try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
                pics.put(name, in.readAllBytes());
            }
        }
        return name;
    }

    /** The newest app version this server offers (msg/queryNewVersion). */
    public synchronized void setVersion(int versionCode, String desc, String forceUpdate, String downloadUrl) {
        version = new JsonObject();
        version.addProperty("versionCode", String.valueOf(versionCode));
        version.addProperty("desc", desc);
        version.addProperty("forceUpdate", forceUpdate);
        version.addProperty("downloadUrl", downloadUrl);
    }

    public synchronized JsonObject version() {
        return version;
    }

    // ---- replies ----

    public static String ok(String msg, JsonElement... data) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data) {
            a.add(e);
        }
        return result(OK, msg, a);
    }

    public static String fail(String code, String msg) {
        return result(code, msg, new JsonArray());
    }

    static String result(String code, String msg, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o.toString();
    }

    // ---- protocol ----

    static String tokenKey(String token) {
        return KEY.substring(0, 8) + token.substring(0, 8);
    }

    static String encrypt(String key, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String key, String cipher) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(cipher)), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/pic/")) {
                byte[] b;
                synchronized (this) {
                    b = pics.get(path.substring(5));
                }
                if (b == null) {
                    send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
                    send(ex, 200, type == null ? "application/octet-stream" : type, b);
                }
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/gateway/pay")) {
                String no = String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^no=", "");
                String state;
                synchronized (this) {
                    state = wallet.payState(no);
                }
                String page = state == null ? "no such payment"
                        : "<html><body><h3>网银支付</h3><p>支付单 " + no + ": " + state + "</p></body></html>";
                send(ex, state == null ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(path);
            if (h == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Account user = null;
            synchronized (this) {
                if (token != null && tokens.containsKey(token)) {
                    user = accounts.get(tokens.get(token));
                }
            }
            String reply;
            try {
                String data = JsonParser.parseString(readAll(ex.getRequestBody())).getAsJsonObject()
                        .get("data").getAsString();
                String key = data.startsWith("1") ? tokenKey(token) : KEY;
                JsonObject params = JsonParser.parseString(decrypt(key, data.substring(1))).getAsJsonObject();
                String host = ex.getRequestHeaders().getFirst("Host");
                Call call = new Call(path, params, user, token,
                        "http://" + (host != null ? host : "127.0.0.1:" + getPort()));
                if (path.contains("/authc/") && user == null) {
                    reply = fail(NOT_LOGGED_IN, "请先登录");
                } else {
                    synchronized (this) {
                        reply = h.handle(call);
                    }
                }
            } catch (Exception e) {
                reply = fail(BAD_REQUEST, "请求数据错误: " + e);
            }
            String body = user != null ? "1" + encrypt(tokenKey(token), reply) : "0" + encrypt(KEY, reply);
            JsonObject out = new JsonObject();
            out.addProperty("data", body);
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.getPort());
    }
}
