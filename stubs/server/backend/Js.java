package backend;

// Backend stand-in (written for this project): small JSON helpers shared by the handler classes.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Js {

    private Js() {
    }

    /** An object from key, value pairs; values may be JsonElement, Number, Boolean or text. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** {status, msg} */
    static JsonObject status(int status, String msg) {
        return o("status", status, "msg", msg);
    }

    /** {status:1, msg:"ok", data} */
    static JsonObject ok(Object data) {
        return o("status", 1, "msg", "ok", "data", data);
    }

    /** A copy of the listed fields of a record, as text ("" when missing). */
    static JsonObject pick(JsonObject rec, String fields) {
        JsonObject o = new JsonObject();
        for (String f : fields.split(",")) {
            f = f.trim();
            if (!f.isEmpty()) o.addProperty(f, Store.s(rec, f));
        }
        return o;
    }

    /** The page of l for the request's pageindex and pagesize. */
    static <T> List<T> page(List<T> l, Req r, int defSize) {
        int size = r.pageSize(defSize), from = (r.page() - 1) * size;
        if (from >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static int pageCount(int total, Req r, int defSize) {
        int size = r.pageSize(defSize);
        return (total + size - 1) / size;
    }

    static JsonArray arr(List<JsonObject> l) {
        return Store.array(l);
    }
}
