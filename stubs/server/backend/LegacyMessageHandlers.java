package backend;

// Backend stand-in (written for this project): the message centre of an older version of the app.
// Its home list and red dots (MSG_SHOUYE: replies and comments to me, the system notice; MSG_OTHER_YIDU
// marks a kind read: type 1 subscriptions, 2 activities, 3 system notices), the replies to me
// (MSG_HUIFU, all read with MSG_HUIFU_YIDU_ALL), activities (MSG_JINGCAI_HUODONG: 吃喝玩乐 news, type 61),
// new classifieds in my subscriptions (MSG_DINGYUE) and the notice lists (MSG_XITONG_TONGZHI and
// app.example/v4/xiaoxi/*list: notices.json by type, new fans from follows, @ mentions from posts).
// USER_HEIMINGDAN puts a user on my blacklist (blacks) or takes them off: status 2 added, 4 removed.
// Also the old life-circle screens: topic lists (TUIJIAN_TOPIC_LIST type 1 recommended, 2 most viewed,
// 3 newest; TOPIC_MY_GUANZHU the topics a user follows), a post's likers and comments
// (SHQ_DONGTAI_DETAIL_DZ_PL type 1 / 2) and publishing with a leading #topic# (SHQ_FABU).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LegacyMessageHandlers extends Area {

    private final InfoHandlers infos;

    LegacyMessageHandlers(Store store) {
        super(store);
        infos = new InfoHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/message/msg", this::home);
        s.route(HOME, "/message/msg1", this::markRead);
        s.route(HOME, "/comment/wplun", this::replies);
        s.route(HOME, "/comment/read", this::allRead);
        s.route(HOME, "/message/huodong", r -> page(r, activities(), "list", this::activity));
        s.route(HOME, "/message/subscribe", r -> page(r, subscribed(r.uid()), "list", infos::item));
        s.route(CIRCLE, "/v4/xiaoxi/xtlist", r -> notices(r, "1"));
        s.route("app.example", "/v4/xiaoxi/dingdanlist", r -> notices(r, "2"));
        s.route("app.example", "/v4/xiaoxi/dianzanlist", r -> notices(r, "3"));
        s.route("app.example", "/v4/xiaoxi/huifulist", r -> notices(r, "4"));
        s.route("app.example", "/v4/xiaoxi/fensilist", this::fans);
        s.route("app.example", "/v4/xiaoxi/atelist", this::mentions);
        s.route(CIRCLE, "/v2/user/black_add", this::black);
        s.route(CIRCLE, "/v2/topic/ht_list", this::topics);
        s.route(CIRCLE, "/v2/user/user_gzht", this::followedTopics);
        s.route(CIRCLE, "/user/dz_plun", this::likersOrComments);
        s.route(CIRCLE, "/v2/topic/add", this::publish);
    }

    interface Row {
        JsonObject of(JsonObject rec);
    }

    private Object page(Req r, List<JsonObject> all, String key, Row row) {
        JsonArray list = new JsonArray();
        for (JsonObject x : Js.page(all, r, 10)) list.add(row.of(x));
        return Js.o("status", 1, "pagecount", Js.pageCount(all.size(), r, 10), key, list);
    }

    private List<JsonObject> activities() {
        return Store.newest(store.where("news", "type_id", "61"));
    }

    private JsonObject activity(JsonObject n) {
        JsonObject o = Js.pick(n, "id,title,content,time");
        o.addProperty("imgs", Store.s(n, "imgs").split(",")[0]);
        return o;
    }

    /** Passed classifieds in the sub-categories uid subscribed to, newest first. */
    private List<JsonObject> subscribed(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.where("subscriptions", "uid", uid)) {
            for (JsonObject i : store.where("infos", "type2_id", Store.s(d, "type2_id"))) if (InfoHandlers.passed(i)) out.add(i);
        }
        return Store.newest(out);
    }

    private List<JsonObject> comments(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.newest(store.where("comments", "touid", uid))) if (!uid.isEmpty() && !Store.s(c, "uid").equals(uid)) out.add(c);
        return out;
    }

    private boolean read(String uid, JsonObject c) {
        for (JsonObject m : store.where("msgreads", "uid", uid)) if (Store.s(m, "cid").equals(Store.s(c, "id"))) return true;
        return false;
    }

    /** The highest id of kind (1 subscriptions, 2 activities, 3 notices) that uid has seen. */
    private JsonObject mark(String uid, String kind) {
        for (JsonObject m : store.where("msgmarks", "uid", uid)) if (Store.s(m, "kind").equals(kind)) return m;
        return store.add("msgmarks", Js.o("uid", uid, "kind", kind, "seen", "0"));
    }

    private List<JsonObject> kind(String uid, String kind) {
        return "1".equals(kind) ? subscribed(uid) : "2".equals(kind) ? activities() : Store.newest(noticesOf(uid, "1"));
    }

    private int unseen(String uid, String kind) {
        long seen = Store.n(mark(uid, kind), "seen"), n = 0;
        for (JsonObject x : kind(uid, kind)) if (Store.n(x, "id") > seen) n++;
        return (int) n;
    }

    private List<JsonObject> noticesOf(String uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.where("notices", "uid", uid)) if (Store.s(n, "type").equals(type)) out.add(n);
        return out;
    }

    /** XiaoxiSyListBean: the red dot counts and the rows (1 a reply, 5 a comment on my item, 4 a notice). */
    private Object home(Req r) {
        String uid = r.uid();
        int weidu = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : comments(uid)) {
            boolean pid0 = orZero(Store.s(c, "pid")).equals("0"), isRead = read(uid, c);
            if (!isRead) weidu++;
            String type = Store.s(c, "type");
            JsonObject o = Js.o("type", pid0 ? "5" : "1", "id", Store.s(c, "id"), "pid", pid0 ? Store.s(c, "id") : Store.s(c, "pid"),
                    "ptype", pid0 ? ("4".equals(type) ? "8" : "2".equals(type) ? "7" : "1".equals(type) ? "6" : type) : type,
                    "puserid", Store.s(c, "uid"), "sid", Store.s(c, "sid"), "content", Store.s(c, "content"), "time", Store.s(c, "time"),
                    "is_red", isRead ? "1" : "0");
            JsonObject u = user(Store.s(c, "uid"));
            o.addProperty("username", Store.s(u, "nick"));
            o.addProperty("img", store.img(Store.s(u, "img")));
            o.addProperty("grade", String.valueOf(Math.max(1, Store.n(u, "grade"))));
            o.addProperty("beizhu", "");
            rows.add(o);
        }
        for (JsonObject n : noticesOf(uid, "1")) rows.add(Js.o("type", "4", "id", Store.s(n, "id"), "content", Store.s(n, "content"), "time", Store.s(n, "time")));
        rows.sort((a, b) -> Store.s(b, "time").compareTo(Store.s(a, "time")));
        JsonArray list = new JsonArray();
        for (JsonObject o : Js.page(rows, r, 10)) list.add(o);
        return Js.o("status", 1, "pagecount", Js.pageCount(rows.size(), r, 10), "list", list,
                "huifu_weidu", String.valueOf(weidu), "dingyue_max", String.valueOf(uid.isEmpty() ? 0 : unseen(uid, "1")),
                "huodong_max", String.valueOf(uid.isEmpty() ? 0 : unseen(uid, "2")), "tongzhi_max", String.valueOf(uid.isEmpty() ? 0 : unseen(uid, "3")));
    }

    /** GET uid, type: marks everything of one kind as seen. */
    private Object markRead(Req r) {
        String uid = r.uid(), kind = r.p("type");
        if (uid.isEmpty()) return Js.status(0, "请先登录");
        long max = 0;
        for (JsonObject x : kind(uid, kind)) max = Math.max(max, Store.n(x, "id"));
        mark(uid, kind).addProperty("seen", String.valueOf(max));
        return Js.status(1, "ok");
    }

    /** HuifuListBean: replies to my comments (type 1-4, the comment's kind) and comments on my items (5 post, 6 classified, 7 merchant). */
    private Object replies(Req r) {
        String uid = r.uid();
        return page(r, comments(uid), "reply_list", c -> {
            String type = Store.s(c, "type"), pid = orZero(Store.s(c, "pid"));
            String t = !pid.equals("0") ? type : "4".equals(type) ? "5" : "2".equals(type) ? "6" : "1".equals(type) ? "7" : type;
            JsonObject o = Js.o("id", Store.s(c, "id"), "pid", pid.equals("0") ? Store.s(c, "id") : pid, "type", t, "huifutype", t,
                    "time", Store.s(c, "time"), "is_red", read(uid, c) ? "1" : "0", "content", Store.s(c, "content"),
                    "user_id", Store.s(c, "uid"), "puser_id", uid, "rid", Store.s(c, "sid"), "reply_id", Store.s(c, "id"));
            JsonObject parent = store.find("comments", pid);
            o.addProperty("my_conetnt", parent != null ? Store.s(parent, "content") : new MessageHandlers(store).source(type, Store.s(c, "sid"))[1]);
            JsonObject u = user(Store.s(c, "uid"));
            o.addProperty("RownerName", Store.s(u, "nick"));
            o.addProperty("RownerName_beizhu", "");
            o.addProperty("RownerName_grade", String.valueOf(Math.max(1, Store.n(u, "grade"))));
            o.addProperty("RownerName_img", store.img(Store.s(u, "img")));
            return o;
        });
    }

    /** GET uid: all replies to me read. */
    private Object allRead(Req r) {
        String uid = r.uid();
        if (uid.isEmpty()) return Js.status(0, "请先登录");
        for (JsonObject c : comments(uid)) if (!read(uid, c)) store.add("msgreads", Js.o("uid", uid, "cid", Store.s(c, "id")));
        return Js.status(1, "ok");
    }

    /** My notices of one type (1 system, 2 order, 3 likes, 4 comments). */
    private Object notices(Req r, String type) {
        return noticePage(r, Store.newest(noticesOf(r.uid(), type)));
    }

    /** Who follows me, as notices with sid their uid. */
    private Object fans(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : Store.newest(store.where("follows", "tuid", r.uid()))) {
            all.add(Js.o("type2", "0", "title", Store.s(user(Store.s(f, "uid")), "nick") + " 关注了你", "content", "", "sid", Store.s(f, "uid"), "time", Store.s(f, "time")));
        }
        return noticePage(r, all);
    }

    /** Posts that @ me, as notices with sid the post. */
    private Object mentions(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : Store.newest(store.list("posts"))) {
            if (!r.uid().isEmpty() && ("," + Store.s(p, "ateuid") + ",").contains("," + r.uid() + ",")) {
                all.add(Js.o("type2", "9", "title", Store.s(user(Store.s(p, "uid")), "nick") + " 提到了你", "content", Store.s(p, "content"), "sid", Store.s(p, "id"), "time", Store.s(p, "time")));
            }
        }
        return noticePage(r, all);
    }

    /** XitongXiaoxiBean: {status, data:{pagecount, list}}. */
    private Object noticePage(Req r, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        for (JsonObject n : Js.page(all, r, 10)) {
            JsonObject o = Js.pick(n, "type2,title,content,sid,time");
            o.addProperty("state", "1");
            o.addProperty("userimg", store.img(Store.s(user(r.uid()), "img")));
            list.add(o);
        }
        return Js.o("status", 1, "msg", "ok", "data", Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** GET buid, uid: toggles buid on uid's blacklist. */
    private Object black(Req r) {
        String uid = r.uid(), buid = r.p("buid");
        if (user(uid) == null || user(buid) == null || uid.equals(buid)) return Js.status(0, "操作失败");
        for (JsonObject b : store.where("blacks", "uid", uid)) {
            if (Store.s(b, "buid").equals(buid)) {
                store.list("blacks").remove(b);
                return Js.status(4, "已移出黑名单");
            }
        }
        store.add("blacks", Js.o("uid", uid, "buid", buid));
        return Js.status(2, "已加入黑名单");
    }

    /** TjhtListBean: {status, data:{pagecount, list}} of topics. */
    private Object topics(Req r) {
        List<JsonObject> all = new ArrayList<>();
        String type = r.p("type");
        for (JsonObject t : "3".equals(type) ? Store.newest(store.list("topics")) : new CircleHandlers(store).hotTopics()) {
            if (!"1".equals(type) || "1".equals(Store.s(t, "tj"))) all.add(t);
        }
        return topicPage(r, all, "3".equals(type));
    }

    /** GET uid: TjhtListBean of the topics uid follows, latest follow first. */
    private Object followedTopics(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : Store.newest(store.where("topicfollows", "uid", r.p("uid")))) {
            JsonObject t = store.find("topics", Store.s(f, "htid"));
            if (t != null) all.add(t);
        }
        return topicPage(r, all, false);
    }

    private Object topicPage(Req r, List<JsonObject> all, boolean newest) {
        JsonArray list = new JsonArray();
        for (JsonObject t : Js.page(all, r, 20)) {
            JsonObject o = Js.pick(t, "id,img,title,time");
            int posts = store.where("posts", "topic_id", Store.s(t, "id")).size();
            o.addProperty("discuss_num", String.valueOf(posts));
            o.addProperty("guanzhu_num", String.valueOf(store.where("topicfollows", "htid", Store.s(t, "id")).size()));
            o.addProperty("top", Store.s(t, "tj"));
            o.addProperty("hot", Store.n(t, "views") >= 1000 ? "1" : "0");
            o.addProperty("news_ht", newest ? "1" : "0");
            o.addProperty("zong_num", posts);
            list.add(o);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    /** GET id, type 1: ShqDtDzBean (who liked the post); type 2: ShqDtPlBean (its comments with their replies). */
    private Object likersOrComments(Req r) {
        String id = r.p("id");
        List<JsonObject> all = new ArrayList<>();
        if ("1".equals(r.p("type"))) {
            for (JsonObject l : Store.newest(store.where("likes", "tid", id))) if (Store.s(l, "kind").equals("post")) all.add(l);
        } else {
            for (JsonObject c : Store.newest(new CircleHandlers(store).comments(CircleHandlers.POST_COMMENTS, id))) if (orZero(Store.s(c, "pid")).equals("0")) all.add(c);
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : Js.page(all, r, 10)) {
            JsonObject u = user(Store.s(x, "uid"));
            String grade = String.valueOf(Math.max(1, Store.n(u, "grade")));
            if ("1".equals(r.p("type"))) {
                list.add(Js.o("uid", Store.s(x, "uid"), "userimg", store.img(Store.s(u, "img")), "nickname", Store.s(u, "nick"),
                        "beizhu", "", "time", Store.s(x, "time"), "grade", grade));
                continue;
            }
            JsonObject o = commenter(x);
            o.addProperty("pid", "0");
            o.addProperty("details", Store.s(x, "content"));
            o.addProperty("imgs", Store.s(x, "imgs"));
            JsonArray replies = new JsonArray();
            for (JsonObject c : store.where("comments", "pid", Store.s(x, "id"))) replies.add(commenter(c));
            o.addProperty("count", replies.size());
            o.add("reply_list", replies);
            list.add(o);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    private JsonObject commenter(JsonObject c) {
        JsonObject u = user(Store.s(c, "uid"));
        return Js.o("id", Store.s(c, "id"), "user_id", Store.s(c, "uid"), "content", Store.s(c, "content"), "time", Store.s(c, "time"),
                "RownerName", Store.s(u, "nick"), "RownerName_grade", String.valueOf(Math.max(1, Store.n(u, "grade"))),
                "RownerName_beizhu", "", "RownerName_img", store.img(Store.s(u, "img")));
    }

    /** POST content ("#topic#text" puts it in that topic), img, uid, address, link ("&" sent as "%%18%%;"), ateuid, atename: status 1. */
    private Object publish(Req r) {
        String uid = r.uid(), content = r.p("content");
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (content.trim().isEmpty() && r.p("img").isEmpty()) return Js.status(0, "请输入动态内容");
        String htid = "";
        int end = content.indexOf('#', 1);
        if (content.startsWith("#") && end > 0) {
            JsonObject t = store.first("topics", "title", content.substring(1, end));
            if (t != null) {
                htid = Store.s(t, "id");
                content = content.substring(end + 1);
            }
        }
        store.add("posts", Js.o("uid", uid, "content", content, "img", r.p("img"), "link", r.p("link").replace("%%18%%;", "&"), "linkname", "",
                "ateuid", r.p("ateuid"), "atename", r.p("atename"), "address", r.p("address"), "topic_id", htid, "videoimg", "", "videourl", ""));
        return Js.status(1, "发布成功");
    }
}
