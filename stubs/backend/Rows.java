// Stand-in for the platform's backend: rows the routes hold in memory, and the JSON helpers they share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/** One table: rows with an "id" this table gives; keys starting with "_" are kept but never answered. */
class Rows {
    private static JsonObject data;
    private final Map<String, JsonObject> rows = new LinkedHashMap<>();
    private int next = 1;

    JsonObject add(JsonObject o) {
        String id = String.valueOf(next++);
        o.addProperty("id", id);
        rows.put(id, o);
        return o;
    }

    JsonObject get(String id) {
        return id == null ? null : rows.get(id);
    }

    /** The row when it belongs to the account (key "_u"), else null. */
    JsonObject mine(BackendServer.Call c, String id) {
        JsonObject o = get(id);
        return o != null && c.user != null && c.user.id.equals(str(o, "_u")) ? o : null;
    }

    void remove(String id) {
        rows.remove(id);
    }

    /** Rows whose key equals value, newest first. */
    List<JsonObject> where(String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows.values()) {
            if (value != null && value.equals(str(o, key))) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    // ---- helpers ----

    /** An object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    /** The value of key as text; null when the row, the key or its value is missing. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Copies the call's params named by keys into o (absent ones are left as they are). */
    static JsonObject put(JsonObject o, BackendServer.Call c, String... keys) {
        for (String k : keys) {
            if (c.params.has(k)) {
                o.addProperty(k, c.str(k));
            }
        }
        return o;
    }

    /** The row as answered: without the "_" keys. */
    static JsonObject pub(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** Copies keys of from into to; a key "a=b" sets to.a from from.b. */
    static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            String[] ab = k.split("=");
            JsonElement v = from == null ? null : from.get(ab[ab.length - 1]);
            if (v != null) {
                to.add(ab[0], v);
            }
        }
        return to;
    }

    static JsonElement[] arr(List<JsonObject> list) {
        JsonElement[] out = new JsonElement[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = pub(list.get(i));
        }
        return out;
    }

    static JsonArray jarr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr(list)) {
            a.add(e);
        }
        return a;
    }

    /** {"list":[...],"total":n} for the call's currentPage (from 1) and pageSize. */
    static JsonObject page(BackendServer.Call c, List<JsonObject> list) {
        int page = Math.max(1, num(c.str("currentPage"), 1));
        int size = Math.max(1, num(c.str("pageSize"), 10));
        int from = Math.min(list.size(), (page - 1) * size);
        return obj("list", jarr(list.subList(from, Math.min(list.size(), from + size))), "total", list.size());
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return def;
        }
    }

    /** A positive amount, or null when the text is not one. */
    static BigDecimal amount(String v) {
        try {
            BigDecimal b = new BigDecimal(v.trim());
            return b.signum() > 0 ? b : null;
        } catch (Exception e) {
            return null;
        }
    }

    static BigDecimal dec(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A list of the platform's data file, the classpath resource /backend/data.json. */
    static synchronized JsonArray data(String key) {
        if (data == null) {
            data = JsonParser.parseReader(new InputStreamReader(Rows.class.getResourceAsStream("/backend/data.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return data.getAsJsonArray(key);
    }
}
