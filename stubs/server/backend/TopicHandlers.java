package backend;

// Backend stand-in (written for this project): life-circle topics. The topic list
// (Topic2_4_0ListActivity: app.example/v4/ht/slist), the topics offered when publishing
// (FabuShqNewActivity: Api.HUATI_GUANGCHANG), one topic with its posts (TopicDetailActivity:
// Api.XIN_TOPIC_DETAIL, type 1 newest, 2 hottest) and following a topic (Api.TOPIC_GUANZHU).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class TopicHandlers extends Area {

    private final CircleHandlers circle;

    TopicHandlers(Store store) {
        super(store);
        circle = new CircleHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route("app.example", "/v4/ht/slist", this::topicList);
        s.route(CIRCLE, "/v3/topic/slist", this::topicSquare);
        s.route(CIRCLE, "/v4/topic/details", this::topicDetail);
        s.route(CIRCLE, "/v2/user/ht_add", this::followTopic);
    }

    /** TopicList2_0_1Bean: the topics, most viewed first, with the viewer's follow state. */
    private Object topicList(Req r) {
        List<JsonObject> all = circle.hotTopics();
        JsonArray list = new JsonArray();
        for (JsonObject t : Js.page(all, r, 20)) list.add(circle.topicItem(t, r.uid()));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    /** HtgcListBean: id, title, image and text of the topics, most viewed first. */
    private Object topicSquare(Req r) {
        List<JsonObject> all = circle.hotTopics();
        JsonArray list = new JsonArray();
        for (JsonObject t : Js.page(all, r, 20)) {
            JsonObject o = Js.pick(t, "id,title,img");
            o.addProperty("rec", Store.s(t, "content"));
            list.add(o);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    /** TopicDetail2_0_1Bean: the topic (a view counted on each first page) and a page of its posts and those of its sub-topics. */
    private Object topicDetail(Req r) {
        JsonObject t = store.find("topics", r.p("id"));
        if (t == null) return Js.status(0, "话题不存在");
        String id = Store.s(t, "id"), viewer = r.uid();
        if (r.page() == 1) t.addProperty("views", String.valueOf(Store.n(t, "views") + 1));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : r.p("type").equals("2") ? circle.hotPosts() : circle.newestPosts(Integer.MAX_VALUE)) {
            JsonObject pt = store.find("topics", Store.s(p, "topic_id"));
            if (pt != null && (Store.s(pt, "id").equals(id) || Store.s(pt, "tjhtid").equals(id))) all.add(p);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : Js.page(all, r, 10)) list.add(circle.post(p, viewer));
        JsonObject m = Js.pick(t, "id,title,img,views");
        m.addProperty("rec", Store.s(t, "content"));
        m.addProperty("gzstate", circle.followsTopic(viewer, id) ? "1" : "0");
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "count", String.valueOf(all.size()), "list", list, "model", m));
    }

    /** Follow or unfollow a topic (htid, uid): status 2 followed, 4 unfollowed (as TopicDetailActivity reads it). */
    private Object followTopic(Req r) {
        String uid = r.uid(), htid = r.p("htid");
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (store.find("topics", htid) == null) return Js.status(0, "话题不存在");
        for (JsonObject f : store.where("topicfollows", "uid", uid)) {
            if (Store.s(f, "htid").equals(htid)) {
                store.list("topicfollows").remove(f);
                return Js.status(4, "已取消关注");
            }
        }
        store.add("topicfollows", Js.o("uid", uid, "htid", htid));
        return Js.status(2, "关注成功");
    }
}
