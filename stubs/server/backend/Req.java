package backend;

// Backend stand-in (written for this project): one parsed request. Query, form
// (x-www-form-urlencoded) and multipart parameters end up in params; uploaded files in files.
// A path like "/register/index&appid=..&phone=.." (URL built without "?") is split at the first '&'.

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** One uploaded file of a multipart request. */
    public static class Upload {
        public String field, fileName, type;
        public byte[] data;
    }

    public final String method, host, path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    final List<String> setCookies = new ArrayList<>();
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) h = "";
        int colon = h.lastIndexOf(':');
        host = (colon > 0 && !h.endsWith("]") ? h.substring(0, colon) : h).toLowerCase();
        String p = ex.getRequestURI().getRawPath();
        int amp = p.indexOf('&');
        if (amp >= 0) {
            parseForm(p.substring(amp + 1));
            p = p.substring(0, amp);
        }
        path = decode(p);
        parseForm(ex.getRequestURI().getRawQuery());
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- parameters ----

    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return !p(name).isEmpty();
    }

    public boolean isPost() {
        return "POST".equalsIgnoreCase(method);
    }

    /** 1-based page from pageindex (or page), page size from pagesize (default def). */
    public int page() {
        return Math.max(1, i("pageindex", i("page", 1)));
    }

    public int pageSize(int def) {
        int s = i("pagesize", def);
        return s > 0 ? s : def;
    }

    /** The user of this request: the session cookie, else the uid (or user_id) parameter. */
    public String uid() {
        String s = sessionUid();
        if (s != null) return s;
        return has("uid") ? p("uid") : p("user_id");
    }

    public String sessionUid() {
        String token = cookies.get(Store.SESSION_COOKIE);
        return token == null ? null : store.sessions.get(token);
    }

    /** Starts a session for uid and sends its cookie. */
    public void login(String uid) {
        String token = store.newSession(uid);
        setCookies.add(Store.SESSION_COOKIE + "=" + token + "; Path=/");
    }

    String contentTypeOf(String p) {
        String s = p.toLowerCase();
        if (s.endsWith(".png")) return "image/png";
        if (s.endsWith(".gif")) return "image/gif";
        if (s.endsWith(".mp4")) return "video/mp4";
        if (s.endsWith(".jpg") || s.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    // ---- parsing ----

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // an unencoded '%' (the app does not encode every value)
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String b = type.substring(bi + 9).split(";")[0].trim();
        if (b.startsWith("\"")) b = b.substring(1, b.length() - 1);
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerAttr(head, "name"), fileName = headerAttr(head, "filename");
            if (fileName != null) {
                Upload u = new Upload();
                u.field = name;
                u.fileName = fileName;
                u.data = data;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) u.type = line.substring(13).trim();
                }
                files.put(name, u);
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String key = " " + attr + "=\"";
        int i = head.indexOf(key);
        if (i < 0) key = ";" + attr + "=\"";
        i = head.indexOf(key);
        if (i < 0) return null;
        int e = head.indexOf('"', i + key.length());
        return head.substring(i + key.length(), e);
    }

    private static int indexOf(byte[] a, byte[] t, int from) {
        outer:
        for (int i = from; i <= a.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (a[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
