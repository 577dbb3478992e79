package backend;

// Backend stand-in: a small working replacement, written for this project, of the app's servers
// (about 20 hosts). JDK com.sun.net.httpserver + gson; records in memory (Store), starting content
// from a data folder. Requests arrive with the original host in the Host header; routing is by
// host + path, or by path alone when the host is unknown and only one host serves that path.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One endpoint: computes the answer (a JsonElement, String or bean) from the request. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    // "host/path" -> handler, and path -> hosts serving it (for the path-only fallback)
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<String>> pathHosts = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    public Store store;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer s = new BackendServer();
        s.start(port, data);
        log("listening on http://127.0.0.1:" + s.getPort() + " data " + data.getAbsolutePath());
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the content of dataDir; returns the bound port. */
    public int start(int port, File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(dataDir);
        store.imgBase = store.config("imgBase", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        register();
        server.createContext("/", this::serve);
        server.setExecutor(executor = Executors.newFixedThreadPool(8));
        server.start();
        return getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last SMS code made for phone (also written to the log), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** One handler class per area; each adds its routes here. */
    private void register() {
        new StartHandlers(store).register(this);
        new AccountHandlers(store).register(this);
        new HomeHandlers(store).register(this);
        new DealHandlers(store).register(this);
        new CircleHandlers(store).register(this);
        new OrderHandlers(store).register(this);
        new TopicHandlers(store).register(this);
        new MessageHandlers(store).register(this);
        new MeHandlers(store).register(this);
        new PointsHandlers(store).register(this);
        new AddressHandlers(store).register(this);
        new UploadHandlers(store).register(this);
        new MerchantHandlers(store).register(this);
        new InfoHandlers(store).register(this);
        new SchoolHandlers(store).register(this);
        new CommentHandlers(store).register(this);
        new DetailHandlers(store).register(this);
        new SearchHandlers(store).register(this);
        new ProfileHandlers(store).register(this);
        new FavouriteHandlers(store).register(this);
        new MallHandlers(store).register(this);
        new LegacyHandlers(store).register(this);
        new LegacyMessageHandlers(store).register(this);
        new ContestHandlers(store).register(this);
    }

    /** Adds a route; the path is matched without case and without a trailing slash. */
    public void route(String host, String path, Handler h) {
        String p = normPath(path);
        routes.put(host + p, h);
        List<String> hosts = pathHosts.get(p);
        if (hosts == null) pathHosts.put(p, hosts = new ArrayList<>());
        if (!hosts.contains(host)) hosts.add(host);
    }

    static String normPath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.startsWith("/") ? p : "/" + p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, store);
            String p = normPath(r.path);
            if (p.startsWith("/img/") || p.startsWith("/up/")) {
                byte[] body;
                synchronized (store) {
                    body = p.startsWith("/img/") ? Png.forName(p.substring(5)) : store.uploads.get(p.substring(1));
                }
                send(ex, body == null ? 404 : 200, p.startsWith("/img/") ? "image/png" : r.contentTypeOf(p), body == null ? new byte[0] : body);
                return;
            }
            Handler h = routes.get(r.host + p);
            if (h == null) {
                List<String> hosts = pathHosts.get(p);
                // a path of one host, or of several hosts that share one handler
                if (hosts != null) {
                    for (String hh : hosts) {
                        Handler x = routes.get(hh + p);
                        h = h == null || h == x ? x : null;
                        if (h == null) break;
                    }
                }
            }
            if (h == null) {
                log(r.method + " " + r.host + r.path + " -> 404");
                send(ex, 404, "application/json; charset=utf-8", "{\"status\":0,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (store) {
                out = h.handle(r);
            }
            String json = out instanceof String ? (String) out : GSON.toJson(out);
            log(r.method + " " + r.host + r.path + " " + r.params.toString().replaceAll("password=[^,}]*", "password=***") + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    static void log(String s) {
        System.out.println("[backend " + new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()) + "] " + s);
    }
}
