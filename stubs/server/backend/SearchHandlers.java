package backend;

// Backend stand-in (written for this project): the six tabs of SerachActivity and TopicSearchActivity.
// Api.SEARCH_API (type 1 merchants, 3 news; keyword "search"), Api.SHQ_NEW_SEARCH (POST type 1
// posts, 4 goods; keyword "key") and Api.SHQ_TOPIC_SEARCH (POST type 2 topics, 3 users).
// A record matches when one of its text fields contains the keyword (case ignored).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class SearchHandlers extends Area {

    private final HomeHandlers home;
    private final MerchantHandlers merchants;
    private final CircleHandlers circle;
    private final DealHandlers deals;

    SearchHandlers(Store store) {
        super(store);
        home = new HomeHandlers(store);
        merchants = new MerchantHandlers(store);
        circle = new CircleHandlers(store);
        deals = new DealHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/search/search", this::search);
        s.route(CIRCLE, "/v5/search/newsearch", this::circleSearch);
        s.route(CIRCLE, "/v2/search/search", this::topicUserSearch);
    }

    /** Records of list, newest first, whose fields contain key; an empty key matches nothing. */
    private static List<JsonObject> matching(List<JsonObject> list, String key, String fields) {
        List<JsonObject> out = new ArrayList<>();
        String k = key.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return out;
        for (JsonObject o : Store.newest(list)) {
            for (String f : fields.split(",")) {
                if (Store.s(o, f).toLowerCase(Locale.ROOT).contains(k)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** ShangjiaListBean (type 1) or ToutiaoListBean (type 3): {pagecount, list}. */
    private Object search(Req r) {
        String key = r.p("search");
        if ("1".equals(r.p("type"))) {
            List<JsonObject> all = matching(store.list("merchants"), key, "store_name,address,content");
            JsonArray list = new JsonArray();
            for (JsonObject m : Js.page(all, r, 10)) list.add(merchants.item(m));
            return Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
        }
        return home.toutiaoPage(r, matching(store.list("news"), key, "title,content"));
    }

    /** ShqListDataBean (type 1 posts, for viewer uid) or QgListBean (type 4 goods). */
    private Object circleSearch(Req r) {
        String key = r.p("key");
        JsonArray list = new JsonArray();
        List<JsonObject> all;
        if ("4".equals(r.p("type"))) {
            all = matching(store.list("deals"), key, "title");
            for (JsonObject d : Js.page(all, r, 10)) list.add(deals.homeItem(d));
        } else {
            all = matching(store.list("posts"), key, "content,address");
            for (JsonObject p : Js.page(all, r, 10)) list.add(circle.post(p, r.uid()));
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** TjhtListBean (type 2 topics) or HyzyListBean (type 3 users, follow state for viewer uid). */
    private Object topicUserSearch(Req r) {
        String key = r.p("key"), viewer = r.uid();
        JsonArray list = new JsonArray();
        List<JsonObject> all;
        if ("3".equals(r.p("type"))) {
            all = matching(store.list("users"), key, "nick,username");
            for (JsonObject u : Js.page(all, r, 10)) {
                String uid = Store.s(u, "id");
                int fans = store.where("follows", "tuid", uid).size(), follows = store.where("follows", "uid", uid).size();
                JsonObject o = Js.o("uid", uid, "time", Store.s(u, "time"), "guanzhu_num", String.valueOf(follows), "fans_num", String.valueOf(fans),
                        "guanzhu_status", follows(viewer, uid) ? (follows(uid, viewer) ? 2 : 1) : 0);
                putAuthor(o, uid);
                o.addProperty("grade", String.valueOf(Math.max(1, Store.n(u, "grade"))));
                list.add(o);
            }
        } else {
            all = matching(store.list("topics"), key, "title,content");
            for (JsonObject t : Js.page(all, r, 10)) {
                String id = Store.s(t, "id");
                JsonObject o = Js.pick(t, "id,img,title,time");
                o.addProperty("discuss_num", String.valueOf(store.where("posts", "topic_id", id).size()));
                o.addProperty("guanzhu_num", String.valueOf(store.where("topicfollows", "htid", id).size()));
                o.addProperty("top", orZero(Store.s(t, "tj")));
                list.add(o);
            }
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }
}
