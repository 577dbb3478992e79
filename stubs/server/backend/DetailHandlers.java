package backend;

// Backend stand-in (written for this project): the detail screens' own calls. The news article of
// ToutiaoDetailActivity (Api.TOUTIAO_DETAILS, with recommendations), the reading history that
// ToutiaoDetail, FabuInfoDetail and ShangjiDetail post (Api.HISTORY), favourites (Api.ADD_SHOUCANG
// POST, Api.DEL_SHOUCANG; collection "favourites": uid, type zx/tz/sj, itemid) and reports
// (JubaoActivity: Api.JUBAO for merchants and classifieds, Api.JUBAO_DT_USER for posts and users).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class DetailHandlers extends Area {

    private final HomeHandlers home;

    DetailHandlers(Store store) {
        super(store);
        home = new HomeHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/news/details", this::news);
        s.route(HOME, "/history/main", r -> r.isPost() ? addHistory(r) : history(r));
        s.route(HOME, "/collection", r -> r.isPost() ? addFavourite(r) : new FavouriteHandlers(store).list(r));
        s.route(HOME, "/collection/del", this::removeFavourite);
        s.route(HOME, "/Jubao/shangjia", this::reportItem);
        s.route(CIRCLE, "/v2/user/report", this::reportPostOrUser);
    }

    /** The favourites collection: zx news, tz classified, sj merchant. */
    private static String favColl(String type) {
        return "zx".equals(type) ? "news" : "tz".equals(type) ? "infos" : "sj".equals(type) ? "merchants" : "";
    }

    JsonObject favourite(String uid, String type, String itemid) {
        for (JsonObject f : store.where("favourites", "uid", uid)) {
            if (Store.s(f, "type").equals(type) && Store.s(f, "itemid").equals(itemid)) return f;
        }
        return null;
    }

    /** ToutiaoDetailBean: the article (views counted, collection "1" when user_id keeps it) and up to 5 more, same category first. */
    private Object news(Req r) {
        JsonObject n = store.find("news", r.p("id"));
        if (n == null) return Js.status(0, "资讯不存在");
        String id = Store.s(n, "id"), type = Store.s(n, "type_id");
        n.addProperty("views", String.valueOf(Store.n(n, "views") + 1));
        JsonObject m = Js.pick(n, "id,title,content,time,imgs,type_id");
        m.addProperty("yd_num", Store.s(n, "views"));
        m.addProperty("collection", favourite(r.uid(), "zx", id) != null ? "1" : "0");
        m.addProperty("pl_num", String.valueOf(home.newsComments(id)));
        m.addProperty("shareWeb", "http://app.example/v4/share/index?id=" + id);
        List<JsonObject> more = new ArrayList<>(home.news(type));
        for (JsonObject x : home.news("")) if (!more.contains(x)) more.add(x);
        more.remove(n);
        JsonArray zxlist = new JsonArray();
        for (JsonObject x : more.subList(0, Math.min(5, more.size()))) zxlist.add(Js.pick(x, "id,title"));
        return Js.o("status", 1, "model", m, "zxlist", zxlist);
    }

    /** POST userid, type (1 merchant, 2 classified, 3 news), id: the item goes to the top of userid's history. */
    Object addHistory(Req r) {
        String uid = r.has("userid") ? r.p("userid") : r.uid(), type = r.p("type"), id = r.p("id");
        if (user(uid) == null) return Js.status(0, "请先登录");
        String coll = "1".equals(type) ? "merchants" : "2".equals(type) ? "infos" : "3".equals(type) ? "news" : "";
        if (coll.isEmpty() || store.find(coll, id) == null) return Js.status(0, "内容不存在");
        for (JsonObject h : store.where("history", "uid", uid)) {
            if (Store.s(h, "type").equals(type) && Store.s(h, "itemid").equals(id)) store.list("history").remove(h);
        }
        store.add("history", Js.o("uid", uid, "type", type, "itemid", id));
        return Js.status(1, "ok");
    }

    /** GET type, userid (HistoryActivity): a page of the history, latest first; merchants (ShangjiaListBean), classifieds (Fabu_onepicListBean) or news (ToutiaoListBean). */
    private Object history(Req r) {
        String uid = r.has("userid") ? r.p("userid") : r.uid(), type = r.p("type");
        String coll = "1".equals(type) ? "merchants" : "2".equals(type) ? "infos" : "3".equals(type) ? "news" : "";
        if (coll.isEmpty()) return Js.status(0, "类型有误");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> hs = store.where("history", "uid", uid);
        for (int i = hs.size() - 1; i >= 0; i--) {
            JsonObject o = Store.s(hs.get(i), "type").equals(type) ? store.find(coll, Store.s(hs.get(i), "itemid")) : null;
            if (o != null) all.add(o);
        }
        if (coll.equals("news")) return home.toutiaoPage(r, all);
        JsonArray list = new JsonArray();
        MerchantHandlers merchants = new MerchantHandlers(store); // made here: it makes a DetailHandlers itself
        for (JsonObject x : Js.page(all, r, 10)) list.add(coll.equals("merchants") ? merchants.item(x) : new InfoHandlers(store).item(x));
        return Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
    }

    /** POST type, sid, user_id: status 1 kept, 3 kept already. */
    Object addFavourite(Req r) {
        String uid = r.uid(), type = r.p("type"), sid = r.p("sid");
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (favColl(type).isEmpty() || store.find(favColl(type), sid) == null) return Js.status(0, "内容不存在");
        if (favourite(uid, type, sid) != null) return Js.status(3, "您已收藏");
        store.add("favourites", Js.o("uid", uid, "type", type, "itemid", sid));
        return Js.status(1, "收藏成功");
    }

    /** GET type, sid, user_id. */
    private Object removeFavourite(Req r) {
        JsonObject f = favourite(r.uid(), r.p("type"), r.p("sid"));
        if (f == null) return Js.status(0, "未收藏");
        store.list("favourites").remove(f);
        return Js.status(1, "已取消收藏");
    }

    /** Keeps a report; status 1, or 2 when this user reported the same thing before. */
    private Object report(String uid, String kind, String sid, String reason) {
        if (sid.isEmpty() || reason.isEmpty()) return Js.status(0, "举报失败");
        if (!uid.isEmpty()) {
            for (JsonObject x : store.where("reports", "uid", uid)) {
                if (Store.s(x, "kind").equals(kind) && Store.s(x, "sid").equals(sid)) return Js.status(2, "您已举报过");
            }
        }
        store.add("reports", Js.o("uid", uid, "kind", kind, "sid", sid, "reason", reason));
        return Js.status(1, "举报成功");
    }

    /** POST type (1 merchant, 2 classified), id, reson, userid when logged in. */
    private Object reportItem(Req r) {
        String type = r.p("type");
        String coll = "1".equals(type) ? "merchants" : "2".equals(type) ? "infos" : "";
        if (coll.isEmpty() || store.find(coll, r.p("id")) == null) return Js.status(0, "内容不存在");
        return report(r.has("userid") ? r.p("userid") : r.uid(), coll, r.p("id"), r.p("reson"));
    }

    /** GET type (1 post, 2 user), sid, reson; the reporter is the session user. */
    private Object reportPostOrUser(Req r) {
        String coll = "1".equals(r.p("type")) ? "posts" : "2".equals(r.p("type")) ? "users" : "";
        if (coll.isEmpty() || store.find(coll, r.p("sid")) == null) return Js.status(0, "内容不存在");
        return report(r.uid(), coll, r.p("sid"), r.p("reson"));
    }
}
