package backend;

// Backend stand-in (written for this project): the home tab (shouye2_0_1). ShouyeNewFragment
// (api.portal.example/v4/index/nindex and homelist), ShouyeNewZixunListFragment
// (api.newsapp.example/v4/index/slist), ChiwanListFragment (Api.TOUTIAO_NEWS?type=61) and the
// epidemic figures of FeiyanActivity (app.example/v5/yq/slist: collection "yq", one row per area).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeHandlers extends Area {

    private final CircleHandlers circle;
    private final DealHandlers deals;

    HomeHandlers(Store store) {
        super(store);
        circle = new CircleHandlers(store);
        deals = new DealHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route("api.portal.example", "/v4/index/nindex", this::homeFirst);
        s.route("api.portal.example", "/v4/index/homelist", this::homeMore);
        s.route("api.newsapp.example", "/v4/index/slist", this::newsList);
        s.route(HOME, "/news", this::newsByType);
        s.route("app.example", "/v5/yq/slist", this::epidemic);
    }

    /** News, newest first; type_id filters when given. */
    List<JsonObject> news(String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Store.newest(store.list("news"))) {
            if (typeId.isEmpty() || Store.s(n, "type_id").equals(typeId)) out.add(n);
        }
        return out;
    }

    String typeName(String typeId) {
        JsonObject c = store.find("categories", typeId);
        return Store.s(c, "name");
    }

    /** ZxListBean: id, time, imgs (paths joined to img_head by the app), title, type_name. */
    JsonObject zxItem(JsonObject n) {
        JsonObject o = Js.pick(n, "id,time,imgs,title");
        o.addProperty("type_name", typeName(Store.s(n, "type_id")));
        return o;
    }

    private JsonArray zxList(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject n : l) a.add(zxItem(n));
        return a;
    }

    /** ShouyeNewDataBean: banner (smap), 6+ hot topics, first news page, deals strip, newest posts. */
    private Object homeFirst(Req r) {
        String viewer = r.uid();
        JsonArray smap = new JsonArray();
        for (JsonObject b : store.list("banners")) {
            JsonObject o = Js.pick(b, "logo,type,store_name,htmlUrl");
            o.addProperty("id", Store.s(b, "target"));
            o.addProperty("logo_thum", Store.s(b, "logo"));
            o.addProperty("feiyan", (int) Store.n(b, "feiyan"));
            o.addProperty("is_or_hzsj", (int) Store.n(b, "is_or_hzsj"));
            smap.add(o);
        }
        JsonArray hotlist = new JsonArray();
        for (JsonObject t : circle.hotTopics()) hotlist.add(Js.pick(t, "id,title"));
        JsonArray qglist = new JsonArray();
        for (JsonObject d : Js.page(Store.newest(store.list("deals")), r, 6)) qglist.add(deals.homeItem(d));
        JsonArray yzpyqlist = new JsonArray();
        for (JsonObject p : circle.newestPosts(5)) yzpyqlist.add(circle.homePost(p, viewer));
        List<JsonObject> all = news("");
        JsonObject data = Js.o("smap", smap, "hotlist", hotlist, "zxlist", zxList(Js.page(all, r, 10)),
                "qglist", qglist, "yzpyqlist", yzpyqlist, "pagecount", Js.pageCount(all.size(), r, 10));
        return Js.ok(data);
    }

    /** ShouyeNewZixunBean: a further page of the home news. */
    private Object homeMore(Req r) {
        List<JsonObject> all = news("");
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "zxlist", zxList(Js.page(all, r, 10))));
    }

    /** ShouyeNewZixunBean: the news tab, optionally one news category (type / type_id). */
    private Object newsList(Req r) {
        List<JsonObject> all = news(r.has("type_id") ? r.p("type_id") : r.p("type"));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "zxlist", zxList(Js.page(all, r, 10))));
    }

    /** ToutiaoListBean: a page of the news in all. */
    Object toutiaoPage(Req r, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        for (JsonObject n : Js.page(all, r, 10)) list.add(toutiaoItem(n));
        return Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    /** One row of a ToutiaoListBean: its first image only, the lists load one URL. */
    JsonObject toutiaoItem(JsonObject n) {
        JsonObject o = Js.pick(n, "id,title,type_id,time,start_time,end_time");
        o.addProperty("imgs", Store.s(n, "imgs").split(",")[0]);
        o.addProperty("type_name", typeName(Store.s(n, "type_id")));
        o.addProperty("hdstate", (int) Store.n(n, "hdstate"));
        return o;
    }

    /** ToutiaoListBean: news of one category (type), a page of them. */
    private Object newsByType(Req r) {
        return toutiaoPage(r, news(r.p("type")));
    }

    /** Comments (not replies) on news id. */
    int newsComments(String id) {
        int n = 0;
        for (JsonObject c : store.where("comments", "sid", id)) {
            if (Store.s(c, "type").equals("3") && orZero(Store.s(c, "pid")).equals("0")) n++;
        }
        return n;
    }

    /** FeiyanDataBean: totals over the areas (time and source of the newest row), the area rows and news on the epidemic. */
    private Object epidemic(Req r) {
        long confirmed = 0, died = 0, crued = 0;
        JsonObject latest = null;
        JsonArray qxlist = new JsonArray();
        for (JsonObject a : store.list("yq")) {
            confirmed += Store.n(a, "confirmed");
            died += Store.n(a, "died");
            crued += Store.n(a, "crued");
            if (latest == null || Store.s(a, "time").compareTo(Store.s(latest, "time")) > 0) latest = a;
            qxlist.add(Js.pick(a, "area,confirmed,crued,died,time"));
        }
        JsonObject yqmodel = Js.o("confirmed", String.valueOf(confirmed), "died", String.valueOf(died), "crued", String.valueOf(crued),
                "time", Store.s(latest, "time"), "source", Store.s(latest, "source"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : news("")) {
            if (Store.s(n, "title").contains("疫情") || Store.s(n, "title").contains("防疫")) all.add(n);
        }
        return Js.ok(Js.o("yqmodel", yqmodel, "qxlist", qxlist, "list", zxList(Js.page(all, r, 10)),
                "pagecount", Js.pageCount(all.size(), r, 10)));
    }
}
