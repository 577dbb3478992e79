package backend;

// Backend stand-in (written for this project): the school district lookup. The keyword search of
// XuequChaxunListActivity (api.example/v4/school/search), the district lists of XuexiaoListFragment
// (Api.XUEXIAO_LIST; type 0 all, 3 市直, 4 孝南, 5 高新; stype 1 primary, 2 middle, 0 both), one school
// (api.example/v4/school/details) and keeping it (Api.XUEXIAO_SHOUCANG, a toggle; favourites type
// "xx", listed by FavouriteHandlers).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SchoolHandlers extends Area {

    static final String FAV = "xx";

    SchoolHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route("api.example", "/v4/school/search", this::search);
        s.route(CIRCLE, "/v4/school/slist", r -> page(r, filter(r, "")));
        s.route("api.example", "/v4/school/details", this::detail);
        s.route(CIRCLE, "/v4/school/adsc", this::keep);
    }

    /** Schools of district type (0 = all) and stype (0 = all) whose name or address holds key. */
    private List<JsonObject> filter(Req r, String key) {
        String area = r.p("type"), stype = r.p("stype");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.list("schools")) {
            if (!area.isEmpty() && !area.equals("0") && !Store.s(x, "area").equals(area)) continue;
            if (!stype.isEmpty() && !stype.equals("0") && !Store.s(x, "stype").equals(stype)) continue;
            if (!key.isEmpty() && !Store.s(x, "title").contains(key) && !Store.s(x, "address").contains(key)) continue;
            out.add(x);
        }
        return out;
    }

    /** ChaxunListBean: {status, msg, data: {pagecount, list}}. */
    private Object page(Req r, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        for (JsonObject x : Js.page(all, r, 10)) list.add(Js.pick(x, "id,img,title,address,coordinate"));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    private Object search(Req r) {
        String key = r.p("skey");
        if (key.isEmpty() || key.equals("null")) return Js.status(0, "请输入学校名称");
        return page(r, filter(r, key));
    }

    /** XuexiaoDetailBean: data.model, scstate "1" when uid keeps the school. */
    private Object detail(Req r) {
        JsonObject x = store.find("schools", r.p("id"));
        if (x == null) return Js.status(0, "学校不存在");
        JsonObject m = Js.pick(x, "id,title,img,address,coordinate,tel,wx,website,jxtime,schoolnature,subjection,content");
        m.addProperty("scstate", InfoHandlers.kept(store, r.uid(), FAV, Store.s(x, "id")) ? "1" : "0");
        return Js.ok(Js.o("model", m));
    }

    /** GET id, uid: status 1 now kept, 3 no longer kept. */
    private Object keep(Req r) {
        String uid = r.uid();
        if (user(uid) == null) return Js.status(0, "请先登录");
        JsonObject x = store.find("schools", r.p("id"));
        if (x == null) return Js.status(0, "学校不存在");
        for (JsonObject f : store.where("favourites", "uid", uid)) {
            if (Store.s(f, "type").equals(FAV) && Store.s(f, "itemid").equals(Store.s(x, "id"))) {
                store.list("favourites").remove(f);
                return Js.status(3, "已取消收藏");
            }
        }
        store.add("favourites", Js.o("uid", uid, "type", FAV, "itemid", Store.s(x, "id")));
        return Js.status(1, "收藏成功");
    }
}
