package backend;

// Backend stand-in (written for this project): the life-circle tab (ShqTabFagment with
// ShqSingleListFragment: circle.citylife.example/v5/topic/nlist, gzlist, htlist, hotlist) and the
// item actions of ShqList2_0_1_Adapter: like (Api.SHQ_DONGTAI_DZ), follow (Api.USER_GUANZHU),
// delete my post (Api.SHQ_DONGTAI_DELET). Also the post and topic items the home tab shows.
// One post (ShqDetailActivity: Api.XIN_SHQ_DETAIL with its collect state, and for admins delete
// Api.SHQ_DONGTAI_DELET_GUANLI and recommend app.portal.example/v4/user/tuijian), publishing
// (FabuShqNewActivity: Api.SHQ_FABU_2_0_1), the users to @ (AteUserFragment: Api.ATE_USER_LIST) and
// the active users (HyzyListActivity: Api.HUOYUE_ZHANGYOU_LIST).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CircleHandlers extends Area {

    static final String POST_COMMENTS = "4";

    CircleHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(CIRCLE, "/v5/topic/nlist", r -> postPage(r, newestPosts(Integer.MAX_VALUE), null));
        s.route(CIRCLE, "/v5/topic/hotlist", r -> postPage(r, hotPosts(), null));
        s.route(CIRCLE, "/v5/topic/gzlist", this::followedPosts);
        s.route(CIRCLE, "/v5/topic/htlist", this::topicPosts);
        s.route(CIRCLE, "/user/dz_add", this::likePost);
        s.route(CIRCLE, "/v2/user/guanzhu", this::follow);
        s.route(CIRCLE, "/v2/user/fbdt_del", this::deletePost);
        s.route(CIRCLE, "/v4/topic/dts", this::postDetail);
        s.route(CIRCLE, "/v4/ht/add", this::publish);
        s.route(CIRCLE, "/v2/user/pyqdel", this::adminDelete);
        s.route("app.portal.example", "/v4/user/tuijian", this::recommend);
        s.route(CIRCLE, "/v4/Ate/slist", this::ateUsers);
        s.route(CIRCLE, "/v2/active/alist", this::activeUsers);
    }

    static boolean isAdmin(JsonObject u) {
        return "1".equals(Store.s(u, "auth"));
    }

    /** Whether uid keeps the post among the favourites (type "dt", FavouriteHandlers). */
    boolean collected(String uid, String postId) {
        for (JsonObject f : store.where("favourites", "uid", uid)) {
            if (Store.s(f, "type").equals("dt") && Store.s(f, "itemid").equals(postId)) return true;
        }
        return false;
    }

    // ---- reads ----

    List<JsonObject> newestPosts(int max) {
        List<JsonObject> l = Store.newest(store.list("posts"));
        return l.size() > max ? l.subList(0, max) : l;
    }

    /** Comments on one item; type as the app's: 1 merchant, 2 classified, 3 news, 4 post. */
    List<JsonObject> comments(String type, String sid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("comments", "sid", sid)) if (Store.s(c, "type").equals(type)) out.add(c);
        return out;
    }

    /** Posts by likes + comments, then newest. */
    List<JsonObject> hotPosts() {
        List<JsonObject> l = Store.newest(store.list("posts"));
        l.sort(Comparator.comparingInt((JsonObject p) -> -(likeCount("post", Store.s(p, "id")) + comments(POST_COMMENTS, Store.s(p, "id")).size())));
        return l;
    }

    /** Topics by views, most viewed first. */
    List<JsonObject> hotTopics() {
        List<JsonObject> l = new ArrayList<>(store.list("topics"));
        l.sort(Comparator.comparingLong((JsonObject t) -> -Store.n(t, "views")));
        return l;
    }

    boolean followsTopic(String uid, String topicId) {
        for (JsonObject f : store.where("topicfollows", "uid", uid)) if (Store.s(f, "htid").equals(topicId)) return true;
        return false;
    }

    /** The topic shown as a post's #tag#: the recommended topic it belongs to (tjhtid), else itself. */
    JsonObject tagTopic(JsonObject t) {
        JsonObject parent = store.find("topics", Store.s(t, "tjhtid"));
        return parent != null ? parent : t;
    }

    /** HuatiItemBean */
    JsonObject topicItem(JsonObject t, String viewer) {
        JsonObject o = Js.pick(t, "id,title,views,img");
        String f = followsTopic(viewer, Store.s(t, "id")) ? "1" : "0";
        o.addProperty("state", f);
        o.addProperty("gzstate", f);
        JsonObject tag = tagTopic(t);
        o.addProperty("tjhtid", Store.s(tag, "id"));
        o.addProperty("tjhtid_title", Store.s(tag, "title"));
        return o;
    }

    /** ShqItemPlunBean: type "1" a comment, "2" a reply (with the replied-to user). */
    JsonObject commentItem(JsonObject c) {
        JsonObject o = Js.pick(c, "id,uid,content,imgs,link,ateuid,atename");
        JsonObject u = user(Store.s(c, "uid"));
        o.addProperty("nickname", Store.s(u, "nick"));
        o.addProperty("img", store.img(Store.s(u, "img")));
        o.addProperty("beizhu", "");
        boolean reply = !orZero(Store.s(c, "pid")).equals("0");
        o.addProperty("type", reply ? "2" : "1");
        o.addProperty("bhuifuuserid", reply ? Store.s(c, "touid") : "");
        o.addProperty("bhuifuname", reply ? Store.s(user(Store.s(c, "touid")), "nick") : "");
        o.addProperty("bhuifubeizhu", "");
        return o;
    }

    /** ShqListItemBean for viewer. */
    JsonObject post(JsonObject p, String viewer) {
        String id = Store.s(p, "id"), uid = Store.s(p, "uid");
        JsonObject o = Js.pick(p, "id,content,img,link,linkname,videourl,videoimg,ateuid,atename,time,address,topic_id");
        putAuthor(o, uid);
        o.addProperty("userid", uid);
        o.addProperty("gzstate", follows(viewer, uid) ? "1" : "0");
        o.addProperty("dz_state", like("post", id, viewer) != null ? "1" : "0");
        o.addProperty("dzan_num", String.valueOf(likeCount("post", id)));
        List<JsonObject> cs = comments(POST_COMMENTS, id);
        o.addProperty("plun_num", String.valueOf(cs.size()));
        JsonObject t = store.find("topics", Store.s(p, "topic_id"));
        o.addProperty("topic_title", Store.s(t, "title"));
        JsonObject tag = t == null ? null : tagTopic(t);
        o.addProperty("tjhtid", Store.s(tag, "id"));
        o.addProperty("tjhtid_title", Store.s(tag, "title"));
        JsonArray pl = new JsonArray();
        for (JsonObject c : cs.subList(0, Math.min(2, cs.size()))) pl.add(commentItem(c));
        o.add("plun_list", pl);
        return o;
    }

    /** YzpyqlistBean (home page strip). */
    JsonObject homePost(JsonObject p, String viewer) {
        JsonObject full = post(p, viewer);
        JsonObject o = Js.pick(full, "id,content,link,uid,img,ateuid,atename,beizhu,nickname,topic_id,topic_title,userimg,videourl,videoimg");
        o.addProperty("uid", Store.s(p, "uid"));
        o.addProperty("dznum", Store.s(full, "dzan_num"));
        o.addProperty("plnum", Store.s(full, "plun_num"));
        o.addProperty("dzstate", Store.s(full, "dz_state"));
        return o;
    }

    /** ShqListDataBean: a page of posts; gznum when given. */
    private JsonObject postPage(Req r, List<JsonObject> all, String gznum) {
        String viewer = r.uid();
        JsonArray list = new JsonArray();
        for (JsonObject p : Js.page(all, r, 10)) list.add(post(p, viewer));
        JsonObject data = Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list);
        if (gznum != null) data.addProperty("gznum", gznum);
        return Js.ok(data);
    }

    /** Posts of the users and topics that uid follows. */
    private Object followedPosts(Req r) {
        String uid = r.uid();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : newestPosts(Integer.MAX_VALUE)) {
            if (follows(uid, Store.s(p, "uid")) || followsTopic(uid, Store.s(p, "topic_id"))) all.add(p);
        }
        return postPage(r, all, String.valueOf(all.size()));
    }

    /** ShqWithTopicBean: six topics (recommended first, then most viewed) and the posts that have a topic. */
    private Object topicPosts(Req r) {
        String viewer = r.uid();
        List<JsonObject> topics = hotTopics();
        topics.sort(Comparator.comparingInt((JsonObject t) -> "1".equals(Store.s(t, "tj")) ? 0 : 1));
        JsonArray htlist = new JsonArray();
        for (JsonObject t : topics.subList(0, Math.min(6, topics.size()))) htlist.add(topicItem(t, viewer));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : newestPosts(Integer.MAX_VALUE)) if (store.find("topics", Store.s(p, "topic_id")) != null) all.add(p);
        JsonObject o = postPage(r, all, null);
        o.getAsJsonObject("data").add("htlist", htlist);
        return o;
    }

    /** ShqDetailBean: one post for the viewer, with its collect state. */
    private Object postDetail(Req r) {
        JsonObject p = store.find("posts", r.p("id"));
        if (p == null) return Js.status(0, "动态不存在或已删除");
        String viewer = r.uid();
        JsonObject o = post(p, viewer);
        o.remove("plun_list");
        o.addProperty("shoucang_status", collected(viewer, Store.s(p, "id")) ? "1" : "0");
        return Js.ok(Js.o("model", o));
    }

    /** AteUsersBean: type 1 the users I follow, 2 my fans, 3 verified (加V) users. */
    private Object ateUsers(Req r) {
        String uid = r.uid(), type = r.p("type");
        List<JsonObject> all = new ArrayList<>();
        if (type.equals("3")) {
            for (JsonObject u : store.list("users")) {
                if (!orZero(Store.s(u, "vtype")).equals("0") && !Store.s(u, "id").equals(uid)) all.add(u);
            }
        } else {
            for (JsonObject f : Store.newest(store.list("follows"))) {
                boolean mine = type.equals("2") ? Store.s(f, "tuid").equals(uid) : Store.s(f, "uid").equals(uid);
                JsonObject u = user(Store.s(f, type.equals("2") ? "uid" : "tuid"));
                if (mine && u != null) all.add(u);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : Js.page(all, r, 20)) {
            String id = Store.s(u, "id");
            JsonObject o = new JsonObject();
            putAuthor(o, id);
            int fans = 0, follows = 0;
            for (JsonObject f : store.list("follows")) {
                if (Store.s(f, "tuid").equals(id)) fans++;
                if (Store.s(f, "uid").equals(id)) follows++;
            }
            list.add(Js.o("uid", id, "img", o.get("userimg"), "nickname", o.get("nickname"), "beizhu", "",
                    "guanzhu_num", String.valueOf(follows), "fans_num", String.valueOf(fans), "vnickname", o.get("vnickname"),
                    "time", Store.s(u, "time"), "grade", String.valueOf(o.get("grade").getAsInt()), "vip", o.get("vip"), "vtype", o.get("vtype")));
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    /** HyzyListBean: users by their posts and comments, most active first, with the viewer's follow state (guanzhu_status 0, 1, 2 each other). */
    private Object activeUsers(Req r) {
        String viewer = r.uid();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : store.list("users")) if (!Store.s(u, "id").equals(viewer)) all.add(u);
        all.sort(Comparator.comparingInt((JsonObject u) -> -(store.where("posts", "uid", Store.s(u, "id")).size()
                + store.where("comments", "uid", Store.s(u, "id")).size())));
        JsonArray list = new JsonArray();
        for (JsonObject u : Js.page(all, r, 20)) {
            String id = Store.s(u, "id");
            JsonObject o = Js.o("uid", id, "time", Store.s(u, "time"));
            putAuthor(o, id);
            o.addProperty("guanzhu_num", String.valueOf(store.where("follows", "uid", id).size()));
            o.addProperty("fans_num", String.valueOf(store.where("follows", "tuid", id).size()));
            o.addProperty("guanzhu_status", !follows(viewer, id) ? 0 : follows(id, viewer) ? 2 : 1);
            list.add(o);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    // ---- writes ----

    /**
     * Publish a post (uid, content, img, link, linkname, ateuid, atename, address, htid, videoimg, videourl): status 1, or 0 with the reason.
     * The publishers send a link's "&" as "%%18%%;"; it is stored with "&" again, as the app opens links as they come.
     */
    private Object publish(Req r) {
        String uid = r.uid();
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (!r.has("content") && !r.has("img") && !r.has("videourl")) return Js.status(0, "请输入动态内容");
        String htid = r.p("htid");
        if (!htid.isEmpty() && store.find("topics", htid) == null) return Js.status(0, "话题不存在");
        store.add("posts", Js.o("uid", uid, "content", r.p("content"), "img", r.p("img"), "link", r.p("link").replace("%%18%%;", "&"),
                "linkname", r.has("link") ? r.p("linkname") : "", "ateuid", r.p("ateuid"), "atename", r.p("atename"),
                "address", r.p("address"), "topic_id", htid, "videoimg", r.p("videoimg"), "videourl", r.p("videourl")));
        return Js.status(1, "发布成功");
    }

    /** An admin deletes a post (uid, id); the author may too. */
    private Object adminDelete(Req r) {
        JsonObject p = store.find("posts", r.p("id")), u = user(r.uid());
        if (p == null) return Js.status(0, "动态不存在");
        if (u == null || !isAdmin(u) && !Store.s(u, "id").equals(Store.s(p, "uid"))) return Js.status(0, "无权删除");
        return deletePost(r);
    }

    /** An admin recommends a post (id, uid): status 1. */
    private Object recommend(Req r) {
        JsonObject p = store.find("posts", r.p("id"));
        if (p == null) return Js.status(0, "动态不存在");
        if (!isAdmin(user(r.uid()))) return Js.status(0, "无权操作");
        p.addProperty("tj", "1");
        notice(Store.s(p, "uid"), "1", Store.s(p, "id"), "9", "动态被推荐", "您的动态已被管理员推荐");
        return Js.status(1, "推荐成功");
    }

    /** Like or unlike a post (id, uid): status 6 liked, 5 like taken back (as ShqDetailActivity reads it). */
    private Object likePost(Req r) {
        String id = r.p("id"), uid = r.uid();
        JsonObject p = store.find("posts", id);
        if (p == null || user(uid) == null) return Js.status(0, "操作失败");
        JsonObject l = like("post", id, uid);
        if (l != null) {
            store.list("likes").remove(l);
            return Js.status(5, "已取消点赞");
        }
        store.add("likes", Js.o("kind", "post", "tid", id, "uid", uid));
        if (!uid.equals(Store.s(p, "uid"))) {
            notice(Store.s(p, "uid"), "3", uid, "0", Store.s(user(uid), "nick") + " 赞了你的动态", Store.s(p, "content"));
        }
        return Js.status(6, "点赞成功");
    }

    /** Follow or unfollow a user (uid, cover_uid): status 1 followed, 5 followed each other, 2 unfollowed, 6 in my blacklist. */
    private Object follow(Req r) {
        String uid = r.uid(), tuid = r.p("cover_uid");
        if (user(uid) == null || user(tuid) == null || uid.equals(tuid)) return Js.status(0, "操作失败");
        for (JsonObject b : store.where("blacks", "uid", uid)) {
            if (Store.s(b, "buid").equals(tuid)) return Js.status(6, "用户已被您拉黑");
        }
        for (JsonObject f : store.where("follows", "uid", uid)) {
            if (Store.s(f, "tuid").equals(tuid)) {
                store.list("follows").remove(f);
                return Js.status(2, "已取消关注");
            }
        }
        store.add("follows", Js.o("uid", uid, "tuid", tuid));
        notice(tuid, "3", uid, "0", Store.s(user(uid), "nick") + " 关注了你", "");
        return follows(tuid, uid) ? Js.status(5, "已相互关注") : Js.status(1, "关注成功");
    }

    /** Deletes a post with its comments and likes. */
    private Object deletePost(Req r) {
        String id = r.p("id");
        JsonObject p = store.find("posts", id);
        String uid = r.uid();
        if (p == null) return Js.status(0, "动态不存在");
        if (!uid.isEmpty() && !uid.equals(Store.s(p, "uid")) && !"1".equals(Store.s(user(uid), "auth"))) return Js.status(0, "无权删除");
        store.list("posts").remove(p);
        store.list("comments").removeAll(comments(POST_COMMENTS, id));
        store.list("likes").removeIf(l -> Store.s(l, "kind").equals("post") && Store.s(l, "tid").equals(id));
        store.list("favourites").removeIf(f -> Store.s(f, "type").equals("dt") && Store.s(f, "itemid").equals(id));
        return Js.status(1, "删除成功");
    }
}
