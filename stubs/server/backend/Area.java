package backend;

// Backend stand-in (written for this project): base of the handler classes (one per area of the
// app). Holds the host names and what several areas need: user fields, follows, likes, signatures.

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

abstract class Area {

    static final String HOME = "api.citylife.example";      // Api.HOME_API
    static final String CIRCLE = "circle.citylife.example"; // Api.PENGYOUQUAN

    private static final SecureRandom RANDOM = new SecureRandom();
    final Store store;

    Area(Store store) {
        this.store = store;
    }

    abstract void register(BackendServer s);

    JsonObject user(String uid) {
        return store.find("users", uid);
    }

    /** The author fields that list items carry (nickname, userimg, vtype, vip, grade...). */
    void putAuthor(JsonObject out, String uid) {
        JsonObject u = user(uid);
        out.addProperty("nickname", Store.s(u, "nick"));
        out.addProperty("userimg", store.img(Store.s(u, "img")));
        out.addProperty("vtype", orZero(Store.s(u, "vtype")));
        out.addProperty("vnickname", Store.s(u, "vnickname"));
        out.addProperty("vip", vipState(u));
        out.addProperty("grade", Math.max(1, (int) Store.n(u, "grade")));
        out.addProperty("infomsg", Store.s(u, "sign"));
        out.addProperty("beizhu", "");
    }

    /** "1" month card, "2" year card while vipdqtime is not past; else "0". */
    static String vipState(JsonObject u) {
        return AccountHandlers.vipDaysLeft(Store.s(u, "vipdqtime")) > 0 ? orZero(Store.s(u, "vipstate")) : "0";
    }

    static String orZero(String s) {
        return s.isEmpty() ? "0" : s;
    }

    boolean follows(String uid, String tuid) {
        for (JsonObject f : store.list("follows")) {
            if (Store.s(f, "uid").equals(uid) && Store.s(f, "tuid").equals(tuid)) return true;
        }
        return false;
    }

    JsonObject like(String kind, String tid, String uid) {
        for (JsonObject l : store.list("likes")) {
            if (Store.s(l, "kind").equals(kind) && Store.s(l, "tid").equals(tid) && Store.s(l, "uid").equals(uid)) return l;
        }
        return null;
    }

    int likeCount(String kind, String tid) {
        int n = 0;
        for (JsonObject l : store.list("likes")) {
            if (Store.s(l, "kind").equals(kind) && Store.s(l, "tid").equals(tid)) n++;
        }
        return n;
    }

    /**
     * Adds a notice for uid (the 通知 list, XiaoxiTongzhiListFragment): type 1 system (type2 8/9/10: sid a
     * topic/post/deal), 2 order (sid the order number), 3 someone liked or followed me (sid that user),
     * 4 a comment on my topic post (type2 1: sid the post, else the comment).
     */
    void notice(String uid, String type, String sid, String type2, String title, String content) {
        if (uid.isEmpty()) return;
        store.add("notices", Js.o("uid", uid, "type", type, "sid", sid, "type2", type2, "title", title, "content", content));
    }

    /** Checks the app's Sha1SignUtil signature over the given parameters (sorted k=v joined by &, + secret). */
    boolean signOk(Req r, String... keys) {
        if (!r.p("appid").equals(store.config("appid", ""))) return false;
        Map<String, String> sorted = new TreeMap<>();
        for (String k : keys) sorted.put(k, r.p(k));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return hex("SHA-1", sb + store.config("secret", "")).equals(r.p("sign"));
    }

    /** The app's Md5Util.getZhifuSign(): md5(secret + yyyyMMdd). */
    boolean zhifuSignOk(String sign) {
        return hex("MD5", store.config("secret", "") + Store.today().replace("-", "")).equals(sign);
    }

    /**
     * What the app hands to the payment SDK for order nid (XiadanYuzhifuBean.data): zffs "1" WeChat's PayReq fields
     * (prepay_order, signed the WeChat way: k=v in order, &key=secret, MD5 upper case), else Alipay's order string
     * (payinfo) naming where the payment service reports.
     */
    void addPayInfo(JsonObject data, String zffs, String nid, BigDecimal price, String subject, String notifyUrl) {
        if (zffs.equals("1")) {
            String nonce = Long.toHexString(RANDOM.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
            String partner = store.config("wxPartnerId", ""), prepay = "wx" + nid;
            // In WeChat's own app payment, the signed string also covers appid, and the prepayid
            // comes from WeChat's unified order service. Here the prepayid is made from the order
            // number, and appid is left out of the signature.
            String sign = hex("MD5", "noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay
                    + "&timestamp=" + ts + "&key=" + store.config("secret", "")).toUpperCase(Locale.ROOT);
            data.add("prepay_order", Js.o("partnerid", partner, "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sign));
        } else {
            String biz = Js.o("out_trade_no", nid, "total_amount", price.toPlainString(), "subject", subject).toString();
            try {
                // Alipay's real order string also carries app_id, charset, sign_type, timestamp
                // and version, keeps out_trade_no inside biz_content, and is signed with the
                // merchant's RSA or RSA2 key. This one has only these four fields and a SHA-1
                // digest with the secret appended.
                String info = "biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&method=alipay.trade.app.pay&notify_url="
                        + URLEncoder.encode(notifyUrl, "UTF-8") + "&out_trade_no=" + nid;
                data.addProperty("payinfo", info + "&sign=" + hex("SHA-1", info + store.config("secret", "")));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String hex(String algo, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algo).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
