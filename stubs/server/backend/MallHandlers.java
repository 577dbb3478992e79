package backend;

// Backend stand-in (written for this project): the points mall of older versions (JifenShangchengActivity):
// goods (mallgoods.json) bought with points (Api.JIFEN_SP_LIST, JIFEN_SP_DETAIL), the exchange to one of
// my addresses (Api.JIFEN_DUIHUAN: points taken, stock less one, a "mallorders" record) and my points
// orders (Api.JIFEN_DINGDAN; state 1 shipped). Also the flash sales of the old tabs (flashsales.json,
// flashsaletypes.json): Api.XIAOGAN_QIANGGOU_LIST by time (1 past, 2 now, 3 coming) and
// Api.XGQG_SHOUYE_TYPE_LIST by category (type_id 0 all). And the old points rules page (Api.JIFEN_GUIZE):
// the tasks (tasks.json) with their points and the levels (levels.json) with the points each needs.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MallHandlers extends Area {

    MallHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(CIRCLE, "/v3/mall/index", this::goods);
        s.route(CIRCLE, "/v3/mall/details", this::goodsDetail);
        s.route(CIRCLE, "/v3/order/add", this::exchange);
        s.route(CIRCLE, "/v3/order/wlist", this::orders);
        s.route(CIRCLE, "/v3/buy/slist", this::flashSalesByTime);
        s.route(CIRCLE, "/v3/buy/xglist", this::flashSalesByType);
        s.route(CIRCLE, "/v3/Integral/grade", this::pointsRules);
    }

    /** JifenGuizeBean (Api.JIFEN_GUIZE, the old rules page): the tasks with their points, and the levels. */
    private Object pointsRules(Req r) {
        JsonArray tasks = new JsonArray();
        for (JsonObject t : store.list("tasks")) {
            tasks.add(Js.o("id", Store.s(t, "id"), "name", Store.s(t, "name"), "count", "1", "grade", Store.s(t, "grade"),
                    "limit", "novice".equals(Store.s(t, "kind")) ? "一次" : "每日一次"));
        }
        JsonArray levels = new JsonArray();
        for (JsonObject l : store.list("levels")) {
            levels.add(Js.o("id", Store.s(l, "id"), "name", "Lv." + Store.s(l, "grade"), "geade", Store.s(l, "score")));
        }
        return Js.ok(Js.o("list", tasks, "gradelist", levels));
    }

    /** JifenListBean: a page of goods of the type, and (model) my points and sign-in run. */
    private Object goods(Req r) {
        List<JsonObject> all = store.where("mallgoods", "type", r.p("type"));
        JsonArray list = new JsonArray();
        for (JsonObject g : Js.page(all, r, 10)) list.add(Js.pick(g, "id,good_name,good_img,price,good_total"));
        JsonObject data = Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
        JsonObject u = user(r.uid());
        if (u != null) {
            String last = Store.s(u, "qiandao_day");
            data.add("model", Js.o("id", Store.s(u, "id"), "total", orZero(Store.s(u, "total")), "nickname", Store.s(u, "nick"),
                    "img", store.img(Store.s(u, "img")), "grade", Store.s(u, "grade"),
                    "sign_num", last.isEmpty() ? "0" : orZero(Store.s(u, "qiandao_streak"))));
        }
        return Js.ok(data);
    }

    /** JifenGoodsDetailBean: the goods, with total = my points. */
    private Object goodsDetail(Req r) {
        JsonObject g = store.find("mallgoods", r.p("id"));
        if (g == null) return Js.status(0, "商品不存在");
        JsonObject data = Js.pick(g, "id,good_name,good_img,price,good_total,describe,rule");
        JsonObject u = user(r.uid());
        data.addProperty("total", u == null ? 0 : Store.n(u, "total"));
        return Js.ok(data);
    }

    /** Exchange (uid, sid goods, price, oid address): status 1 when done. */
    private Object exchange(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        JsonObject g = store.find("mallgoods", r.p("sid"));
        JsonObject a = store.find("addresses", r.p("oid"));
        if (g == null || a == null || !Store.s(a, "uid").equals(Store.s(u, "id"))) return Js.status(0, "商品或地址有误");
        long price = Store.n(g, "price");
        if (Store.n(g, "good_total") <= 0) return Js.status(0, "商品正在备货");
        if (Store.n(u, "total") < price) return Js.status(0, "您的积分不足");
        PointsHandlers.addPoints(store, u, -price, "兑换" + Store.s(g, "good_name"));
        g.addProperty("good_total", String.valueOf(Store.n(g, "good_total") - 1));
        store.add("mallorders", Js.o("uid", Store.s(u, "id"), "sid", Store.s(g, "id"), "price", String.valueOf(price),
                "oid", Store.s(a, "id"), "state", "0"));
        return Js.status(1, "兑换成功");
    }

    /** DdanListBean: my orders, type 0 all, 1 waiting, 2 shipped (state 1); newest first. */
    private Object orders(Req r) {
        String type = r.p("type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : Store.newest(store.where("mallorders", "uid", r.uid()))) {
            boolean shipped = "1".equals(Store.s(o, "state"));
            if (type.equals("1") && shipped || type.equals("2") && !shipped) continue;
            mine.add(o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : Js.page(mine, r, 10)) {
            JsonObject out = Js.pick(o, "id,sid,state,time,price");
            JsonObject g = store.find("mallgoods", Store.s(o, "sid"));
            out.addProperty("good_name", Store.s(g, "good_name"));
            out.addProperty("good_img", Store.s(g, "good_img"));
            list.add(out);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(mine.size(), r, 10), "list", list));
    }

    /** 1 ended, 2 on now, 3 not started yet. */
    private static String state(JsonObject f) {
        String now = Store.now();
        return Store.s(f, "end").compareTo(now) < 0 ? "1" : Store.s(f, "start").compareTo(now) > 0 ? "3" : "2";
    }

    private JsonObject item(JsonObject f) {
        JsonObject out = Js.pick(f, "sid,stitle,img,price,mprice,sold,url");
        out.addProperty("state", state(f));
        out.addProperty("rem", String.valueOf(Math.max(0, Store.n(f, "total") - Store.n(f, "sold"))));
        return out;
    }

    /** XgqgListBean: the flash sales of one time state. */
    private Object flashSalesByTime(Req r) {
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject f : store.list("flashsales")) if (state(f).equals(r.p("type"))) sel.add(f);
        JsonArray list = new JsonArray();
        for (JsonObject f : Js.page(sel, r, 10)) list.add(item(f));
        return Js.ok(Js.o("pagecount", Js.pageCount(sel.size(), r, 10), "list", list));
    }

    /** XgqgQgmodListBean: the categories, and the flash sales (on now first) of one category. */
    private Object flashSalesByType(Req r) {
        String type = r.p("type_id");
        List<JsonObject> sel = new ArrayList<>();
        for (String st : new String[]{"2", "3", "1"}) {
            for (JsonObject f : store.list("flashsales")) {
                if (state(f).equals(st) && (type.isEmpty() || type.equals("0") || type.equals(Store.s(f, "type_id")))) sel.add(f);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : Js.page(sel, r, 10)) list.add(item(f));
        JsonArray types = new JsonArray();
        for (JsonObject t : store.list("flashsaletypes")) types.add(Js.pick(t, "id,title"));
        return Js.ok(Js.o("typelist", types, "qianggoulist", Js.o("pagecount", Js.pageCount(sel.size(), r, 10), "list", list)));
    }
}
