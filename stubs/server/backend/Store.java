package backend;

// Backend stand-in (written for this project): the records in memory. Each *.json file of the
// data folder that holds an array becomes a collection of that name (users.json -> "users");
// config.json holds single settings. Records are gson JsonObjects with a string-or-number "id".

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {

    static final String SESSION_COOKIE = "ZSSESSION";

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    JsonObject config = new JsonObject();
    /** session token -> uid */
    final Map<String, String> sessions = new HashMap<>();
    /** phone -> last SMS code sent */
    final Map<String, String> smsCodes = new HashMap<>();
    /** "up/<n>.<ext>" -> bytes of an uploaded file */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** where images are served: relative image paths are joined to this */
    String imgBase;
    private final SecureRandom random = new SecureRandom();

    Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles();
        if (files == null) throw new IOException("no data folder " + dataDir);
        for (File f : files) {
            if (!f.getName().endsWith(".json")) continue;
            JsonElement e = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            String name = f.getName().substring(0, f.getName().length() - 5);
            if (e.isJsonArray()) {
                List<JsonObject> list = list(name);
                for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsJsonObject());
            } else if (name.equals("config")) {
                config = e.getAsJsonObject();
            }
        }
    }

    // ---- collections ----

    public List<JsonObject> list(String name) {
        List<JsonObject> l = collections.get(name);
        if (l == null) collections.put(name, l = new ArrayList<>());
        return l;
    }

    public JsonObject find(String name, String id) {
        if (id == null) return null;
        for (JsonObject o : list(name)) if (id.equals(s(o, "id"))) return o;
        return null;
    }

    /** Records whose field key equals value (as text). */
    public List<JsonObject> where(String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (s(o, key).equals(value)) out.add(o);
        return out;
    }

    public JsonObject first(String name, String key, String value) {
        List<JsonObject> l = where(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a record with the next free numeric id (and a time when it has none). */
    public JsonObject add(String name, JsonObject o) {
        long max = 0;
        for (JsonObject x : list(name)) max = Math.max(max, n(x, "id"));
        o.addProperty("id", String.valueOf(max + 1));
        if (!o.has("time")) o.addProperty("time", now());
        list(name).add(o);
        return o;
    }

    public boolean remove(String name, String id) {
        return list(name).remove(find(name, id));
    }

    /** Newest first (highest numeric id first). */
    public static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparingLong((JsonObject o) -> n(o, "id")).reversed());
        return c;
    }

    // ---- sessions, SMS codes, uploads ----

    String newSession(String uid) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, uid);
        return token;
    }

    /** Makes a 6-digit code for phone, keeps it and writes it to the log. */
    String sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        BackendServer.log("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    boolean checkSms(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /** Keeps an uploaded file and returns its path, e.g. "up/3.jpg". */
    String keepUpload(Req.Upload u) {
        String ext = "jpg";
        if (u.fileName != null && u.fileName.lastIndexOf('.') > 0) ext = u.fileName.substring(u.fileName.lastIndexOf('.') + 1).toLowerCase();
        String path = "up/" + (uploads.size() + 1) + "." + ext;
        uploads.put(path, u.data);
        return path;
    }

    // ---- values ----

    String config(String key, String def) {
        return config.has(key) && !config.get(key).isJsonNull() ? config.get(key).getAsString() : def;
    }

    public JsonObject configObject(String key) {
        return config.has(key) ? config.getAsJsonObject(key) : new JsonObject();
    }

    /** A full URL for an image path; absolute URLs are kept. */
    String img(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return imgBase + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String key) {
        try {
            return Long.parseLong(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }
}
