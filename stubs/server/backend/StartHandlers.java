package backend;

// Backend stand-in (written for this project): what the start asks for. SplashActivity
// (Api.FENLEI_ALL), HomeActivity (Api.GUANFANG_RENZH; Api.UP_APP through AppCheckUpdateService)
// and the weather line of the home tab (Api.TIANQI_YUBAO). With the version reply goes the APK file
// of that version (config version.downloadpath under /up/, fetched by ApkDownService).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class StartHandlers extends Area {

    StartHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/category", this::categories);
        s.route(CIRCLE, "/v3/xiaobian/slist", this::officialUsers);
        s.route(HOME, "/version", this::version);
        s.route(CIRCLE, "/v4/Weather/index", this::weather);
    }

    /** Categories of one kind ("store", "tz", "zx", "baike", "qg") under parent ("0" = top level). */
    List<JsonObject> categories(String kind, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("categories", "kind", kind)) {
            if (orZero(Store.s(c, "parent")).equals(parent)) out.add(c);
        }
        return out;
    }

    /** FenleiListBean: store_type, tztype (with type2 and post counts), zxtype, baiketype. */
    private Object categories(Req r) {
        JsonArray store_type = new JsonArray(), tztype = new JsonArray(), zxtype = new JsonArray(), baiketype = new JsonArray();
        for (JsonObject c : categories("store", "0")) {
            JsonObject o = Js.pick(c, "id,pinyin");
            o.addProperty("type_name", Store.s(c, "name"));
            o.addProperty("img", store.img(Store.s(c, "img")));
            JsonArray t2 = new JsonArray();
            for (JsonObject c2 : categories("store", Store.s(c, "id"))) t2.add(Js.o("id", Store.s(c2, "id"), "name", Store.s(c2, "name")));
            o.add("type2", t2);
            store_type.add(o);
        }
        for (JsonObject c : categories("tz", "0")) {
            JsonObject o = Js.pick(c, "id,pinyin");
            o.addProperty("type_name", Store.s(c, "name"));
            JsonArray t2 = new JsonArray();
            for (JsonObject c2 : categories("tz", Store.s(c, "id"))) {
                t2.add(Js.o("id", Store.s(c2, "id"), "type_id", Store.s(c, "id"), "uniacid", "1", "name", Store.s(c2, "name"),
                        "num", String.valueOf(store.where("infos", "type2_id", Store.s(c2, "id")).size()), "state", "1"));
            }
            o.add("type2", t2);
            tztype.add(o);
        }
        for (JsonObject c : categories("zx", "0")) {
            JsonObject o = Js.pick(c, "id,pinyin");
            o.addProperty("type_name", Store.s(c, "name"));
            zxtype.add(o);
        }
        for (JsonObject c : categories("baike", "0")) baiketype.add(Js.o("id", Store.n(c, "id"), "typename", Store.s(c, "name")));
        return Js.o("store_type", store_type, "tztype", tztype, "zxtype", zxtype, "baiketype", baiketype);
    }

    /** GuanfangUserBean: the official accounts as parallel comma lists of ids and nicknames. */
    private Object officialUsers(Req r) {
        StringBuilder ids = new StringBuilder(), names = new StringBuilder();
        for (JsonObject u : store.where("users", "guanfang", "1")) {
            if (ids.length() > 0) {
                ids.append(',');
                names.append(',');
            }
            ids.append(Store.s(u, "id"));
            names.append(Store.s(u, "nick").replace(",", " "));
        }
        return Js.ok(Js.o("type", "1", "ids", ids.toString(), "nickname", names.toString()));
    }

    /** VersionBean: the published version (config "version") and the image base the app joins paths to. */
    private Object version(Req r) {
        JsonObject v = store.configObject("version");
        JsonObject o = Js.pick(v, "version,downloadpath,versionInfos,patch_name,patch_downUrl,game_switch");
        o.addProperty("isShow", Store.n(v, "isShow"));
        o.addProperty("isDangerous", Store.n(v, "isDangerous"));
        o.addProperty("img_head", store.img("/"));
        keepApk(v);
        return o;
    }

    /**
     * The published APK: when version.downloadpath points under /up/, the stand-in keeps a package
     * file there (a zip holding the version and its notes; no real build of a newer version exists)
     * so that ApkDownService's download gets a file. Made at each version reply, so a version set
     * after the start is served too.
     */
    private void keepApk(JsonObject v) {
        String path = Store.s(v, "downloadpath");
        int at = path.indexOf("/up/");
        if (at < 0 || !path.endsWith(".apk")) return;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((Store.s(v, "version") + "\n" + Store.s(v, "versionInfos") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        store.uploads.put(path.substring(at + 1), bytes.toByteArray());
    }

    /** TianqiBean: the weather record for today, else the one for this day of the year in turn. */
    private Object weather(Req r) {
        List<JsonObject> all = store.list("weather");
        if (all.isEmpty()) return Js.status(0, "暂无天气");
        JsonObject w = store.first("weather", "date", Store.today());
        if (w == null) w = all.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % all.size());
        JsonObject o = Js.pick(w, "wid,temperature,state,info");
        return Js.ok(o);
    }
}
