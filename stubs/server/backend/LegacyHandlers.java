package backend;

// Backend stand-in (written for this project): endpoints of screens from older versions of the app.
// The old home tab (Api.SHOUYE: banner, 吃喝玩乐 news, flash sales on now, news; SHOUYE_NEWS_FENYE further
// news pages; SEARCH_REMEN_WORDS, hotwords.json; ZUIXIN_RUZHU newest merchants), subscriptions to
// classified sub-categories (My_DINGYUE, ADD_DINGYUE_LABEL with "type-type2" pairs, LABEL_LIST_DATA),
// my classifieds and my merchant applications by review state (WODE_FABU_LIST, WODE_SHANGJIA_LIST: type
// 1 in review, 2 passed, 3 refused) with their deletion, the encyclopedia (BAIKE_LIST, BAIKE_DETAIL a
// web page; baike.json) and the category overview (FENLEI_SHOUYE).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LegacyHandlers extends Area {

    private final HomeHandlers home;
    private final InfoHandlers infos;
    private final MerchantHandlers merchants;

    LegacyHandlers(Store store) {
        super(store);
        home = new HomeHandlers(store);
        infos = new InfoHandlers(store);
        merchants = new MerchantHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/", this::oldHome);
        s.route(HOME, "/index/getchage", r -> Js.o("pagecount", Js.pageCount(home.news("").size(), r, 10), "newslist", newsList(r, home.news(""))));
        s.route(HOME, "/search", this::hotWords);
        s.route(HOME, "/zuixinruzhu", r -> itemPage(r, Store.newest(merchants.passed()), true));
        s.route(HOME, "/subscribe/index", this::subscriptions);
        s.route(HOME, "/subscribe/add", this::subscribe);
        s.route(HOME, "/subscribe/type_list", r -> itemPage(r, passedInfos(r.p("type")), false));
        s.route(HOME, "/tzlist/release", r -> itemPage(r, mine("infos", r), false));
        s.route(HOME, "/shangjia/trial", r -> itemPage(r, mine("merchants", r), true));
        s.route(HOME, "/zhaopin/del", r -> deleteMine("infos", r));
        s.route(HOME, "/shangjia/del", r -> deleteMine("merchants", r));
        s.route(HOME, "/baike", this::baikeList);
        s.route(HOME, "/baike/details", this::baikeDetail);
        s.route(CIRCLE, "/v2/category/index", this::categories);
    }

    /** ToutiaoItemBean rows of a page of news. */
    private JsonArray newsList(Req r, List<JsonObject> all) {
        return ((JsonObject) home.toutiaoPage(r, all)).getAsJsonArray("list");
    }

    /** ShouyeBean: smap (banners), chwl (吃喝玩乐 news), xgqglist (flash sales on now), newslist (first page). */
    private Object oldHome(Req r) {
        JsonArray smap = new JsonArray();
        for (JsonObject b : store.list("banners")) {
            JsonObject o = Js.pick(b, "logo,type,store_name,htmlUrl");
            o.addProperty("id", Store.s(b, "target"));
            o.addProperty("logo_thum", Store.s(b, "logo"));
            smap.add(o);
        }
        JsonArray chwl = new JsonArray();
        for (JsonObject n : home.news("61")) {
            if (chwl.size() < 4) chwl.add(Js.o("id", Store.s(n, "id"), "title", Store.s(n, "title"), "imgs", Store.s(n, "imgs").split(",")[0], "sh_time", Store.s(n, "time")));
        }
        JsonArray xgqglist = new JsonArray();
        for (JsonObject f : store.list("flashsales")) {
            if (Store.s(f, "start").compareTo(Store.now()) <= 0 && Store.s(f, "end").compareTo(Store.now()) >= 0) xgqglist.add(Js.pick(f, "stitle,img,url"));
        }
        return Js.o("smap", smap, "chwl", chwl, "xgqglist", xgqglist, "newslist", newsList(r, home.news("")));
    }

    /** RemenWordsBean */
    private Object hotWords(Req r) {
        JsonArray search = new JsonArray();
        for (JsonObject w : store.list("hotwords")) search.add(Js.pick(w, "id,name"));
        return Js.o("status", 1, "search", search);
    }

    /** {pagecount, list} of merchants (ShangjiaListBean) or classifieds (Fabu_onepicListBean). */
    private Object itemPage(Req r, List<JsonObject> all, boolean merchant) {
        JsonArray list = new JsonArray();
        for (JsonObject x : Js.page(all, r, 10)) list.add(merchant ? merchants.item(x) : infos.item(x));
        return Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    private List<JsonObject> passedInfos(String type2) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : Store.newest(store.where("infos", "type2_id", type2))) if (InfoHandlers.passed(i)) out.add(i);
        return out;
    }

    /** The records of userid in one review state (type 1 in review, 2 passed, 3 refused), newest first. */
    private List<JsonObject> mine(String coll, Req r) {
        String uid = r.has("userid") ? r.p("userid") : r.uid(), type = r.p("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Store.newest(store.where(coll, "uid", uid))) {
            boolean passed = InfoHandlers.passed(x);
            if (type.equals("2") ? passed : !passed && Store.s(x, "state").equals(type)) out.add(x);
        }
        return out;
    }

    /** GET uid, id: deletes my classified or merchant. */
    private Object deleteMine(String coll, Req r) {
        JsonObject x = store.find(coll, r.p("id"));
        if (x == null || r.uid().isEmpty() || !Store.s(x, "uid").equals(r.uid())) return Js.status(0, "删除失败");
        store.list(coll).remove(x);
        return Js.status(1, "删除成功");
    }

    /** MyDingyueDataBean: label_list of {name, type_id, type2_id}. */
    private Object subscriptions(Req r) {
        JsonArray labels = new JsonArray();
        for (JsonObject d : store.where("subscriptions", "uid", r.uid())) {
            labels.add(Js.o("name", InfoHandlers.catName(store, "tz", Store.s(d, "type2_id")),
                    "type_id", Store.s(d, "type_id"), "type2_id", Store.s(d, "type2_id")));
        }
        return Js.o("status", 1, "msg", "ok", "label_list", labels);
    }

    /** POST uid, type ("type-type2" pairs joined by ","): my subscriptions become these. */
    private Object subscribe(Req r) {
        String uid = r.uid();
        if (user(uid) == null) return Js.status(0, "请先登录");
        store.list("subscriptions").removeAll(store.where("subscriptions", "uid", uid));
        for (String pair : r.p("type").split(",")) {
            String[] p = pair.split("-");
            if (p.length == 2) store.add("subscriptions", Js.o("uid", uid, "type_id", p[0], "type2_id", p[1]));
        }
        return Js.status(1, "保存成功");
    }

    /** BaikeListBean: the entries of one type. */
    private Object baikeList(Req r) {
        List<JsonObject> all = store.where("baike", "type", r.p("type"));
        JsonArray list = new JsonArray();
        for (JsonObject b : Js.page(all, r, 10)) list.add(Js.pick(b, "id,title,mimg,m_logo"));
        return Js.o("status", 1, "pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    /** The entry as a web page (BaikeDetailActivity shows it in a WebView). */
    private Object baikeDetail(Req r) {
        JsonObject b = store.find("baike", r.p("id"));
        if (b == null) return "<html><body><p>词条不存在</p></body></html>";
        return "<html><head><meta charset=\"utf-8\"><title>" + Store.s(b, "title") + "</title></head><body><h3>"
                + Store.s(b, "title") + "</h3>" + Store.s(b, "content") + "</body></html>";
    }

    /** FenleiShouyeListBean: the news categories (type 1) and the sub-categories of the six classified kinds (type 2). */
    private Object categories(Req r) {
        JsonObject data = new JsonObject();
        JsonArray toutiao = new JsonArray();
        for (JsonObject c : store.where("categories", "kind", "zx")) toutiao.add(Js.o("id", Store.s(c, "id"), "type_name", Store.s(c, "name"), "type", "1"));
        data.add("toutiao", toutiao);
        String[][] kinds = {{"zhaoping", "129"}, {"fangchan", "130"}, {"ershouche", "133"}, {"ershoushichang", "134"}, {"chongwu", "135"}, {"bendifuwu", "139"}};
        for (String[] k : kinds) {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.where("categories", "kind", "tz")) {
                if (Store.s(c, "parent").equals(k[1])) a.add(Js.o("id", Store.s(c, "id"), "type_name", Store.s(c, "name"), "type", "2"));
            }
            data.add(k[0], a);
        }
        return Js.ok(data);
    }
}
