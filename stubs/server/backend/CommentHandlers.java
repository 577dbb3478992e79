package backend;

// Backend stand-in (written for this project): comments on news, classifieds, merchants and posts.
// The lists of ToutiaoDetail, FabuInfoDetail, ShangjiDetail and ShqDetail (Api.XIN_SHQ_PLUN_LIST),
// CommentDialog's post (Api.PINGLUN_LIST, with a photo Api.DAITU_PINGLUN), the thread of
// PinglunDeatailActivity (Api.PINGLUN_DETAIL, reply Api.PINGLUN_HUIFU, read mark
// Api.MSG_HUIFU_YIDU_ONE), comment likes (Api.XIN_SHQ_PLUN_DIANZAN) and the admin delete
// (Api.PINGLUN_DELETE_GUANLI). A comment has pid "0"; a reply has pid = its comment and touid =
// the user it answers. Comment text comes as backslash-u escapes (EscapeUtils.toUnicode).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CommentHandlers extends Area {

    private final MessageHandlers messages;

    CommentHandlers(Store store) {
        super(store);
        messages = new MessageHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(CIRCLE, "/v4/Plun/slist", this::commentList);
        s.route(CIRCLE, "/v4/plun/add", this::addComment);
        s.route(CIRCLE, "/v4/Comment/add", this::addPhotoComment);
        s.route(CIRCLE, "/v4/plun/details", this::thread);
        s.route(CIRCLE, "/v4/plun/hfadd", this::reply);
        s.route(HOME, "/comment/dread", this::markRead);
        s.route(CIRCLE, "/v4/Plun/pdz", this::like);
        s.route(CIRCLE, "/user/pdel", this::adminDelete);
    }

    /** Undoes EscapeUtils.toUnicode: backslash-u plus 4 hex digits back to the char. */
    static String fromUnicode(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (NumberFormatException ignored) {
                    // not an escape: keep the backslash
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** The record a comment of this type is on: 1 merchant, 2 classified, 3 news, 4 post. */
    JsonObject target(String type, String sid) {
        String coll = "1".equals(type) ? "merchants" : "2".equals(type) ? "infos" : "3".equals(type) ? "news" : "4".equals(type) ? "posts" : "";
        return coll.isEmpty() ? null : store.find(coll, sid);
    }

    private List<JsonObject> replies(String commentId) {
        List<JsonObject> out = new ArrayList<>(store.where("comments", "pid", commentId));
        out.sort((a, b) -> Long.compare(Store.n(a, "id"), Store.n(b, "id")));
        return out;
    }

    /** "2" when the reply answers another reply (shown as "A回复B"), "1" when it answers the comment. */
    private String replyType(JsonObject reply) {
        JsonObject root = store.find("comments", Store.s(reply, "pid"));
        return !Store.s(reply, "hfid").isEmpty() || !Store.s(reply, "touid").equals(Store.s(root, "uid")) ? "2" : "1";
    }

    /** ShqPinglunItemBean for viewer, with the first two replies (HfBean) and the reply count. */
    private JsonObject listItem(JsonObject c, String viewer) {
        String id = Store.s(c, "id"), uid = Store.s(c, "uid");
        JsonObject o = Js.pick(c, "id,uid,content,imgs,time");
        JsonObject u = user(uid);
        o.addProperty("user_name", Store.s(u, "nick"));
        o.addProperty("userimg", store.img(Store.s(u, "img")));
        o.addProperty("beizhu", "");
        o.addProperty("vtype", orZero(Store.s(u, "vtype")));
        o.addProperty("vnickname", Store.s(u, "vnickname"));
        o.addProperty("vip", vipState(u));
        o.addProperty("grade", Math.max(1, (int) Store.n(u, "grade")));
        o.addProperty("infomsg", Store.s(u, "sign"));
        o.addProperty("dz_state", like("comment", id, viewer) != null ? "1" : "0");
        o.addProperty("dz_num", String.valueOf(likeCount("comment", id)));
        List<JsonObject> hs = replies(id);
        JsonArray hl = new JsonArray();
        for (JsonObject h : hs.subList(0, Math.min(2, hs.size()))) {
            JsonObject from = user(Store.s(h, "uid")), to = user(Store.s(h, "touid"));
            hl.add(Js.o("id", Store.s(h, "id"), "pid", id, "content", Store.s(h, "content"), "time", Store.s(h, "time"),
                    "huifutype", replyType(h), "huifu_uid", Store.s(h, "uid"), "huifu_nickname", Store.s(from, "nick"), "huifu_beizhu", "",
                    "bhuifu_uid", Store.s(h, "touid"), "bhuifu_nickname", Store.s(to, "nick"), "bhuifu_beizhu", ""));
        }
        o.add("hflist", Js.o("hfcount", hs.size(), "list", hl));
        return o;
    }

    /** ShqPinglunBean: the comments (not replies) on item id of type (default 4, a post), newest first. */
    private Object commentList(Req r) {
        String type = r.has("type") ? r.p("type") : CircleHandlers.POST_COMMENTS, viewer = r.uid();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : Store.newest(store.where("comments", "sid", r.p("id")))) {
            if (Store.s(c, "type").equals(type) && orZero(Store.s(c, "pid")).equals("0")) all.add(c);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : Js.page(all, r, 10)) list.add(listItem(c, viewer));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** Adds a comment by uid on item (type, sid); the item's author (if any) sees it in the replies list. */
    private Object comment(String uid, String type, String sid, String content, String imgs) {
        if (user(uid) == null) return Js.status(0, "请先登录");
        JsonObject t = target(type, sid);
        if (t == null) return Js.status(0, "评论的内容不存在");
        if (content.trim().isEmpty() && imgs.isEmpty()) return Js.status(0, "评论内容不能为空");
        String owner = Store.s(t, "uid");
        store.add("comments", Js.o("type", type, "sid", sid, "uid", uid, "content", content.trim(), "pid", "0",
                "touid", owner, "imgs", imgs));
        return Js.status(1, "评论成功");
    }

    /** POST type, id, content, uid. */
    private Object addComment(Req r) {
        return comment(r.uid(), r.p("type"), r.p("id"), fromUnicode(r.p("content")), "");
    }

    /** POST imgs (an uploaded path), id (a post), details, user_id. */
    private Object addPhotoComment(Req r) {
        return comment(r.uid(), CircleHandlers.POST_COMMENTS, r.p("id"), fromUnicode(r.p("details")), r.p("imgs"));
    }

    /** PinglunDetailHuifuListBean: comment id with its source item and a page of its replies (oldest first). */
    private Object thread(Req r) {
        JsonObject c = store.find("comments", r.p("id"));
        if (c == null) return Js.status(0, "评论不存在");
        String id = Store.s(c, "id"), uid = Store.s(c, "uid"), viewer = r.uid();
        JsonObject u = user(uid);
        JsonObject d = Js.pick(c, "id,sid,content,time");
        d.addProperty("userid", uid);
        d.addProperty("nickname", Store.s(u, "nick"));
        d.addProperty("userimg", store.img(Store.s(u, "img")));
        d.addProperty("beizhu", "");
        d.addProperty("vtype", orZero(Store.s(u, "vtype")));
        d.addProperty("vnickname", Store.s(u, "vnickname"));
        d.addProperty("vip", vipState(u));
        d.addProperty("grade", Math.max(1, (int) Store.n(u, "grade")));
        d.addProperty("infomsg", Store.s(u, "sign"));
        d.addProperty("img", Store.s(c, "imgs"));
        d.addProperty("dz_state", like("comment", id, viewer) != null ? "1" : "0");
        d.addProperty("dz_num", String.valueOf(likeCount("comment", id)));
        String[] src = messages.source(Store.s(c, "type"), Store.s(c, "sid"));
        d.addProperty("stitle", src[0].isEmpty() ? src[1] : src[0]);
        d.addProperty("simg", src[2]);
        List<JsonObject> all = replies(id);
        JsonArray hflist = new JsonArray();
        for (JsonObject h : Js.page(all, r, 10)) {
            JsonObject from = user(Store.s(h, "uid")), to = user(Store.s(h, "touid"));
            JsonObject answered = store.find("comments", Store.s(h, "hfid"));
            JsonObject o = Js.pick(h, "id,pid,content,time");
            o.addProperty("huifu_type", replyType(h));
            o.addProperty("huifu_uid", Store.s(h, "uid"));
            o.addProperty("huifu_nickname", Store.s(from, "nick"));
            o.addProperty("huifu_beizhu", "");
            o.addProperty("huifu_img", store.img(Store.s(from, "img")));
            o.addProperty("huifu_vip", vipState(from));
            o.addProperty("grade", Math.max(1, (int) Store.n(from, "grade")));
            o.addProperty("vtype", orZero(Store.s(from, "vtype")));
            o.addProperty("vnickname", Store.s(from, "vnickname"));
            o.addProperty("infomsg", Store.s(from, "sign"));
            o.addProperty("bhuifu_uid", Store.s(h, "touid"));
            o.addProperty("bhuifu_nickname", Store.s(to, "nick"));
            o.addProperty("bhuifu_beizhu", "");
            o.addProperty("bhuifu_img", store.img(Store.s(to, "img")));
            o.addProperty("bhuifu_content", Store.s(answered != null ? answered : c, "content"));
            hflist.add(o);
        }
        d.addProperty("count", all.size());
        d.addProperty("pagecount", Js.pageCount(all.size(), r, 10));
        d.add("hflist", hflist);
        return Js.ok(d);
    }

    /** POST uid, type, id (the comment), content, type2 (1 answers the comment, 2 answers reply hfid). */
    private Object reply(Req r) {
        String uid = r.uid(), content = fromUnicode(r.p("content")).trim();
        JsonObject c = store.find("comments", r.p("id"));
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (c == null) return Js.status(0, "评论不存在");
        if (!orZero(Store.s(c, "pid")).equals("0")) c = store.find("comments", Store.s(c, "pid"));
        if (content.isEmpty()) return Js.status(0, "回复内容不能为空");
        JsonObject answered = c;
        String hfid = "";
        if ("2".equals(r.p("type2"))) {
            answered = store.find("comments", r.p("hfid"));
            if (answered == null || !Store.s(answered, "pid").equals(Store.s(c, "id"))) return Js.status(0, "回复不存在");
            hfid = Store.s(answered, "id");
        }
        store.add("comments", Js.o("type", Store.s(c, "type"), "sid", Store.s(c, "sid"), "uid", uid, "content", content,
                "pid", Store.s(c, "id"), "touid", Store.s(answered, "uid"), "hfid", hfid, "imgs", ""));
        return Js.status(1, "回复成功");
    }

    /** Marks reply id as read by its addressee (the session user). */
    private Object markRead(Req r) {
        JsonObject c = store.find("comments", r.p("id"));
        if (c == null || !Store.s(c, "touid").equals(r.uid())) return Js.status(0, "操作失败");
        store.add("msgreads", Js.o("uid", r.uid(), "cid", Store.s(c, "id")));
        return Js.status(1, "ok");
    }

    /** GET uid, id, type: like or take back the like of a comment (status 1 liked, 2 taken back). */
    private Object like(Req r) {
        String uid = r.uid(), id = r.p("id");
        JsonObject c = store.find("comments", id);
        if (c == null || user(uid) == null || !Store.s(c, "type").equals(r.p("type"))) return Js.status(0, "操作失败");
        JsonObject l = like("comment", id, uid);
        if (l != null) {
            store.list("likes").remove(l);
            return Js.status(2, "已取消点赞");
        }
        store.add("likes", Js.o("kind", "comment", "tid", id, "uid", uid));
        if (!uid.equals(Store.s(c, "uid"))) {
            notice(Store.s(c, "uid"), "3", uid, "0", Store.s(user(uid), "nick") + " 赞了你的评论", Store.s(c, "content"));
        }
        return Js.status(1, "点赞成功");
    }

    /**
     * GET uid (the author), id, type, fbg (0 a comment with its replies, 1 a reply). The app shows this to
     * admins only; the circle host gets no session cookie, so a request with one must be an admin's.
     */
    private Object adminDelete(Req r) {
        String me = r.sessionUid();
        if (me != null && !"1".equals(Store.s(user(me), "auth"))) return Js.status(0, "无权删除");
        JsonObject c = store.find("comments", r.p("id"));
        if (c == null || !Store.s(c, "uid").equals(r.p("uid"))) return Js.status(0, "评论不存在");
        List<JsonObject> gone = new ArrayList<>();
        gone.add(c);
        if (orZero(Store.s(c, "pid")).equals("0")) gone.addAll(replies(Store.s(c, "id")));
        for (JsonObject g : gone) {
            store.list("comments").remove(g);
            store.list("likes").removeIf(l -> Store.s(l, "kind").equals("comment") && Store.s(l, "tid").equals(Store.s(g, "id")));
        }
        return Js.status(1, "删除成功");
    }
}
