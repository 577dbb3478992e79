package backend;

// Backend stand-in (written for this project): flash-sale orders. The order page
// (DingdanQueren2_4Activity: api.example/v5/order/qrorder), making the order with its pre-pay
// answer (Api.XIN_QGOU_XIA_DINGDAN), the failed-payment log (Api.XIN_QGOU_SHIBAI), my orders
// (QgouDingdanList*: api.shop.example/v5/order/slist) and one order (QgouDingdanDetail2_4Activity:
// api.example/v5/order/details). The app never reports a payment: an order stays unpaid (state "0")
// until the payment service reports it at the notify_url of its pay info (circle.citylife.example/
// v4/order/notify, out_trade_no + trade_status=TRADE_SUCCESS); states as the app reads them: 1 payment failed,
// 2 paid and waiting to be redeemed (the 核销码 shows), 3 redeemed, 4 refund running, 5 refunded.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class OrderHandlers extends Area {

    static final String UNPAID = "0", FAILED = "1", PAID = "2", USED = "3", REFUNDING = "4", REFUNDED = "5";
    static final String NOTIFY_PATH = "/v4/order/notify";

    private final DealHandlers deals;
    private final SecureRandom random = new SecureRandom();

    OrderHandlers(Store store) {
        super(store);
        deals = new DealHandlers(store);
    }

    @Override
    void register(BackendServer s) {
        s.route("api.example", "/v5/order/qrorder", this::confirm);
        s.route(CIRCLE, "/v4/Order/nadd1", this::makeOrder);
        s.route(CIRCLE, "/v4/buy/addlog", this::payFailed);
        s.route(CIRCLE, NOTIFY_PATH, this::paid);
        s.route("api.shop.example", "/v5/order/slist", this::myOrders);
        s.route("api.example", "/v5/order/details", this::details);
    }

    /** "1" while the user's VIP card runs (the order pages know no month/year difference). */
    static String vipOf(JsonObject u) {
        return vipState(u).equals("0") ? "0" : "1";
    }

    /** Validity of a deal's coupon: from the purchase day (or hxks_time) to hxend_time or the deal's end day. */
    static String validFrom(JsonObject d, String bought) {
        String s = Store.s(d, "hxks_time");
        return !s.isEmpty() ? s : bought.length() >= 10 ? bought.substring(0, 10) : Store.today();
    }

    static String validTo(JsonObject d) {
        String s = Store.s(d, "hxend_time");
        if (s.isEmpty()) s = Store.s(d, "end_time");
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }

    /** DingdanQuerenBean: the deal, the user's VIP state, the VIP cards on offer and the default address. */
    private Object confirm(Req r) {
        if (!zhifuSignOk(r.p("sign"))) return Js.status(0, "签名错误");
        JsonObject u = user(r.uid()), d = store.find("deals", r.p("mid"));
        if (u == null) return Js.status(0, "请先登录");
        if (d == null) return Js.status(0, "商品不存在");
        JsonObject o = Js.pick(d, "sid,title,imgs,xcxprice,qgprice,yuanprice,vipyouhui,vipprice,vipmsg,butie,isxxorxs");
        o.addProperty("mid", Store.s(d, "id"));
        o.addProperty("imgs_thum", Store.s(d, "imgs"));
        o.addProperty("sstk_state", orZero(Store.s(d, "sstk_state")));
        o.addProperty("butiejf", Store.s(d, "butiejf"));
        o.addProperty("vipbutiejf", Store.s(d, "vipbutiejf"));
        o.addProperty("hxks_time", validFrom(d, Store.today()));
        o.addProperty("hxend_time", validTo(d));
        o.addProperty("vipstate", vipOf(u));
        JsonArray cards = new JsonArray();
        for (JsonObject c : store.list("vipcards")) cards.add(Js.pick(c, "id,title,type,vipcradprice,dqtime,info,sfirst"));
        o.add("viplist", cards);
        String uid = Store.s(u, "id");
        JsonObject adr = null;
        for (JsonObject a : store.where("addresses", "uid", uid)) {
            if (adr == null || "1".equals(Store.s(a, "state"))) adr = a; // the default address (AddressHandlers), else the first
        }
        o.add("admodel", adr == null ? null : Js.pick(adr, "id,uid,username,tel,region,address"));
        return Js.ok(o);
    }

    /** What the user pays: the VIP price for members or with a card bought along (plus its price), else the sale price. */
    private BigDecimal priceOf(JsonObject d, JsonObject u, JsonObject card) {
        if (vipOf(u).equals("1")) return new BigDecimal(Store.s(d, "vipprice"));
        if (card != null) return new BigDecimal(Store.s(d, "vipprice")).add(new BigDecimal(Store.s(card, "vipcradprice")));
        return new BigDecimal(Store.s(d, "qgprice"));
    }

    /** XiadanYuzhifuBean: the order is kept unpaid; zffs 1 answers a WeChat pre-pay order, 2 an Alipay order string. */
    private Object makeOrder(Req r) {
        if (!zhifuSignOk(r.p("sign"))) return Js.status(0, "签名错误");
        JsonObject u = user(r.uid()), d = store.find("deals", r.p("mid"));
        if (u == null) return Js.status(0, "请先登录");
        if (Store.s(u, "tel").isEmpty()) return Js.status(0, "请先绑定手机号");
        if (d == null) return Js.status(0, "商品不存在");
        if (DealHandlers.past(Store.s(d, "end_time"))) return Js.status(0, "活动已结束");
        int num = Math.max(1, r.i("num", 1));
        if (deals.left(d) < num) return Js.status(0, "商品已售完");
        String zffs = r.p("zffs");
        if (!zffs.equals("1") && !zffs.equals("2")) return Js.status(0, "请选择支付方式");
        JsonObject adr = store.find("addresses", r.p("adrid"));
        if (adr != null && !Store.s(adr, "uid").equals(Store.s(u, "id"))) adr = null;
        if ("1".equals(Store.s(d, "isxxorxs")) && adr == null) return Js.status(0, "请填写收货地址");
        // a card bought along only for those who are no member yet
        JsonObject card = orZero(r.p("vipid")).equals("0") || vipOf(u).equals("1") ? null : store.find("vipcards", r.p("vipid"));
        BigDecimal price = priceOf(d, u, card);
        try {
            if (price.compareTo(new BigDecimal(r.p("price"))) != 0) return Js.status(0, "订单价格有误,请刷新后重试");
        } catch (NumberFormatException e) {
            return Js.status(0, "订单价格有误,请刷新后重试");
        }
        JsonObject o = store.add("orders", Js.o("uid", Store.s(u, "id"), "did", Store.s(d, "id"), "sid", Store.s(d, "sid"),
                "spname", Store.s(d, "title"), "num", String.valueOf(num), "price", price.toPlainString(),
                "vipid", card == null ? "0" : Store.s(card, "id"), "vipjg", card == null ? "0" : Store.s(card, "vipcradprice"),
                "zffs", zffs, "adrid", adr == null ? "" : Store.s(adr, "id"), "device", r.p("did"), "mark", r.p("mark"), "state", UNPAID, "zftime", ""));
        String id = Store.s(o, "id");
        String nid = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%06d", Long.parseLong(id));
        o.addProperty("nid", nid);
        o.addProperty("code", String.valueOf(10000000 + random.nextInt(90000000)));
        JsonObject data = Js.o("orderID", id);
        addPayInfo(data, zffs, nid, price, Store.s(d, "title"), "http://" + CIRCLE + NOTIFY_PATH);
        return Js.ok(data);
    }

    /** The payment service's report (out_trade_no, trade_status, total_amount): the order is paid once, with a card bought along granted. */
    private Object paid(Req r) {
        JsonObject o = store.first("orders", "nid", r.p("out_trade_no"));
        if (o == null) return "fail";
        if (!r.p("trade_status").equals("TRADE_SUCCESS") && !r.p("trade_status").equals("SUCCESS")) return "fail";
        if (r.has("total_amount") && new BigDecimal(r.p("total_amount")).compareTo(new BigDecimal(Store.s(o, "price"))) != 0) return "fail";
        String st = Store.s(o, "state");
        if (st.equals(UNPAID) || st.equals(FAILED)) {
            o.addProperty("state", PAID);
            o.addProperty("zftime", Store.now());
            JsonObject card = store.find("vipcards", Store.s(o, "vipid"));
            if (card != null) MeHandlers.grantVip(user(Store.s(o, "uid")), Store.s(card, "type"), (int) Store.n(card, "days"));
        }
        return "success";
    }

    /** A failed payment (nid = deal, uid, price, content): logged, and the user's newest unpaid order of that deal marked failed. */
    private Object payFailed(Req r) {
        String uid = r.uid();
        store.add("paylogs", Js.o("uid", uid, "did", r.p("nid"), "title", r.p("title"), "price", r.p("price"), "content", r.p("content")));
        for (JsonObject o : Store.newest(store.where("orders", "uid", uid))) {
            if (Store.s(o, "did").equals(r.p("nid")) && Store.s(o, "state").equals(UNPAID)) {
                o.addProperty("state", FAILED);
                break;
            }
        }
        return Js.status(1, "已记录");
    }

    /** QgddListBean: type 0 all, 1 to redeem, 2 redeemed, 3 after-sale (refunds); newest first. */
    private Object myOrders(Req r) {
        if (!zhifuSignOk(r.p("sign"))) return Js.status(0, "签名错误");
        String type = r.p("type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : Store.newest(store.where("orders", "uid", r.uid()))) {
            String st = Store.s(o, "state");
            if (type.equals("1") && !st.equals(PAID) || type.equals("2") && !st.equals(USED)
                    || type.equals("3") && !st.equals(REFUNDING) && !st.equals(REFUNDED)) continue;
            all.add(o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : Js.page(all, r, 10)) {
            JsonObject d = store.find("deals", Store.s(o, "did"));
            JsonObject it = Js.pick(o, "id,nid,state");
            it.addProperty("title", Store.s(o, "spname"));
            it.addProperty("imgs", Store.s(d, "imgs"));
            it.addProperty("butie", Store.s(d, "butie"));
            it.addProperty("butiemsg", Store.s(d, "butiemsg"));
            it.addProperty("vipyouhui", Store.s(d, "vipyouhui"));
            it.addProperty("sstk_state", orZero(Store.s(d, "sstk_state")));
            it.addProperty("hxks_time", validFrom(d, Store.s(o, "time")));
            it.addProperty("hxend_time", validTo(d));
            list.add(it);
        }
        return Js.ok(Js.o("pagecount", Js.pageCount(all.size(), r, 10), "list", list));
    }

    /** DingdanDetailBean: the order with its deal, merchant and address; the code and its image while it waits to be redeemed. */
    private Object details(Req r) {
        if (!zhifuSignOk(r.p("sign"))) return Js.status(0, "签名错误");
        JsonObject o = store.find("orders", r.p("id"));
        String viewer = r.sessionUid();
        if (o == null || viewer != null && !viewer.equals(Store.s(o, "uid"))) return Js.status(0, "订单不存在");
        JsonObject d = store.find("deals", Store.s(o, "did")), m = store.find("merchants", Store.s(o, "sid"));
        JsonObject out = Js.pick(o, "id,sid,nid,state,adrid,price,zftime,zffs,spname");
        out.addProperty("mid", Store.s(o, "did"));
        out.addProperty("vipjg", orZero(Store.s(o, "vipjg")).equals("0") ? "" : Store.s(o, "vipjg"));
        out.addProperty("vipstate", vipOf(user(Store.s(o, "uid"))));
        for (String f : "qgprice,yuanprice,butie,butiejf,vipyouhui,imgs".split(",")) out.addProperty(f, Store.s(d, f));
        out.addProperty("sstk_state", orZero(Store.s(d, "sstk_state")));
        out.addProperty("hxks_time", validFrom(d, Store.s(o, "time")));
        out.addProperty("hxend_time", validTo(d));
        String st = Store.s(o, "state");
        out.addProperty("hxstate", st.equals(USED) ? "1" : "0");
        boolean showCode = st.equals(PAID);
        out.addProperty("code", showCode ? Store.s(o, "code") : "");
        out.addProperty("img", showCode ? store.img("img/hexiao_" + Store.s(o, "code") + ".png") : "");
        out.addProperty("sharestate", "0");
        out.addProperty("sjname", Store.s(m, "store_name"));
        out.addProperty("tel", Store.s(m, "tel"));
        out.addProperty("address", Store.s(m, "address"));
        out.addProperty("coordinate", Store.s(m, "coordinate"));
        out.addProperty("youzhi", Store.s(m, "address"));
        out.addProperty("kstime", Store.s(m, "start_time"));
        out.addProperty("endtime", Store.s(m, "end_time"));
        JsonObject adr = store.find("addresses", Store.s(o, "adrid"));
        // no address: an empty object (older builds read admodel.username without a check)
        out.add("admodel", adr == null ? new JsonObject() : Js.pick(adr, "id,uid,username,tel,region,address"));
        return Js.ok(Js.o("model", out));
    }
}
