/*
 * Holds the parsed response of a place-order-and-prepay request. It has a status code and message,
 * plus a data block that carries an order id and either a structured prepay order or a single
 * pay-info string.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单预支付: status 1 is success. data.prepay_order is a WeChat Pay order, data.payinfo an
 * Alipay order string.
 */
public class XiadanYuzhifuBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public PrepayOrderBean prepay_order;
        public String orderID;
        public String payinfo;

        public static class PrepayOrderBean {
            /**
             * These fields are private and have only getters, so they are filled by reflection
             * during parsing, never by callers.
             */
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword, so Gson's SerializedName maps the JSON key "package" onto
             * packageX. Changing the annotation stops that value from being parsed.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
