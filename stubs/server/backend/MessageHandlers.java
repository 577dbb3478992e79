package backend;

// Backend stand-in (written for this project): the messages tab (XiaoxiTabFragment). Replies to me
// (XiaoxiHuifuListFragment: api.example/v5/xiaoxi/slist?type=1, reply with api.example/v5/xiaoxi/add),
// notices (XiaoxiTongzhiListFragment: api.app.example/v5/xiaoxi/slist?type=2) and the chat list
// (XiaoxiLiaotianListFragment: pyqapp.xiaogan.com/v5/message/slist); a chat thread (SiliaoDetaiActivity:
// chat-api.example/v5/message/details, send with chat-api.example/v5/message/add).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageHandlers extends Area {

    MessageHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        BackendServer.Handler list = this::xiaoxiList;
        s.route("api.example", "/v5/xiaoxi/slist", list);
        s.route("api.app.example", "/v5/xiaoxi/slist", list);
        s.route("api.example", "/v5/xiaoxi/add", this::reply);
        s.route("pyqapp.xiaogan.com", "/v5/message/slist", this::chatList);
        s.route("chat-api.example", "/v5/message/details", this::chatDetails);
        s.route("chat-api.example", "/v5/message/add", this::chatAdd);
    }

    private Object xiaoxiList(Req r) {
        return "2".equals(r.p("type")) ? notices(r) : replies(r);
    }

    /** Title, text and first image of the item a comment is on (type 1 merchant, 2 classified, 3 news, 4 post). */
    String[] source(String type, String sid) {
        String coll = "1".equals(type) ? "merchants" : "2".equals(type) ? "infos" : "3".equals(type) ? "news" : "posts";
        JsonObject o = store.find(coll, sid);
        String img = Store.s(o, "imgs").isEmpty() ? Store.s(o, "img") : Store.s(o, "imgs");
        String title = Store.s(o, "title").isEmpty() ? Store.s(o, "store_name") : Store.s(o, "title");
        return new String[]{title, Store.s(o, "content").isEmpty() ? title : Store.s(o, "content"), img.split(",")[0]};
    }

    /** XiaoxiHuifuListBean: comments on my posts and replies to my comments, newest first. */
    private Object replies(Req r) {
        String uid = r.uid();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : Store.newest(store.where("comments", "touid", uid))) if (!uid.isEmpty() && !Store.s(c, "uid").equals(uid)) all.add(c);
        JsonArray list = new JsonArray();
        for (JsonObject c : Js.page(all, r, 10)) {
            String type = Store.s(c, "type"), pid = orZero(Store.s(c, "pid"));
            JsonObject o = Js.pick(c, "id,uid,content,time");
            putAuthor(o, Store.s(c, "uid"));
            o.addProperty("gid", Store.s(c, "sid"));
            if (pid.equals("0") && CircleHandlers.POST_COMMENTS.equals(type)) {
                // a comment on my post: opens the post
                String[] src = source(type, Store.s(c, "sid"));
                o.addProperty("type2", "9");
                o.addProperty("sid", Store.s(c, "sid"));
                o.addProperty("title", src[0]);
                o.addProperty("scontent", src[1]);
                o.addProperty("simgs", src[2]);
            } else {
                // a reply (or a comment on another kind of item): opens the comment thread
                JsonObject parent = pid.equals("0") ? c : store.find("comments", pid);
                o.addProperty("type2", "1".equals(type) ? "1" : "2".equals(type) ? "3" : "4".equals(type) ? "5" : "7");
                o.addProperty("sid", Store.s(parent, "id"));
                o.addProperty("title", source(type, Store.s(c, "sid"))[0]);
                o.addProperty("scontent", Store.s(parent, "content"));
                o.addProperty("simgs", Store.s(parent, "imgs").split(",")[0]);
            }
            list.add(o);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "count", all.size(), "list", list));
    }

    /** Reply to a comment (id, uid, content): the reply goes to the comment's author. */
    private Object reply(Req r) {
        JsonObject parent = store.find("comments", r.p("id"));
        String uid = r.uid();
        if (parent == null) return Js.status(0, "评论不存在");
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (r.p("content").isEmpty()) return Js.status(0, "回复内容不能为空");
        String root = orZero(Store.s(parent, "pid")).equals("0") ? Store.s(parent, "id") : Store.s(parent, "pid");
        store.add("comments", Js.o("type", Store.s(parent, "type"), "sid", Store.s(parent, "sid"), "uid", uid,
                "content", r.p("content"), "pid", root, "touid", Store.s(parent, "uid"), "imgs", ""));
        return Js.status(1, "回复成功");
    }

    /** XiaoxiTongzhiListBean: my notices, newest first. */
    private Object notices(Req r) {
        List<JsonObject> all = Store.newest(store.where("notices", "uid", r.uid()));
        JsonArray list = new JsonArray();
        for (JsonObject n : Js.page(all, r, 10)) list.add(Js.pick(n, "type,sid,type2,title,content,time"));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "count", all.size(), "list", list));
    }

    /** XiaoxiListBean: one row per person I chat with: the last message and my unread count. */
    private Object chatList(Req r) {
        String uid = r.uid();
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        int unredAll = 0;
        for (JsonObject m : Store.newest(store.list("messages"))) {
            String from = Store.s(m, "uid"), to = Store.s(m, "tuid");
            if (!from.equals(uid) && !to.equals(uid)) continue;
            String other = from.equals(uid) ? to : from;
            if (!last.containsKey(other)) last.put(other, m);
            if (to.equals(uid) && !"1".equals(Store.s(m, "read"))) {
                unread.put(other, unread.getOrDefault(other, 0) + 1);
                unredAll++;
            }
        }
        List<String> others = new ArrayList<>(last.keySet());
        JsonArray list = new JsonArray();
        for (String other : Js.page(others, r, 10)) {
            JsonObject m = last.get(other), u = user(other);
            JsonObject o = Js.o("id", Store.s(m, "id"), "tuid", other, "nickname", Store.s(u, "nick"), "img", store.img(Store.s(u, "img")),
                    "time", Store.s(m, "time"), "vtype", orZero(Store.s(u, "vtype")), "grade", String.valueOf(Math.max(1, Store.n(u, "grade"))),
                    "beizhu", "", "vip", vipState(u), "msg", Store.s(m, "msg"),
                    "num", String.valueOf(unread.getOrDefault(other, 0)),
                    "is_friend", follows(uid, other) && follows(other, uid) ? "1" : "0");
            list.add(o);
        }
        return Js.ok(Js.o("unred", unredAll, "pagecount", Js.pageCount(others.size(), r, 10), "list", list));
    }

    /** SiliaoDetailBean: the last pagesize messages between uid and tuid, oldest first; those to uid are now read. */
    private Object chatDetails(Req r) {
        String uid = r.uid(), tuid = r.p("tuid");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : Store.newest(store.list("messages"))) {
            String from = Store.s(m, "uid"), to = Store.s(m, "tuid");
            if ((from.equals(uid) && to.equals(tuid)) || (from.equals(tuid) && to.equals(uid))) all.add(m);
        }
        JsonArray list = new JsonArray();
        List<JsonObject> page = Js.page(all, r, 50);
        for (int i = page.size() - 1; i >= 0; i--) {
            JsonObject m = page.get(i), u = user(Store.s(m, "uid"));
            list.add(Js.o("uid", Store.s(m, "uid"), "content", Store.s(m, "msg"), "create_time", Store.s(m, "time"),
                    "is_read", orZero(Store.s(m, "read")), "img", store.img(Store.s(u, "img")), "nickname", Store.s(u, "nick")));
            if (Store.s(m, "tuid").equals(uid)) m.addProperty("read", "1");
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 50), "list", list));
    }

    /** Sends a message (uid, tuid, content). */
    private Object chatAdd(Req r) {
        String uid = r.uid(), tuid = r.p("tuid");
        if (user(uid) == null || user(tuid) == null) return Js.status(0, "用户不存在");
        if (r.p("content").trim().isEmpty()) return Js.status(0, "消息不能为空");
        store.add("messages", Js.o("uid", uid, "tuid", tuid, "msg", r.p("content"), "read", "0"));
        return Js.status(1, "发送成功");
    }
}
