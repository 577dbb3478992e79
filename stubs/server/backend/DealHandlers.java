package backend;

// Backend stand-in (written for this project): the flash-sale tab (QianggouTabFragment,
// QianggouFragment, QgouTuijianFragment): the deal categories (pyqapp.shopapp.example/v5/buy/category)
// and Api.XIN_QIANGGOU_LIST / QIANGGOU_TUIJIAN (v5/buy/index?type=): type 0 the recommended page,
// type 100 the 探店 (shop visit) list, any other type the deals of that category. Also one deal
// (Api.XIN_QIANGGOU_DETAIL, QgouDetail2_4Activity), the picks under a paid order
// (api.shop.example/v5/buy/tjshop), one 探店 (Api.TANDIAN_DETAIL) and signing up for it
// (api.app.example/v4/probe/add, paid with points; the winners are drawn when it ends).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class DealHandlers extends Area {

    static final String RECOMMENDED = "0", TANDIAN = "100", FOOD = "5";

    private final SecureRandom random = new SecureRandom();

    DealHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route("pyqapp.shopapp.example", "/v5/buy/category", this::categories);
        s.route(CIRCLE, "/v5/buy/index", this::dealList);
        s.route(CIRCLE, "/v5/buy/details", this::dealDetail);
        s.route("api.shop.example", "/v5/buy/tjshop", this::picks);
        s.route(CIRCLE, "/v4/probe/index", this::tandianDetail);
        s.route("api.app.example", "/v4/probe/add", this::tandianJoin);
    }

    /** Units taken by orders (not those whose payment failed or that were refunded). */
    long sold(JsonObject d) {
        long sold = 0;
        for (JsonObject o : store.where("orders", "did", Store.s(d, "id"))) {
            String st = Store.s(o, "state");
            if (!st.equals(OrderHandlers.FAILED) && !st.equals(OrderHandlers.REFUNDED)) sold += Math.max(1, Store.n(o, "num"));
        }
        return sold;
    }

    /** Units left: the stock less what orders took. */
    int left(JsonObject d) {
        return (int) Math.max(0, Store.n(d, "stock") - sold(d));
    }

    /** Whether the deal still runs: units left and its end time ("yyyy-MM-dd HH:mm:ss") not past. */
    boolean running(JsonObject d) {
        return left(d) > 0 && !past(Store.s(d, "end_time"));
    }

    static boolean past(String time) {
        if (time.isEmpty()) return false;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /** QgItem (the 2_4_0 lists). */
    JsonObject item(JsonObject d) {
        JsonObject o = Js.pick(d, "id,title,imgs,qgprice,butie,yuanprice,yongjin,typeid,xcxprice,vipprice,sid,vipyouhui,vipxiangou");
        o.addProperty("num", String.valueOf(left(d)));
        return o;
    }

    /** QgItemBean (the home page strip): state "2" while it runs. */
    JsonObject homeItem(JsonObject d) {
        JsonObject o = Js.pick(d, "id,qgprice,xcxprice,yuanprice,imgs,title,coordinate,vipmsg,kjtime");
        boolean on = running(d);
        o.addProperty("type", "0");
        o.addProperty("state", on ? "2" : "3");
        o.addProperty("hdstate", on ? "0" : "1");
        o.addProperty("vnum", "0");
        o.addProperty("cjstate", "0");
        return o;
    }

    /** QgTandianBean: msg "进行中" until end_time, then "已结束". */
    JsonObject tandian(JsonObject t) {
        JsonObject o = Js.pick(t, "id,title,img");
        o.addProperty("msg", past(Store.s(t, "end_time")) ? "已结束" : "进行中");
        return o;
    }

    /** QgFenleiBean: the deal categories in their order (id 0 = recommended, 100 = 探店). */
    private Object categories(Req r) {
        JsonArray cate = new JsonArray();
        for (JsonObject c : store.where("categories", "kind", "qg")) cate.add(Js.o("id", Store.s(c, "id"), "title", Store.s(c, "name")));
        return Js.ok(Js.o("cate", cate));
    }

    private Object dealList(Req r) {
        String type = r.p("type");
        if (type.isEmpty() || type.equals(RECOMMENDED)) {
            // QgtuijianBean: the latest 探店, food deals and the newest deals
            JsonArray food = new JsonArray(), fresh = new JsonArray();
            for (JsonObject d : Store.newest(store.list("deals"))) {
                if (!running(d)) continue;
                if (Store.s(d, "typeid").equals(FOOD) && food.size() < 6) food.add(item(d));
                if (fresh.size() < 6) fresh.add(item(d));
            }
            // the newest 探店 that still runs, else the newest one
            List<JsonObject> td = Store.newest(store.list("tandian"));
            td.sort(Comparator.comparingInt((JsonObject t) -> past(Store.s(t, "end_time")) ? 1 : 0));
            return Js.ok(Js.o("tdmodel", td.isEmpty() ? null : tandian(td.get(0)), "meishi_list", food, "newlist", fresh,
                    "isShowTandian", td.isEmpty() ? 0 : 1));
        }
        JsonArray list = new JsonArray();
        List<JsonObject> all;
        if (type.equals(TANDIAN)) {
            all = Store.newest(store.list("tandian"));
            for (JsonObject t : Js.page(all, r, 10)) list.add(tandian(t));
        } else {
            all = new ArrayList<>();
            for (JsonObject d : Store.newest(store.list("deals"))) if (Store.s(d, "typeid").equals(type) && running(d)) all.add(d);
            for (JsonObject d : Js.page(all, r, 10)) list.add(item(d));
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** QgDetailBean: the deal (state "2" while it runs, prices for the viewer's VIP state) and its shop. */
    private Object dealDetail(Req r) {
        JsonObject d = store.find("deals", r.p("id"));
        if (d == null) return Js.status(0, "商品不存在");
        JsonObject m = Js.pick(d, "id,sid,title,imgs,coordinate,qgprice,xcxprice,yuanprice,butie,butiemsg,yongjin,vipprice,vipxiangou,vipmsg,"
                + "keywords,content,gmxz,qtsm,jf,vipjf,offer,restrictions");
        m.addProperty("num", String.valueOf(left(d)));
        m.addProperty("yishounum", String.valueOf(sold(d)));
        m.addProperty("state", running(d) ? "2" : "3");
        m.addProperty("vipstate", OrderHandlers.vipOf(user(r.uid())));
        m.addProperty("sstk_state", orZero(Store.s(d, "sstk_state")));
        m.addProperty("gqtk_state", orZero(Store.s(d, "gqtk_state")));
        m.addProperty("hxks_time", OrderHandlers.validFrom(d, Store.today()));
        m.addProperty("hxend_time", OrderHandlers.validTo(d));
        JsonObject shop = store.find("merchants", Store.s(d, "sid"));
        JsonArray sjlist = new JsonArray();
        if (shop != null) {
            JsonObject sj = shopFields(shop);
            for (String f : "sjname,tel,address,kstime,endtime,youzhi".split(",")) m.addProperty(f, Store.s(sj, f));
            sjlist.add(sj);
        }
        return Js.ok(Js.o("model", m, "sjlist", sjlist));
    }

    /** QgDetailBean.SjItem fields of a merchant (sjtel too, for the 探店 page). */
    private JsonObject shopFields(JsonObject shop) {
        return Js.o("sid", Store.s(shop, "id"), "sjname", Store.s(shop, "store_name"), "tel", Store.s(shop, "tel"),
                "sjtel", Store.s(shop, "tel"), "address", Store.s(shop, "address"), "youzhi", Store.s(shop, "address"),
                "coordinate", Store.s(shop, "coordinate"), "kstime", Store.s(shop, "start_time"), "endtime", Store.s(shop, "end_time"));
    }

    /** TuijianSpListBean: running deals, most sold first. */
    private Object picks(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : Store.newest(store.list("deals"))) if (running(d)) all.add(d);
        all.sort(Comparator.comparingLong((JsonObject d) -> -sold(d)));
        JsonArray list = new JsonArray();
        for (JsonObject d : Js.page(all, r, 10)) list.add(item(d));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** Draws the winners of an ended 探店 once: num of its entrants at random. */
    private void draw(JsonObject t) {
        if (!past(Store.s(t, "end_time")) || "1".equals(Store.s(t, "drawn"))) return;
        List<JsonObject> in = new ArrayList<>(store.where("probes", "tdid", Store.s(t, "id")));
        Collections.shuffle(in, random);
        for (JsonObject p : in.subList(0, (int) Math.min(in.size(), Store.n(t, "num")))) {
            p.addProperty("won", "1");
            notice(Store.s(p, "uid"), "1", Store.s(t, "id"), "0", "探店中奖通知", "恭喜您获得「" + Store.s(t, "title") + "」探店名额");
        }
        t.addProperty("drawn", "1");
    }

    /** TandianBean: the event, its shop, the entrants and (once drawn) the winners; cjstate "1" when the viewer joined. */
    private Object tandianDetail(Req r) {
        JsonObject t = store.find("tandian", r.p("id"));
        if (t == null) return Js.status(0, "活动不存在");
        draw(t);
        String id = Store.s(t, "id"), uid = r.uid();
        JsonObject m = Js.pick(t, "id,sid,title,img,content,rule");
        JsonObject shop = store.find("merchants", Store.s(t, "sid"));
        if (shop != null) {
            JsonObject sj = shopFields(shop);
            for (String f : "sjname,sjtel,address,youzhi,coordinate,kstime,endtime".split(",")) m.addProperty(f, Store.s(sj, f));
        }
        List<JsonObject> in = store.where("probes", "tdid", id);
        m.addProperty("jf", orZero(Store.s(t, "jf")));
        m.addProperty("num", orZero(Store.s(t, "num")));
        m.addProperty("cjnum", String.valueOf(in.size()));
        m.addProperty("kjtime", Store.s(t, "end_time"));
        m.addProperty("kjtime_str", Store.s(t, "end_time"));
        m.addProperty("kjstate", past(Store.s(t, "end_time")) ? "1" : "0");
        boolean joined = false;
        JsonArray cj = new JsonArray(), zj = new JsonArray();
        for (JsonObject p : Store.newest(in)) {
            String puid = Store.s(p, "uid");
            joined |= puid.equals(uid);
            String img = store.img(Store.s(user(puid), "img"));
            cj.add(Js.o("id", puid, "userimg", img));
            if ("1".equals(Store.s(p, "won"))) zj.add(Js.o("uid", puid, "userimg", img, "nickname", Store.s(user(puid), "nick")));
        }
        m.addProperty("cjstate", joined ? "1" : "0");
        return Js.ok(Js.o("model", m, "cjuser", cj, "zjuser", zj));
    }

    /** Sign up for a 探店 (uid, id): costs its points; status 1, or 0 with the reason. */
    private Object tandianJoin(Req r) {
        JsonObject u = user(r.uid()), t = store.find("tandian", r.p("id"));
        if (u == null) return Js.status(0, "请先登录");
        if (t == null) return Js.status(0, "活动不存在");
        if (past(Store.s(t, "end_time"))) return Js.status(0, "活动已结束");
        String uid = Store.s(u, "id");
        for (JsonObject p : store.where("probes", "tdid", Store.s(t, "id"))) {
            if (Store.s(p, "uid").equals(uid)) return Js.status(0, "您已报名该活动");
        }
        long cost = Store.n(t, "jf"), total = Store.n(u, "total");
        if (total < cost) return Js.status(0, "积分不足,报名需要" + cost + "积分");
        if (cost > 0) PointsHandlers.addPoints(store, u, -cost, "探店报名");
        store.add("probes", Js.o("tdid", Store.s(t, "id"), "uid", uid, "won", "0"));
        return Js.status(1, "报名成功");
    }
}
