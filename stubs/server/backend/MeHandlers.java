package backend;

// Backend stand-in (written for this project): VIP and invitations of the "me" tab (points and cash
// are in PointsHandlers). VipTequanActivity: the cards and privileges (Api.VIP_TEQUAN) and the VIP
// order (Api.VIP_DINGGOU) with its WeChat/Alipay pay info. Paying never reaches this server from
// the app: an order stays unpaid until the payment service reports it at the notify_url of its
// pay info (circle.citylife.example/v4/vip/notify, out_trade_no + trade_status=TRADE_SUCCESS);
// only then is VIP granted, and the app's re-request of VIP_TEQUAN shows it. Invitations:
// Api.YAOQING_HAOYOU (type 1 rules, 2 my invitees, 3 ranking) and Api.YAOQINGMA_TIJIAO.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MeHandlers extends Area {

    static final String NOTIFY_PATH = "/v4/vip/notify";


    MeHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(CIRCLE, "/v5/vip/index", this::vipInfo);
        s.route(CIRCLE, "/v4/vip/add1", this::vipOrder);
        s.route(CIRCLE, NOTIFY_PATH, this::vipPaid);
        s.route(CIRCLE, "/v3/Invite/index", this::invites);
        s.route(CIRCLE, "/v3/invite/add", this::inviteCode);
    }

    /**
     * Gives days of VIP: from the running end date (else from today) on. type "1" month card,
     * "2" year card; a running year card stays "2".
     */
    static void grantVip(JsonObject u, String type, int days) {
        String until = Store.s(u, "vipdqtime");
        boolean running = AccountHandlers.vipDaysLeft(until) > 0;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            if (running) c.setTime(f.parse(until));
        } catch (Exception ignored) {
            // an unreadable date counts as none
        }
        c.add(Calendar.DATE, days);
        u.addProperty("vipdqtime", f.format(c.getTime()));
        if (!(running && "2".equals(Store.s(u, "vipstate")))) u.addProperty("vipstate", type);
    }

    // ---- VIP ----

    private List<JsonObject> cards() {
        List<JsonObject> l = new ArrayList<>(store.list("vipcards"));
        l.sort(Comparator.comparingLong((JsonObject c) -> Store.n(c, "type")));
        return l;
    }

    /** VipTequanListBean: the month and year cards, me (with my VIP end date) and the privileges. */
    private Object vipInfo(Req r) {
        JsonObject u = user(r.uid());
        JsonArray viplist = new JsonArray(), list = new JsonArray();
        for (JsonObject c : cards()) viplist.add(Js.pick(c, "id,title,type,info,vipcradprice,sfirst"));
        for (JsonObject t : store.list("viptequan")) {
            JsonObject o = Js.pick(t, "title,info");
            o.addProperty("img", store.img(Store.s(t, "img")));
            list.add(o);
        }
        JsonObject me = null;
        if (u != null) {
            String state = vipState(u);
            me = Js.o("id", Store.s(u, "id"), "nickname", Store.s(u, "nick"), "img", store.img(Store.s(u, "img")), "vipstate", state,
                    "info", state.equals("0") ? "您还未开通会员特权" : "会员特权有效期至" + Store.s(u, "vipdqtime"));
        }
        return Js.ok(Js.o("viplist", viplist, "usermodel", me, "list", list));
    }

    /** XiadanYuzhifuBean: an unpaid VIP order (uid, vipid, price, sign, zffs 1 WeChat / 2 Alipay) and its pay info. */
    private Object vipOrder(Req r) {
        if (!zhifuSignOk(r.p("sign"))) return Js.status(0, "签名错误");
        JsonObject u = user(r.uid());
        if (u == null) return Js.status(0, "请先登录");
        JsonObject card = store.find("vipcards", r.p("vipid"));
        if (card == null) return Js.status(0, "请选择会员卡");
        BigDecimal price = new BigDecimal(Store.s(card, "vipcradprice"));
        try {
            if (price.compareTo(new BigDecimal(r.p("price"))) != 0) return Js.status(0, "价格有误,请刷新后重试");
        } catch (NumberFormatException e) {
            return Js.status(0, "价格有误,请刷新后重试");
        }
        String zffs = r.p("zffs");
        if (!zffs.equals("1") && !zffs.equals("2")) return Js.status(0, "请选择支付方式");
        JsonObject o = store.add("viporders", Js.o("uid", Store.s(u, "id"), "vipid", Store.s(card, "id"), "price", price.toPlainString(),
                "zffs", zffs, "state", "0"));
        String nid = "VIP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%06d", Store.n(o, "id"));
        o.addProperty("nid", nid);
        String notify = "http://" + CIRCLE + NOTIFY_PATH;
        JsonObject data = Js.o("orderID", Store.s(o, "id"));
        addPayInfo(data, zffs, nid, price, Store.s(card, "title"), notify);
        return Js.ok(data);
    }

    /** The payment service's report (out_trade_no, trade_status, total_amount): a paid order grants its card once. */
    private Object vipPaid(Req r) {
        JsonObject o = store.first("viporders", "nid", r.p("out_trade_no"));
        if (o == null) return "fail";
        if (!r.p("trade_status").equals("TRADE_SUCCESS") && !r.p("trade_status").equals("SUCCESS")) return "fail";
        if (r.has("total_amount") && new BigDecimal(r.p("total_amount")).compareTo(new BigDecimal(Store.s(o, "price"))) != 0) return "fail";
        if (!Store.s(o, "state").equals("2")) {
            JsonObject u = user(Store.s(o, "uid")), card = store.find("vipcards", Store.s(o, "vipid"));
            o.addProperty("state", "2");
            o.addProperty("zftime", Store.now());
            grantVip(u, Store.s(card, "type"), (int) Store.n(card, "days"));
        }
        return "success";
    }

    // ---- invitations ----

    private Object invites(Req r) {
        String type = r.p("type");
        if (type.equals("1")) {
            // YaoqingXizeBean: a title and the rules
            JsonArray list = new JsonArray();
            for (JsonObject x : store.where("rules", "kind", "invite")) list.add(Js.pick(x, "msg,content"));
            return Js.ok(Js.o("title", "每成功邀请1位好友,您可得" + store.config("inviteMoney", "2") + "元现金和"
                    + store.config("invitePoints", "50") + "积分", "list", list));
        }
        List<JsonObject> all;
        JsonArray list = new JsonArray();
        if (type.equals("2")) {
            // WoyaoqinghyBean: the friends I invited, newest first
            all = Store.newest(store.where("invites", "uid", r.uid()));
            for (JsonObject i : Js.page(all, r, 20)) {
                JsonObject b = user(Store.s(i, "buid"));
                list.add(Js.o("id", Store.s(i, "id"), "buid", Store.s(i, "buid"), "nickname", Store.s(b, "nick"),
                        "img", store.img(Store.s(b, "img")), "integral", Store.n(i, "integral"), "beizhu", ""));
            }
        } else {
            // YaoqinghyListBean: users by the number of friends they invited
            all = new ArrayList<>();
            for (JsonObject u : store.list("users")) if (!store.where("invites", "uid", Store.s(u, "id")).isEmpty()) all.add(u);
            all.sort(Comparator.comparingInt((JsonObject u) -> -store.where("invites", "uid", Store.s(u, "id")).size()));
            for (JsonObject u : Js.page(all, r, 20)) {
                BigDecimal earned = BigDecimal.ZERO;
                List<JsonObject> mine = store.where("invites", "uid", Store.s(u, "id"));
                for (JsonObject i : mine) earned = earned.add(new BigDecimal(Store.s(i, "money")));
                list.add(Js.o("id", Store.s(u, "id"), "user_name", Store.s(u, "nick"), "img", store.img(Store.s(u, "img")), "beizhu", "",
                        "moeny", earned.toPlainString(), "amout", earned.toPlainString(), "tjinvite", String.valueOf(mine.size()),
                        "total", String.valueOf(Store.n(u, "total"))));
            }
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 20), "list", list));
    }

    /** Someone's invite code (POST buid = me, code): status 1 both get inviteMoney (the inviter also invitePoints), 2 already done, 0 unknown code. */
    private Object inviteCode(Req r) {
        JsonObject me = user(r.has("buid") ? r.p("buid") : r.uid());
        if (me == null) return Js.status(0, "请先登录");
        if (!Store.s(me, "inviter").isEmpty()) return Js.status(2, "您已填写过邀请码");
        JsonObject inviter = null;
        for (JsonObject u : store.list("users")) {
            if (!r.p("code").isEmpty() && Store.s(u, "yaoqingma").equalsIgnoreCase(r.p("code")) && !"1".equals(Store.s(u, "zhuxiao"))) inviter = u;
        }
        if (inviter == null || inviter == me) return Js.status(0, "邀请码有误或不存在");
        BigDecimal money = new BigDecimal(store.config("inviteMoney", "2"));
        long points = Long.parseLong(store.config("invitePoints", "50"));
        me.addProperty("inviter", Store.s(inviter, "id"));
        PointsHandlers.addMoney(me, money);
        PointsHandlers.addMoney(inviter, money);
        PointsHandlers.addPoints(store, inviter, points, "邀请好友" + Store.s(me, "nick"));
        store.add("invites", Js.o("uid", Store.s(inviter, "id"), "buid", Store.s(me, "id"), "integral", String.valueOf(points),
                "money", money.toPlainString()));
        return Js.status(1, "填写成功");
    }
}
