package backend;

// Backend stand-in (written for this project): accounts. Register (YanZmActivity), password login
// (LoginActivity), SMS-code login (MianMiLogin), password reset (FindMima*), WeChat/QQ login
// (Api.WX_LOGIN/QQ_LOGIN after ShareSDK's authorize), the profile of the session user
// (Api.USER_INFOS, WodeFragment) and QR login of another device (Api.ERWEIMA_LOGIN); deleting the
// account (app.example/v5/user/zhuxiao) is answered by ProfileHandlers. The SMS-code
// requests are GETs to the same paths, built without "?" (".../register/index&appid=..&phone=..&sign=..").
// Login and register start a session cookie; USER_INFOS answers for the cookie's user. Logging out
// (SettingsActivity) only drops the cookie on the app's side.

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class AccountHandlers extends Area {

    AccountHandlers(Store store) {
        super(store);
    }

    @Override
    void register(BackendServer s) {
        s.route(HOME, "/register/index", this::register);
        s.route(HOME, "/api/logo", this::login);
        s.route(HOME, "/api/mobilelogo", this::codeLogin);
        s.route(HOME, "/retrieve/index", this::resetPassword);
        s.route(HOME, "/api/getuser", this::userInfos);
        s.route(HOME, "/login/wx_login", r -> thirdPartyLogin(r, "wx_unionid"));
        s.route(HOME, "/login/qq_login", r -> thirdPartyLogin(r, "qq_openid"));
        s.route(HOME, "/scan/bindqruuid", this::qrLogin);
    }

    /** An account by phone or username; deleted accounts have neither. */
    private JsonObject byPhoneOrName(String name) {
        if (name.isEmpty()) return null;
        JsonObject u = store.first("users", "tel", name);
        return u != null ? u : store.first("users", "username", name);
    }

    /** GET with appid, phone, sign: makes an SMS code for the phone (StatusBean status 1). */
    private Object sendCode(Req r) {
        if (!signOk(r, "appid", "phone")) return Js.status(0, "签名错误");
        if (!r.p("phone").matches("1\\d{10}")) return Js.status(0, "手机号格式不正确");
        store.sendSms(r.p("phone"));
        return Js.status(1, "验证码已发送");
    }

    /** LoginBean: status and the user in content. */
    private Object loggedIn(Req r, JsonObject u, String msg) {
        r.login(Store.s(u, "id"));
        JsonObject c = Js.pick(u, "id,username,unionid,openid");
        c.addProperty("usrtel", Store.s(u, "tel"));
        c.addProperty("img", store.img(Store.s(u, "img")));
        c.addProperty("state", "1");
        JsonObject o = Js.status(1, msg);
        o.add("content", c);
        return o;
    }

    /** Register: status -1 wrong code, 2 phone already registered, 1 registered and logged in. */
    private Object register(Req r) {
        if (!r.isPost()) return sendCode(r);
        if (!signOk(r, "appid", "phone", "password", "code")) return Js.status(0, "签名错误");
        String phone = r.p("phone");
        if (!store.checkSms(phone, r.p("code"))) return Js.status(-1, "验证码错误");
        if (byPhoneOrName(phone) != null) return Js.status(2, "该手机号已注册");
        if (r.p("password").length() < 6) return Js.status(0, "密码至少6位");
        store.smsCodes.remove(phone);
        JsonObject u = store.add("users", Js.o("username", phone, "tel", phone, "password", r.p("password"),
                "nick", "用户" + phone.substring(phone.length() - 4), "img", "img/avatar" + phone.charAt(phone.length() - 1) + ".png",
                "sex", "0", "vipstate", "0", "vtype", "0", "grade", "1", "total", "0", "auth", "0"));
        u.addProperty("yaoqingma", "ZS" + Store.s(u, "id"));
        return loggedIn(r, u, "注册成功");
    }

    /** Password login with username or phone: status 1, or 0 with a message. */
    private Object login(Req r) {
        if (!signOk(r, "appid", "username", "password")) return Js.status(0, "签名错误");
        JsonObject u = byPhoneOrName(r.p("username"));
        if (u == null) return Js.status(0, "该账号未注册");
        if (!Store.s(u, "password").equals(r.p("password"))) return Js.status(0, "账号或密码错误");
        return loggedIn(r, u, "登录成功");
    }

    /** SMS-code login: status -1 wrong code, 4 phone not registered, 1 logged in. */
    private Object codeLogin(Req r) {
        if (!r.isPost()) return sendCode(r);
        if (!signOk(r, "appid", "phone", "code")) return Js.status(0, "签名错误");
        JsonObject u = byPhoneOrName(r.p("phone"));
        if (u == null) return Js.status(4, "手机号未注册");
        if (!store.checkSms(r.p("phone"), r.p("code"))) return Js.status(-1, "验证码错误");
        store.smsCodes.remove(r.p("phone"));
        return loggedIn(r, u, "登录成功");
    }

    /** Password reset: status -1 wrong code, 4 not registered, 1 the new password is set and the user logged in. */
    private Object resetPassword(Req r) {
        if (!r.isPost()) return sendCode(r);
        if (!signOk(r, "appid", "phone", "code", "password")) return Js.status(0, "签名错误");
        JsonObject u = byPhoneOrName(r.p("phone"));
        if (u == null) return Js.status(4, "手机号未注册");
        if (!store.checkSms(r.p("phone"), r.p("code"))) return Js.status(-1, "验证码错误");
        store.smsCodes.remove(r.p("phone"));
        u.addProperty("password", r.p("password"));
        // FindMimaSeconedActivity logs in with the content of the reply
        return loggedIn(r, u, "密码修改成功");
    }

    /**
     * WeChat (unionid = the WeChat unionid) or QQ (unionid = the QQ user id) login, with img and
     * user_name from the sign-in service: the account bound to that id, else a new one.
     * SanfangLoginBean: status 1 and the user in model.
     */
    private Object thirdPartyLogin(Req r, String idField) {
        String id = r.p("unionid");
        if (id.isEmpty()) return Js.status(0, "授权信息不完整,请重试");
        JsonObject u = store.first("users", idField, id);
        if (u == null) {
            String nick = r.p("user_name").isEmpty() ? "用户" + id.substring(Math.max(0, id.length() - 4)) : r.p("user_name");
            u = store.add("users", Js.o(idField, id, "nick", nick, "img", r.p("img"), "sex", "0", "vipstate", "0", "vtype", "0",
                    "grade", "1", "total", "0", "auth", "0"));
            u.addProperty("username", (idField.startsWith("wx") ? "wx" : "qq") + Store.s(u, "id"));
            u.addProperty("yaoqingma", "ZS" + Store.s(u, "id"));
        }
        if (idField.startsWith("wx")) u.addProperty("unionid", id);
        r.login(Store.s(u, "id"));
        JsonObject m = Js.pick(u, "id,username,nick,unionid");
        m.addProperty("img", store.img(Store.s(u, "img")));
        m.addProperty("usrtel", Store.s(u, "tel"));
        m.addProperty("psw", Store.s(u, "password").isEmpty() ? "0" : "1");
        m.addProperty("state", "1");
        JsonObject o = Js.status(1, "登录成功");
        o.add("model", m);
        return o;
    }

    /** QR login of another device (qruuid from the scanned code, user_id): binds the code to the user once; StatusBean status 1. */
    private Object qrLogin(Req r) {
        String uid = r.sessionUid() != null ? r.sessionUid() : r.p("user_id");
        if (user(uid) == null) return Js.status(0, "请先登录");
        String qr = r.p("qruuid");
        if (!qr.matches("[A-Za-z0-9_-]{4,64}")) return Js.status(0, "无效的二维码");
        if (store.first("qrlogins", "qruuid", qr) != null) return Js.status(0, "二维码已失效");
        store.add("qrlogins", Js.o("qruuid", qr, "uid", uid));
        return Js.status(1, "登录成功");
    }

    /** UserInfosBean of the session user (status 1), or status 0 when nobody is logged in. */
    private Object userInfos(Req r) {
        String uid = r.sessionUid();
        JsonObject u = uid == null ? null : user(uid);
        if (u == null) return Js.status(0, "请先登录");
        JsonObject o = Js.pick(u, "id,unionid,username,hkno,nick,birthday,sign,vnickname,sex,userhomebg,yaoqingma");
        o.addProperty("credit", PointsHandlers.credit(u));
        o.addProperty("img", store.img(Store.s(u, "img")));
        o.addProperty("tel", Store.s(u, "tel"));
        o.addProperty("auth", orZero(Store.s(u, "auth")));
        o.addProperty("vtype", orZero(Store.s(u, "vtype")));
        // "1" once the user name has been changed (ProfileHandlers): it can be changed only once
        o.addProperty("isxiugai", orZero(Store.s(u, "isxiugai")));
        o.addProperty("grade", String.valueOf(Math.max(1, Store.n(u, "grade"))));
        o.addProperty("total", String.valueOf(Store.n(u, "total")));
        String until = Store.s(u, "vipdqtime");
        long days = vipDaysLeft(until);
        o.addProperty("vipstate", vipState(u));
        o.addProperty("vipdqtime", days > 0 ? until : "");
        o.addProperty("nday", (int) Math.max(0, days));
        o.addProperty("qiandao", Store.today().equals(Store.s(u, "qiandao_day")) ? 1 : 0);
        int fans = 0, follows = 0;
        for (JsonObject f : store.list("follows")) {
            if (Store.s(f, "tuid").equals(uid)) fans++;
            if (Store.s(f, "uid").equals(uid)) follows++;
        }
        o.addProperty("fans_num", fans);
        o.addProperty("guanzhu_num", follows);
        o.addProperty("dongtai_num", store.where("posts", "uid", uid).size());
        o.addProperty("pnum", store.where("comments", "uid", uid).size());
        o.addProperty("tz_num", store.where("infos", "uid", uid).size());
        int unread = 0;
        for (JsonObject m : store.where("messages", "tuid", uid)) if (!"1".equals(Store.s(m, "read"))) unread++;
        o.addProperty("unreadsmg", unread);
        o.addProperty("bound", Store.s(u, "inviter").isEmpty() ? 0 : 1);
        o.addProperty("videoLevel", (int) Store.n(u, "videoLevel"));
        o.addProperty("isShowShangcheng", 0);
        o.addProperty("status", 1);
        return o;
    }

    /** Days until the VIP end date "yyyy-MM-dd" (0 or less when over or none). */
    static long vipDaysLeft(String until) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(until);
            return (end.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
