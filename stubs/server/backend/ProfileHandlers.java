package backend;

// Backend stand-in (written for this project): my profile and the user pages. Profile edits of
// UserAccountActivity and ChangeNameActivity (Api.CHANGE_USER_DATA + "update" nickname or avatar,
// + "updates" username, Api.WODE_SEX_BIRTH_SIGN, Api.USER_BEIZHU remark on another user), account
// cancel (app.example/v5/user/zhuxiao), bind phone (Api.BIND_PHONE_VARYCODE, Api.BIND_PHONE),
// verification (Api.RENZHENG_INFOS, Api.RENZHENG_TIJIAO; applications in "auths"), feedback
// (Api.YIJIAN_FANKUI), my comments (Api.MY_PLUN_LIST, .../v4/user/dels, Api.PINGLUN_DELETE_ZIJI), the topics I follow
// (topics.example/v4/user/whtlist), the home page ZhuyeInfoActivity (app.example/v5/user/home
// type 1 profile, 2 posts, 3 comments; Api.ZHUYE_BG_CHANGE, Api.JINYAN_USER) and the follow and
// fan lists of FansGuanzhuListActivity (Api.USER_GZ_FS_HMD, Api.TAUSER_GZ_FS, circle.app.example/v5/user/wdtlist).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class ProfileHandlers extends Area {

    /** Verification needs: personal (type 1) fans and posts; other types only avatar, phone and no open application. */
    static final int AUTH_FANS = 2, AUTH_POSTS = 1;

    private final CircleHandlers circle;
    private final MessageHandlers messages;

    ProfileHandlers(Store store) {
        super(store);
        circle = new CircleHandlers(store);
        messages = new MessageHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/setting/update", this::update);
        s.route(HOME, "/setting/updates", this::updateUsername);
        s.route(HOME, "/setting/update_user", this::updateDetails);
        s.route(HOME, "/setting/sms", this::bindCode);
        s.route(HOME, "/setting/bind_tel", this::bindPhone);
        s.route(HOME, "/setting/feedback", this::feedback);
        s.route("app.example", "/v5/user/zhuxiao", this::cancelAccount);
        s.route(CIRCLE, "/v4/auth/index", this::authInfos);
        s.route(CIRCLE, "/v4/auth/add", this::authApply);
        s.route(CIRCLE, "/v4/user/wolist", r -> commentPage(r, r.uid()));
        s.route("api.example", "/v4/user/dels", this::deleteComment);
        s.route("api.portal.example", "/v4/user/dels", this::deleteComment);
        s.route(CIRCLE, "/v2/user/updel", this::deleteComment);
        s.route("topics.example", "/v4/user/whtlist", this::followedTopics);
        s.route("app.example", "/v5/user/home", this::home);
        s.route("circle.app.example", "/v5/user/wdtlist", r -> postPage(r, target(r), r.uid()));
        s.route(CIRCLE, "/v2/user/haoyoulist", r -> userList(r, r.uid()));
        s.route(CIRCLE, "/v2/user/tahaoyoulist", r -> userList(r, r.p("tuid")));
        s.route(CIRCLE, "/v3/user/beizhu", this::remark);
        s.route(CIRCLE, "/v2/user/editBg", this::homeBg);
        s.route(CIRCLE, "/v5/user/jy", this::mute);
    }

    /** The user a page is about: tuid when given, else the asking user. */
    private String target(Req r) {
        return r.has("tuid") ? r.p("tuid") : r.uid();
    }

    /** The remark viewer gave to uid ("" when none). */
    String remarkOf(String viewer, String uid) {
        for (JsonObject b : store.where("remarks", "uid", viewer)) if (Store.s(b, "buid").equals(uid)) return Store.s(b, "beizhu");
        return "";
    }

    /** "0" viewer does not follow uid, "1" follows, "2" both follow each other (or it is the viewer). */
    private String followState(String viewer, String uid) {
        if (viewer.equals(uid)) return "2";
        if (!follows(viewer, uid)) return "0";
        return follows(uid, viewer) ? "2" : "1";
    }

    /** An image the app sends back as Constant.img_shq_head + path: kept as the path when it is one of our uploads. */
    private String imgPath(String url) {
        int i = url.indexOf("/up/");
        return i >= 0 && store.uploads.containsKey(url.substring(i + 1)) ? url.substring(i + 1) : url;
    }

    // ---- profile edits ----

    /** POST uid with nickname (ChangeNameActivity) or img (the uploaded avatar): status 1 saved. */
    private Object update(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        if (r.params.containsKey("nickname")) {
            String nick = r.p("nickname");
            if (nick.isEmpty() || nick.length() > 8) return Js.status(0, "昵称为1到8个字符");
            u.addProperty("nick", nick);
        } else if (r.has("img")) {
            u.addProperty("img", imgPath(r.p("img")));
        } else {
            return Js.status(0, "没有要修改的资料");
        }
        return Js.status(1, "修改成功");
    }

    /** POST uid, username: status 1 saved (once only), 2 taken by someone else. */
    private Object updateUsername(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        if ("1".equals(Store.s(u, "isxiugai"))) return Js.status(0, "用户名只能修改一次");
        String name = r.p("username");
        if (!name.matches("[A-Za-z0-9]{8,16}")) return Js.status(0, "用户名为8到16位字母或数字");
        JsonObject other = store.first("users", "username", name);
        if (other == null) other = store.first("users", "tel", name);
        if (other != null && other != u) return Js.status(2, "用户名已存在");
        u.addProperty("username", name);
        u.addProperty("isxiugai", "1");
        return Js.status(1, "修改成功");
    }

    /** POST uid with sign, sex (1 man, 2 woman) or birthday (y-m-d): status 2 saved (as the app reads it). */
    private Object updateDetails(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        if (r.params.containsKey("sign")) {
            if (r.p("sign").length() > 30) return Js.status(0, "签名不能超过30个字");
            u.addProperty("sign", r.p("sign"));
        } else if (r.params.containsKey("sex")) {
            if (!r.p("sex").matches("[012]")) return Js.status(0, "性别有误");
            u.addProperty("sex", r.p("sex"));
        } else if (r.params.containsKey("birthday")) {
            String[] d = r.p("birthday").split("-");
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                f.setLenient(false);
                String day = f.format(f.parse(d[0] + "-" + d[1] + "-" + d[2]));
                if (day.compareTo(Store.today()) > 0) return Js.status(0, "生日不能晚于今天");
                u.addProperty("birthday", day);
            } catch (Exception e) {
                return Js.status(0, "生日格式有误");
            }
        } else {
            return Js.status(0, "没有要修改的资料");
        }
        return Js.status(2, "修改成功");
    }

    /** POST uid, buid, beizhu: my remark on another user (empty removes it); status 1. */
    private Object remark(Req r) {
        String uid = r.uid(), buid = r.p("buid");
        if (user(uid) == null) return Js.status(0, "请先登录");
        if (user(buid) == null || uid.equals(buid)) return Js.status(0, "用户不存在");
        if (r.p("beizhu").length() > 8) return Js.status(0, "备注名不能超过8个字符");
        store.list("remarks").removeIf(b -> Store.s(b, "uid").equals(uid) && Store.s(b, "buid").equals(buid));
        if (r.has("beizhu")) store.add("remarks", Js.o("uid", uid, "buid", buid, "beizhu", r.p("beizhu")));
        return Js.status(1, "修改成功");
    }

    /** GET img (an uploaded path), uid: the cover of my home page; status 1. */
    private Object homeBg(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        if (!store.uploads.containsKey(imgPath(r.p("img")))) return Js.status(0, "图片不存在");
        u.addProperty("userhomebg", imgPath(r.p("img")));
        return Js.status(1, "修改成功");
    }

    /** POST uid (an admin), tuid, est (1 a day, 2 a week, 3 a year): mutes tuid until then (field jinyan). */
    private Object mute(Req r) {
        String me = r.uid();
        if (!"1".equals(Store.s(user(me), "auth"))) return Js.status(0, "您没有禁言权限");
        JsonObject t = user(r.p("tuid"));
        if (t == null || me.equals(r.p("tuid"))) return Js.status(0, "用户不存在");
        Calendar c = Calendar.getInstance();
        String est = r.p("est");
        if (est.equals("1")) c.add(Calendar.DAY_OF_MONTH, 1);
        else if (est.equals("2")) c.add(Calendar.DAY_OF_MONTH, 7);
        else if (est.equals("3")) c.add(Calendar.YEAR, 1);
        else return Js.status(0, "禁言时长有误");
        String until = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
        t.addProperty("jinyan", until);
        return Js.status(1, "已禁言至" + until.substring(0, 16));
    }

    /** POST uid, sign (Md5Util.getZhifuSign), type (reason 0-5), suggestion: removes the account; status 1. */
    private Object cancelAccount(Req r) {
        String uid = r.uid();
        JsonObject u = user(uid);
        if (u == null) return Js.status(0, "请先登录");
        if (!zhifuSignOk(r.p("sign"))) return Js.status(0, "签名错误");
        store.add("cancellations", Js.o("uid", uid, "tel", Store.s(u, "tel"), "type", r.p("type"), "suggestion", r.p("suggestion")));
        store.list("users").remove(u);
        store.list("follows").removeIf(f -> Store.s(f, "uid").equals(uid) || Store.s(f, "tuid").equals(uid));
        store.sessions.values().removeIf(uid::equals);
        return Js.status(1, "账号已注销");
    }

    // ---- phone ----

    /** GET phone: sends a code to a phone that no other account uses; status 1. */
    private Object bindCode(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) return Js.status(0, "手机号格式不正确");
        JsonObject other = store.first("users", "tel", phone);
        if (other != null && !Store.s(other, "id").equals(r.uid())) return Js.status(0, "该手机号已绑定其他账号");
        store.sendSms(phone);
        return Js.status(1, "验证码已发送");
    }

    /** POST uid, phone, code (+ password when no phone is bound yet): status 1 bound, else 0 with the reason. */
    private Object bindPhone(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) return Js.status(0, "手机号格式不正确");
        JsonObject other = store.first("users", "tel", phone);
        if (other != null && other != u) return Js.status(0, "该手机号已绑定其他账号");
        if (phone.equals(Store.s(u, "tel"))) return Js.status(0, "您已绑定该手机号");
        if (!store.checkSms(phone, r.p("code"))) return Js.status(0, "验证码错误");
        if (Store.s(u, "tel").isEmpty()) {
            if (r.p("password").length() < 6) return Js.status(0, "密码至少6位");
            u.addProperty("password", r.p("password"));
        }
        store.smsCodes.remove(phone);
        u.addProperty("tel", phone);
        return Js.status(1, "绑定成功");
    }

    // ---- verification ----

    private JsonObject openApplication(String uid) {
        for (JsonObject a : store.where("auths", "uid", uid)) if ("0".equals(Store.s(a, "state"))) return a;
        return null;
    }

    /** RenzhengInfosBean rows: what type (1 personal, 2 merchant, 4 media, 5 other) asks of uid; state "1" met. */
    private List<JsonObject> authNeeds(JsonObject u, String type) {
        String uid = Store.s(u, "id");
        List<JsonObject> rows = new ArrayList<>();
        boolean img = !Store.s(u, "img").isEmpty(), tel = !Store.s(u, "tel").isEmpty();
        rows.add(Js.o("num", "", "img", store.img(Store.s(u, "img")), "title", "头像", "state", img ? "1" : "0", "info", img ? "已设置" : "未设置"));
        rows.add(Js.o("num", "", "img", "", "title", "绑定手机", "state", tel ? "1" : "0", "info", tel ? "已绑定" : "未绑定"));
        boolean open = openApplication(uid) != null;
        String done = orZero(Store.s(u, "vtype")).equals("0") ? "可申请" : "已认证：" + Store.s(u, "vnickname");
        rows.add(Js.o("num", "", "img", "", "title", "认证申请", "state", open ? "0" : "1", "info", open ? "审核中" : done));
        if (type.equals("1")) {
            int fans = store.where("follows", "tuid", uid).size(), posts = store.where("posts", "uid", uid).size();
            rows.add(Js.o("num", String.valueOf(AUTH_FANS), "img", "", "title", "粉丝数", "state", fans >= AUTH_FANS ? "1" : "0",
                    "info", fans + "/" + AUTH_FANS));
            rows.add(Js.o("num", String.valueOf(AUTH_POSTS), "img", "", "title", "发布动态", "state", posts >= AUTH_POSTS ? "1" : "0",
                    "info", posts + "/" + AUTH_POSTS));
        }
        return rows;
    }

    /** GET uid, type: RenzhengInfosBean. */
    private Object authInfos(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        return Js.ok(Js.arr(authNeeds(u, r.p("type"))));
    }

    /** POST uid, type, username, idcard, tel, title (+ address, imgpath licence, gpath letter): status 1 kept for review. */
    private Object authApply(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        String type = r.p("type");
        if (!type.matches("[1245]")) return Js.status(0, "认证类型有误");
        if (openApplication(Store.s(u, "id")) != null) return Js.status(0, "您已提交过认证申请,请等待审核");
        for (JsonObject row : authNeeds(u, type)) {
            if (!"1".equals(Store.s(row, "state"))) return Js.status(0, "认证申请未满足条件：" + Store.s(row, "title") + Store.s(row, "info"));
        }
        if (r.p("username").isEmpty() || r.p("title").isEmpty()) return Js.status(0, "请填写相关认证信息");
        if (!r.p("idcard").matches("\\d{17}[\\dXx]")) return Js.status(0, "身份证号格式不正确");
        if (!r.p("tel").matches("1\\d{10}|0\\d{9,11}")) return Js.status(0, "联系电话格式不正确");
        if (type.equals("2") && r.p("address").isEmpty()) return Js.status(0, "请填写地址");
        store.add("auths", Js.o("uid", Store.s(u, "id"), "type", type, "username", r.p("username"), "idcard", r.p("idcard"),
                "tel", r.p("tel"), "title", r.p("title"), "address", r.p("address"), "imgpath", r.p("imgpath"),
                "gpath", r.p("gpath"), "state", "0"));
        return Js.status(1, "提交成功,请等待审核");
    }

    // ---- feedback ----

    /** POST uid, msg, imgs (uploaded paths, comma separated): status 1 kept. */
    private Object feedback(Req r) {
        if (r.p("msg").isEmpty()) return Js.status(0, "请输入反馈内容");
        store.add("feedback", Js.o("uid", r.uid(), "msg", r.p("msg"), "imgs", r.p("imgs")));
        return Js.status(1, "感谢您的反馈");
    }

    // ---- comments ----

    /** ZhuyeListItemBean of a comment (type 2) or reply (type 3); type2 the kind of item commented on. */
    private JsonObject commentRow(JsonObject c) {
        JsonObject o = Js.pick(c, "id,uid,sid,content,time");
        int kind = (int) Store.n(c, "type");
        o.addProperty("type2", kind);
        String pid = orZero(Store.s(c, "pid"));
        if (pid.equals("0")) {
            String[] src = messages.source(Store.s(c, "type"), Store.s(c, "sid"));
            o.addProperty("type", 2);
            o.addProperty("stitle", src[0].isEmpty() ? src[1] : src[0]);
            o.addProperty("simg", src[2]);
        } else {
            JsonObject answered = store.find("comments", Store.s(c, "hfid"));
            if (answered == null) answered = store.find("comments", pid);
            o.addProperty("type", 3);
            o.addProperty("pid", pid);
            o.addProperty("bhuifu_uid", Store.s(answered, "uid"));
            o.addProperty("bhuifu_nickname", Store.s(user(Store.s(answered, "uid")), "nick"));
            o.addProperty("bhuifu_content", Store.s(answered, "content"));
        }
        return o;
    }

    /** MyPlunBean_201: the comments and replies of uid, newest first. */
    private Object commentPage(Req r, String uid) {
        List<JsonObject> all = Store.newest(store.where("comments", "uid", uid));
        JsonArray list = new JsonArray();
        for (JsonObject c : Js.page(all, r, 10)) list.add(commentRow(c));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** GET uid, id, type (the item kind), type2 (1 a comment, with its replies; 2 a reply): only my own; status 1. */
    private Object deleteComment(Req r) {
        JsonObject c = store.find("comments", r.p("id"));
        if (c == null) return Js.status(0, "评论不存在");
        if (!Store.s(c, "uid").equals(r.uid())) return Js.status(0, "只能删除自己的评论");
        List<JsonObject> gone = new ArrayList<>();
        gone.add(c);
        if (orZero(Store.s(c, "pid")).equals("0")) gone.addAll(store.where("comments", "pid", Store.s(c, "id")));
        for (JsonObject g : gone) {
            store.list("comments").remove(g);
            store.list("likes").removeIf(l -> Store.s(l, "kind").equals("comment") && Store.s(l, "tid").equals(Store.s(g, "id")));
        }
        return Js.status(1, "删除成功");
    }

    // ---- topics ----

    /** TopicList2_0_1Bean: the topics uid follows, latest followed first. */
    private Object followedTopics(Req r) {
        String uid = r.uid();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : Store.newest(store.where("topicfollows", "uid", uid))) {
            JsonObject t = store.find("topics", Store.s(f, "htid"));
            if (t != null) all.add(t);
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : Js.page(all, r, 10)) list.add(circle.topicItem(t, uid));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    // ---- home page, follows and fans ----

    /** GET type (1 profile, 2 posts, 3 comments), uid (the viewer), tuid (another user's page). */
    private Object home(Req r) {
        String viewer = r.uid(), uid = target(r);
        if (r.p("type").equals("2")) return postPage(r, uid, viewer);
        if (r.p("type").equals("3")) return commentPage(r, uid);
        JsonObject u = user(uid);
        if (u == null) return Js.status(0, "用户不存在");
        JsonObject m = Js.pick(u, "id,username,vnickname,birthday,sex,sign,userhomebg");
        m.addProperty("nickname", Store.s(u, "nick"));
        m.addProperty("userimg", store.img(Store.s(u, "img")));
        m.addProperty("beizhu", remarkOf(viewer, uid));
        m.addProperty("usrtel", Store.s(u, "tel").matches("1\\d{10}") ? Store.s(u, "tel") : "");
        m.addProperty("grade", String.valueOf(Math.max(1, Store.n(u, "grade"))));
        m.addProperty("vtype", orZero(Store.s(u, "vtype")));
        m.addProperty("vip", vipState(u));
        m.addProperty("sex", orZero(Store.s(u, "sex")));
        m.addProperty("day", daysSince(Store.s(u, "time")));
        m.addProperty("gzstate", followState(viewer, uid));
        return Js.ok(Js.o("model", m));
    }

    /** Days since the account was made ("" when unknown). */
    private static String daysSince(String time) {
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(time).getTime();
            return String.valueOf((System.currentTimeMillis() - t) / 86400000L + 1);
        } catch (Exception e) {
            return "";
        }
    }

    /** ShqListDataBean: the posts of uid, newest first, as viewer sees them. */
    private Object postPage(Req r, String uid, String viewer) {
        List<JsonObject> all = Store.newest(store.where("posts", "uid", uid));
        JsonArray list = new JsonArray();
        for (JsonObject p : Js.page(all, r, 10)) list.add(circle.post(p, viewer));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** HyzyListBean: type 1 the users whose follows, 2 whose fans, 3 whose blacklist; rows as the asking user sees them. */
    private Object userList(Req r, String whose) {
        String viewer = r.uid(), type = r.p("type");
        List<JsonObject> links = new ArrayList<>();
        String other;
        if (type.equals("1")) {
            links = store.where("follows", "uid", whose);
            other = "tuid";
        } else if (type.equals("2")) {
            links = store.where("follows", "tuid", whose);
            other = "uid";
        } else if (type.equals("3") && whose.equals(viewer)) {
            links = store.where("blacks", "uid", whose);
            other = "buid";
        } else {
            return Js.status(0, "类型有误");
        }
        List<JsonObject> all = Store.newest(links);
        JsonArray list = new JsonArray();
        for (JsonObject l : Js.page(all, r, 10)) {
            String uid = Store.s(l, other);
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            putAuthor(o, uid);
            o.addProperty("beizhu", remarkOf(viewer, uid));
            o.addProperty("guanzhu_num", String.valueOf(store.where("follows", "uid", uid).size()));
            o.addProperty("fans_num", String.valueOf(store.where("follows", "tuid", uid).size()));
            o.addProperty("time", Store.s(l, "time"));
            o.addProperty("guanzhu_status", viewer.equals(uid) ? 0 : Integer.parseInt(followState(viewer, uid)));
            list.add(o);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }
}
