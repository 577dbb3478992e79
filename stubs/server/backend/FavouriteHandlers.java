package backend;

// Backend stand-in (written for this project): my favourites (ShoucangActivity). Records are kept
// in "favourites" (uid, type, itemid): sj merchant, zx news, tz classified (written by
// DetailHandlers), dt post (Api.SHQ_DONGTAI_SC, toggled here), xx school. The tabs read the posts
// (app.example/v5/user/collection), the schools (app.server.example/v4/user/collection?type=2)
// and, through list(), merchants, news and classifieds (GET Api.ADD_SHOUCANG?type=sj|zx|tz).
// Sample favourites of user 2 in data/favourites.json.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FavouriteHandlers extends Area {

    private final CircleHandlers circle;
    private final MerchantHandlers merchants;
    private final HomeHandlers home;

    FavouriteHandlers(Store store) {
        super(store);
        circle = new CircleHandlers(store);
        merchants = new MerchantHandlers(store);
        home = new HomeHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route("app.example", "/v5/user/collection", this::posts);
        s.route("app.server.example", "/v4/user/collection", this::schools);
        s.route(CIRCLE, "/v2/user/shoucang_add", this::togglePost);
    }

    /** The records of uid's favourites of one type, latest first. */
    private List<JsonObject> kept(String uid, String type, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Store.newest(store.where("favourites", "uid", uid))) {
            JsonObject o = Store.s(f, "type").equals(type) ? store.find(coll, Store.s(f, "itemid")) : null;
            if (o != null) out.add(o);
        }
        return out;
    }

    /** GET topic_id, uid: keeps or drops a post; status 5 kept, 2 dropped (as ShqDetail and ShqDtShoucang read it). */
    private Object togglePost(Req r) {
        String uid = r.uid(), id = r.p("topic_id");
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (store.find("posts", id) == null) return Js.status(0, "动态不存在");
        for (JsonObject f : store.where("favourites", "uid", uid)) {
            if (Store.s(f, "type").equals("dt") && Store.s(f, "itemid").equals(id)) {
                store.list("favourites").remove(f);
                return Js.status(2, "已取消收藏");
            }
        }
        store.add("favourites", Js.o("uid", uid, "type", "dt", "itemid", id));
        return Js.status(5, "收藏成功");
    }

    /** ShqListDataBean: my favourite posts. */
    private Object posts(Req r) {
        String uid = r.uid();
        List<JsonObject> all = kept(uid, "dt", "posts");
        JsonArray list = new JsonArray();
        for (JsonObject p : Js.page(all, r, 10)) list.add(circle.post(p, uid));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** ChaxunListBean: my favourite schools (type 2). */
    private Object schools(Req r) {
        if (!r.p("type").equals("2")) return Js.status(0, "类型有误");
        List<JsonObject> all = kept(r.uid(), "xx", "schools");
        JsonArray list = new JsonArray();
        for (JsonObject x : Js.page(all, r, 10)) list.add(Js.pick(x, "id,img,title,address,coordinate"));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** GET type (sj, zx, tz), user_id: a page of my favourite merchants (ShangjiaListBean), news (ToutiaoListBean) or classifieds (Fabu_onepicListBean). */
    Object list(Req r) {
        String type = r.p("type"), uid = r.uid();
        String coll = "sj".equals(type) ? "merchants" : "zx".equals(type) ? "news" : "tz".equals(type) ? "infos" : "";
        if (coll.isEmpty()) return Js.status(0, "类型有误");
        List<JsonObject> all = kept(uid, type, coll);
        JsonArray list = new JsonArray();
        for (JsonObject x : Js.page(all, r, 10)) {
            if (type.equals("sj")) {
                list.add(merchants.item(x));
            } else if (type.equals("zx")) {
                list.add(home.toutiaoItem(x));
            } else {
                list.add(info(x));
            }
        }
        return Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    /** FabuInfo_Bean of a classified. */
    private JsonObject info(JsonObject x) {
        JsonObject o = Js.pick(x, "id,title,type_id,type2_id,time,address,views");
        o.addProperty("type_name", home.typeName(Store.s(x, "type_id")));
        o.addProperty("type2_name", home.typeName(Store.s(x, "type2_id")));
        o.addProperty("details", Store.s(x, "content"));
        o.addProperty("img", Store.s(x, "imgs"));
        o.addProperty("img_thum", Store.s(x, "imgs").split(",")[0]);
        o.addProperty("user_name", Store.s(x, "name"));
        o.addProperty("user_tel", Store.s(x, "tel"));
        o.addProperty("userimg", store.img(Store.s(user(Store.s(x, "uid")), "img")));
        return o;
    }
}
