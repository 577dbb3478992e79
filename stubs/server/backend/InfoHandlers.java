package backend;

// Backend stand-in (written for this project): 便民 and the classifieds. The local services grid of
// BianminListActivity (pyqapp.example/v4/bm/nindex), the listings of one sub-category
// (Api.FABU_INFO_LIST, FabuInfoListFragment), one listing (Api.FABU_INFO_DETAILS, FabuInfoDetailActivity)
// and publishing one (Api.FABU_UPDATA_INFOS, FabuTianxieActivity; photos go through Api.IMG_UP first).
// A listing's state: "1" in review (what the app publishes), "2" or none passed, "3" refused;
// the public lists show passed ones only.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class InfoHandlers extends Area {

    InfoHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route("pyqapp.example", "/v4/bm/nindex", this::bianmin);
        s.route(HOME, "/zhaopin/slist", this::list);
        s.route(HOME, "/tzlist/details", this::detail);
        s.route(HOME, "/zhaopin/add", this::add);
    }

    static boolean passed(JsonObject rec) {
        String st = Store.s(rec, "state");
        return st.isEmpty() || st.equals("2");
    }

    /** Whether uid keeps item id of favourite type (zx, tz, sj, xx). */
    static boolean kept(Store store, String uid, String type, String id) {
        for (JsonObject f : store.where("favourites", "uid", uid)) {
            if (Store.s(f, "type").equals(type) && Store.s(f, "itemid").equals(id)) return true;
        }
        return false;
    }

    /** The name of the category id of one kind ("tz", "store"); ids repeat across kinds. */
    static String catName(Store store, String kind, String id) {
        for (JsonObject c : store.where("categories", "kind", kind)) if (Store.s(c, "id").equals(id)) return Store.s(c, "name");
        return "";
    }

    /** BianminBean: the services in their order (the app opens the school lookup from the first). */
    private Object bianmin(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject b : store.list("bianmin")) data.add(Js.pick(b, "name,img,script,url"));
        return Js.o("status", 1, "msg", "ok", "data", data);
    }

    /** FabuInfo_Bean: images are paths the app joins to its image head; the first is the cover. */
    JsonObject item(JsonObject i) {
        JsonObject o = Js.pick(i, "id,title,address,type_id,type2_id,time");
        String imgs = Store.s(i, "imgs"), thum = Store.s(i, "imgs_thum");
        if (thum.isEmpty()) thum = imgs;
        o.addProperty("details", Store.s(i, "content"));
        o.addProperty("img", imgs);
        o.addProperty("img_thum", thum);
        o.addProperty("user_img2", imgs.split(",")[0]);
        o.addProperty("user_img2_thum", thum.split(",")[0]);
        o.addProperty("type_name", catName(store, "tz", Store.s(i, "type_id")));
        o.addProperty("type2_name", catName(store, "tz", Store.s(i, "type2_id")));
        o.addProperty("pinyin", "");
        o.addProperty("views", String.valueOf(Store.n(i, "views")));
        o.addProperty("user_name", Store.s(i, "name"));
        o.addProperty("user_tel", Store.s(i, "tel"));
        return o;
    }

    /** Fabu_onepicListBean: the passed listings of type2_id, newest first. */
    private Object list(Req r) {
        String t2 = r.p("type2_id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject i : Store.newest(store.list("infos"))) {
            if (passed(i) && (t2.isEmpty() || Store.s(i, "type2_id").equals(t2))) all.add(i);
        }
        JsonArray list = new JsonArray();
        for (JsonObject i : Js.page(all, r, 10)) list.add(item(i));
        return Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    /** FabuInfoDetailBean: the listing (one more view; collection "1" when user_id keeps it) and up to 5 of the same sub-category. */
    private Object detail(Req r) {
        JsonObject i = store.find("infos", r.p("id"));
        if (i == null) return Js.status(0, "信息不存在");
        i.addProperty("views", String.valueOf(Store.n(i, "views") + 1));
        JsonObject m = item(i);
        m.addProperty("state", Store.s(i, "state"));
        m.addProperty("collection", kept(store, r.uid(), "tz", Store.s(i, "id")) ? "1" : "0");
        m.addProperty("shareWeb", "http://app.example/v4/share/index?id=" + Store.s(i, "id"));
        JsonArray recommend = new JsonArray();
        for (JsonObject x : Store.newest(store.where("infos", "type2_id", Store.s(i, "type2_id")))) {
            if (x != i && passed(x) && recommend.size() < 5) recommend.add(item(x));
        }
        return Js.o("status", 1, "model", m, "comments", new JsonArray(), "recommend", recommend);
    }

    /**
     * POST type_id, type2_id, title, details, img, img_thum (comma lists of uploaded paths), user_name,
     * user_tel, user_id, address, user2_img, user2_img_thum: kept in review (state "1").
     */
    private Object add(Req r) {
        String uid = r.uid();
        if (user(uid) == null) return Js.status(0, "请先登录");
        String type = r.p("type_id"), type2 = r.p("type2_id");
        if (catName(store, "tz", type).isEmpty() || type2.isEmpty()) return Js.status(0, "请选择正确的分类");
        for (String k : new String[]{"title", "details", "user_name", "user_tel", "address", "img"}) {
            if (!r.has(k)) return Js.status(0, "信息不完整");
        }
        JsonObject i = store.add("infos", Js.o("uid", uid, "type_id", type, "type2_id", type2, "title", r.p("title"),
                "content", r.p("details"), "imgs", r.p("img"), "imgs_thum", r.has("img_thum") ? r.p("img_thum") : r.p("img"),
                "name", r.p("user_name"), "tel", r.p("user_tel"), "address", r.p("address"), "views", "0", "state", "1"));
        JsonObject o = Js.status(1, "提交成功,等待审核");
        o.addProperty("id", Store.s(i, "id"));
        return o;
    }
}
