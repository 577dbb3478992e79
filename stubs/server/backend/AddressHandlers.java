package backend;

// Backend stand-in (written for this project): the shipping address book (DizhiListActivity,
// DizhiAddActivity): list (Api.JIFEN_DIZHI_LIST), add (JIFEN_ADD_DIZHI), one address (DIZHI_DETAIL),
// edit (DIZHI_XIUGAI) and delete (DIZHI_DELETE). Records of "addresses": uid, username, tel,
// region, address, state ("1" the default address; a user has at most one).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class AddressHandlers extends Area {

    static final String FIELDS = "id,uid,username,tel,region,address,state";

    AddressHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(CIRCLE, "/v3/order/slist", this::list);
        s.route(CIRCLE, "/v3/order/sadd", this::add);
        s.route(CIRCLE, "/v3/order/getadd", this::detail);
        s.route(CIRCLE, "/v3/order/sedit", this::edit);
        s.route(CIRCLE, "/v3/order/del", this::delete);
    }

    /** DizhiListBean: my addresses, the default one first, then newest first. */
    private Object list(Req r) {
        List<JsonObject> all = Store.newest(store.where("addresses", "uid", r.uid()));
        JsonArray data = new JsonArray();
        for (JsonObject a : all) if ("1".equals(Store.s(a, "state"))) data.add(Js.pick(a, FIELDS));
        for (JsonObject a : all) if (!"1".equals(Store.s(a, "state"))) data.add(Js.pick(a, FIELDS));
        return Js.o("status", 1, "msg", "ok", "data", data);
    }

    /** The form's checks; null when it is complete. */
    private String check(Req r) {
        if (r.p("username").isEmpty()) return "请填写收货人姓名";
        if (!r.p("tel").matches("[0-9 -]{7,15}")) return "请填写正确的收货人电话";
        if (r.p("region").isEmpty()) return "请选择所在地区";
        if (r.p("address").isEmpty()) return "请填写详细地址";
        return null;
    }

    private void fill(JsonObject a, Req r) {
        for (String f : new String[]{"username", "tel", "region", "address"}) a.addProperty(f, r.p(f));
        boolean def = "1".equals(r.p("state"));
        if (def) {
            for (JsonObject o : store.where("addresses", "uid", Store.s(a, "uid"))) o.addProperty("state", "0");
        }
        a.addProperty("state", def ? "1" : "0");
    }

    /** Add (POST uid, username, tel, region, address, state): DizhiAddBean status 1. */
    private Object add(Req r) {
        if (user(r.uid()) == null) return Js.status(0, "请先登录");
        String bad = check(r);
        if (bad != null) return Js.status(0, bad);
        JsonObject a = store.add("addresses", Js.o("uid", r.uid()));
        fill(a, r);
        return Js.status(1, "保存成功");
    }

    /** DizhiDetailBean: one address by id. */
    private Object detail(Req r) {
        JsonObject a = store.find("addresses", r.p("id"));
        if (a == null) return Js.status(0, "地址不存在");
        return Js.o("status", 1, "msg", "ok", "data", Js.pick(a, FIELDS));
    }

    /** Edit (POST id, username, tel, region, address, state). */
    private Object edit(Req r) {
        JsonObject a = store.find("addresses", r.p("id"));
        if (a == null) return Js.status(0, "地址不存在");
        String bad = check(r);
        if (bad != null) return Js.status(0, bad);
        fill(a, r);
        return Js.status(1, "保存成功");
    }

    /** Delete by id. */
    private Object delete(Req r) {
        return store.remove("addresses", r.p("id")) ? Js.status(1, "删除成功") : Js.status(0, "地址不存在");
    }
}
