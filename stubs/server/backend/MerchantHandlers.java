package backend;

// Backend stand-in (written for this project): the merchants page of the home tab
// (ShangjiaFragment with ShangJiaListFragment): Api.SHANGJIA_SHOUYE (banner), SHANGJIA_SHOUYE_FUJIN
// (nearest to lat,lng), SHANGJIA_SHOUYE_REMEN (most viewed), SHANGJIA_SHOUYE_XINRU (newest) and
// SHANGJIA_LIST_FENLEI (sub-category storetype; type 1 hot, 2 new, 3 nearby). One merchant
// (SHANGJIA_NORMAL_DETAILS, ShangjiDetailActivity) with its offers (SJ_YUOHUI_LIST, SJ_YUOHUI_HTML;
// collection "youhui") and features (SJ_TESE_LIST; "tese"); the application of SjRuzhuActivity
// (SHANGJIA_RUZHU_INFOS); the black-card (黑卡) merchants, is_or_hzsj "1" (SHANGJIA_HEIKA_VIP), and the
// card of MyHeikaActivity (HEIKA_SJ_NAMES GET / HEIKA_SHENQING POST; collection "heika").
// A merchant's state: "1" in review (an application), "2" or none passed, "3" refused; only passed
// merchants are listed.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MerchantHandlers extends Area {

    MerchantHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/shangjia", this::banner);
        s.route(HOME, "/shangjia/lately", this::nearby);
        s.route(HOME, "/shangjia/hots", r -> page(r, byViews(passed())));
        s.route(HOME, "/shangjia/newest", r -> page(r, Store.newest(passed())));
        s.route(HOME, "/shangjia/lists", this::byCategory);
        s.route(HOME, "/shangjia/details", this::detail);
        s.route(HOME, "/shangjia/youhui", r -> ofMerchant(r, "youhui"));
        s.route(HOME, "/shangjia/tese", r -> ofMerchant(r, "tese"));
        s.route(HOME, "/shangjia/youhuidetails", this::offer);
        s.route(HOME, "/shangjia/add", this::apply);
        s.route(HOME, "/heika", r -> page(r, byViews(blackCard())));
        s.route(HOME, "/Heika/hk", this::card);
    }

    /** The listed merchants (state none or "2"). */
    List<JsonObject> passed() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.list("merchants")) if (InfoHandlers.passed(m)) out.add(m);
        return out;
    }

    /** The listed black-card merchants. */
    List<JsonObject> blackCard() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : passed()) if (Store.s(m, "is_or_hzsj").equals("1")) out.add(m);
        return out;
    }

    /** ShangjiaItemBean; type_name from the category. */
    JsonObject item(JsonObject m) {
        JsonObject o = Js.pick(m, "id,store_name,address,tel,logo,views,start_time,end_time,sh_time,is_or_hzsj");
        o.addProperty("logo_thum", Store.s(m, "logo"));
        o.addProperty("coordinates", Store.s(m, "coordinate"));
        o.addProperty("storetype_id", Store.s(m, "type_id"));
        o.addProperty("type_name", InfoHandlers.catName(store, "store", Store.s(m, "type2_id")));
        return o;
    }

    static List<JsonObject> byViews(List<JsonObject> l) {
        List<JsonObject> c = Store.newest(l);
        c.sort(Comparator.comparingLong((JsonObject m) -> -Store.n(m, "views")));
        return c;
    }

    /** ShangjiaListBean: {pagecount, list}. */
    private Object page(Req r, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        for (JsonObject m : Js.page(all, r, 10)) list.add(item(m));
        return Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    /** ShangjiaBean: the recommended merchants (tj = 1) as banner entries (type 0 = a shop). */
    private Object banner(Req r) {
        JsonArray smap = new JsonArray();
        for (JsonObject m : passed()) {
            if (!Store.s(m, "tj").equals("1")) continue;
            JsonObject o = Js.pick(m, "id,store_name,logo");
            o.addProperty("logo_thum", Store.s(m, "logo"));
            o.addProperty("type", "0");
            o.addProperty("htmlUrl", "");
            o.addProperty("pinyin", "");
            smap.add(o);
        }
        return Js.o("status", 1, "smap", smap);
    }

    static double distance(JsonObject m, double lat, double lng) {
        String[] c = Store.s(m, "coordinate").split(",");
        if (c.length != 2) return Double.MAX_VALUE;
        try {
            double dy = Double.parseDouble(c[0]) - lat, dx = (Double.parseDouble(c[1]) - lng) * Math.cos(Math.toRadians(lat));
            return dx * dx + dy * dy;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** Nearest first when lat and lng are given, else newest. */
    private Object nearby(Req r) {
        List<JsonObject> all = Store.newest(passed());
        if (r.has("lat") && r.has("lng")) {
            try {
                double lat = Double.parseDouble(r.p("lat")), lng = Double.parseDouble(r.p("lng"));
                all.sort(Comparator.comparingDouble((JsonObject m) -> distance(m, lat, lng)));
            } catch (NumberFormatException ignored) {
                // no usable location: newest first
            }
        }
        return page(r, all);
    }

    /** Merchants of the sub-category storetype; type 1 most viewed, 2 newest, 3 nearest (with lat, lng). */
    private Object byCategory(Req r) {
        String t = r.p("storetype");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : Store.newest(passed())) {
            if (t.isEmpty() || Store.s(m, "type2_id").equals(t) || Store.s(m, "type_id").equals(t)) all.add(m);
        }
        if (r.p("type").equals("1")) all = byViews(all);
        if (r.p("type").equals("3") && r.has("lat") && r.has("lng")) {
            try {
                double lat = Double.parseDouble(r.p("lat")), lng = Double.parseDouble(r.p("lng"));
                all.sort(Comparator.comparingDouble((JsonObject m) -> distance(m, lat, lng)));
            } catch (NumberFormatException ignored) {
                // no usable location: newest first
            }
        }
        return page(r, all);
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String x : list.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** YouhuiItemBean / TeseItemBean. */
    private static JsonObject offerItem(JsonObject y) {
        return Js.pick(y, "id,img,sid,title,summary,price,heika_price,time");
    }

    /**
     * ShangjiaDtailBean: the merchant (one more view; collection "1" when user_id keeps it), its banner
     * (the ad images), offers, features, environment images, price list and up to 4 more of its category.
     */
    private Object detail(Req r) {
        JsonObject m = store.find("merchants", r.p("id"));
        if (m == null) return Js.status(0, "商家不存在");
        String id = Store.s(m, "id");
        m.addProperty("views", String.valueOf(Store.n(m, "views") + 1));
        JsonObject model = Js.pick(m, "id,store_name,logo,img,tel,address,is_or_hzsj,start_time,end_time,sh_time,views,state,"
                + "skzf,wifi,mftc,jzxy,sfxx,tgbj");
        model.addProperty("logo_thum", Store.s(m, "logo"));
        model.addProperty("details", Store.s(m, "content"));
        model.addProperty("coordinates", Store.s(m, "coordinate"));
        model.addProperty("type_name", InfoHandlers.catName(store, "store", Store.s(m, "type2_id")));
        model.addProperty("storetype_id", Store.s(m, "type_id"));
        model.addProperty("storetype2_id", Store.s(m, "type2_id"));
        model.addProperty("collection", InfoHandlers.kept(store, r.uid(), "sj", id) ? "1" : "0");
        model.addProperty("shareWeb", "http://app.example/v4/share/index?id=" + id);
        JsonArray youhui = new JsonArray(), tese = new JsonArray(), broadcast = new JsonArray(), huanjing = new JsonArray();
        for (JsonObject y : Store.newest(store.where("youhui", "sid", id))) youhui.add(offerItem(y));
        for (JsonObject t : Store.newest(store.where("tese", "sid", id))) tese.add(offerItem(t));
        for (String a : split(Store.s(m, "ad"))) broadcast.add(a);
        for (String h : split(Store.s(m, "huanjing"))) huanjing.add(h);
        String jiage = Store.s(m, "jiagebiao");
        JsonArray more = new JsonArray();
        for (JsonObject x : byViews(passed())) {
            if (x != m && Store.s(x, "type_id").equals(Store.s(m, "type_id")) && more.size() < 4) more.add(item(x));
        }
        return Js.o("status", 1, "shangjiamodel", model, "broadcast", broadcast,
                "youhuiList", youhui, "youhuistatus", youhui.size() > 0 ? 1 : 0,
                "teseList", tese, "tesestatus", tese.size() > 0 ? 1 : 0,
                "huanjinglist", huanjing, "huanjingstatus", huanjing.size() > 0 ? 1 : 0,
                "jiagebiao", jiage, "jiagebiaostatus", jiage.isEmpty() ? 0 : 1,
                "comments", new JsonArray(), "xgtjlist", more);
    }

    /** YouhuiListBean / TeseListBean: the offers or features of merchant sid, newest first. */
    private Object ofMerchant(Req r, String coll) {
        List<JsonObject> all = Store.newest(store.where(coll, "sid", r.p("sid")));
        JsonArray list = new JsonArray();
        for (JsonObject y : Js.page(all, r, 10)) list.add(offerItem(y));
        return Js.o("status", 1, "pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    /** YouhuiHtmlBean: one offer with its goods_details page. */
    private Object offer(Req r) {
        JsonObject y = store.find("youhui", r.p("yid"));
        if (y == null) return Js.status(0, "优惠不存在");
        JsonObject o = offerItem(y);
        o.addProperty("goods_details", Store.s(y, "goods_details"));
        return Js.o("status", 1, "model", o);
    }

    /**
     * POST store_name, storetype_id, storetype2_id, tel, start_time, end_time, address, coordinates,
     * the six facilities (1/0), yyzz_img, sfz_img, weixin_logo, ewm_logo, logo, ad, details, img, img_thum,
     * user_id, user_name: a new merchant in review (state "1").
     */
    private Object apply(Req r) {
        String uid = r.uid();
        if (user(uid) == null) return Js.status(0, "请先登录");
        String type = r.p("storetype_id"), type2 = r.p("storetype2_id");
        if (r.i("storetype_id", 0) <= 0 || r.i("storetype2_id", 0) <= 0) return Js.status(0, "请选择行业分类");
        for (String k : new String[]{"store_name", "tel", "start_time", "end_time", "address", "ad", "img"}) {
            if (!r.has(k) || r.p(k).equals("null")) return Js.status(0, "商家信息不完整");
        }
        JsonObject m = Js.o("uid", uid, "user_name", r.p("user_name"), "store_name", r.p("store_name"), "type_id", type, "type2_id", type2,
                "tel", r.p("tel"), "start_time", r.p("start_time"), "end_time", r.p("end_time"),
                "sh_time", r.p("start_time") + "-" + r.p("end_time"), "address", r.p("address"), "coordinate", r.p("coordinates"),
                "content", r.p("details"), "views", "0", "tj", "0", "is_or_hzsj", "0", "state", "1");
        for (String k : new String[]{"skzf", "wifi", "mftc", "jzxy", "sfxx", "tgbj", "yyzz_img", "sfz_img", "weixin_logo", "ewm_logo", "logo", "ad", "img", "img_thum"}) {
            String v = r.p(k);
            m.addProperty(k, v.equals("null") ? "" : v);
        }
        store.add("merchants", m);
        JsonObject o = Js.status(1, "提交成功,等待审核");
        o.addProperty("id", Store.s(m, "id"));
        return o;
    }

    /**
     * Api.HEIKA_SJ_NAMES (GET user_id): status 1 with the card (model.hkno) when the user has one,
     * else status 0 with the black-card merchants to choose from (sjlist). Api.HEIKA_SHENQING (POST
     * user_id, user_name, user_sex, user_wx, tel, birthday, channel = the merchant): a new card, status 1.
     */
    private Object card(Req r) {
        String uid = r.uid();
        if (user(uid) == null) return Js.status(0, "请先登录");
        JsonObject card = store.first("heika", "uid", uid);
        if (!r.isPost()) {
            if (card != null) return Js.o("status", 1, "msg", "ok", "model", cardModel(card));
            JsonArray sjlist = new JsonArray();
            for (JsonObject m : blackCard()) sjlist.add(Js.o("id", Store.n(m, "id"), "store_name", Store.s(m, "store_name")));
            return Js.o("status", 0, "msg", "未领取黑卡", "sjlist", sjlist);
        }
        if (card != null) return Js.o("status", 2, "msg", "您已领取过黑卡", "model", cardModel(card));
        JsonObject m = store.find("merchants", r.p("channel"));
        if (m == null || !blackCard().contains(m)) return Js.status(0, "请选择领卡商家");
        if (!r.has("user_name") || !r.has("birthday")) return Js.status(0, "信息不完整");
        if (!r.p("tel").matches("\\d{11}")) return Js.status(0, "请填写有效手机号");
        card = store.add("heika", Js.o("uid", uid, "sid", Store.s(m, "id"), "user_name", r.p("user_name"), "user_sex", r.p("user_sex"),
                "user_wx", r.p("user_wx"), "tel", r.p("tel"), "birthday", r.p("birthday")));
        card.addProperty("hkno", String.format("HK%06d", Store.n(card, "id")));
        return Js.o("status", 1, "msg", "领取成功", "model", cardModel(card));
    }

    private JsonObject cardModel(JsonObject card) {
        return Js.o("hkno", Store.s(card, "hkno"), "hkImg", store.img("img/heika.png"));
    }
}
