package backend;

// Backend stand-in (written for this project): the video contest of an older version of the app
// (ShouyeBannerHuodongActivity). Sign-up and its details (SHIPING_HD_BAOMING POST / SHIPING_HD_USERINFOS
// GET, same path; contestants), the entry (video upload upload.example/v2/upsp/uploads: status 8 with
// data.path, a full URL; SHIPING_HD_TJZP title + paths, one entry per contestant), the entries list
// (api.example/v2/csvs/slist) with a play counter (csvs/tj) and one like per user, entry and day (csvs/appdz).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class ContestHandlers extends Area {

    ContestHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(CIRCLE, "/v2/csvs/appadd", r -> r.isPost() ? signUp(r) : details(r));
        s.route(CIRCLE, "/v2/csvs/apptj", this::submit);
        s.route("upload.example", "/v2/upsp/uploads", this::upload);
        s.route("api.example", "/v2/csvs/slist", this::entries);
        s.route("api.example", "/csvs/tj", this::played);
        s.route("api.example", "/csvs/appdz", this::like);
    }

    /** HuodongUserinfoBean: status 1 with my sign-up (and entry title), 0 when not signed up. */
    private Object details(Req r) {
        JsonObject c = store.first("contestants", "uid", r.uid());
        if (r.uid().isEmpty() || c == null) return Js.status(0, "未报名");
        JsonObject d = Js.pick(c, "id,uid,username,bjclass,tel");
        JsonObject v = store.first("contestvideos", "uid", r.uid());
        d.addProperty("videotitle", Store.s(v, "zpname"));
        JsonObject o = Js.status(1, "ok");
        o.add("data", d);
        return o;
    }

    /** POST uid, username, phone, bj: signs up, or changes my sign-up. */
    private Object signUp(Req r) {
        String uid = r.uid();
        if (uid.isEmpty()) return Js.status(0, "请先登录");
        JsonObject c = store.first("contestants", "uid", uid);
        if (c == null) c = store.add("contestants", Js.o("uid", uid));
        c.addProperty("username", r.p("username"));
        c.addProperty("tel", r.p("phone"));
        c.addProperty("bjclass", r.p("bj"));
        return Js.status(1, "报名成功");
    }

    private Object upload(Req r) {
        Req.Upload u = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (u == null || u.data.length == 0) return Js.status(0, "没有收到视频");
        JsonObject o = Js.status(8, "上传成功");
        o.add("data", Js.o("path", store.img(store.keepUpload(u))));
        return o;
    }

    /** POST uid, zpname, path, imgpath: my entry (a new one replaces the old). */
    private Object submit(Req r) {
        String uid = r.uid();
        if (uid.isEmpty() || store.first("contestants", "uid", uid) == null || r.p("path").isEmpty()) return Js.status(0, "提交失败");
        JsonObject v = store.first("contestvideos", "uid", uid);
        if (v == null) v = store.add("contestvideos", Js.o("uid", uid, "tj", "0"));
        v.addProperty("zpname", r.p("zpname"));
        v.addProperty("path", r.p("path"));
        v.addProperty("imgpath", r.p("imgpath"));
        return Js.status(1, "提交成功");
    }

    private List<JsonObject> likes(String zpid) {
        return store.where("contestlikes", "zpid", zpid);
    }

    private boolean likedToday(String zpid, String uid) {
        for (JsonObject l : likes(zpid)) if (Store.s(l, "uid").equals(uid) && Store.s(l, "time").startsWith(Store.today())) return true;
        return false;
    }

    /** HdVideoBean: {status, data:{pagecount, list}} of the entries, newest first. */
    private Object entries(Req r) {
        List<JsonObject> all = Store.newest(store.list("contestvideos"));
        JsonArray list = new JsonArray();
        for (JsonObject v : Js.page(all, r, 10)) {
            JsonObject o = Js.pick(v, "id,tj,time,zpname,path,imgpath");
            o.addProperty("dz_num", likes(Store.s(v, "id")).size());
            o.addProperty("dz_status", !r.uid().isEmpty() && likedToday(Store.s(v, "id"), r.uid()) ? 1 : 0);
            o.addProperty("url", "http://api.example/csvs/share?zpid=" + Store.s(v, "id"));
            list.add(o);
        }
        return Js.o("status", 1, "msg", "ok", "data", Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    private Object played(Req r) {
        JsonObject v = store.find("contestvideos", r.p("zpid"));
        if (v == null) return Js.status(0, "没有这个作品");
        v.addProperty("tj", String.valueOf(Store.n(v, "tj") + 1));
        return Js.status(1, "ok");
    }

    /** GET zpid, uid: 1 liked, 2 already liked today. */
    private Object like(Req r) {
        String uid = r.uid(), zpid = r.p("zpid");
        if (uid.isEmpty() || store.find("contestvideos", zpid) == null) return Js.status(0, "点赞失败");
        if (likedToday(zpid, uid)) return Js.status(2, "每天只能给一个作品点赞一次");
        store.add("contestlikes", Js.o("zpid", zpid, "uid", uid));
        return Js.status(1, "点赞成功");
    }
}
