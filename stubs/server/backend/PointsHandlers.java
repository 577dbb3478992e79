package backend;

// Backend stand-in (written for this project): points (积分) and cash of the "me" tab. Daily sign-in
// (Api.JIFEN_ADD&type=2; day n of a 7-day run gives n x signPoints, members twice), the task list
// (Api.JIFEN_RENWU, tasks.json; a task's points are added the first time the list sees it done),
// the lottery (luck/getindex prizes, Api.JIFEN_CHOUJIANG draw, JIFEN_CHOUJIANG_INFOS,
// FENXIANG_CHOUJIANG extra draws after a share, CHOUJIANG_JILU my draws), the points log
// (Api.JIFEN_MINGXI), withdrawals of cash (Api.TIXIAN_YANZHENGMA, TIXIAN, TIXIAN_UERS, the records
// and the rules), and the level and credit pages (DENGJI_GUIZE_INFOS, DENGJI_GUIZE_LIST, XINYONGZHI).
// Points are the user's "total", experience "exp" (every point earned, level rewards aside), cash "money" in yuan.
// It also plays Baidu's phone-location API (Api.GUISHUDI_CHAXUN) from phoneareas.json (number prefixes).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PointsHandlers extends Area {

    private final SecureRandom random = new SecureRandom();

    PointsHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(CIRCLE, "/v3/Integral/add", this::signIn);
        s.route(CIRCLE, "/v3/task/index", this::tasks);
        s.route("api.example", "/v3/luck/getindex", this::luckIndex);
        s.route(CIRCLE, "/v3/luck/index", this::draw);
        s.route(CIRCLE, "/v3/luck/zhongjianglist", this::luckInfos);
        s.route(CIRCLE, "/v4/user/share", this::shareForDraws);
        s.route(CIRCLE, "/v3/luck/userzhuangjiang", this::myDraws);
        s.route(CIRCLE, "/v3/Integral/details", this::pointsLog);
        s.route(CIRCLE, "/v3/withdraw/sms", this::withdrawCode);
        s.route(CIRCLE, "/v3/withdraw/usertj", this::withdraw);
        s.route(CIRCLE, "/v3/user/usertixian", this::recentWithdrawals);
        s.route("api.app.example", "/v3/Withdraw/nindex", this::myWithdrawals);
        s.route("api.example", "/v3/Withdraw/guizi", this::withdrawRules);
        s.route(CIRCLE, "/v3/user/wuser", this::levelInfo);
        s.route(CIRCLE, "/v3/rule/index", this::levelRules);
        s.route(CIRCLE, "/v4/credit/index", this::credit);
        s.route(CIRCLE, "/v3/buyorder/add", this::orderPoints);
        s.route("mobsec-dianhua.baidu.com", "/dianhua_api/open/location", this::phoneLocation);
    }

    // ---- shared with MeHandlers ----

    /** Adds (or with num < 0 takes) points and writes the points log; points earned also count as experience and raise the level. */
    static void addPoints(Store store, JsonObject u, long num, String title) {
        u.addProperty("total", String.valueOf(Store.n(u, "total") + num));
        store.add("points", Js.o("uid", Store.s(u, "id"), "num", String.valueOf(num), "title", title));
        if (num > 0) {
            long exp = exp(store, u) + num, from = Math.max(1, Store.n(u, "grade")), to = Math.max(from, gradeFor(store, exp));
            u.addProperty("exp", String.valueOf(exp));
            u.addProperty("grade", String.valueOf(to));
            // the points reward of each level reached (not counted as experience)
            for (JsonObject l : store.list("levels")) {
                long g = Store.n(l, "grade"), reward = Store.n(l, "jifenjiangli");
                if (g > from && g <= to && reward > 0) {
                    u.addProperty("total", String.valueOf(Store.n(u, "total") + reward));
                    store.add("points", Js.o("uid", Store.s(u, "id"), "num", String.valueOf(reward), "title", "升级到Lv." + g + "奖励", "reward", "1"));
                }
            }
        }
    }

    /** Adds cash (yuan) to a user. */
    static void addMoney(JsonObject u, BigDecimal yuan) {
        u.addProperty("money", money(u).add(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    static BigDecimal money(JsonObject u) {
        try {
            return new BigDecimal(Store.s(u, "money"));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Experience: the stored exp, at least what the user's grade needs. */
    static long exp(Store store, JsonObject u) {
        long need = 0;
        for (JsonObject l : store.list("levels")) if (Store.n(l, "grade") == Store.n(u, "grade")) need = Store.n(l, "score");
        return Math.max(need, Store.n(u, "exp"));
    }

    static long gradeFor(Store store, long exp) {
        long g = 1;
        for (JsonObject l : store.list("levels")) if (exp >= Store.n(l, "score")) g = Math.max(g, Store.n(l, "grade"));
        return g;
    }

    static String credit(JsonObject u) {
        return Store.s(u, "credit").isEmpty() ? "100" : Store.s(u, "credit");
    }

    private static String yesterday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
    }

    private boolean isVip(JsonObject u) {
        return !vipState(u).equals("0");
    }

    private int cfg(String key, String def) {
        return Integer.parseInt(store.config(key, def));
    }

    private static boolean today(JsonObject o) {
        return Store.s(o, "time").startsWith(Store.today());
    }

    // ---- sign-in ----

    /** Day of the running 7-day sign-in series (1..7), 0 when it broke (no sign-in today or yesterday). */
    private int streak(JsonObject u) {
        String last = Store.s(u, "qiandao_day");
        return last.equals(Store.today()) || last.equals(yesterday()) ? (int) Store.n(u, "qiandao_streak") : 0;
    }

    /** Sign-in (uid, type=2): status 1 with jiajifen (the app shows it doubled for members, who get twice), 2 when done today. */
    private Object signIn(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        if (!"2".equals(r.p("type"))) return Js.status(0, "未知的积分类型");
        if (Store.today().equals(Store.s(u, "qiandao_day"))) return Js.status(2, "今天已签到");
        int day = streak(u) % 7 + 1;
        int points = cfg("signPoints", "10") * day;
        boolean vip = isVip(u);
        u.addProperty("qiandao_day", Store.today());
        u.addProperty("qiandao_streak", String.valueOf(day));
        addPoints(store, u, vip ? points * 2L : points, "每日签到");
        JsonObject o = Js.status(1, "签到成功");
        o.addProperty("jiajifen", points);
        o.addProperty("isvip", vip ? "1" : "0");
        return o;
    }

    // ---- tasks ----

    private boolean taskDone(JsonObject u, String rule) {
        String uid = Store.s(u, "id");
        switch (rule) {
            case "avatar":
                return Store.s(u, "img").startsWith("up/");
            case "nick":
                String tel = Store.s(u, "tel");
                return !Store.s(u, "nick").isEmpty() && !(tel.length() > 4 && Store.s(u, "nick").equals("用户" + tel.substring(tel.length() - 4)));
            case "sign":
                return !Store.s(u, "sign").isEmpty();
            case "info":
                return !store.where("infos", "uid", uid).isEmpty();
            case "post":
                return !store.where("posts", "uid", uid).isEmpty();
            case "ruzhu":
                return !store.where("merchants", "uid", uid).isEmpty();
            default:
                // "<collection>_today": a record of uid made today
                String coll = rule.replace("_today", "");
                if (coll.equals("follow") || coll.equals("share") || coll.equals("info") || coll.equals("post")) {
                    for (JsonObject o : store.where(coll + "s", "uid", uid)) if (today(o)) return true;
                }
                return false;
        }
    }

    /** JifenRenwuBean: sign-in state, the points cell of the series (10..70), novice and daily tasks. */
    private Object tasks(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        String uid = Store.s(u, "id");
        JsonArray novice = new JsonArray(), daily = new JsonArray(), qdarr = new JsonArray();
        for (JsonObject t : store.list("tasks")) {
            boolean isDaily = Store.s(t, "kind").equals("daily");
            boolean done = taskDone(u, Store.s(t, "done"));
            if (done) {
                String day = isDaily ? Store.today() : "";
                boolean paid = false;
                for (JsonObject d : store.where("taskdone", "uid", uid)) {
                    if (Store.s(d, "tid").equals(Store.s(t, "id")) && Store.s(d, "day").equals(day)) paid = true;
                }
                if (!paid) {
                    store.add("taskdone", Js.o("uid", uid, "tid", Store.s(t, "id"), "day", day));
                    addPoints(store, u, Store.n(t, "grade"), "完成任务:" + Store.s(t, "name"));
                }
            }
            JsonObject o = Js.pick(t, "id,name,img,grade,btn");
            o.addProperty("count", "1");
            o.addProperty("state", done ? 1 : 0);
            (isDaily ? daily : novice).add(o);
        }
        for (int i = 1; i <= 7; i++) qdarr.add(Js.o("score", cfg("signPoints", "10") * i));
        boolean signed = Store.today().equals(Store.s(u, "qiandao_day"));
        return Js.ok(Js.o("grade", cfg("signPoints", "10") * streak(u), "sign", signed ? 1 : 0,
                "dailylist", daily, "novicelist", novice, "qdarr", qdarr));
    }

    // ---- lottery ----

    private int drawsLeft(JsonObject u) {
        String uid = Store.s(u, "id");
        int n = cfg("drawsPerDay", "3") + (isVip(u) ? 1 : 0) + (sharedToday(uid) ? cfg("shareDraws", "1") : 0);
        for (JsonObject d : store.where("draws", "uid", uid)) if (today(d)) n--;
        return Math.max(0, n);
    }

    private boolean sharedToday(String uid) {
        for (JsonObject s : store.where("shares", "uid", uid)) if (today(s) && Store.s(s, "kind").equals("luck")) return true;
        return false;
    }

    /** JifenChoujiangJiangpinBean: my points, draws left today and the 8 prizes in wheel order. */
    private Object luckIndex(Req r) {
        JsonObject u = user(r.uid());
        JsonArray prizes = new JsonArray();
        for (JsonObject p : store.list("prizes")) prizes.add(Js.o("id", Store.n(p, "id"), "prize", Store.s(p, "prize")));
        return Js.o("total", u == null ? 0 : Store.n(u, "total"), "num", u == null ? 0 : drawsLeft(u), "prize_arr", prizes);
    }

    /** One draw (POST uid): costs drawCost points; status 2 too few points, 4 no draws left, 1 with the wheel index. */
    private Object draw(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        long before = Store.n(u, "total");
        int left = drawsLeft(u), cost = cfg("drawCost", "20");
        JsonObject data = Js.o("index", 0, "pretotal", before, "num", left, "total", before);
        if (left <= 0) return Js.o("status", 4, "msg", "今日抽奖次数已用完", "data", data);
        if (before < cost) return Js.o("status", 2, "msg", "积分不足", "data", data);
        List<JsonObject> prizes = store.list("prizes");
        long sum = 0;
        for (JsonObject p : prizes) sum += Store.n(p, "weight");
        long pick = sum <= 0 ? 0 : (long) (random.nextDouble() * sum);
        int index = 0;
        for (; index < prizes.size() - 1; index++) {
            pick -= Store.n(prizes.get(index), "weight");
            if (pick < 0) break;
        }
        JsonObject p = prizes.get(index);
        addPoints(store, u, -cost, "积分抽奖");
        if (Store.n(p, "points") > 0) addPoints(store, u, Store.n(p, "points"), "抽奖获得" + Store.s(p, "prize"));
        if (Store.n(p, "vipdays") > 0) MeHandlers.grantVip(u, "1", (int) Store.n(p, "vipdays"));
        boolean won = Store.n(p, "weight") > 0 && !Store.s(p, "prize").contains("谢谢");
        store.add("draws", Js.o("uid", Store.s(u, "id"), "pid", Store.s(p, "id"), "prize", Store.s(p, "prize"), "won", won ? "1" : "0"));
        data = Js.o("index", index, "pretotal", before, "num", drawsLeft(u), "total", Store.n(u, "total"));
        return Js.o("status", 1, "msg", won ? "恭喜您抽中了" + Store.s(p, "prize") : "很遗憾,没有抽中,再接再厉!", "data", data);
    }

    /** JifenChoujiangInfosBean: draws left, my points, whether I shared today, and the newest winners. */
    private Object luckInfos(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject d : Store.newest(store.where("draws", "won", "1"))) {
            if (list.size() >= 20) break;
            list.add(Js.o("nickname", Store.s(user(Store.s(d, "uid")), "nick"), "prize", Store.s(d, "prize")));
        }
        return Js.ok(Js.o("num", drawsLeft(u), "total", Store.n(u, "total"), "isShare", sharedToday(Store.s(u, "id")) ? 1 : 0, "list", list));
    }

    /** After a share to WeChat Moments: once a day, shareDraws more draws (ShareJiaCishu, counts as text). */
    private Object shareForDraws(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        if (sharedToday(Store.s(u, "id"))) return Js.status(2, "今天已分享过");
        store.add("shares", Js.o("uid", Store.s(u, "id"), "kind", "luck"));
        String total = String.valueOf(Store.n(u, "total"));
        return Js.o("status", 1, "msg", "分享成功,抽奖次数+" + cfg("shareDraws", "1"),
                "data", Js.o("num", String.valueOf(drawsLeft(u)), "pretotal", total, "total", total));
    }

    /** JifenChoujiangJiluBean: my draws, newest first, paged. */
    private Object myDraws(Req r) {
        List<JsonObject> all = Store.newest(store.where("draws", "uid", r.uid()));
        JsonArray list = new JsonArray();
        for (JsonObject d : Js.page(all, r, 20)) list.add(Js.pick(d, "id,prize,time,pid"));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    // ---- points log and cash ----

    /** JifenMxBean: my points, my cash and the points log (state 1 earned, 2 spent), newest first. */
    private Object pointsLog(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        List<JsonObject> all = Store.newest(store.where("points", "uid", Store.s(u, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject p : Js.page(all, r, 20)) {
            long num = Store.n(p, "num");
            String time = Store.s(p, "time");
            list.add(Js.o("id", Store.s(p, "id"), "time", time, "total", (num >= 0 ? "+" : "") + num,
                    "daytime", time.length() >= 10 ? time.substring(0, 10) : time, "explain", Store.s(p, "title"), "state", num >= 0 ? 1 : 2));
        }
        return Js.ok(Js.o("total", Store.n(u, "total"), "moeny", money(u).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    /** SMS code for a withdrawal (POST mobile): the phone must be bound to an account. */
    private Object withdrawCode(Req r) {
        String phone = r.p("mobile");
        if (!phone.matches("1\\d{10}")) return Js.status(0, "请先绑定手机号");
        if (store.first("users", "tel", phone) == null) return Js.status(0, "该手机号未绑定账号");
        store.sendSms(phone);
        return Js.status(1, "验证码已发送");
    }

    /** Withdrawal (POST uid, username = Alipay real name, amount, zhanghu = Alipay account, code): the cash is held until paid out. */
    private Object withdraw(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        String tel = Store.s(u, "tel");
        if (tel.isEmpty()) return Js.status(0, "请先绑定手机号");
        if (r.p("username").isEmpty() || r.p("zhanghu").isEmpty()) return Js.status(0, "请填写支付宝姓名和账号");
        if (!store.checkSms(tel, r.p("code"))) return Js.status(0, "验证码错误");
        if (!Arrays.asList(store.config("withdrawAmounts", "10,50,100").split(",")).contains(r.p("amount"))) return Js.status(0, "提现金额有误");
        BigDecimal amount = new BigDecimal(r.p("amount"));
        if (money(u).compareTo(amount) < 0) return Js.status(0, "您的余额不足");
        store.smsCodes.remove(tel);
        addMoney(u, amount.negate());
        store.add("withdrawals", Js.o("uid", Store.s(u, "id"), "username", r.p("username"), "zhanghu", r.p("zhanghu"),
                "amount", amount.toPlainString(), "state", "0"));
        return Js.status(1, "提现申请已提交,请等待审核");
    }

    /** JifenRenwuTixianUserbean: the newest withdrawals of all users (the ticker of the task page). */
    private Object recentWithdrawals(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject w : Store.newest(store.list("withdrawals"))) {
            if (data.size() >= 10) break;
            JsonObject u = user(Store.s(w, "uid"));
            data.add(Js.o("username", Store.s(u, "nick"), "amount", Store.s(w, "amount"), "img", store.img(Store.s(u, "img"))));
        }
        return Js.o("msg", "ok", "status", 1, "data", data);
    }

    /** TixianBean: my withdrawals (state 0 waiting, 2 paid out, else refused), newest first. */
    private Object myWithdrawals(Req r) {
        List<JsonObject> all = Store.newest(store.where("withdrawals", "uid", r.uid()));
        JsonArray list = new JsonArray();
        for (JsonObject w : Js.page(all, r, 20)) list.add(Js.pick(w, "id,uid,username,amount,time,state"));
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    /** The rules of one kind (rules.json) as numbered lines. */
    String rulesText(String kind) {
        StringBuilder sb = new StringBuilder();
        int i = 1;
        for (JsonObject x : store.where("rules", "kind", kind)) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(i++).append('.').append(Store.s(x, "msg")).append(':').append(Store.s(x, "content"));
        }
        return sb.toString();
    }

    /** TixianGuizeBean: the withdrawal rules as one text. */
    private Object withdrawRules(Req r) {
        return Js.ok(rulesText("withdraw"));
    }

    // ---- level and credit ----

    /** DengjiGuizeInfoBean: my level, experience (total and today) and what the next level needs. */
    private Object levelInfo(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        long exp = exp(store, u), grade = Math.max(1, Store.n(u, "grade")), next = grade, end = exp;
        for (JsonObject l : store.list("levels")) {
            if (Store.n(l, "grade") == grade + 1) {
                next = grade + 1;
                end = Store.n(l, "score");
            }
        }
        long todayExp = 0;
        for (JsonObject p : store.where("points", "uid", Store.s(u, "id"))) if (today(p) && Store.n(p, "num") > 0 && !"1".equals(Store.s(p, "reward"))) todayExp += Store.n(p, "num");
        return Js.ok(Js.o("id", Store.s(u, "id"), "credit", credit(u), "grade", String.valueOf(grade), "exp", String.valueOf(exp),
                "img", store.img(Store.s(u, "img")), "nickname", Store.s(u, "nick"), "grade_end", String.valueOf(Math.max(1, end)),
                "grade_state", next > grade ? "0" : "1", "grade_next", String.valueOf(next), "jintian_exp", String.valueOf(todayExp)));
    }

    /** type 1: the levels with their privileges (DengjiQuanxianBean); type 2: how points and experience are earned (JifenJingyanBean). */
    private Object levelRules(Req r) {
        JsonArray list = new JsonArray();
        if (r.p("type").equals("2")) {
            list.add(Js.o("id", "0", "name", "每日签到", "exp", cfg("signPoints", "10") + "-" + cfg("signPoints", "10") * 7,
                    "grade", cfg("signPoints", "10") + "-" + cfg("signPoints", "10") * 7, "limit", "每天1次", "count", "1"));
            for (JsonObject t : store.list("tasks")) {
                boolean daily = Store.s(t, "kind").equals("daily");
                list.add(Js.o("id", Store.s(t, "id"), "name", Store.s(t, "name"), "exp", Store.s(t, "grade"), "grade", Store.s(t, "grade"),
                        "limit", daily ? "每天1次" : "仅1次", "count", "1"));
            }
            return Js.ok(Js.o("integrallist", list));
        }
        for (JsonObject l : store.list("levels")) list.add(Js.pick(l, "grade,score,jifenjiangli,content"));
        return Js.ok(Js.o("rulelist", list));
    }

    /** XinyongzhiBean: my credit score, its rules and the date it was assessed (today). */
    private Object credit(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        return Js.ok(Js.o("uid", Store.s(u, "id"), "credit", credit(u), "rule", rulesText("credit"), "time", Store.today()));
    }

    /** Points for my redeemed (used) order by its order number (POST uid, orderid), once per order; the app shows msg. */
    private Object orderPoints(Req r) {
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        JsonObject o = store.first("orders", "nid", r.p("orderid"));
        if (o == null || !Store.s(o, "uid").equals(Store.s(u, "id"))) return Js.status(0, "订单号有误,请核对后再试");
        if (!Store.s(o, "state").equals(OrderHandlers.USED)) return Js.status(0, "订单使用后才能兑换积分");
        if ("1".equals(Store.s(o, "jifen"))) return Js.status(2, "该订单已兑换过积分");
        long points = new BigDecimal(Store.s(o, "price")).longValue();
        o.addProperty("jifen", "1");
        addPoints(store, u, points, "订单兑积分");
        return Js.status(1, "兑换成功,获得" + points + "积分");
    }

    /** The location of a phone number by its longest known prefix; an unknown number has no detail. */
    private Object phoneLocation(Req r) {
        String tel = r.p("tel");
        JsonObject best = null;
        for (JsonObject a : store.list("phoneareas")) {
            String p = Store.s(a, "prefix");
            if (tel.startsWith(p) && (best == null || p.length() > Store.s(best, "prefix").length())) best = a;
        }
        JsonObject one = best == null ? new JsonObject() : Js.o("detail", Js.o("province", Store.s(best, "province"),
                "area", Js.arr(java.util.Collections.singletonList(Js.o("city", Store.s(best, "city")))), "operator", Store.s(best, "operator")),
                "location", Store.s(best, "province") + Store.s(best, "city") + Store.s(best, "operator"));
        return Js.o("response", Js.o(tel, one), "responseHeader", Js.o("status", 200, "msg", "success"));
    }
}
